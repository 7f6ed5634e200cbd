/*
 * Joins label and flag with no separator: ("ready=", true) gives "ready=true".
 */
package app.util;

/**
 * Builds a log line from a label and a flag.
 */
public final class BooleanFormatter {
    private BooleanFormatter() {
    }

    public static String format(String label, boolean value) {
        return label + value;
    }
}
