package CalreVio;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Base for the game's screen logic. Constructing it stores the MIDlet and canvas statically, then
 * makes that canvas current.
 */
public abstract class AppController {
    public static GameView canvas;
    public static MIDlet midlet;

    public AppController(MIDlet midlet) {
        AppController.midlet = midlet;
        canvas = new GameView(this);
        new SoundManager();
        // Runs last, so the canvas and sound player already exist when shown.
        Display.getDisplay(AppController.midlet).setCurrent(canvas);
    }

    public abstract void handleKeyPress(final int p0);

    public abstract void handleKeyRepeat();

    public abstract void handleKeyRelease();

    public abstract void onShow();

    public abstract void onHide();

    public abstract void update();

    public abstract void render(final Graphics p0);
}
