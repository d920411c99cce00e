/*
 * Runs a small fortune-telling app on a 208-pixel-square canvas as a state machine kept in static
 * fields. Key presses are only queued into pendingKey by handleKeyPress. On each tick, update
 * passes that key to handleKey and then advances the current state in updateState, which ends by
 * repainting, so drawScreen shows what that tick set. The state byte moves from image loading (0)
 * through the language and sound prompts (1), an intro (2), the menus (3, with sub-screens in
 * menuState), the answer sequence (4 to 11) and a pause screen (12). Settings persist as a
 * three-byte record, and all text comes from a per-language resource file that loadStrings splits
 * into tables.
 */
package CalreVio;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameCanvas extends AppController {
	/**
	 * Set by the constructor and used only to exit the application from the menu dialogs.
	 */
	public static CalreVioMidlet game;
	private static MenuScreen menuScreen;
	private static FortuneScreen fortuneScreen;
	private static ImageRes imageRes;
	private static TextPanel textPanel;
	/**
	 * Text tables filled by loadStrings. Their lengths fix how many entries are read from the
	 * language file, so resizing one shifts every table read after it.
	 */
	public static String[] helpPages = new String[5];
	public static String[] aboutPages = new String[8];
	public static String[] hintTexts = new String[9];
	public static String[] tipTexts = new String[6];
	public static String[] omenTexts = new String[8];
	public static String[] proverbTexts = new String[7];
	public static String[] quoteTexts = new String[6];
	public static String[] sayingTexts = new String[9];
	public static String[] introTexts = new String[9];
	/**
	 * Indices 0 to 32 are read before the answers and 33 to 42 after the intro texts. Entry 34
	 * also gets the more-games URL appended.
	 */
	public static String[] texts = new String[43];
	public static String[] answers = new String[20];
	/**
	 * Top-level screen id switched on in drawScreen, updateState and handleKey: 0 loads images, 1
	 * prompts, 2 intro, 3 menus, 4 to 11 the answer sequence, 12 the pause screen.
	 */
	public static byte state = 0;
	public static int paintState;
	/**
	 * 1 means music may play. It is stored as byte 1 of the settings record.
	 */
	public static byte soundEnabled = 0;
	/**
	 * Stays -1 until loadSettings or resetSettings runs. The id selects the resource file
	 * "/<id>.txt".
	 */
	private static int savedLanguage = -1;
	/**
	 * 0 makes the language list appear on startup when more than one language file exists.
	 * advanceLoading sets it to 1 halfway through the intro load.
	 */
	private static byte languageChosen = 0;
	public static int languageCount;
	/**
	 * Filled by countLanguages with the ids of the files found, in ascending order.
	 * MenuScreen.languageSelected indexes this array, and its six slots mean only files 0 to 5 are
	 * probed.
	 */
	public static byte[] languageIds = new byte[6];
	/**
	 * Sub-screen of state 3. Negative values are dialogs (-4 animated dots, -3 to -1 prompts), 0
	 * is the main menu, 1 options, 2 help, 3 about, 4 the exit prompt, 5 language select and 6
	 * more games.
	 */
	private static int menuState = 0;
	private static boolean backPressed = false;
	private static boolean leavingInfo = false;
	private static boolean pickingLanguage = false;
	/**
	 * False while state 1 shows the language list. While it is false, onHide and onShow return
	 * early.
	 */
	private static boolean panelReady = false;
	private static int bannerStep = 0;
	private static int infoStep = 0;
	private static int answerCount = 0;
	/**
	 * State saved by onHide and restored when key 53 is pressed on the pause screen.
	 */
	private static byte returnState = 0;
	/**
	 * currentTrack and trackLoops are recorded by playMidi, so the pause screen can restart the
	 * same music with the same looping.
	 */
	private static int currentTrack = -1;
	private static boolean trackLoops = false;
	/**
	 * Track believed to be playing. Comparing against it before playMidi keeps a track from
	 * restarting every tick, and -1 lets the next check start music again.
	 */
	private static byte playingTrack = -1;
	private static int aboutPage = 0;
	private static int helpPage = 0;
	private static int category = 0;
	private static boolean backToMenu = false;
	private static boolean restart = false;
	/**
	 * Percent used by both loading passes. It steps by 4, so it hits exactly 100 and 48. State 0
	 * leaves it at -4, so the intro pass counts -4 to 100 and ends at 104.
	 */
	private static int loadProgress = 0;
	private static int introTick = 0;
	/**
	 * While true, count cycles 1 to 4 each tick. It is cleared when the first loading pass ends.
	 */
	private static boolean blinkEnabled = true;
	/**
	 * Set by onHide and cleared by onShow. While set, updateState returns before any state work or
	 * repaint.
	 */
	private static boolean paused = false;
	private static boolean introFlip = false;
	/**
	 * closingAnswer and closeStep drive the four-tick close animation of state 10 after key -7.
	 */
	private static boolean closingAnswer = false;
	private static int closeStep = 0;
	private static int frameNum = 0;
	private static int menuSteps = 0;
	private static int animStep = 0;
	private static String infoText = "";
	private static int sceneStep = 0;
	private static int count = 0;
	private static int sceneFrame = 0;
	private static boolean arrowFlip = true;
	private static boolean arrowFlipDown = true;
	private static boolean musicPending = false;
	private static int rollResult = 0;
	/**
	 * stateStart is the reference time for the answer screen's flashing. It is cleared in state 9
	 * so that state 10 starts timing afresh.
	 */
	private static long stateStart = 0L;
	private static long elapsedGameTime = 0L;
	/**
	 * Time of the last completed update. A gap of over 5000 ms before the next one triggers
	 * recover.
	 */
	private static long timeStartGame = 0L;
	private static int introOffset = 0;
	private static int rollDelay = 0;
	private static long flashTime = 0L;
	private static String answerText = "";
	private static boolean inputBlocked = false;
	private static int[] soundIds = new int[4];
	/**
	 * Count of cheatCode entries matched so far by consecutive key presses on state 4.
	 */
	private static byte cheatIndex = 0;
	public static boolean cheatActive = false;
	public static byte[] cheatCode = {35, 49, -4, 49, 57, 35};
	public static AnswerPicker answerPicker;
	/**
	 * Chosen by AnswerPicker. 0 versus non-zero picks the main menu layout and dialog texts, and a
	 * non-zero value forces category 0.
	 */
	public static byte answerMode = 1;
	/**
	 * Set while a start from dialog -2 is pending and cleared once it is taken. While true, onHide
	 * and onShow do nothing.
	 */
	public boolean busy = false;
	public static Player musicPlayer;
	private static VolumeControl volumeControl;
	/**
	 * 1 drops key presses both when they are queued and when they are handled. It is set while
	 * loading and after each state-1 key, and cleared by the paint of state 1, by the intro title
	 * and by onHide/onShow.
	 */
	public int keyLocked = 0;
	/**
	 * Dot string for menuState -4. dotsCount grows from 1 to 3 and wraps, e.g. ". ", ". . ", ". .
	 * . ".
	 */
	public String dots = "";
	public int dotsCount = 1;
	public int introTicks = 0;
	private boolean pendingStart = false;
	/**
	 * One-slot key buffer. A newer press overwrites an unread one, and repeat or release clear it,
	 * so a key is handled only if it is still pending at the next update.
	 */
	public static int pendingKey = 0;

	/**
	 * Stores the midlet for exiting, creates the answer picker, registers the sounds, loads the
	 * font image and builds the text panel. Language text is loaded later, in init.
	 */
	public GameCanvas(CalreVioMidlet midlet) {
		super(midlet);
		game = midlet;
		answerPicker = new AnswerPicker();
		initSounds();
		initFonts();
		textPanel = new TextPanel();
	}

	/**
	 * Painting only: all state changes happen in update, and this draws whatever they left.
	 */
	public final void render(Graphics g) {
		drawScreen(g);
	}

	/**
	 * Registers the four MIDI sound ids with SoundManager. The capacity set here must match the
	 * number of ids loaded in the loop.
	 */
	private static void initSounds() {
		soundIds[0] = 0;
		soundIds[1] = 1;
		soundIds[2] = 2;
		soundIds[3] = 3;
		SoundManager.allocatePlayers(4);
		for (int i = 0; i < 4; i++) {
			SoundManager.loadMidi(soundIds[i]);
		}
	}

	/**
	 * TextRenderer draws from this static image, so it has to be loaded before any text is drawn.
	 */
	private static void initFonts() {
		// Load the font images
		TextRenderer.fontImage = Resources.loadImage(4);
	}

	// Loads settings from record store, or resets them if there are none
	private void loadSettings() {
		RecordStore myRs = null;
		byte[] rdata = null;
		try {
			myRs = RecordStore.openRecordStore("myRecord", true);
			if (myRs.getNumRecords() > 0) {
				// RecordStore ids start at 1, so the single record that saveSettings adds to an
				// empty store is id 1. Its bytes are language, sound flag and language-chosen
				// flag, in that order.
				rdata = myRs.getRecord(1);
				// language
				savedLanguage = rdata[0];
				// sound
				soundEnabled = rdata[1];
				// language selected
				languageChosen = rdata[2];
			} else {
				// Defaults are only held in memory here. Nothing is written until saveSettings
				// runs.
				resetSettings();
			}
			myRs.closeRecordStore();
		} catch (RecordStoreException ex) {

		}
	}

	/**
	 * Writes the three setting bytes as record 1, adding it the first time and overwriting it
	 * afterwards. Store errors are swallowed, so settings can stay unsaved without any notice.
	 */
	private static void saveSettings() {
		RecordStore myRs = null;
		byte[] rdata = new byte[3];
		try {
			myRs = RecordStore.openRecordStore("myRecord", true);
			// The language id is narrowed to a byte, which holds the ids 0 to 5 that
			// countLanguages can produce.
			rdata[0] = (byte) savedLanguage;
			rdata[1] = soundEnabled;
			rdata[2] = languageChosen;
			if (myRs.getNumRecords() == 0)
				myRs.addRecord(rdata, 0, rdata.length);
			else
				myRs.setRecord(1, rdata, 0, rdata.length);
			myRs.closeRecordStore();
		} catch (RecordStoreException ex) {

		}
	}

	/**
	 * Falls back to the midlet's language, with sound off and the language picker still pending.
	 */
	private static void resetSettings() {
		savedLanguage = CalreVioMidlet.language;
		soundEnabled = 0;
		languageChosen = 0;
	}

	/**
	 * Probes the resources /0.txt up to /(ids.length-1).txt. Each file found has its id packed
	 * into ids and its name stored at the same packed index, so languageNames and ids stay
	 * aligned. For example, with files 0, 2 and 3 present, ids starts {0, 2, 3} and 3 is returned.
	 */
	private int countLanguages(byte[] ids) {
		int numFiles = 0;
		// Only the first 25 bytes are read. The language name is the text before the first ';' and
		// must fit in those bytes, or its languageNames entry is not set even though the id is
		// still counted.
		byte[] buffer = new byte[25];
		for (int k = 0; k < ids.length; k++) {
			try {
				InputStream in = getClass().getResourceAsStream("/" + k + ".txt");
				if (in != null) {
					int n = 0, r;
					// read may return fewer bytes than asked, so it loops until the buffer is full
					// or the stream ends. Bytes not filled stay zero.
					while (n < buffer.length && (r = in.read(buffer, n, buffer.length - n)) > 0)
						n += r;
					String lStr = new String(buffer);
					for (int i = 0; i < lStr.length(); i++) {
						if (lStr.charAt(i) == ';') {
							LayoutData.languageNames[numFiles] = lStr.substring(0, i);
							break;
						}
					}
					in.close();
					ids[numFiles] = (byte) k;
					numFiles++;
				}
			} catch (Exception ex) {
				System.out.println("error in countLanguage() " + ex);
			}
		}
		return numFiles;
	}

	/**
	 * Splits a language file into every text table. Entries are read in a fixed order: help
	 * pages, about pages, texts 0-32, answers, hints, tips, omens, proverbs, quotes, sayings,
	 * intro texts, then texts 33-42. The file must list them in exactly that order and count.
	 */
	private void loadStrings(int languageId) {
		// The text is taken from the first 6500 bytes only. An entry whose closing ';' falls
		// outside them is not assigned and keeps its previous value.
		InputStream rd = null;
		String str = "";
		int k, i2, i3;
		try {
			rd = getClass().getResourceAsStream("/" + languageId + ".txt");
			byte[] buffer = new byte[6500];
			int n = 0, r;
			while (n < buffer.length && (r = rd.read(buffer, n, buffer.length - n)) > 0)
				n += r;
			str = new String(buffer);
			rd.close();
		} catch (Exception ex) {
		}

		// Entries are separated by ';' followed by two line-break characters
		i3 = str.indexOf("-01-") + 7;
		for (k = 0; k < helpPages.length; k++) {
			// Each inner loop scans from i3 to the next ';'. The entry is the text between, and i3
			// then jumps past the ';' and the two break characters.
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					helpPages[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}

		// The first about page is split at the first '#' in the whole text: the part before it,
		// then the version, then the part after '#' up to the next ';'. For example "Ver #text;"
		// gives "Ver " + version + "text", so no '#' may occur earlier in the file.
		aboutPages[0] = str.substring(i3, str.indexOf("#")) + CalreVioMidlet.version;
		for (i2 = str.indexOf("#"); i2 < str.length(); i2++) {
			if (str.charAt(i2) == ';') {
				aboutPages[0] = aboutPages[0] +
						str.substring(str.indexOf("#") + 1, i2);
				System.out.println(" " + aboutPages[0]);
				i3 = i2 + 3;
				break;
			}
		}

		// The remaining about pages start at index 1, because page 0 was built above.
		for (k = 1; k < aboutPages.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					aboutPages[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < 33; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					texts[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < answers.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					answers[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < hintTexts.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					hintTexts[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < tipTexts.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					tipTexts[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < omenTexts.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					omenTexts[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < proverbTexts.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					proverbTexts[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < quoteTexts.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					quoteTexts[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < sayingTexts.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					sayingTexts[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		for (k = 0; k < introTexts.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					introTexts[k] = str.substring(i3, i2);
					i3 = i2 + 3;
					break;
				}
			}
		}
		// The second run of texts continues at index 33 after the intro texts, matching the file
		// order given in the method comment.
		for (k = 33; k < texts.length; k++) {
			for (i2 = i3; i2 < str.length(); i2++) {
				if (str.charAt(i2) == ';') {
					texts[k] = str.substring(i3, i2);
					// Entry 34 carries the more-games URL and a line break after the translated
					// text.
					if (k == 34)
						texts[k] = texts[k] +
								CalreVioMidlet.moreGameUrl +
								"\n";
					i3 = i2 + 3;
					break;
				}
			}
		}
	}

	/**
	 * Track 0 plays the intro file and track 1 the menu file. Each step sits in its own try, so a
	 * failing step does not stop the later ones. currentTrack and trackLoops are recorded for the
	 * pause screen. The return value is always 0.
	 */
	private static int playMidi(int track, boolean loop) {

		final String SOUND_INTRO = "/8ball_intro.mid";
		final String SOUND_MENU = "/8ball_menu.mid";
		String fileName = null;
		if (track == 0) {
			fileName = SOUND_INTRO;
		} else if (track == 1) {
			fileName = SOUND_MENU;
		}
		try {
			musicPlayer = Manager.createPlayer(
					"".getClass().getResourceAsStream(fileName), "audio/midi");
			musicPlayer.realize();
		} catch (Exception e) {
		}
		try {
			// A repeated realize is ignored when the player is already realized, so it only has an
			// effect when the first attempt threw after creating the player.
			musicPlayer.realize();
		} catch (Exception e) {
		}
		try {
			musicPlayer.prefetch();
		} catch (Exception e) {

		}

		try {

			volumeControl = (VolumeControl) musicPlayer.getControl("VolumeControl");
			// The MMAPI volume scale runs from 0 to 100, so this is full volume.
			volumeControl.setLevel(100);
		} catch (Exception e) {
		}

		try {
			if (loop) {
				// A loop count of -1 repeats until the player is stopped.
				musicPlayer.setLoopCount(-1);
			}
			currentTrack = track;
			trackLoops = loop;
			musicPlayer.start();
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Closes and drops the player so a later stop call skips it. playingTrack is not reset here,
	 * so callers that want the music to start again set it themselves.
	 */
	private static void stopMusic() {
		try {
			if (musicPlayer != null) {
				musicPlayer.close();
				musicPlayer = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Paints only. All positions assume a 208-pixel square, and text is centred with (208 - width)
	 * >> 1.
	 */
	private void drawScreen(Graphics g) {

		switch (state) {

			// The white strip covers the part of the bar not yet loaded. For example, at
			// loadProgress 50 it starts 4 + 60 pixels in and is 60 wide, shrinking to 0 at 100.
			case 0: {
				g.setColor(0x98225C);
				g.fillRect(0, 0, 208, 208);
				int x = 104 - (TextPanel.logo.getWidth() >> 1);
				int y = 104 - (TextPanel.logo.getHeight() >> 1);
				g.drawImage(TextPanel.logo, x, y, 0);
				final int barWidth = 120;
				g.setColor(16777215);

				g.fillRect(x + 4 + (loadProgress * barWidth / 100), y + 122,
						barWidth - (loadProgress * barWidth / 100), 2);

				break;
			}
			// Shows the sound prompt once panelReady is set, otherwise the language list.
			// handleKey locks keys after each state-1 key, and this paint unlocks them, so keys
			// are taken at most once per frame.
			case 1: {
				if (panelReady) {
					textPanel.drawSoundPrompt(g);
				} else {
					textPanel.drawLanguageList(g);
				}
				keyLocked = 0;
				break;
			}
			/* Image loading screen */
			case 2: {
				if (imageRes != null) {
					imageRes.paintScreen(g, introTick);
					// While loading, keys are locked and the progress text and bar show.
					// Afterwards the title text is drawn only while introFlip is false, which
					// makes it blink, and keys are unlocked.
					if (loadProgress <= 100) {
						keyLocked = 1;
						TextRenderer
								.drawText((208 - TextRenderer.textWidth(
										texts[35],
										true)) >> 1,
										170, true,
										false, texts[35], g);

						TextPanel.drawProgressBar(g, 43, 188, 120, 6, loadProgress, 255, 255,
								255, 91, 38, 90);

					} else if (!introFlip) {
						keyLocked = 0;
						ImageRes.drawTitleText(g);
					}
				}
				break;
			}

			case 3: {
				switch (menuState) { /* Draw Menu/Dialog screens */
					// The dots advance during painting, so their speed follows the repaint rate
					// rather than the tick count.
					case -4: {
						menuScreen.drawBackground(g);
						TextRenderer
								.drawText((208 - TextRenderer.textWidth(
										dots,
										true)) >> 1,
										(208 >> 1), true, false,
										dots, g);

						dotsCount++;
						if (dotsCount > 3) {
							dotsCount = 1;
						}
						dots = "";
						for (int j = 0; j < dotsCount; j++) {
							dots = dots + ". ";
						}
					}
						break;
					// Single-label dialog. In handleKey only key -7 acts on it, by exiting the
					// application.
					case -3: {
						menuScreen.paintDialog(g, texts[36], 50,
								"", texts[6]);
					}
						break;
					case -2: {
						menuScreen.paintDialog(g, texts[38], 50,
								texts[16], texts[17]);
					}
						break;
					// answerMode picks between two dialog texts with different right labels. Both
					// are handled alike in handleKey.
					case -1: {
						if (answerMode == 0) {
							menuScreen.paintDialog(g, texts[39], 50,
									texts[14], texts[4]);
						} else {
							menuScreen.paintDialog(g, texts[40], 50,
									texts[14], texts[41]);
						}
					}
						break;
					case 0: {
						menuScreen.paintMain(g, 0x61);
					}
						break;
					case 1: {
						menuScreen.paintSubMenu(g, -10);
					}
						break;
					// The up arrow shows only when an earlier page exists, and the down arrow only
					// when a later one does. arrowFlip and arrowFlipDown are toggled each tick by
					// updateState, which switches between two sprite frames.
					case 2: {
						menuScreen.paintHelp(g);
						MenuScreen.drawCenteredLines(g, helpPages[helpPage], 80);
						if (helpPage > 0) {
							if (arrowFlip)
								TextPanel.drawSprite(g, 99, 65, MenuScreen.arrowImage, 9, 0, 9, 6);
							else
								TextPanel.drawSprite(g, 99, 65, MenuScreen.arrowImage, 0, 0, 9, 6);
						}
						if (helpPage < helpPages.length - 1) {
							if (arrowFlipDown)
								TextPanel.drawSprite(g, 99, 163, MenuScreen.arrowImage, 27, 0, 9, 6);
							else
								TextPanel.drawSprite(g, 99, 163, MenuScreen.arrowImage, 18, 0, 9, 6);
						}

					}
						break;
					case 3: {
						menuScreen.paintAbout(g);
						MenuScreen.drawCenteredLines(g,
								aboutPages[aboutPage], 73);
						// Only pages 0 to 2 are reachable, matching the limit in handleKey, even
						// though aboutPages holds eight entries.
						if (aboutPage > 0)
							if (arrowFlip)
								TextPanel.drawSprite(g, 99, 65, MenuScreen.arrowImage, 9, 0, 9, 6);
							else
								TextPanel.drawSprite(g, 99, 65, MenuScreen.arrowImage, 0, 0, 9, 6);
						if (aboutPage < 2)
							if (arrowFlipDown)
								TextPanel.drawSprite(g, 99, 163, MenuScreen.arrowImage, 27, 0, 9, 6);
							else
								TextPanel.drawSprite(g, 99, 163, MenuScreen.arrowImage, 18, 0, 9, 6);
					}
						break;
					case 4: {
						menuScreen.paintExitPrompt(g);
					}
						break;
					// Left and right arrows blink together here, driven by arrowFlipDown alone.
					case 5: {
						menuScreen.paintLanguageSelect(g);
						if (arrowFlipDown) {
							TextPanel.drawSprite(g, 45, 105, MenuScreen.arrowImage, 37, 0, 6, 9);
							TextPanel.drawSprite(g, 155, 105, MenuScreen.arrowImage, 49, 0, 6, 9);
						} else {
							TextPanel.drawSprite(g, 45, 105, MenuScreen.arrowImage, 43, 0, 6, 9);
							TextPanel.drawSprite(g, 155, 105, MenuScreen.arrowImage, 55, 0, 6, 9);
						}
					}
						break;
					case 6: {
						menuScreen.paintMoreGames(g);
					}
						break;
				}
				break;
			}
			case 4:
				if (fortuneScreen != null) {
					fortuneScreen.drawAnswerScreen(g, bannerStep);
					FortuneScreen.drawNameBanner(g, texts[21],
							texts[22],
							bannerStep, 20);
					// bannerStep is always 4 in state 4, so this frame is always drawn.
					if (bannerStep > 3) {
						TextPanel.drawButtons(g, true, true, 3);
						TextPanel.drawTwoLabels(g, texts[21],
								texts[22],
								3);
					}
					// The cheat label sits on a blue box sized to the text width plus 10 pixels.
					if (cheatActive) {
						GfxUtil.setColorRgb(g, 0, 0, 0xff);
						g.fillRect(0, 0, TextRenderer.textWidth(
								"activ cheat code", true) +
										10, TextRenderer.textHeight(true) + 1);

						TextRenderer.drawText(5, 0, true, true,
								"activ cheat code", g);
					}
				}
				break;
			// handleKey sets state 5 just before updateState, in the same update, moves it on to
			// 6. The repaint comes after that, so this branch is not reached through update's
			// repaint.
			case 5:
				fortuneScreen.drawBall(g);
				FortuneScreen.drawNameBannerAlt(g, texts[21],
						texts[22],
						bannerStep, 20);
				break;
			// Nothing is drawn in state 6, which lasts one tick.
			case 6:
				break;
			case 7:
				fortuneScreen.drawBallCentered(g);

				FortuneScreen.drawNameBannerAlt(g,
						texts[27],
						texts[26],
						bannerStep, 21);
				break;
			// category chooses which header animates, with animStep running 1 to 4 while state 8
			// lasts.
			case 8:
				fortuneScreen.drawHelp(g);
				switch (category) {
					case 0:
						FortuneScreen.drawHints(g, animStep);
						break;
					case 1:
						FortuneScreen.drawTips(g, animStep);
						break;
					case 2:
						FortuneScreen.drawOmens(g, animStep);
						break;
					case 3:
						FortuneScreen.drawProverbs(g, animStep);
						break;
					case 4:
						FortuneScreen.drawQuotes(g, animStep);
						break;
					case 5:
						FortuneScreen.drawSayings(g, animStep);
						break;
					case 6:
						FortuneScreen.drawIntro(g, animStep);
						break;
				}
				break;
			case 9:
				FortuneScreen.drawNameBanner(g, texts[27],
						texts[26],
						bannerStep, 21);
				break;
			// The ball image is drawn only while flashTime is in 100-200, 300-400 or 500-600, that
			// is 600-700, 800-900 and 1000-1100 ms after stateStart. It then stays on from 1200 to
			// 2700 ms, where updateState moves stateStart back so the cycle restarts at 500 ms.
			case 10:
				if (!closingAnswer) {
					GfxUtil.drawImageRegion(g, FortuneScreen.screenImages[1],
							0, 0, FortuneScreen.screenImages[1].getWidth(),
							FortuneScreen.screenImages[1].getHeight(), 0,
							LayoutData.buttonPositions[5][0],
							LayoutData.buttonPositions[5][1], 36);
					FortuneScreen.drawBallShape(g,
							FortuneScreen.answerFlag, 3);
					FortuneScreen.drawWrappedText(g, answerText);
					TextPanel.drawButtons(g, true, true, 2);
					TextPanel.drawTwoLabels(g, texts[27],
							texts[26], 2);
					// The ball flashes first and then stays visible
					if (elapsedGameTime >= 500) {
						if (elapsedGameTime < 1200) {
							if (flashTime > 100 && flashTime < 200 ||
									flashTime > 300 && flashTime < 400 ||
									flashTime > 500 && flashTime < 600) {
								GfxUtil.drawImageRegion(g, FortuneScreen.ballImage, 0, 0,
										FortuneScreen.ballImage.getWidth(), FortuneScreen.ballImage.getHeight(), 0,
										6, 160, 0);
							}
						} else if (elapsedGameTime < 2700) {
							GfxUtil.drawImageRegion(g, FortuneScreen.ballImage, 0, 0,
									FortuneScreen.ballImage.getWidth(), FortuneScreen.ballImage.getHeight(), 0, 6,
									160, 0);
						}
					}
				}
				// After key -7, the close frame and banner are drawn for closeStep 0 to 3.
				if (closingAnswer && closeStep < 4) {
					fortuneScreen.drawFrame(g);
					FortuneScreen.drawNameBannerAlt(g,
							texts[27],
							texts[26],
							closeStep, 21);
				}
				break;

			// Info screen for the chosen category's text, with the banner and buttons following
			// infoStep.
			case 11: {
				if (!leavingInfo) {
					fortuneScreen.drawHelp(g);
					FortuneScreen.drawPanel(g, fortuneScreen.lineCount);
					fortuneScreen.drawTextLines(g, infoText);

					switch (category) {

						case 0:
							FortuneScreen.drawHints(g, 3);
							break;
						case 1:
							FortuneScreen.drawTips(g, 3);
							break;
						case 2:
							FortuneScreen.drawOmens(g, 3);
							break;
						case 3:
							FortuneScreen.drawProverbs(g, 3);
							break;
						case 4:
							FortuneScreen.drawQuotes(g, 3);
							break;
						case 5:
							FortuneScreen.drawSayings(g, 3);
							break;
						case 6:
							FortuneScreen.drawIntro(g, 3);
							break;

					}
				}

				if (infoStep < 4) {
					FortuneScreen.drawNameBanner(g, texts[28],
							texts[22],
							infoStep, 23);
				}
				if (infoStep == 4) {
					TextPanel.drawButtons(g, true, true, 0);
					TextPanel.drawTwoLabels(g, texts[28],
							texts[22], 0);
				}

				// The leaving scene is drawn only while leaving and sceneStep is below 7. Restart
				// draws it with true and back-to-menu with false.
				if (!leavingInfo || sceneStep >= 7) {
					return;
				}
				if (restart) {
					fortuneScreen.drawScene(g, sceneFrame, true);
					FortuneScreen.drawNameBannerAlt(g,
							texts[28],
							texts[22],
							sceneStep, 23);
				}

				if (backToMenu) {
					fortuneScreen.drawScene(g, sceneFrame, false);
					FortuneScreen.drawNameBannerAlt(g,
							texts[28],
							texts[22],
							sceneStep, 23);
				}
			}
				break;

			// Pause screen showing texts 29 to 32, centred, over the backdrop drawn twice.
			case 12: {
				int x1 = (208 - TextRenderer.textWidth(
						texts[29],
						true)) >> 1;
				int x2 = (208 - TextRenderer.textWidth(
						texts[30],
						true)) >> 1;
				int x3 = (208 - TextRenderer.textWidth(
						texts[31],
						true)) >> 1;
				int x4 = (208 - TextRenderer
						.textWidth(texts[32],
								true)) >> 1;
				GfxUtil.setColorRgb(g, 255, 255, 255);
				g.fillRect(0, 0, 208, 208);
				GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0,
						ImageRes.backdropImage.getWidth(),
						ImageRes.backdropImage.getHeight(),
						0, 0, 0, 0);

				GfxUtil.drawImageRegion(g, ImageRes.backdropImage, 0, 0,
						ImageRes.backdropImage.getWidth(),
						ImageRes.backdropImage.getHeight(),
						2, ImageRes.backdropImage.getWidth(),
						0, 0);

				TextRenderer.drawText(x1, 40, true, true,
						texts[29], g);
				TextRenderer.drawText(x2, 60, true, true,
						texts[30], g);
				TextRenderer.drawText(x3, 80, true, true,
						texts[31], g);
				TextRenderer.drawText(x4, 100, true, true,
						texts[32], g);
				break;
			}
		}
	}

	/**
	 * Consumes the queued key, then advances the state. Exceptions are swallowed so one failing
	 * tick does not stop the timer loop, and pendingKey is cleared even if handleKey throws.
	 */
	public final void update() {
		try {
			try {
				handleKey(pendingKey);
			} catch (Exception e) {
			}
			pendingKey = 0;
			try {
				updateState();
			} catch (Exception e) {
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Advances the current state by one tick, then repaints and waits for the paint through
	 * serviceRepaints before checking the time gap.
	 */
	private void updateState() {
		try {
			// Returning here also skips the repaint and the refresh of timeStartGame.
			if (paused) {
				return;
			}

			if (blinkEnabled) {
				count++;
				if (count == 5)
					count = 1;
			}
			switch (state) {

				// Loads one image slot per tick, called with 0, 4 and so on up to 96, which is 25
				// ticks. On reaching 100 it picks answerMode and decides whether state 1 starts
				// with the language list, which needs no language chosen yet and more than one
				// language file.
				case 0:
					try {
						ImageRes.loadImages(loadProgress);
						loadProgress += 4;
						if (loadProgress == 100) {
							answerMode = AnswerPicker.pickFirst();
							blinkEnabled = false;
							if (languageChosen == 0 && languageCount > 1) {
								panelReady = false;
								pickingLanguage = true;
							} else {
								panelReady = true;
								pickingLanguage = false;
							}
							state = 1;
							loadProgress = -4;
						}
						advanceFrame();
					} catch (Exception e) {
					}
					break;
				// The first tick only creates ImageRes and starts the intro music once. Later
				// ticks load a slot each until progress passes 100, then introFlip follows a
				// six-tick cycle: ticks 0 to 2 of every six show the title and ticks 3 to 5 hide
				// it.
				case 2:

					if (imageRes == null) {
						imageRes = new ImageRes();
						if ((soundEnabled == 1)
								&& playingTrack != 0) {

							playMidi(0, false);
							playingTrack = 0;
						}

					} else {
						introTicks++;
						if (loadProgress <= 100) {
							advanceLoading();
						} else {
							inputBlocked = false;
							if (introTicks % 6 < 3) {
								inputBlocked = false;
								introFlip = false;
							} else {
								inputBlocked = false;
								introFlip = true;
							}
						}
					}
					break;
				/* These are the menu screens */
				case 3:
					// The intro images are released on the first menu tick only, since imageRes is
					// then null.
					if (imageRes != null) {
						ImageRes.releaseImages();/* Free images when menu screen */
						imageRes = null;
						System.gc();
					}
					if (soundEnabled == 1 && playingTrack != 1) {
						playMidi(1, true);
						playingTrack = 1;
					}
					switch (menuState) {
						// pendingStart comes from handleKey. menuState is overwritten within the
						// same step, so the -1 dialog follows directly and busy is cleared again.
						case -2:
							if (pendingStart) {
								pendingStart = false;
								menuState = -4;
								answerMode = AnswerPicker.pickNext();
								menuState = -1;
								busy = false;
								timeStartGame = System.currentTimeMillis();
							}
							break;
						// The sub-menu is rebuilt on every tick it is shown, and both page indices
						// reset to 0.
						case 1:
							MenuScreen.buildSubMenu();
							aboutPage = helpPage = 0;
							break;
						case 2:
							// Arrows are toggled only while they are drawn, matching the checks in
							// drawScreen.
							if (helpPage > 0) {
								if (arrowFlip)
									arrowFlip = false;
								else
									arrowFlip = true;
							}
							if (helpPage < helpPages.length - 1) {
								if (arrowFlipDown)
									arrowFlipDown = false;
								else
									arrowFlipDown = true;
							}
							break;
						case 3:
							if (aboutPage > 0) {
								if (arrowFlip)
									arrowFlip = false;
								else
									arrowFlip = true;
							}
							if (aboutPage < 2) {
								if (arrowFlipDown)
									arrowFlipDown = false;
								else
									arrowFlipDown = true;
							}
							break;
						case 5:
							if (arrowFlipDown)
								arrowFlipDown = false;
							else
								arrowFlipDown = true;
							break;

					}
					// bannerStep is cleared on each menu tick, so the answer screen always starts
					// from 0.
					bannerStep = 0;
					break;

				case 4:
					playingTrack = -1;
					System.gc();
					// The FortuneScreen is created once and kept for the rest of the session.
					if (fortuneScreen == null) {
						fortuneScreen = new FortuneScreen();
					}
					// bannerStep is forced to 4, so the following branch always runs.
					bannerStep = 4;
					if (bannerStep > 3) {
						frameNum = 0;
						inputBlocked = false;
					}
					break;
				// Picks the answer text and moves to state 6 in the same tick.
				case 5:
					bannerStep = 5;
					if (bannerStep == 5) {
						menuSteps = 0;
						bannerStep = 0;
						state = 6;
						// choose fortune answer
						answerText = fortuneScreen.pickAnswer();
						inputBlocked = false;
					}
					break;
				case 6:
					// musicPending makes state 10 start the intro track once when it is entered.
					musicPending = true;
					if (soundEnabled == 1) {
						if (FortuneScreen.hasAnswer) {
							if (playingTrack != 2) {
								playingTrack = 2;
							}
						} else {
							if (playingTrack != 3) {
								playingTrack = 3;
							}
						}
					}

					rollDelay = 4;
					if (rollDelay == 4) {
						rollDelay = 0;
						// In cheat mode, categories advance once a category's index passes its
						// last entry. Each threshold is one less than its table size (9 hints, 6
						// tips, 8 omens, 7 proverbs, 6 quotes, 9 sayings, 9 intro texts), and the
						// last one wraps back to hints.
						if (cheatActive) {
							// Cycle through the categories once each one's texts are used up
							if (FortuneScreen.hintIndex > 8) {
								category = 1;
								FortuneScreen.hintIndex = 0;
							}
							if (FortuneScreen.tipIndex > 5) {
								category = 2;
								FortuneScreen.tipIndex = 0;
							}
							if (FortuneScreen.omenIndex > 7) {
								category = 3;
								FortuneScreen.omenIndex = 0;
							}
							if (FortuneScreen.proverbIndex > 6) {
								category = 4;
								FortuneScreen.proverbIndex = 0;
							}
							if (FortuneScreen.quoteIndex > 5) {
								category = 5;
								FortuneScreen.quoteIndex = 0;
							}
							if (FortuneScreen.sayingIndex > 8) {
								category = 6;
								FortuneScreen.sayingIndex = 0;
							}
							if (FortuneScreen.introIndex > 8) {
								category = 0;
								FortuneScreen.introIndex = 0;
							}

						} else {

							// Weighted random category depending on the answer given
							if (FortuneScreen.answerIndex == 1
									|| FortuneScreen.answerIndex == 2
									|| FortuneScreen.answerIndex == 4
									|| FortuneScreen.answerIndex == 6
									|| FortuneScreen.answerIndex == 7
									|| FortuneScreen.answerIndex == 10
									|| FortuneScreen.answerIndex == 13
									|| FortuneScreen.answerIndex == 14
									|| FortuneScreen.answerIndex == 16
									|| FortuneScreen.answerIndex == 19) {
								// Roll 1-100. Weights for this group: hints 20%, intro 15%, omens
								// 15%, tips 15%, proverbs 15%, quotes 10%, sayings 10%.
								rollResult = FortuneScreen.randomBelow(100) + 1;
								// The ranges are disjoint and cover 1 to 100, so exactly one
								// matches. For example, a roll of 37 falls in 36 to 50 and picks
								// omens (2). An answerIndex in none of the three lists, such as 0,
								// rolls nothing and keeps the previous category.
								if (rollResult < 21)
									category = 0;
								if (rollResult > 20 && rollResult < 36)
									category = 6;
								if (rollResult > 35 && rollResult < 51)
									category = 2;
								if (rollResult > 50 && rollResult < 66)
									category = 1;
								if (rollResult > 65 && rollResult < 81)
									category = 3;
								if (rollResult > 80 && rollResult < 91)
									category = 4;
								if (rollResult > 90 && rollResult < 101)
									category = 5;

							}

							if (FortuneScreen.answerIndex == 5
									|| FortuneScreen.answerIndex == 9
									|| FortuneScreen.answerIndex == 12
									|| FortuneScreen.answerIndex == 18
									|| FortuneScreen.answerIndex == 20) {
								// Weights for this group: sayings 20%, intro 20%, omens 20%, proverbs
								// 20%, tips 10%, quotes 10%.
								rollResult = FortuneScreen.randomBelow(100) + 1;
								if (rollResult < 21)
									category = 5;
								if (rollResult > 20 && rollResult < 41)
									category = 6;
								if (rollResult > 40 && rollResult < 61)
									category = 2;
								if (rollResult > 60 && rollResult < 81)
									category = 3;
								if (rollResult > 80 && rollResult < 91)
									category = 1;
								if (rollResult > 90 && rollResult < 101)
									category = 4;
							}
							if (FortuneScreen.answerIndex == 3
									|| FortuneScreen.answerIndex == 8
									|| FortuneScreen.answerIndex == 11
									|| FortuneScreen.answerIndex == 15
									|| FortuneScreen.answerIndex == 17) {
								// Weights for this group: sayings 25%, intro 20%, omens 20%, proverbs
								// 15%, tips 10%, quotes 10%.
								rollResult = FortuneScreen.randomBelow(100) + 1;
								if (rollResult < 26)
									category = 5;
								if (rollResult > 25 && rollResult < 46)
									category = 6;
								if (rollResult > 45 && rollResult < 66)
									category = 2;
								if (rollResult > 65 && rollResult < 81)
									category = 3;
								if (rollResult > 80 && rollResult < 91)
									category = 1;
								if (rollResult > 90 && rollResult < 101)
									category = 4;
							}

						}
						// Any non-zero answerMode always uses category 0, whatever was rolled or
						// cycled above.
						if (answerMode != 0) {
							category = 0;
						}

						// Loads the category's resources. State 11 unloads the same category when
						// the info screen is left.
						switch (category) {
						case 0:
							FortuneScreen.loadHint();
							break;
						case 1:
							FortuneScreen.loadTip();
							break;
						case 2:
							FortuneScreen.loadOmen();
							break;
						case 3:
							FortuneScreen.loadProverb();
							break;
						case 4:
							FortuneScreen.loadQuote();
							break;
						case 5:
							FortuneScreen.loadSaying();
							break;
						case 6:
							FortuneScreen.loadIntro();
							break;
						}
						// Input stays blocked through state 9 until state 10 unblocks it.
						state = 9;
						inputBlocked = true;
					}
					break;

				// Clearing infoText makes state 8 pick a fresh text for the current category.
				case 7:
					bannerStep = 4;
					if (bannerStep == 4) {
						animStep = 0;
						infoStep = 0;
						infoText = null;
						state = 8;
					}
					break;
				// The text is picked once, while infoText is null. animStep then counts 1 to 4,
				// one per tick, and the state moves to 11 when it passes 3.
				case 8:
					sceneStep = 0;
					leavingInfo = false;
					if (bannerStep != 0) {
						bannerStep = 0;
					}
					switch (category) {
						case 0:
							if (infoText == null) {
								infoText = fortuneScreen.pickHint();
							}
							animStep++;
							if (animStep > 3) {
								state = 11;
							}
							break;
						case 1:
							if (infoText == null) {
								infoText = fortuneScreen.pickTip();
							}
							animStep++;
							if (animStep > 3) {
								state = 11;
							}
							break;
						case 2:
							if (infoText == null) {
								infoText = fortuneScreen.pickOmen();
							}
							animStep++;
							if (animStep > 3) {
								state = 11;
							}
							break;
						case 3:
							if (infoText == null) {
								infoText = fortuneScreen.pickProverb();
							}
							animStep++;
							if (animStep > 3) {
								state = 11;
							}
							break;
						case 4:
							if (infoText == null) {
								infoText = fortuneScreen.pickQuote();
							}
							animStep++;
							if (animStep > 3) {
								state = 11;
							}
							break;
						case 5:
							if (infoText == null) {
								infoText = fortuneScreen.pickSaying();
							}
							animStep++;
							if (animStep > 3) {
								state = 11;
							}
							break;
						case 6:
							if (infoText == null) {
								infoText = fortuneScreen.pickIntro();
							}
							animStep++;
							if (animStep > 3) {
								state = 11;
							}
							break;
					}
					break;
				// Clearing stateStart makes state 10 restart its flash timing on entry.
				case 9:
					stateStart = 0L;
					playingTrack = -1;
					bannerStep = 4;
					if (bannerStep > 3) {
						state = 10;
					}
					break;
				// While the answer shows, elapsed time drives the flashing drawn in drawScreen.
				// For example, at 1500 ms nothing changes, and at 2700 ms or later stateStart is
				// set 500 ms back, so the next tick reads about 500 and the flashing restarts.
				case 10:
					System.gc();
					if (!closingAnswer) {
						if (soundEnabled == 1 && musicPending) {
							playMidi(0, false);
							musicPending = false;
						}
						if (bannerStep != 0) {
							bannerStep = 0;
						}

						if (stateStart == 0) {
							stateStart = System.currentTimeMillis();
						}
						elapsedGameTime = System.currentTimeMillis() - stateStart;

						if (elapsedGameTime >= 500) {
							if (elapsedGameTime < 1200) {
								// for flashing
								flashTime = elapsedGameTime - 500;
							} else if (elapsedGameTime >= 2700) {
								stateStart = System.currentTimeMillis() - 500;
							}
						}
					}
					// closeStep rises one per tick up to 4. At 4, with backPressed set by key -7,
					// it returns to state 4 and resets the close flags.
					if (closingAnswer) {
						if (closeStep < 4) {
							closeStep++;
						}
						if (closeStep == 4 && backPressed) {
							state = 4;
							closeStep = 0;
							bannerStep = 0;
							closingAnswer = false;
							backPressed = false;
						}
					}
					inputBlocked = false;
					break;

				// Input is unblocked only while the screen is not being left, so a second choice
				// is ignored once leaving starts.
				case 11:
					if (!leavingInfo) {
						inputBlocked = false;
					}
					infoStep = 4;
					if (infoStep < 4) {
						infoStep++;
					}

					// On leaving, a restart goes back to state 4 and back-to-menu to the main
					// menu, each after stopping music. The chosen category's resources are then
					// unloaded.
					if (leavingInfo) {
						sceneStep = 7;
						if (sceneStep < 7) {
							if (restart) {
								sceneFrame++;
								sceneStep++;
							}

							if (backToMenu) {
								sceneFrame++;
								sceneStep++;
							}
							break;
						}
						if (restart) {
							stopMusic();
							state = 4;
							restart = false;
							inputBlocked = true;
						} else if (backToMenu) {
							stopMusic();
							state = 3;
							menuState = 0;
							backToMenu = false;
						}
						sceneFrame = 0;
						switch (category) { /* Unload memory as no more needed */

							case 0:
								FortuneScreen.unloadHint();
								break;
							case 1:
								FortuneScreen.unloadTip();
								break;
							case 2:
								FortuneScreen.unloadOmen();
								break;
							case 3:
								FortuneScreen.unloadProverb();
								break;
							case 4:
								FortuneScreen.unloadQuote();
								break;
							case 5:
								FortuneScreen.unloadSaying();
								break;
							case 6:
								FortuneScreen.unloadIntro();
								break;

						}
						System.gc();
					}
					break;
			} /* end primary switch */
			// serviceRepaints waits for the paint, so the time check below measures the whole
			// tick.
			canvas.repaint();
			canvas.serviceRepaints();
			// A long gap between updates means the application was interrupted
			if (System.currentTimeMillis() - timeStartGame > 5000
					&& timeStartGame != 0) {
				recover();
			}
			timeStartGame = System.currentTimeMillis();
		} catch (Exception e) {
		}
	}

	/**
	 * introOffset cycles through 5, 10 and so on up to 50. Once it passes 45 it resets to 0 before
	 * the +5, so it comes back to 5.
	 */
	private static void advanceFrame() {

		if (introOffset > 45) {
			introOffset = 0;
		}
		introOffset += 5;

	}

	/**
	 * Starts the tick timer. On the first run it loads settings, scans the language files, loads
	 * the saved language's strings and maps the saved id to its index in the picker. If the id is
	 * not found, languageSelected is left unchanged.
	 */
	public final void init() {
		try {
			canvas.startTimer(70, 1);

			if (CalreVioMidlet.firstRun) {
				canvas.setFullScreenMode(true);
				loadSettings();
				languageCount = countLanguages(languageIds);
				loadStrings(savedLanguage);
				for (int kk = 0; kk < languageCount; kk++) {
					if (languageIds[kk] == savedLanguage)
						MenuScreen.languageSelected = kk;
				}
				CalreVioMidlet.firstRun = false;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Both the pause and exit paths only stop the timer, so no tick runs until it is restarted.
	 */
	public static void stopForPause() {
		canvas.stopTimer();
	}

	public static void stopForExit() {
		canvas.stopTimer();
	}

	/**
	 * Keys pressed while locked are dropped, not queued.
	 */
	public final void handleKeyPress(final int keyCode) {
		if (keyLocked == 1)
			return;
		pendingKey = keyCode;
	}

	public final void handleKeyRepeat() {
		pendingKey = 0;
	}

	public final void handleKeyRelease() {
		pendingKey = 0;
	}

	private void handleKey(int key) {
		if (keyLocked == 1)
			return;
		// Soft left and fire act as '5'; keys 2, 8, 4, 6 act as up, down, left, right
		if (key == -6 || key == -5) {
			// After this mapping, later checks compare against 53 and -1 to -4, plus -7 where it
			// is used.
			key = 53;
		} else if (key == 50) {
			key = -1;
		} else if (key == 56) {
			key = -2;
		} else if (key == 52) {
			key = -3;
		} else if (key == 54) {
			key = -4;
		}

		// While input is blocked during transitions, keys are ignored, but pendingKey is still
		// cleared below.
		if (!inputBlocked) {
			switch (state) {
				case 0:
					keyLocked = 1;
					break;
				// In the sound prompt, -7 turns sound off and 53 turns it on. Both go to the
				// intro. In the language list, up and down wrap around.
				case 1:
					if (!pickingLanguage) {
						switch (key) {
							case -7:
								soundEnabled = 0;
								state = 2;
								keyLocked = 1;
								break;
							case -6:
							case -5:
							case 53:
								soundEnabled = 1;
								state = 2;
								keyLocked = 1;
								break;
						}
					} else {
						if (key == -1) {
							// Adding languageCount keeps the value non-negative before the modulo.
							// For example, with 3 languages and 0 selected, up gives (0 + 3 - 1) %
							// 3 = 2.
							MenuScreen.languageSelected = (MenuScreen.languageSelected + languageCount - 1)
									% languageCount;
						} else if (key == -2) {
							MenuScreen.languageSelected = (MenuScreen.languageSelected + languageCount + 1)
									% languageCount;
						} else if (key == -6 || key == 53
								|| key == -5) {

							savedLanguage = languageIds[MenuScreen.languageSelected];
							loadStrings(savedLanguage);
							saveSettings();
							keyLocked = 1;
							panelReady = true;
							pickingLanguage = false;
						}
					}
					// Any key in state 1 locks input until the next paint of state 1 clears it.
					keyLocked = 1;
					break;
				case 2: {
					// Keys are locked while the intro loads, so key 53 can only leave once the
					// title shows.
					if (key == 53) {
						stopMusic();
						menuState = 0;
						state = 3;
					}
					break;
				}
				case 3:
					switch (menuState) {
						case -3:
							if (key == -7) {
								game.exit();
							}
							break;
						case -2:
							if (key == -6 || key == 53) {
								pendingStart = true;
								busy = true;
							} else if (key == -7) {
								stopMusic();
								menuState = 0;
								state = 4;
							}
							break;
						case -1:
							if (answerMode == 0) {
								if (key == 53) {
									MenuScreen.menuItems = null;
									menuState = 0;
								} else if (key == -7) {
									stopMusic();
									MenuScreen.menuItems = null;
									menuState = 0;
									state = 4;
								}
							} else {

								if (key == 53) {
									MenuScreen.menuItems = null;
									menuState = 0;
								} else if (key == -7) {
									stopMusic();
									MenuScreen.menuItems = null;
									menuState = 0;
									state = 4;
								}
							}
							break;
						// With a non-zero answerMode the menu has an extra entry at index 1, which
						// shifts the later entries by one. That entry opens dialog -2 when
						// answerMode is 1 and dialog -3 when it is 2.
						case 0:
							if (key == -1) {
								// Same wraparound as the language list. menuCount must be above 0.
								MenuScreen.selected = (MenuScreen.selected + MenuScreen.menuCount - 1)
										% MenuScreen.menuCount;
							} else if (key == -2) {
								// The increment is applied before the modulo, so the selection
								// wraps. For example, with 6 items and 5 selected, the result is 6
								// % 6 = 0.
								MenuScreen.selected = ++MenuScreen.selected
										% MenuScreen.menuCount;
							}

							if (answerMode != 0) {
								switch (MenuScreen.selected) {
									case 0:
										if (key == -6 || key == 53 || key == -5) {
											stopMusic();
											state = 4;
										}
										break;
									case 1:
										if (key == -6 || key == 53 || key == -5) {
											switch (answerMode) {
												case 0:
													stopMusic();
													state = 4;
													break;
												case 1:
													menuState = -2;
													break;
												case 2:
													menuState = -3;
													break;
											}
										}
										break;
									case 2:
										if (key == -6 || key == 53 || key == -5) {
											menuState = 6;
										}
										break;
									case 3:
										if (key == -6 || key == 53 || key == -5) {
											menuState = 1;
										}
										break;
									case 4:
										if (key == -6 || key == 53 || key == -5) {
											menuState = 2;
										}
										break;
									case 5:
										if (key == -6 || key == 53 || key == -5) {
											menuState = 3;
										}
										break;
									case 6:
										if (key == -6 || key == 53 || key == -5) {
											menuState = 4;
										}
										break;
								}
								break;
							}

							switch (MenuScreen.selected) {
								case 0:
									if (key == -6 || key == 53 || key == -5) {
										stopMusic();
										state = 4;
									}
									break;
								case 1:
									if (key == -6 || key == 53 || key == -5) {
										menuState = 6;
									}
									break;
								case 2:
									if (key == -6 || key == 53 || key == -5) {
										menuState = 1;
									}
									break;
								case 3:
									if (key == -6 || key == 53 || key == -5) {
										menuState = 2;
									}
									break;
								case 4:
									if (key == -6 || key == 53 || key == -5) {
										menuState = 3;
									}
									break;
								case 5:
									if (key == -6 || key == 53 || key == -5) {
										menuState = 4;
									}
									break;
							}
							break;
						// Options
						case 1:
							if (key == -1) {
								MenuScreen.optionSelected = (MenuScreen.optionSelected + MenuScreen.subMenuCount - 1)
										% MenuScreen.subMenuCount;
							}
							if (key == -2) {
								MenuScreen.optionSelected = ++MenuScreen.optionSelected
										% MenuScreen.subMenuCount;
							}
							// Leaving options with -7 saves settings, so a sound toggle persists.
							if (key == -7) {
								menuState = 0;
								MenuScreen.optionSelected = 0;
								saveSettings();
							}

							// Option 0 opens language select when there is more than one language,
							// and otherwise toggles sound. Option 1 always toggles sound.
							switch (MenuScreen.optionSelected) {
								case 0:
									if (key == -6 || key == 53 || key == -5) {
										if (languageCount > 1) {
											menuState = 5;
											break;
										}
										// Sound settings
										if (soundEnabled == 1) {
											stopMusic();
											playingTrack = -1;
											soundEnabled = 0;
											break;
										} else {
											soundEnabled = 1;
											break;
										}
									}
									break;

								case 1: // sound settings
									if (key == -6 || key == 53 || key == -5) {
										if (soundEnabled == 1) {
											stopMusic();
											playingTrack = -1;
											soundEnabled = 0;
											break;
										} else {
											soundEnabled = 1;
											break;
										}
									}
									break;
							}
							break;
						case 2:
							if (key == -1) {
								if (helpPage > 0) {
									helpPage--;
								}
							} else if (key == -2) {
								// Paging is clamped between 0 and the last help page, so the keys
								// stop at both ends.
								if (helpPage < helpPages.length - 1) {
									helpPage++;
								}
							} else if (key == -7) {
								menuState = 0;
								helpPage = 0;
							}
							break;
						case 3:
							if (key == -1) {
								if (aboutPage > 0) {
									--aboutPage;
								}
							} else if (key == -2) {
								// About paging stops at page 2.
								if (aboutPage < 2) {
									++aboutPage;
								}
							} else if (key == -7) {
								aboutPage = 0;
								menuState = 0;
							}
							break;
						case 4:
							if (key == -6 || key == 53 || key == -5) {
								game.exit();
							} else if (key == -7) {
								menuState = 0;
							}
							break;
						// Language selection
						case 5:
							// Confirming reloads all strings for the new id and saves it, then
							// returns to options. Left and right here use -3 and -4, from keys 4
							// and 6.
							if (key == -6 || key == 53 || key == -5) {
								savedLanguage = languageIds[MenuScreen.languageSelected];
								loadStrings(savedLanguage);
								saveSettings();
								menuState = 1;
								MenuScreen.menuItems = null;
							} else if (key == -7) {
								menuState = 1;
							} else if (key == -4) {
								MenuScreen.languageSelected = (MenuScreen.languageSelected + languageCount + 1)
										% languageCount;
							} else if (key == -3) {
								MenuScreen.languageSelected = (MenuScreen.languageSelected + languageCount - 1)
										% languageCount;
							}
							break;
						case 6:
							if (key == -7) {
								menuState = 0;
							}
							break;
					}
					break;
				case 4:
					// The match advances on the expected entry. A key equal to the first entry
					// restarts the match at 1, and any other non-zero key resets it. A tick with
					// no key (0) keeps the progress.
					if (key == cheatCode[cheatIndex]) {
						cheatIndex++;
					} else if (key == cheatCode[0]) {
						cheatIndex = 1;
					} else if (key != 0)
						cheatIndex = 0;

					// A full match toggles cheat mode. Turning it on also resets every category
					// index and sequenceIndex and starts from hints.
					if (cheatIndex == cheatCode.length) {
						if (!cheatActive) {
							category = 0;
							if (FortuneScreen.sequenceIndex != 1)
								FortuneScreen.sequenceIndex = 1;
							if (FortuneScreen.hintIndex != 0)
								FortuneScreen.hintIndex = 0;
							if (FortuneScreen.tipIndex != 0)
								FortuneScreen.tipIndex = 0;
							if (FortuneScreen.omenIndex != 0)
								FortuneScreen.omenIndex = 0;
							if (FortuneScreen.proverbIndex != 0)
								FortuneScreen.proverbIndex = 0;
							if (FortuneScreen.quoteIndex != 0)
								FortuneScreen.quoteIndex = 0;
							if (FortuneScreen.sayingIndex != 0)
								FortuneScreen.sayingIndex = 0;
							if (FortuneScreen.introIndex != 0)
								FortuneScreen.introIndex = 0;
							cheatActive = true;
						} else
							cheatActive = false;
						cheatIndex = 0;
					}

					// Confirming starts the answer sequence through state 5, with input blocked
					// until state 10.
					if (key == -6 || key == 53 || key == -5) {
						bannerStep = 0;
						state = 5;
						inputBlocked = true;
					} else if (key == -7) {
						MenuScreen.menuItems = null;
						state = 3;
					}
					break;
				case 10:
					// Confirming moves on to the info screen through state 7. Key -7 starts the
					// close animation, which state 10 finishes by returning to state 4.
					if (key == -6 || key == 53 || key == -5) {
						stopMusic();
						state = 7;
						inputBlocked = true;
					} else if (key == -7) {
						stopMusic();
						closingAnswer = true;
						backPressed = true;
					}
					break;
				case 11:
					// Each flag is taken at most once, and only a restart counts toward
					// answerCount.
					if ((key == -6 || key == 53 || key == -5) && !restart) {
						infoStep = 8;
						leavingInfo = true;
						answerCount++;
						restart = true;
					} else if (key == -7 && !backToMenu) {
						infoStep = 8;
						leavingInfo = true;
						backToMenu = true;
					}
					break;

				case 12:

					if (key == 53) {

						// Music is restarted only when returning to the menu. Other states start
						// their own music or none.
						if (returnState == 3 && soundEnabled == 1) {
							try {

								playMidi(currentTrack, trackLoops);

							} catch (Exception e) {
								System.out.println(" Err :" + e.toString());
							}
						}
						state = returnState;
					}
					break;
			} /* end switch */
		}
		pendingKey = 0;
	}

	/**
	 * Sends the game to the pause screen (state 12) after a long gap, then clears paused so ticks
	 * keep running until key 53 resumes.
	 */
	private void recover() {
		onHide();
		onShow();
	}

	/**
	 * Does nothing while loading, before panelReady is set, while busy, or when already paused.
	 * Otherwise it stops music, saves the state and shows the pause screen.
	 */
	public final void onHide() {
		keyLocked = 0;
		if (state == 0 || !panelReady || busy || state == 12) {
			return;
		}
		if (soundEnabled == 1) {
			stopMusic();
		}
		paused = true;
		inputBlocked = false;
		returnState = state;
		state = 12;
	}

	/**
	 * Only clears paused. The screen stays on state 12 until key 53 restores returnState.
	 */
	public final void onShow() {
		keyLocked = 0;
		if (state == 0 || !panelReady || busy) {
			return;
		}
		paused = false;
	}

	/**
	 * Input stays blocked during loading. One image slot loads per tick, and because progress
	 * steps by 4 from -4, the value 48 is reached exactly once.
	 */
	private void advanceLoading() {
		inputBlocked = true;
		FortuneScreen.loadImageSlot(loadProgress);
		loadProgress += 4;

		// Halfway through loading the menu screen is created
		if (loadProgress == 48 && menuScreen == null) {

			if (languageChosen == 0) {
				languageChosen = 1; // Language selected
				saveSettings();
			}
			menuScreen = new MenuScreen();
		}
	}

}
