/*
 * Checks a first start: the game view is shown at once, and state 1 lists two languages with
 * English first.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void loadingRunsToTheFirstRunLanguageList() throws Exception {
		Phone.start();
		assertTrue(Phone.current() instanceof GameView);
		Phone.waitForState(1);
		assertEquals(2, GameCanvas.languageCount);
		assertEquals(Boolean.TRUE, Phone.get("GameCanvas", "pickingLanguage"));
		assertEquals("English", LayoutData.languageNames[0]);
	}
}
