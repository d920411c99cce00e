package CalreVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TryAndBuyTest {
	@Test
	public void buyingUnpaidEndsOnTheRefusalAndItsLeftSoftKeyReturns() throws Exception {
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		assertEquals(1, GameCanvas.answerMode);
		Phone.menu(1);
		assertEquals(-2, Phone.get("GameCanvas", "menuState"));
		Phone.press(Phone.FIVE);
		assertEquals(-1, Phone.get("GameCanvas", "menuState"));
		assertEquals(1, GameCanvas.answerMode);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(0, Phone.get("GameCanvas", "menuState"));
		assertEquals(3, GameCanvas.state);
	}
}
