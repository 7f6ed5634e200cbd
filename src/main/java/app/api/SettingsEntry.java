/*
 * Holds the display settings block: a nullable placeholder flag and optional ItemSettings, read
 * from JSON by their keys and carried through parcels. The parcel layout is the flag as a tagged
 * value, then 1 or 0 for whether settings follow, then the style and layout strings.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.ItemSettings;

import creators.ModelCreator;

/**
 * Display settings of the app settings; placeholder says whether items show image placeholders,
 * settings how the item lists are laid out.
 */
public final class SettingsEntry implements Parcelable {

    @SerializedName("placeholder")
    private Boolean placeholder;

    @SerializedName("settings")
    private ItemSettings settings;

    public static final Parcelable.Creator<SettingsEntry> CREATOR = new ModelCreator(12);

    public SettingsEntry(Boolean placeholder) {
        this.placeholder = placeholder;
    }

    /** Reads the layout writeToParcel writes. */
    public SettingsEntry(Parcel parcel) {
        // readValue gives back null when writeValue wrote null, so the placeholder flag stays
        // nullable across the parcel.
        this.placeholder = (Boolean) parcel.readValue(SettingsEntry.class.getClassLoader());
        if (parcel.readInt() != 0) {
            // The first string read is the style and the second is the layout, matching the write
            // order below, and they are passed to ItemSettings in that order.
            this.settings = new ItemSettings(parcel.readString(), parcel.readString());
        }
    }

    public final Boolean getPlaceholder() {
        return this.placeholder;
    }

    public final ItemSettings getSettings() {
        return this.settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.placeholder);
        // A 0 here means no strings follow, so a null ItemSettings reads back as null and no
        // strings are consumed.
        dest.writeInt(this.settings == null ? 0 : 1);
        if (this.settings != null) {
            dest.writeString(this.settings.getStyle());
            dest.writeString(this.settings.getLayout());
        }
    }
}
