package CalreVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SoundPromptTest {
	@Test
	public void rightSoftKeyTurnsSoundOffThenTheIntroOpensTheMenu() throws Exception {
		Phone.start();
		Phone.waitForState(1);
		Phone.press(Phone.FIVE);
		GameCanvas.soundEnabled = 1;
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(0, GameCanvas.soundEnabled);
		assertEquals(2, GameCanvas.state);
		Phone.press(Phone.FIVE);
		Phone.waitForState(3);
		assertEquals(0, Phone.get("GameCanvas", "menuState"));
	}
}
