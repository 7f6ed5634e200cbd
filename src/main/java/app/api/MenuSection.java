/*
 * Holds a title and its menus, each an OrderSettings, and parcels the list before the title.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A titled group of menus. */
public final class MenuSection implements Parcelable {

    @SerializedName("menus")
    private ArrayList<OrderSettings> menus;

    @SerializedName("title")
    private String title;

    public static final Parcelable.Creator<MenuSection> CREATOR = new ParcelCreator(10);

    public MenuSection(ArrayList<OrderSettings> menus, String title) {
        this.menus = menus;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each OrderSettings writes its own layout, which its Parcel constructor reads back; a
        // null list writes only 0, an empty one 1 then 0.
        if (this.menus == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.menus.size());
            for (OrderSettings element : this.menus) {
                element.writeToParcel(dest, flags);
            }
        }
        dest.writeString(this.title);
    }
}
