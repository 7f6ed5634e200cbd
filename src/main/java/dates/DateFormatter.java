/*
 * Tries each entry of PATTERNS in turn with a strict UTC parser, then prints the resulting instant
 * with the requested pattern. formatDate and formatTime both go through format, which returns null
 * when no pattern matches. Every call creates its own SimpleDateFormat objects, so no instance is
 * shared between threads.
 */
package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the backend's date-time strings for display in the device time zone: the date as
 * "MMM dd, yyyy" and the time as "hh:mma". Both give null for text they cannot read.
 */
public final class DateFormatter {

    /** Accepted inputs after fractional seconds are dropped; times without an offset are UTC. */
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};

    private DateFormatter() {
    }

    public static String formatDate(String dateTime) {
        return format(dateTime, "MMM dd, yyyy");
    }

    public static String formatTime(String dateTime) {
        return format(dateTime, "hh:mma");
    }

    private static String format(String dateTime, String pattern) {
        Date date = parse(dateTime);
        if (date == null) {
            return null;
        }
        // The printer uses the default locale and, since no zone is set on it, the device's
        // default time zone. For example, 14:05 UTC on a device in the UTC zone prints as
        // "02:05PM" in an English locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        // Only the first dot followed by digits is removed. For example, "10:20:30.125Z" becomes
        // "10:20:30Z", which the first pattern can then read.
        String text = dateTime.trim().replaceFirst("\\.\\d+", "");
        for (String pattern : PATTERNS) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Locale.US keeps digit parsing the same on any device, and strict parsing rejects
            // out-of-range fields such as minute 61 instead of rolling them into the next hour.
            parser.setLenient(false);
            try {
                return parser.parse(text);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
