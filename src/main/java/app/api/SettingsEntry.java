package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** Display settings of the app settings; placeholder says whether items show image placeholders. */
public final class SettingsEntry implements Parcelable {

    @SerializedName("placeholder")
    private Boolean placeholder;

    public static final Parcelable.Creator<SettingsEntry> CREATOR = new ModelCreator(12);

    public SettingsEntry(Boolean placeholder) {
        this.placeholder = placeholder;
    }

    /** Reads the layout writeToParcel writes. */
    public SettingsEntry(Parcel parcel) {
        this.placeholder = (Boolean) parcel.readValue(SettingsEntry.class.getClassLoader());
    }

    public final Boolean getPlaceholder() {
        return this.placeholder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.placeholder);
    }
}
