/*
 * Asks one question from the ask screen and checks which answer is shown.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AskTest {
	@Test
	public void fiveOnTheAskScreenShowsAnAnswer() throws Exception {
		Phone.toAskScreen();
		Phone.step(Phone.FIVE, 10);
		// answerIndex counts from one, so answer 1 is stored in answers[0].
		assertEquals(GameCanvas.answers[FortuneScreen.answerIndex - 1], Phone.get("GameCanvas", "answerText"));
		assertEquals(1, FortuneScreen.answerIndex);
	}
}
