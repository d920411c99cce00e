/*
 * Starts in MicroEmulator's own class loader with sound on and reaches the menu. It then checks
 * that four sound players exist and that the menu music, track 1, starts.
 */
package CalreVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.media.Player;

import org.junit.Test;

/** Under MicroEmulator's own class loader, which finds the music tracks as a phone does. */
public class SoundTest {
	@Test
	public void fourSoundPlayersAndTheMenuTrackPlays() throws Exception {
		Phone.startInMidletLoader();
		Phone.toMenu(Phone.FIVE);
		Object[] players = (Object[]) Phone.get("SoundManager", "players");
		assertEquals(4, players.length);
		for (int i = 0; i < players.length; i++) {
			assertNotNull(players[i]);
		}
		// Music starts after the menu opens, so poll for STARTED; waitFor fails after 15 seconds.
		Phone.waitFor(new Phone.Condition() {
			public boolean holds() throws Exception {
				Player music = (Player) Phone.get("GameCanvas", "musicPlayer");
				return music != null && music.getState() == Player.STARTED;
			}
		});
		assertEquals((byte) 1, Phone.get("GameCanvas", "playingTrack"));
	}
}
