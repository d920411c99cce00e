/*
 * After paying, answerMode is 0 and the menu has six entries. Entry 0 leads to state 4, and five
 * asks must give more than one distinct answer.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PaidTest {
	@Test
	public void paidGivesTheFullMenuAndRandomAnswers() throws Exception {
		Phone.pay();
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		assertEquals(0, GameCanvas.answerMode);
		assertEquals(6, MenuScreen.menuCount);
		Phone.menu(0);
		Phone.waitForState(4);
		Set<Integer> answers = new HashSet<Integer>();
		for (int i = 0; i < 5; i++) {
			Phone.ask();
			answers.add(Integer.valueOf(FortuneScreen.answerIndex));
		}
		assertTrue(answers.size() > 1);
	}
}
