/*
 * Static helpers for building strings, writing parcels and inflating views. The private
 * constructor means the class has no instances.
 */
package app.factory;

import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Shared string and parcel pieces (outlined helpers the models and view models call). */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** Joins first and the string form of each part; a null part prints as "null". */
    public static String concat(String first, Object... parts) {
        // first must not be null, since StringBuilder(null) throws NullPointerException.
        // concat("a", 1, null) gives "a1null".
        StringBuilder builder = new StringBuilder(first);
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Appends value and end, then returns the built string. */
    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        // The caller's builder keeps both appended pieces after the call.
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Writes the presence marker, then the value as 1 or 0. */
    public static void writeFlagAndBoolean(Parcel parcel, int flag, Boolean value) {
        parcel.writeInt(flag);
        // value is unboxed, so a null throws NullPointerException. A reader must read the two ints
        // in this order.
        parcel.writeInt(value ? 1 : 0);
    }

    /** Inflates the layout with the inflater of parent's context into root (attached or not). */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // With attach true, the call returns root rather than the inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
