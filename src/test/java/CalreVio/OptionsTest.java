/*
 * On the options screen, FIVE on the first entry opens the language screen, where RIGHT picks the
 * second language and FIVE applies it.
 */
package CalreVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptionsTest {
	@Test
	public void soundToggleAndLanguageScreenChangeAndSaveTheSettings() throws Exception {
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		Phone.menu(3);
		assertEquals(1, Phone.get("GameCanvas", "menuState"));
		assertEquals(2, MenuScreen.subMenuCount);

		Phone.press(Phone.FIVE);
		assertEquals(5, Phone.get("GameCanvas", "menuState"));
		Phone.press(Phone.RIGHT);
		assertEquals(1, MenuScreen.languageSelected);
		Phone.press(Phone.FIVE);
		assertEquals(1, Phone.get("GameCanvas", "menuState"));
		assertEquals("Opciones", GameCanvas.texts[5]);

		// DOWN then FIVE toggles the sound entry, which sets soundEnabled to 1.
		Phone.press(Phone.DOWN, Phone.FIVE);
		assertEquals(1, GameCanvas.soundEnabled);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(0, Phone.get("GameCanvas", "menuState"));
		// Leaving options with the right soft key saves all three settings bytes, which are now 1,
		// 1 and 1.
		assertArrayEquals(new byte[] {1, 1, 1}, Phone.record());
	}
}
