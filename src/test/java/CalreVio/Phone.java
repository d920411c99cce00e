package CalreVio;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator, headless and in this JVM, with the JAD's
 * properties, and presses the phone's keys. The program's statics are read through the MIDlet's
 * own class loader, so the same calls serve both class loaders.
 */
final class Phone {
	static final int UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, FIVE = 53, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** The system class loader lets a test read the program's statics directly. */
	static void start(String... extra) {
		launch(extra, "--appclassloader", "system");
	}

	/** MicroEmulator's own MIDlet class loader: fresh statics on each start, and the music tracks found. */
	static void startInMidletLoader(String... extra) {
		launch(extra, "--appclasspath", "target/classes", "--quiet");
	}

	private static void launch(String[] extra, String... loader) {
		List<String> args = new ArrayList<String>(Arrays.asList(loader));
		args.addAll(Arrays.asList("--resizableDevice", "208", "208", "--propertiesjad", "src/main/jad/CalreVio.jad"));
		args.addAll(Arrays.asList(extra));
		args.add("CalreVio.CalreVioMidlet");
		Headless.main(args.toArray(new String[args.size()]));
	}

	static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	/** Presses and releases a key once the screen takes keys, holding it past the next tick. */
	static void press(int key) {
		waitFor(new Condition() {
			public boolean holds() throws Exception {
				return ((Integer) get("GameCanvas", "keyLocked")).intValue() == 0
						&& !((Boolean) get("GameCanvas", "inputBlocked")).booleanValue();
			}
		});
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
		sleep(250);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		sleep(150);
	}

	static void press(int... keys) {
		for (int i = 0; i < keys.length; i++) {
			press(keys[i]);
		}
	}

	/** From the start to the main menu: language (if listed), sound prompt, intro. */
	static void toMenu(int soundKey) throws Exception {
		waitForState(1);
		if (((Boolean) get("GameCanvas", "pickingLanguage")).booleanValue()) {
			press(FIVE);
		}
		press(soundKey);
		waitForIntro();
		press(FIVE);
		waitForState(3);
	}

	/**
	 * A paint of the sound prompt that ends after the key can unlock keys while the intro still
	 * loads, and a 5 pressed then is lost: this waits until loading is done.
	 */
	static void waitForIntro() {
		waitFor(new Condition() {
			public boolean holds() throws Exception {
				return ((Number) get("GameCanvas", "loadProgress")).intValue() > 100;
			}
		});
	}

	/** Presses a key and waits for the state it leads to. */
	static void step(int key, int state) {
		press(key);
		waitForState(state);
	}

	/** Sets the billing stand-in to paid: test code only. */
	static void pay() throws Exception {
		Field paid = AnswerPicker.class.getDeclaredField("answer");
		paid.setAccessible(true);
		paid.setByte(null, (byte) 0);
	}

	/** Starts and goes from the menu's Play entry to the ask screen. */
	static void toAskScreen() throws Exception {
		start();
		toMenu(RIGHT_SOFT);
		menu(0);
		waitForState(4);
	}

	/** From the ask screen: the answer, the message, and the ask screen again. */
	static void ask() {
		step(FIVE, 10);
		step(FIVE, 11);
		step(FIVE, 4);
	}

	/** From the main menu's first entry, down to an entry and select it. */
	static void menu(int index) {
		for (int i = 0; i < index; i++) {
			press(DOWN);
		}
		press(FIVE);
	}

	/** The saved settings: language, sound, language chosen. */
	static byte[] record() throws Exception {
		RecordStore store = RecordStore.openRecordStore("myRecord", false);
		try {
			return store.getRecord(1);
		} finally {
			store.closeRecordStore();
		}
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(Condition condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.holds()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out in state " + get("GameCanvas", "state"));
				}
				sleep(20);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void waitForState(final int state) {
		waitFor(new Condition() {
			public boolean holds() throws Exception {
				return ((Number) get("GameCanvas", "state")).intValue() == state;
			}
		});
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(String type, String name) throws Exception {
		Field field = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader()
				.loadClass("CalreVio." + type).getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** A field of the program's class: static, or on the GameCanvas instance for GameCanvas. */
	static Object get(String type, String name) throws Exception {
		Field field = field(type, name);
		return field.get(java.lang.reflect.Modifier.isStatic(field.getModifiers()) ? null : canvasController());
	}

	private static Object canvasController() throws Exception {
		Object midlet = field("GameCanvas", "game").get(null);
		return midlet.getClass().getField("game").get(midlet);
	}
}
