/*
 * Formats a millisecond difference as a zero-padded day count with "day" or "days", followed by
 * hours:minutes:seconds.
 */
package framework.reznic.net.utils;

public class DateUtils {

	public final static long MILIS_PER_SEC = 1000;
	public final static long MILIS_PER_MIN = 60 * MILIS_PER_SEC;
	public final static long MILIS_PER_HOUR = 60 * MILIS_PER_MIN;
	public final static long MILIS_PER_DAY = 24 * MILIS_PER_HOUR;

	public static String getDateDiffs(long time, long oldTime) {
		return formatDataDiffs(time - oldTime);
	}

	public static String formatDataDiffs(long diff) {

		// Each field is truncated by long division, and hours, minutes and seconds wrap, so
		// 90,061,000 ms gives "01 day 01:01:01".
		long days = Math.round(diff / (MILIS_PER_DAY));
		long hours = Math.round(diff / (MILIS_PER_HOUR)) % 24;
		long min = (diff / (MILIS_PER_MIN) % 60);
		long sec = (diff / (MILIS_PER_SEC) % 60);

		StringBuilder buf = new StringBuilder();
		buf.append(String.format("%02d", days));
		if (days != 1) {
			buf.append(" days ");
		} else {
			buf.append(" day ");
		}
		buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", min)).append(":").append(String.format("%02d", sec));

		return buf.toString();
	}
}
