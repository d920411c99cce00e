package CalreVio;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * Reads entries from /res/data.res (file 0) or /res/dataN.res. Each file starts with an int
 * length, 22 skipped bytes, an int first index, then 4-byte absolute offsets. Mode 1 reopens the
 * file on every load.
 */
public final class Resources {
    private static int loadMode = 1;
    private DataInputStream stream = null;
    private static byte[][] cache = null;

    // Opens the given data file and positions the stream at the entry for the given index.
    private Resources(int index, int file) {
        // Any exception leaves stream unset. The loaders below then fail and return null.
        try {
            int pos = 0;
            if (loadMode == 0 && Resources.cache[file] == null) {
                DataInputStream stream;
                if (file == 0) {
                    stream = new DataInputStream(this.getClass().getResourceAsStream("/res/data.res"));
                } else {
                    stream = new DataInputStream(this.getClass().getResourceAsStream("/res/data" + file + ".res"));
                }
                int length = stream.readInt();
                Resources.cache[file] = new byte[length];
                stream.skipBytes(22);
                stream.read(Resources.cache[file]);
            }
            if (Resources.loadMode == 0) {
                this.stream = new DataInputStream(new ByteArrayInputStream(Resources.cache[file]));
            } else if (Resources.loadMode == 1) {
                if (file == 0) {
                    this.stream = new DataInputStream(this.getClass().getResourceAsStream("/res/data.res"));
                } else {
                    this.stream = new DataInputStream(this.getClass().getResourceAsStream("/res/data" + file + ".res"));
                }
                this.stream.readInt();
                this.stream.skipBytes(22);
            }
            final int firstIndex = this.stream.readInt();
            if ((index -= firstIndex) < 0) {
                return;
            }
            this.stream.skipBytes(index * 4);
            // Subtracts the bytes already consumed: 4 + 22 + 4 + index*4 + 4. For example, index 3
            // has consumed 46, so offset 100 skips 54.
            final int skip = this.stream.readInt() - (index + 2) * 4 - 4 - 2 - 20;
            this.stream.skipBytes(skip);
        } catch (Exception ex) {
        }
    }

    public static Image loadImage(int index) {
        return loadImage(index, 0);
    }
    /**
     * Each entry is an int byte count followed by that many bytes of image data.
     */
    public static Image loadImage(int index, int file) {
        try {
            final Resources resources = new Resources(index, file);
            final byte[] data = new byte[resources.stream.readInt()];
            resources.stream.readFully(data);
            resources.stream.close();
            return Image.createImage(data, 0, data.length);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Always reads from file 0.
     */
    public static byte[] loadBytes(int index) {
        return readBytes(index, 0);
    }

    private static byte[] readBytes(int index, int file) {
        try {
            final Resources resources = new Resources(index, file);
            final byte[] array = new byte[resources.stream.readInt()];
            resources.stream.readFully(array);
            resources.stream.close();
            return array;
        } catch (Exception ex) {
            return null;
        }
    }
}
