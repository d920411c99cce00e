/*
 * Checks the seven demo-mode menu labels in order, and that UP from the first entry wraps to the
 * last while DOWN wraps back to the first.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainMenuTest {
	@Test
	public void upFromTheFirstEntryWrapsToTheLastOfTheDemoMenu() throws Exception {
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		assertEquals(7, MenuScreen.menuCount);
		String[] expected = {GameCanvas.texts[41], GameCanvas.texts[42], GameCanvas.texts[33], GameCanvas.texts[5],
				GameCanvas.texts[9], GameCanvas.texts[12], GameCanvas.texts[6]};
		// labels is private in TextBanner, so each entry's first label is read through reflection.
		java.lang.reflect.Field labels = TextBanner.class.getDeclaredField("labels");
		labels.setAccessible(true);
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], ((String[]) labels.get(MenuScreen.menuItems[i]))[0]);
		}
		Phone.press(Phone.UP);
		assertEquals(6, MenuScreen.selected);
		Phone.press(Phone.DOWN);
		assertEquals(0, MenuScreen.selected);
	}
}
