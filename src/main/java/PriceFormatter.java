/**
 * Turns a price into plain decimal digits with no grouping, so 1500 becomes "1500".
 */
public final class PriceFormatter {
	public static String format(long price) {
		return Long.toString(price);
	}
}
