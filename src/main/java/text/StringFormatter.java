/*
 * Appends an int to a message; concat gives the same result as format, so ("count:", 3) gives
 * "count:3".
 */
package text;

public final class StringFormatter {
    /** The message followed by the value. */
    public static String concat(int value, String message) {
        return format(value, message);
    }

    /** The message followed by the value. */
    public static String format(int value, String message) {
        return message + value;
    }
}
