/*
 * Opens menu entry 2, the more-games screen in state 6, checks that its text ends with a URL line,
 * and backs out to the menu.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoreGamesTest {
	@Test
	public void theTextEndsWithTheJadUrl() throws Exception {
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		Phone.menu(2);
		assertEquals(6, Phone.get("GameCanvas", "menuState"));
		assertTrue(GameCanvas.texts[34].endsWith("\nhttp://localhost/games\n"));
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(0, Phone.get("GameCanvas", "menuState"));
	}
}
