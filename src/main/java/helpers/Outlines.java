/*
 * Static helpers for the models' toString and Parcelable code: a StringBuilder seeded with five
 * parts, and writers that put an int marker before a boxed value or a list. Readers must take the
 * marker first, then the value or size, in the same order.
 */
package helpers;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Iterator;

/** Shared pieces of the models' toString and writeToParcel code. */
public final class Outlines {

    private Outlines() {
    }

    /** A builder holding the five parts in order, ready for the caller to append the rest. */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    /** Writes the presence marker, then the value. */
    public static void writeFlagAndLong(Parcel parcel, int flag, Long value) {
        parcel.writeInt(flag);
        // value is unboxed here, so it must not be null.
        parcel.writeLong(value);
    }

    /** Writes the presence marker, then the value. */
    public static void writeFlagAndInt(Parcel parcel, int flag, Integer value) {
        parcel.writeInt(flag);
        parcel.writeInt(value);
    }

    /** Writes the presence marker and the size; the caller writes the elements. */
    public static Iterator writeFlagAndIterate(Parcel parcel, int flag, ArrayList list) {
        parcel.writeInt(flag);
        // Only the size is written. The caller walks the returned iterator and writes each element
        // right after the size.
        parcel.writeInt(list.size());
        return list.iterator();
    }
}
