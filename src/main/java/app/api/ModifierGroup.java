/*
 * Wraps the modifiers of one group; ItemDetails uses it for both its modifier and extra groups. It
 * parcels the list as a marker, a count and each Modifier's own layout.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.braronia.app.core.models.Modifier;

import java.util.ArrayList;

/** A group of modifiers offered with an item. */
public final class ModifierGroup implements Parcelable {

    @SerializedName("modifiers")
    private ArrayList<Modifier> modifiers;

    public static final Parcelable.Creator<ModifierGroup> CREATOR = new ParcelCreator(2);

    public ModifierGroup(ArrayList<Modifier> modifiers) {
        this.modifiers = modifiers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list writes only 0 and an empty list 1 then 0, so the reader can restore the
        // difference.
        if (this.modifiers == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.modifiers.size());
            for (Modifier element : this.modifiers) {
                element.writeToParcel(dest, flags);
            }
        }
    }
}
