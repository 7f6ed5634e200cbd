/*
 * Static helpers for hand-written Parcelable code: reading list elements one by one, and writing a
 * presence marker before a list or a Long. A Parcel reads back in write order, so readers must
 * consume these ints in the same order.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** List and number helpers for the parcel creators and models. */
public final class ParcelUtil {

    private ParcelUtil() {
    }

    /** Reads one element inline through its creator into list and returns the next index. */
    public static int readInto(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        // The returned index drives the caller's loop; e.g. index 2 with step 1 gives 3.
        return index + step;
    }

    /** Writes the presence marker and the size; the caller writes the elements. */
    public static Iterator writeListHeader(Parcel parcel, int flag, List list) {
        parcel.writeInt(flag);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /** Writes the presence marker, then the value. */
    public static void writeLong(Parcel parcel, int flag, Long value) {
        parcel.writeInt(flag);
        // value is unboxed here, so a null Long throws NullPointerException.
        parcel.writeLong(value);
    }
}
