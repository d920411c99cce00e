package CalreVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The demo menu's seven entries show in a wrapping window of five rows, the selected one in the middle. */
public class MenuWindowTest {
	@Test
	public void theWindowWrapsAroundTheFirstEntry() throws Exception {
		Phone.start();
		Phone.toMenu(Phone.RIGHT_SOFT);
		Image image = Image.createImage(208, 208);
		GameCanvas.game.game.render(image.getGraphics());
		int[] entries = {5, 6, 0, 1, 2};
		int[] labels = {12, 6, 41, 42, 33};
		int[] row = new int[208];
		for (int i = 0; i < 5; i++) {
			image.getRGB(row, 0, 208, 0, 0x61 + i * 20 + 4, 208, 1);
			int glyphs = 0;
			for (int x = 0; x < 208; x++) {
				if ((row[x] & 0xffffff) == 0x1e1e1e) {
					glyphs++;
				}
			}
			assertEquals("row " + i + " shows entry " + entries[i], GameCanvas.texts[labels[i]].length() * 4, glyphs);
		}
	}
}
