/*
 * Full-screen canvas that drives a GameController: a java.util.Timer task calls update, ticks
 * SoundManager and forces a synchronous repaint each period, while key and visibility events are
 * forwarded to the controller. Frames go straight to the screen when the platform double buffers,
 * otherwise through an offscreen image. The running flag, shared with the timer thread, lets
 * hideNotify and showNotify suspend ticks without cancelling the timer.
 */
package CalreVio;

import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas2 extends FullCanvas {

    private GameController game;
    private boolean running;
    private boolean dualTimer;
    private Timer timer;
    private Timer secondTimer;
    private TimerTask task;
    private TimerTask secondTask;
    private int mode;
    /**
     * Created only without platform double buffering; otherwise buffer and bufferGraphics stay
     * null and paint never uses them.
     */
    private Image buffer;
    private Graphics bufferGraphics;
    private boolean skipFirstPaint;

    public GameCanvas2(GameController game) {
        this.running = false;
        this.skipFirstPaint = true;
        if (!isDoubleBuffered()) {
            this.buffer = Image.createImage(getWidth(), getHeight());
            this.bufferGraphics = buffer.getGraphics();
        }
        this.game = game;
    }

    public final void paint(Graphics graphics) {
        // The first paint request draws nothing at all.
        if (this.skipFirstPaint) {
            this.skipFirstPaint = false;
            return;
        }
        if (this.isDoubleBuffered()) {
            this.game.paint(graphics);
        }
        else {
            this.game.paint(this.bufferGraphics);
            // Anchor 20 is TOP|LEFT and manipulation 0 leaves the frame untransformed.
            DirectUtils.getDirectGraphics(graphics).drawImage(this.buffer, 0, 0, 20, 0);

        }
    }

    public final void keyPressed(int key) {
        // Controller exceptions are swallowed, so they never reach the platform event thread.
        try {
            this.game.keyPressed(key);
            getGameAction(key);
        }
        catch (Exception e) {
            return;
        }

    }

    public final void keyRepeated(int key) {
        // Unlike press and release, this call is unguarded and passes no key code.
        this.game.keyRepeated();
    }

    public final void keyReleased(int key) {
        try {
            this.game.keyReleased();
            getGameAction(key);
        }
        catch (Exception e) {
            return;
        }

    }

    public final void pointerPressed(int x, int y) {
    }

    public final void pointerReleased(int x, int y) {
    }

    public final void pointerDragged(int x, int y) {
    }

    public final void hideNotify() {
        try {
            this.game.hideNotify();
            // Only clears running: the timer keeps firing, but each tick returns at once until
            // showNotify.
            this.pause();
        }
        catch (Exception e) {
            return;
        }

    }

    public final void showNotify() {
        try {
            // running is set before the controller's showNotify, so a tick may run while that call
            // is still executing.
            this.resume();
            this.game.showNotify();
        }
        catch (Exception e) {
            return;
        }

    }

    public final void sizeChanged(int width, int height) {
    }

    public final void setFullScreenMode(boolean fullScreen) {
        super.setFullScreenMode(fullScreen);
    }

    public final void startTimer(int period, int mode) {
        // Replacing an existing schedule first keeps a single timer active.
        if (this.task != null) {
            this.stopTimer();
        }

        this.mode = mode;
        this.running = true;
        this.dualTimer = false;
        this.task = new TimerTask() {
            public final void run() {
                if (!GameCanvas2.this.running) {
                    return;
                }

                if (GameCanvas2.this.mode == 4) {
                    System.currentTimeMillis();
                    this.scheduledExecutionTime();

                }
                // serviceRepaints blocks until paint completes, so each update is followed by its
                // own frame on the timer thread.
                GameCanvas2.this.game.update();
                SoundManager.tick();
                if (!GameCanvas2.this.dualTimer) {
                    GameCanvas2.this.repaint();
                    GameCanvas2.this.serviceRepaints();
                }
            }
        };
        this.timer = new Timer();
        // Mode 1 uses fixed-delay scheduling, where a late tick delays later ones; other modes use
        // fixed-rate, which runs missed ticks back to back.
        if (mode == 1) {
            this.timer.schedule(this.task, 0, period);
        }
        else {
            this.timer.scheduleAtFixedRate(this.task, 0, period);
        }
    }

    public final void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }

        // task is not cleared afterwards, so every later startTimer calls this again; cancelling a
        // cancelled TimerTask has no effect.
        if (this.task != null) {
            this.task.cancel();
        }

        if (this.dualTimer) {
            if (this.secondTimer != null) {
                this.secondTimer.cancel();
            }

            if (this.secondTask != null) {
                this.secondTask.cancel();
            }
        }

        this.secondTask = null;
        this.running = false;
        this.dualTimer = false;
        this.secondTimer = null;
        this.timer = null;
        this.secondTimer = null;
    }

    private void pause() {
        this.running = false;
    }

    private void resume() {
        this.running = true;
    }

    public final int getHeight() {
        return super.getHeight();
    }

    /**
     * Static accessors reading the given canvas's fields.
     */
    public static boolean isRunning(GameCanvas2 canvas) {
        return canvas.running;
    }

    public static int getMode(GameCanvas2 canvas) {
        return canvas.mode;
    }

    public static GameController getGame(GameCanvas2 canvas) {
        return canvas.game;
    }

    public static boolean isDualTimer(GameCanvas2 canvas) {
        return canvas.dualTimer;
    }
}
