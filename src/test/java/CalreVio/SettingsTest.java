/*
 * Starts the game twice in one JVM with a file-backed record store. The first start picks the
 * second language and turns sound on. The second start must read both back and skip the language
 * list.
 */
package CalreVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Two starts in one JVM: MicroEmulator's own class loader gives each start fresh statics. */
public class SettingsTest {
	@Test
	public void aStoredChoiceIsUsedAndTheLanguageListSkipped() throws Exception {
		File home = Files.createTempDirectory("calrevio-home").toFile();
		System.setProperty("user.home", home.getPath());
		Phone.startInMidletLoader("--rms", "file");
		Phone.waitForState(1);
		Phone.press(Phone.DOWN, Phone.FIVE);
		Phone.toMenu(Phone.FIVE);
		// The record holds language, sound and language chosen, so this means second language,
		// sound on, and a choice stored.
		assertArrayEquals(new byte[] {1, 1, 1}, Phone.record());

		// Wait for the MIDlet to change so that the state polls below read the new start, not the
		// first.
		Object first = MIDletBridge.getCurrentMIDlet();
		Phone.startInMidletLoader("--rms", "file");
		Phone.waitFor(new Phone.Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() != first;
			}
		});
		Phone.waitForState(1);
		assertEquals(Boolean.FALSE, Phone.get("GameCanvas", "pickingLanguage"));
		assertEquals((byte) 1, Phone.get("GameCanvas", "soundEnabled"));
		assertEquals("Jugar", ((String[]) Phone.get("GameCanvas", "texts"))[4]);
	}
}
