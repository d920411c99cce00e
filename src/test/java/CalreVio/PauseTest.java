/*
 * Brings a started game to the main menu with sound off, then hides its canvas behind another
 * screen and shows it again. The test checks that 5 then returns the game to menu state 3.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {
	@Test
	public void hidingShowsThePauseScreenAndFiveReturns() throws Exception {
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		Display display = Display.getDisplay(GameCanvas.game);
		Displayable canvas = display.getCurrent();
		display.setCurrent(new Form("call"));
		Phone.waitForState(12);
		display.setCurrent(canvas);
		// Poll until the canvas is the shown screen again; a key sent before then would not reach
		// it.
		Phone.waitFor(new Phone.Condition() {
			public boolean holds() {
				return Phone.current() == AppController.canvas;
			}
		});
		Phone.press(Phone.FIVE);
		assertEquals(3, GameCanvas.state);
	}
}
