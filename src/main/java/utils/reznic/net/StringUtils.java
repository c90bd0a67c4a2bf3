/*
 * Null-safe emptiness checks; isBlank also treats as empty a string that trim reduces to nothing.
 */
package utils.reznic.net;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}
}
