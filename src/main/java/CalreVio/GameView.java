package CalreVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Canvas that passes painting, keys and visibility to the controller. A java.util.Timer drives
 * updates.
 */
public final class GameView extends GameCanvas
{
  private AppController controller;
  private boolean running = false;
  private boolean secondaryTimers;
  private Timer timer;
  private Timer secondaryTimer;
  private TimerTask timerTask;
  private TimerTask secondaryTask;
  private int timerMode;
  private Image backBuffer;
  private Graphics backGraphics;
  private boolean skipFirstPaint = true;
  
  public GameView(AppController appController)
  {
    // Passing false keeps key events flowing to keyPressed and keyReleased.
    super(false);
    // Without platform double buffering, frames render offscreen and are copied in one step.
    if (!isDoubleBuffered())
    {
      this.backBuffer = Image.createImage(getWidth(), getHeight());
      this.backGraphics = this.backBuffer.getGraphics();
    }
    this.controller = appController;
  }
  
  public final void paint(Graphics g)
  {
    // The first paint request draws nothing.
    if (this.skipFirstPaint)
    {
      this.skipFirstPaint = false;
      return;
    }
    if (isDoubleBuffered())
    {
      this.controller.render(g);
    }
    else
    {
      this.controller.render(this.backGraphics);
      g.drawImage(this.backBuffer, 0, 0, 20);
    }
  }
  
  public final void keyPressed(int keyCode)
  {
    try
    {
      // Handler exceptions are swallowed so they never reach the event thread.
      this.controller.handleKeyPress(keyCode);
    }
    catch (Exception e) {}
  }
  
  public final void keyRepeated(int keyCode)
  {
    this.controller.handleKeyRepeat();
  }
  
  public final void keyReleased(int keyCode)
  {
    try
    {
      this.controller.handleKeyRelease();
    }
    catch (Exception e) {}
  }
  
  public final void pointerPressed(int x, int y) {}
  
  public final void pointerReleased(int x, int y) {}
  
  public final void pointerDragged(int x, int y) {}
  
  public final void hideNotify()
  {
    try
    {
      // onHide runs before ticks stop. showNotify re-enables ticks before onShow.
      this.controller.onHide();
      pause();
    }
    catch (Exception e) {}
  }
  
  public final void showNotify()
  {
    try
    {
      resume();
      this.controller.onShow();
    }
    catch (Exception e) {}
  }
  
  public final void sizeChanged(int width, int height) {}
  
  public final void setFullScreenMode(boolean param)
  {
    super.setFullScreenMode(param);
  }
  
  /**
   * Cancels any previous task, so only one tick task runs. Mode 1 uses fixed delay; other modes
   * use fixed rate, which catches up after stalls.
   */
  public final void startTimer(int delayMs, int mode)
  {
    if (this.timerTask != null) {
      stopTimer();
    }
    this.timerMode = mode;
    this.running = true;
    this.secondaryTimers = false;
    this.timerTask = new TimerTask()
    {
      public final void run()
      {
        // While paused or stopped, ticks do nothing but the timer keeps running.
        if (!running) {
          return;
        }
        controller.update();
        SoundManager.tick();
        if (!secondaryTimers)
        {
          // serviceRepaints blocks until the frame is painted, so update and paint never overlap.
          repaint();
          serviceRepaints();
        }
      }
    };
    this.timer = new Timer();
    if (mode == 1) {
      this.timer.schedule(this.timerTask, 0L, delayMs);
    } else {
      this.timer.scheduleAtFixedRate(this.timerTask, 0L, delayMs);
    }
  }
  
  /**
   * Null checks let this run when no timer was started. It clears the running flag.
   */
  public final void stopTimer()
  {
    if (this.timer != null) {
      this.timer.cancel();
    }
    if (this.timerTask != null) {
      this.timerTask.cancel();
    }
    if (this.secondaryTimers)
    {
      if (this.secondaryTimer != null) {
        this.secondaryTimer.cancel();
      }
      if (this.secondaryTask != null) {
        this.secondaryTask.cancel();
      }
    }
    this.secondaryTask = null;
    this.running = false;
    this.secondaryTimers = false;
    this.secondaryTimer = null;
    this.timer = null;
  }
  
  private void pause()
  {
    this.running = false;
  }
  
  private void resume()
  {
    this.running = true;
  }
  
  public final int getHeight()
  {
    return super.getHeight();
  }
}
