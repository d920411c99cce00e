/*
 * Opens the exit prompt from the menu with UP then FIVE, leaves it with the right soft key, then
 * opens it again and confirms.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void noReturnsToTheMenuAndYesEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		// The reference is kept so that the wait can tell when the emulator no longer runs this
		// MIDlet.
		final CalreVioMidlet midlet = GameCanvas.game;
		Phone.press(Phone.UP, Phone.FIVE);
		assertEquals(4, Phone.get("GameCanvas", "menuState"));
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(0, Phone.get("GameCanvas", "menuState"));
		Phone.press(Phone.FIVE);
		assertEquals(4, Phone.get("GameCanvas", "menuState"));
		// This last key is sent directly to the emulator's display.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Phone.FIVE);
		Phone.waitFor(new Phone.Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() != midlet;
			}
		});
		// destroyApp(true) sets the game field to null, so null shows the exit went through it.
		assertNull(midlet.game);
	}
}
