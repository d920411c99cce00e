package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: the language file's order and counts, and Resources' format. */
public class LanguageFileTest {
	@BeforeClass
	public static void start() {
		Phone.start();
		Phone.waitForState(1);
	}

	@Test
	public void everyTableTakesItsCountInOrder() {
		String[][] tables = {GameCanvas.optionLabels, GameCanvas.aboutPages, GameCanvas.texts, GameCanvas.answers,
				GameCanvas.hintTexts, GameCanvas.tipTexts, GameCanvas.omenTexts, GameCanvas.proverbTexts,
				GameCanvas.quoteTexts, GameCanvas.sayingTexts, GameCanvas.introTexts};
		for (int t = 0; t < tables.length; t++) {
			for (int i = 0; i < tables[t].length; i++) {
				assertNotNull(tables[t][i]);
			}
		}
		assertEquals("Think of a question\nthat can be answered\nwith yes or no.\n", GameCanvas.optionLabels[0]);
		assertEquals("Page 8\n", GameCanvas.aboutPages[7]);
		assertEquals("to continue", GameCanvas.texts[32]);
		assertEquals("Concentrate and\nask again.\n", GameCanvas.answers[19]);
		assertEquals("Intro 1:", GameCanvas.hintTexts[0].substring(0, 8));
		assertEquals("Saying 9:", GameCanvas.introTexts[8].substring(0, 9));
		assertEquals("More games", GameCanvas.texts[33]);
		assertEquals("Buy", GameCanvas.texts[42]);
		assertEquals("Espanol", LayoutData.textSlots[1]);
	}

	@Test
	public void resourcesFindEntriesByOffsetFromTheFirstIndex() {
		byte[] midi = Resources.loadBytes(0);
		assertEquals("MThd", new String(midi, 0, 4));
		assertEquals(37, midi.length);
		assertEquals(60, Resources.loadImage(33, 3).getWidth());
		assertEquals(61, Resources.loadImage(19, 2).getWidth());
		assertEquals(null, Resources.loadImage(13, 1));
	}
}
