/*
 * Base for the game: the constructor stores the MIDlet, builds the canvas around this instance,
 * creates the sound manager and shows the canvas. Input, lifecycle, update and painting are left
 * to subclasses. Each new instance replaces the shared static canvas and MIDlet.
 */
package CalreVio;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public abstract class BaseGame {
	
	public static MainCanvas canvas;
	
	public static MIDlet midlet;

	public BaseGame(MIDlet midlet) {
		BaseGame.midlet = midlet;
		canvas = new MainCanvas(this);
		new SoundManager();
		Display.getDisplay(BaseGame.midlet).setCurrent(canvas);
	}
	
	public abstract void handleKey(int keyCode);
	
	public abstract void initialize();
	
	public abstract void onShow();
	
	public abstract void onHide();
	
	public abstract void update();
	
	public abstract void paint(Graphics g);
	
	public abstract void release();
	
}
