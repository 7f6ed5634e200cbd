/*
 * Holds the settings payload that Gson fills from the backend's JSON keys and that can be put into
 * an Android Parcel. writeToParcel flattens it into a fixed sequence: the slug string, then each
 * nested part behind a 0/1 presence int written by writeOptional, the FAQ list behind a marker and
 * a count, and the status string last. The CREATOR built from ParcelCreator must read that same
 * sequence. The getters hand out the stored references, so callers share the nested objects and
 * the FAQ list.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Faq;
import com.braronia.app.core.models.SplashBgImage;

import java.util.ArrayList;

/**
 * The app settings the splash loads from the backend's settings endpoint. status says whether the
 * app may be used ("active"), is blocked or is pending; maintenance holds the notice shown then.
 */
public final class AppSettings implements Parcelable {

    @SerializedName("slug")
    private String slug;

    @SerializedName("info")
    private InfoEntry info;

    @SerializedName("entry")
    private SettingsEntry entry;

    @SerializedName("maintenance")
    private ToggleInfo maintenance;

    @SerializedName("section")
    private SettingsSection section;

    @SerializedName("about")
    private TextInfo about;

    @SerializedName("faqs")
    private ArrayList<Faq> faqs;

    @SerializedName("splash_bg_image")
    private SplashBgImage splashBgImage;

    @SerializedName("status")
    private String status;

    /**
     * Reads the layout writeToParcel produces, so a change to the field order on either side
     * breaks the other.
     */
    public static final Parcelable.Creator<AppSettings> CREATOR = new ParcelCreator(13);

    public AppSettings(String slug, InfoEntry info, SettingsEntry entry, ToggleInfo maintenance, SettingsSection section,
                     TextInfo about, ArrayList<Faq> faqs, SplashBgImage splashBgImage) {
        // Leaves status null; writeString carries a null string through the parcel as is.
        this(slug, info, entry, maintenance, section, about, faqs, splashBgImage, null);
    }

    public AppSettings(String slug, InfoEntry info, SettingsEntry entry, ToggleInfo maintenance, SettingsSection section,
                     TextInfo about, ArrayList<Faq> faqs, SplashBgImage splashBgImage, String status) {
        this.slug = slug;
        this.info = info;
        this.entry = entry;
        this.maintenance = maintenance;
        this.section = section;
        this.about = about;
        this.faqs = faqs;
        this.splashBgImage = splashBgImage;
        this.status = status;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final SettingsEntry getEntry() {
        return this.entry;
    }

    public final ToggleInfo getMaintenance() {
        return this.maintenance;
    }

    public final ArrayList<Faq> getFaqs() {
        return this.faqs;
    }

    public final SplashBgImage getSplashBgImage() {
        return this.splashBgImage;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the layout ParcelCreator type 13 reads: the slug, each nested part and the FAQ list
     * after a presence marker, then the status.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.slug);
        writeOptional(dest, this.info, flags);
        writeOptional(dest, this.entry, flags);
        writeOptional(dest, this.maintenance, flags);
        writeOptional(dest, this.section, flags);
        writeOptional(dest, this.about, flags);
        // The marker keeps a null list apart from an empty one: null writes only 0, an empty list
        // writes 1 then size 0, and two FAQs write 1, 2 and then the two FAQ bodies.
        if (this.faqs == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.faqs.size());
            for (Faq faq : this.faqs) {
                faq.writeToParcel(dest, flags);
            }
        }
        writeOptional(dest, this.splashBgImage, flags);
        dest.writeString(this.status);
    }

    /**
     * Writes 0 alone for a null part, else 1 followed by the part's own fields, so the reader has
     * to check the int before reading the part.
     */
    private static void writeOptional(Parcel dest, Parcelable part, int flags) {
        if (part == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            part.writeToParcel(dest, flags);
        }
    }
}
