/*
 * Formats epoch milliseconds in the default time zone. The short-time and day-name formatters are
 * single static instances fixed to US English, while formatDate and formatTime build a new
 * formatter per call in the default locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

	private static final SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEEE", Locale.US);
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

	public static String formatDate(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
		return format.format(new Date(millis));
	}

	public static String formatShortTime(long millis) {
		return timeFormat.format(millis);
	}

	public static String formatTime(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(new Date(millis));
	}

	/**
	 * With the day name the output looks like "Monday 09:00 • 10:30". Five E letters give the full
	 * day name, taken from the start time only.
	 */
	public static String formatTimeRange(long startMillis, long endMillis, boolean withDayName) {
		String pair = formatShortTime(startMillis) + " \u2022 " + formatShortTime(endMillis);
		if (withDayName) {
			pair = dayNameFormat.format(startMillis) + " " + pair;
		}
		return pair;
	}
}
