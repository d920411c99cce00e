/*
 * After an answer, another FIVE shows a text from the current category's table. The later steps
 * must lead back to the menu.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class MessageTest {
	@Test
	public void theMessageAfterAnAnswerAndTheWaysBack() throws Exception {
		Phone.toAskScreen();
		Phone.step(Phone.FIVE, 10);
		Phone.step(Phone.FIVE, 11);
		String[][] tables = {GameCanvas.hintTexts, GameCanvas.tipTexts, GameCanvas.omenTexts,
				GameCanvas.proverbTexts, GameCanvas.quoteTexts, GameCanvas.sayingTexts, GameCanvas.introTexts};
		int category = ((Integer) Phone.get("GameCanvas", "category")).intValue();
		assertTrue(Arrays.asList(tables[category]).contains(Phone.get("GameCanvas", "infoText")));

		// The remaining steps go through these screens again with FIVE and the right soft key and
		// must end on the menu, state 0.
		Phone.step(Phone.FIVE, 4);
		Phone.step(Phone.FIVE, 10);
		Phone.step(Phone.RIGHT_SOFT, 4);
		Phone.step(Phone.FIVE, 10);
		Phone.step(Phone.FIVE, 11);
		Phone.step(Phone.RIGHT_SOFT, 3);
		assertEquals(0, Phone.get("GameCanvas", "menuState"));
	}
}
