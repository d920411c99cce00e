/*
 * Takes the sound prompt from a fresh start to the menu. Also draws the loading bar into an
 * offscreen image and counts its fill pixels on one row.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundPromptTest {
	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Test
	public void rightSoftKeyTurnsSoundOffThenTheIntroOpensTheMenu() throws Exception {
		Phone.waitForState(1);
		Phone.press(Phone.FIVE);
		// Set to 1 first, so reading 0 afterwards shows that the right soft key cleared it.
		GameCanvas.soundEnabled = 1;
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(0, GameCanvas.soundEnabled);
		assertEquals(2, GameCanvas.state);
		Phone.waitForIntro();
		Phone.press(Phone.FIVE);
		Phone.waitForState(3);
		assertEquals(0, Phone.get("GameCanvas", "menuState"));
	}

	/** The intro's loading bar, as GameCanvas draws it: the fill is its share of the frame, from the frame's left. */
	@Test
	public void theLoadingBarFillsItsShareInsideTheFrame() {
		int[] percents = {0, 50, 100};
		// For the 120-wide frame, 50% fills 60 pixels and 100% fills 119.
		int[] filled = {0, 60, 119};
		int[] row = new int[208];
		for (int i = 0; i < percents.length; i++) {
			Image image = Image.createImage(208, 208);
			TextPanel.drawProgressBar(image.getGraphics(), 43, 188, 120, 6, percents[i], 255, 255, 255, 91, 38, 90);
			image.getRGB(row, 0, 208, 0, 190, 208, 1);
			int fill = 0;
			for (int x = 0; x < 208; x++) {
				// 0x5b265a is the fill colour 91, 38, 90 passed above. Each match must be the next
				// pixel from x 44, so the fill is one run starting just inside the frame at 43.
				if ((row[x] & 0xffffff) == 0x5b265a) {
					assertEquals(44 + fill, x);
					fill++;
				}
			}
			assertEquals(percents[i] + "%", filled[i], fill);
		}
	}
}
