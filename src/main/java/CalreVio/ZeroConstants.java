package CalreVio;

/**
 * Both methods always return 0 and read no state.
 */
public final class ZeroConstants {

    public static byte zeroByte() {
        return 0;
    }

    public static byte zeroByteSecond() {
        return 0;
    }
}
