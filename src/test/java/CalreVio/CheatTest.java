/*
 * Checks that typing # 1 6 1 9 # on the ask screen turns cheatActive on, so that answers come in
 * order from 1.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheatTest {
	@Test
	public void hash1619HashGivesTheAnswersInOrder() throws Exception {
		Phone.toAskScreen();
		Phone.press('#', '1', '6', '1', '9', '#');
		assertTrue(GameCanvas.cheatActive);
		for (int answer = 1; answer <= 3; answer++) {
			Phone.ask();
			assertEquals(answer, FortuneScreen.answerIndex);
		}
		// The same six keys a second time turn the flag off again.
		Phone.press('#', '1', '6', '1', '9', '#');
		assertFalse(GameCanvas.cheatActive);
	}
}
