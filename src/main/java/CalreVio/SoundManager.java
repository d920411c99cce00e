/*
 * Keeps a growable pool of MMAPI players addressed by slot index, with parallel arrays holding
 * each slot's play state, looping flag, saved media time and start time. loadMidi reads a
 * resource, finds or adds a free slot and returns its index, which the play, pause, resume, stop
 * and release calls then take. The constructor must run before any sound loads, because each new
 * player registers the stored instance as its listener, and playerUpdate keeps the state arrays in
 * step when media ends or the audio device comes and goes. Calls return 1 on success, 0 when the
 * slot holds no player, -2 on failure and -3 while sound is disabled.
 */
package CalreVio;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager implements PlayerListener {	
	private static SoundManager instance;
	private static boolean enabled = true;
	private static long fadeRemaining = 0;
	private static boolean fading = false;
	public static int volume = 50;
	private static boolean muted = false;
	private static VolumeControl controlHandle;
	private static int playerCount = 0;
	/**
	 * Per-slot state as set below: 0 stopped or finished, 1 playing, 3 paused.
	 */
	private static int[] playState;
	private static boolean[] looping;
	/**
	 * Position saved by a pause or by device loss, and restored by resumeLoadedSound.
	 */
	private static long[] savedMediaTime;
	/**
	 * Set when playback starts; -1 marks a slot that is new or stopped.
	 */
	private static long[] startTime;
	private static Player[] players = null;
	public SoundManager() {
		instance = this;
	}

	/**
	 * Clamps the request to 0..100, so 150 becomes 100, and applies it to every open player; the
	 * stored volume, used for newly created players, changes only while not muted.
	 */
	public static int setVolume(int volGain) {
	   int i;
	   if (volGain > 100) {
		volGain = 100;
	   }
	   if (volGain < 0) {
		volGain = 0;
	   }
	   if(!muted) {
		volume = volGain;
	   }
	   for(i = 0; i < playerCount; ++i) {
			if( (players[i] != null) && (players[i].getState()!=Player.CLOSED)) {
				controlHandle = (VolumeControl) players[i].getControl("VolumeControl");
				controlHandle.setLevel(Math.max(volGain, 0));
			}
	   }
	   return volGain;
	}

	/**	 Perform a single volume fade step. */
	private static void updateFade() {
		// Counts fadeRemaining down by one per tick and clears fading once it reaches 0.
		if (fading) {
			if (fadeRemaining <= 0) {
				fadeRemaining = 0;
				fading = false;
				return;
			}
			--fadeRemaining;
		}
	}

	/**	 Advances the volume fade by one step. */
	public static void tick() {
		updateFade();
	}

	public final void playerUpdate(Player player, String event, Object eventData) {
		int index = 0;

		// Finds the slot by identity; a player not in the pool leaves index at 0.
		for (int i = 0; i < players.length; i++) {
			if (players[i] == player)
				index = i;
		}
		try {
			if (event.equals("endOfMedia") && (!(player.getState() == Player.CLOSED))) {
				// A looping player keeps state 1 at end of media, so a later deviceAvailable event
				// still restarts it.
				if (!looping[index]) {
					playState[index] = 0;
				}

			} else if (event.equals(PlayerListener.DEVICE_UNAVAILABLE) && (!(player.getState() == Player.CLOSED))) {
				// Saves the position on device loss as a pause would, but leaves playState
				// unchanged so the player can be restarted.
				savedMediaTime[index] = player.getMediaTime();
				player.stop();
			} else if (event.equals("deviceAvailable") && (!(player.getState() == Player.CLOSED))) {
				// Restarts only a slot that was playing, restoring its loop count first; -1 means
				// loop forever.
				if (playState[index]==1) {
					if (looping[index])
						player.setLoopCount(-1);
					else
						player.setLoopCount(1);
					player.start();
				}
			}
		} catch (Exception ex) {
		}
	}

	public static int allocatePlayers(int howMany) {
		int i;

		// Returns 0 without change once slots exist; later growth goes through growPlayers.
		if (playerCount != 0) // can't call this function if we already have players allocated
			return 0;

		playerCount = howMany;

		if (players==null || players.length <= 0) {
			players = new Player[playerCount];
			for (i=0 ; i<playerCount ; i++) {
				players[i] = null;
			}
		} else {
			return 0;
		}

		playState = new int[playerCount];
		for (i=0 ; i<playerCount ; i++)
			playState[i] = 0;

		looping = new boolean[playerCount];
		for (i=0 ; i<playerCount ; i++) {
			looping[i] = false;
		}

		savedMediaTime = new long[playerCount];
		for (i=0 ; i<playerCount ; i++) {
			savedMediaTime[i] = 0;
		}


		startTime = new long[playerCount];
		for (i=0 ; i<playerCount ; i++)
			startTime[i] = -1;

		return 1;
	} /* allocatePlayers() */

	/**
	 * Copies every array into new arrays one element longer; the added last slot starts empty,
	 * with state 0 and startTime -1.
	 */
	private static void growPlayers() {
		if (playerCount == 0) {
			allocatePlayers(1);
		} else {
			playerCount += 1;

			boolean[] newLooping = new boolean[playerCount];
			long[] newSavedMediaTime = new long[playerCount];
			long[] newStartTime = new long[playerCount];
			int[] newPlayState = new int[playerCount];
			Player[] newPlayers = new Player[playerCount];

			int i;
			for (i=0 ; i<playerCount-1 ; i++) {
				newPlayers[i] = players[i];
				newPlayState[i] = playState[i];
				newLooping[i] = looping[i];
				newSavedMediaTime[i] = savedMediaTime[i];
				newStartTime[i] = startTime[i];
			}
			newPlayers[i] = null;
			newLooping[i] = false;
			newSavedMediaTime[i] = 0;
			newStartTime[i] = -1;
			newPlayState[i] = 0;

			players = null;
			playState = null;
			looping = null;
			savedMediaTime = null;
			startTime = null;

			players = newPlayers;
			looping = newLooping;
			savedMediaTime = newSavedMediaTime;
			startTime = newStartTime;
			playState = newPlayState;
		}
	} /* growPlayers() */

	/**
	 * Reuses the first empty slot. When every slot is full, i equals the old playerCount, which is
	 * the new slot added by growPlayers. realize() must come before getControl, which MMAPI
	 * rejects while a player is unrealized. Returns the slot index, or -2 after closing and clearing
	 * the slot.
	 */
	private static int createPlayerFromBytes(byte[] audioStream, String type) {
		int i;
		for (i = 0; i < playerCount && players[i] != null; i++) {}

		if (i == playerCount) growPlayers();

		try {
			players[i] = Manager.createPlayer(new ByteArrayInputStream(audioStream), type);

			players[i].realize();

			controlHandle = (VolumeControl) players[i].getControl("VolumeControl");
			controlHandle.setLevel(volume);
			controlHandle.setMute(muted);
			players[i].addPlayerListener(instance);
			return i;
		}
		catch (Exception ex) {
			if (players[i] != null) players[i].close();
			players[i] = null;
		}
		return -2;
	} /* createPlayerFromBytes() */

	private static int loadSound(int resId, String type) {
		int i;
		for (i = 0; i < playerCount && players[i] != null; i++) {}

		// Growing here leaves an empty slot, so the search in createPlayerFromBytes finds it and
		// does not grow again.
		if (i == playerCount) growPlayers();

		return createPlayerFromBytes( Resources.loadBytes(resId), type );	
	} /* loadSound() */

	public static int loadMidi(int resId) {
		return loadSound(resId, "audio/midi");
	} /* loadMidi() */

	public static int releaseSound(int player) {
		try {
			// An index outside the pool throws, is caught, and returns -2.
			if (players == null || players[player] == null) return 0;
			players[player].stop();
			// The player is stopped, deallocated and closed before its slot is cleared for reuse
			// by the next load.
			players[player].deallocate();
			players[player].close();
			players[player] = null;
			return 1;
		} catch (Exception ex) {
		}

		return -2;
	} /* releaseSound() */

	public static int playLoadedSound(int player, boolean looping) {
		if (!enabled) return -3;

		try {
			if (players == null || players[player] == null) return 0;
			SoundManager.looping[player] = looping;

			startTime[player] = System.currentTimeMillis();
			savedMediaTime[player] = 0;
			playState[player] = 1;
			// MMAPI does not allow setLoopCount on a started player, so the loop count is set only
			// when the player is neither started nor closed.
			if (!(players[player].getState() == Player.STARTED)
				&& (!(players[player].getState() == Player.CLOSED))) {
				if (looping)
					players[player].setLoopCount(-1);
				else
					players[player].setLoopCount(1);
			}
	 		players[player].start();

			return 1;
		} catch (Exception ex) {
			// try the start after deallocating any other streaming players we have
			try {
				// If start failed, every other loaded player is deallocated to free shared audio
				// resources, and the start is tried once more.
				int i;
				for (i=0 ; i<playerCount ; i++) {
					if (i != player && players[i] != null) {
						players[i].deallocate();
					}
				}
				players[player].start();
				return 1;
			} catch (Exception ex2) {
				return -2;
			}
		}
	} /* playLoadedSound() */

	public static int stopLoadedSound(int player) {
		if (!enabled)
			return -3;

		try
		{
			if(players == null || players[player] == null) {
				return 0;
			}
			startTime[player] = -1;
			savedMediaTime[player] = 0;
			playState[player] = 0;
			players[player].stop();
			// setMediaTime is not allowed on an unrealized player; otherwise the player is rewound
			// to 0, the value just stored.
			if (!(players[player].getState() == Player.UNREALIZED))
				players[player].setMediaTime(savedMediaTime[player]);

			return 1;
		} catch (Exception ex) {
		}

		return -2;
	} /* stopLoadedSound() */

	public static int pauseLoadedSound(int player) {
		if (!enabled) return -3;

		try
		{
			if (players == null || players[player] == null) {
				return 0;
			}

			// State 3 together with the saved position lets resumeLoadedSound continue from the
			// same point.
			playState[player] = 3;
			savedMediaTime[player] = players[player].getMediaTime();
			players[player].stop();

			return 1;
		} catch (Exception ex) {
		}

		return -2;
	} /* pauseLoadedSound() */

	public static int resumeLoadedSound(int player) {
		if (!enabled) return -3;

		try
		{
			if (players == null || players[player] == null) return 0;

			playState[player] = 1;
			if (!(players[player].getState() == Player.STARTED)
				&& (!(players[player].getState() == Player.CLOSED))) {
				if (looping[player])
					players[player].setLoopCount(-1);
				else
					players[player].setLoopCount(1);
			}
			// Seeks to the saved position, which is 0 after a stop, before starting.
			players[player].setMediaTime(savedMediaTime[player]);
			players[player].start();

			return 1;
		} catch (Exception ex) {
			// try the start after deallocating any other streaming players we have
			try {
				int i;
				for (i=0 ; i<playerCount ; i++) {
					if (i != player && players[i] != null) {
						players[i].deallocate();
					}
				}
				// The retry starts without seeking again.
				players[player].start();
				return 1;
			} catch (Exception ex2) {
				return -2;
			}
		}
	} /* resumeLoadedSound() */
}
