package CalreVio;

/**
 * Billing stand-in for the try-and-buy purchase check; the billing service behind it can't be
 * had here. It always answers unpaid: 1 is the demo with a Buy entry (0 would be the full
 * version, 2 a demo that can only exit), and a purchase never completes.
 */
public final class AnswerPicker {

	private static byte answer = 1;

	/** The purchase state read when loading ends. */
	public static byte pickFirst() {
		return answer;
	}

	/** The purchase state after the user asked to buy: the purchase does not complete. */
	public static byte pickNext() {
		return answer;
	}
}
