/*
 * Carries the card and cash payment switches of a menu; Gson fills it, and OrderSettings reads it
 * back from a parcel through CardPaymentSettings.CREATOR.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Payment options of a menu; null means the option is not restricted. */
public final class CardPaymentSettings implements Parcelable {

    @SerializedName("card")
    private Boolean card;

    @SerializedName("cash")
    private Boolean cash;

    public static final Parcelable.Creator<CardPaymentSettings> CREATOR = new ParcelCreator(17);

    public CardPaymentSettings(Boolean card, Boolean cash) {
        this.card = card;
        this.cash = cash;
    }

    public final Boolean getCard() {
        return this.card;
    }

    public final Boolean getCash() {
        return this.cash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Boolean takes a presence int and then 1 or 0, so null survives the trip: card true
        // and cash null write 1, 1, 0.
        if (this.card == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.card ? 1 : 0);
        }
        if (this.cash == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.cash ? 1 : 0);
        }
    }
}
