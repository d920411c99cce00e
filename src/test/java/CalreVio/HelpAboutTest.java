/*
 * Walks the help and about screens and checks that paging stops at the first and last page instead
 * of wrapping.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpAboutTest {
	@Test
	public void pagesStopAtTheEndsAndAboutShowsTheVersion() throws Exception {
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		Phone.menu(4);
		assertEquals(2, Phone.get("GameCanvas", "menuState"));
		Phone.press(Phone.UP);
		assertEquals(0, Phone.get("GameCanvas", "helpPage"));
		// Five DOWN presses from page 0 stop at page 4.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN);
		assertEquals(4, Phone.get("GameCanvas", "helpPage"));
		Phone.press(Phone.RIGHT_SOFT);

		// The right soft key returns to the menu, where the selection must still be on entry 4, so
		// DOWN then FIVE opens about.
		Phone.press(Phone.DOWN, Phone.FIVE);
		assertEquals(3, Phone.get("GameCanvas", "menuState"));
		assertEquals(0, Phone.get("GameCanvas", "aboutPage"));
		assertTrue(GameCanvas.aboutPages[0].contains("version 1.0.0\n"));
		// Three DOWN presses stop at page 2, and three UP presses stop at page 0.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN);
		assertEquals(2, Phone.get("GameCanvas", "aboutPage"));
		Phone.press(Phone.UP, Phone.UP, Phone.UP);
		assertEquals(0, Phone.get("GameCanvas", "aboutPage"));
	}
}
