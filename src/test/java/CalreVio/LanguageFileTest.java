/*
 * Checks how the language tables were loaded and how Resources reads entries from its packed data,
 * first from the shipped data and then from a jar built by the test.
 */
package CalreVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: the language file's order and counts, and Resources' format. */
public class LanguageFileTest {
	@BeforeClass
	public static void start() {
		Phone.start();
		Phone.waitForState(1);
	}

	@Test
	public void everyTableTakesItsCountInOrder() {
		String[][] tables = {GameCanvas.helpPages, GameCanvas.aboutPages, GameCanvas.texts, GameCanvas.answers,
				GameCanvas.hintTexts, GameCanvas.tipTexts, GameCanvas.omenTexts, GameCanvas.proverbTexts,
				GameCanvas.quoteTexts, GameCanvas.sayingTexts, GameCanvas.introTexts};
		for (int t = 0; t < tables.length; t++) {
			for (int i = 0; i < tables[t].length; i++) {
				assertNotNull(tables[t][i]);
			}
		}
		// One known string from each table pins where that table starts, so a wrong count for an
		// earlier table would shift these.
		assertEquals("Think of a question\nthat can be answered\nwith yes or no.\n", GameCanvas.helpPages[0]);
		assertEquals("Page 8\n", GameCanvas.aboutPages[7]);
		assertEquals("to continue", GameCanvas.texts[32]);
		assertEquals("Concentrate and\nask again.\n", GameCanvas.answers[19]);
		// hintTexts begins with strings labelled Intro and introTexts holds strings labelled
		// Saying, so the field names do not match the labels in the file.
		assertEquals("Intro 1:", GameCanvas.hintTexts[0].substring(0, 8));
		assertEquals("Saying 9:", GameCanvas.introTexts[8].substring(0, 9));
		assertEquals("More games", GameCanvas.texts[33]);
		assertEquals("Buy", GameCanvas.texts[42]);
		assertEquals("Espanol", LayoutData.languageNames[1]);
	}

	@Test
	public void resourcesFindEntriesByOffsetFromTheFirstIndex() {
		// Entry 0 is a 37-byte MIDI file, recognised by its MThd header.
		byte[] midi = Resources.loadBytes(0);
		assertEquals("MThd", new String(midi, 0, 4));
		assertEquals(37, midi.length);
		// The second argument of loadImage is an offset from the first index. The widths show
		// which entry each pair reaches, and index 13 with offset 1 yields null.
		assertEquals(60, Resources.loadImage(33, 3).getWidth());
		assertEquals(61, Resources.loadImage(19, 2).getWidth());
		assertEquals(null, Resources.loadImage(13, 1));
	}

	/** An entry longer than one read from a packed jar returns, in a data.res of one entry at offset 34. */
	@Test
	public void aLongEntryIsReadWhole() throws Exception {
		byte[] entry = new byte[200000];
		// Seed 1 gives the same bytes on every run.
		new Random(1).nextBytes(entry);
		File jar = File.createTempFile("data", ".jar");
		jar.deleteOnExit();
		JarOutputStream packed = new JarOutputStream(new FileOutputStream(jar));
		packed.putNextEntry(new ZipEntry("res/data.res"));
		DataOutputStream out = new DataOutputStream(packed);
		// Bytes 0 to 29 are header and bytes 30 to 33 hold the offset 34. At byte 34 come the
		// length and then the data, so an offset points at a length-prefixed entry.
		out.writeInt(0);
		out.write(new byte[22]);
		out.writeInt(0);
		out.writeInt(34);
		out.writeInt(entry.length);
		out.write(entry);
		out.close();
		// A loader with no parent loads Resources again with the temporary jar first on its path,
		// so res/data.res is read from that jar. The emulator's Image class is on the path so that
		// Resources can link.
		URL[] path = {jar.toURI().toURL(), Resources.class.getProtectionDomain().getCodeSource().getLocation(),
				Image.class.getProtectionDomain().getCodeSource().getLocation()};
		Class<?> resources = new URLClassLoader(path, null).loadClass("CalreVio.Resources");
		// The call goes through reflection because this Resources class belongs to the new loader,
		// not to the test's.
		assertArrayEquals(entry, (byte[]) resources.getMethod("loadBytes", int.class).invoke(null, 0));
	}
}
