/*
 * Pays first, turns the cheat on, and then, for each of the seven categories in turn, pushes its
 * counter to the end before asking once.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** With the cheat on, each category's texts run out in turn and the next category follows. */
public class CheatWalkTest {
	@Test
	public void theSevenCategoriesComeInOrder() throws Exception {
		Phone.pay();
		Phone.toAskScreen();
		Phone.press('#', '1', '6', '1', '9', '#');
		String[][] tables = {GameCanvas.hintTexts, GameCanvas.tipTexts, GameCanvas.omenTexts,
				GameCanvas.proverbTexts, GameCanvas.quoteTexts, GameCanvas.sayingTexts, GameCanvas.introTexts};
		String[] counters = {"hintIndex", "tipIndex", "omenIndex", "proverbIndex", "quoteIndex", "sayingIndex", "introIndex"};
		for (int category = 0; category < 7; category++) {
			// Each counter is a public static int on FortuneScreen, and setting it to its table's
			// length marks that category as used up.
			FortuneScreen.class.getField(counters[category]).setInt(null, tables[category].length);
			Phone.ask();
			// After the last category, the sequence wraps back to category 0. The shown text must
			// be the first entry of the next table.
			int next = (category + 1) % 7;
			assertEquals(next, Phone.get("GameCanvas", "category"));
			assertEquals(tables[next][0], Phone.get("GameCanvas", "infoText"));
		}
	}
}
