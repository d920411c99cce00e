/*
 * On the first screen, DOWN then FIVE picks the second language. That loads its texts and saves a
 * three-byte record that begins with the language index.
 */
package CalreVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageListTest {
	@Test
	public void choosingTheSecondLanguageLoadsAndSavesIt() throws Exception {
		Phone.start();
		Phone.waitForState(1);
		Phone.press(Phone.DOWN, Phone.FIVE);
		assertEquals(1, MenuScreen.languageSelected);
		assertEquals("Jugar", GameCanvas.texts[4]);
		assertArrayEquals(new byte[] {1, 0, 0}, Phone.record());
		assertEquals(Boolean.TRUE, Phone.get("GameCanvas", "panelReady"));
	}
}
