/*
 * A Parcelable creator shared by many model classes, each instance fixed to one kind.
 * createFromParcel and newArray switch on the same kind numbers, so adding a model means adding
 * matching cases to both. Kinds outside the switch, such as 15 to 18 and 23 to 26, throw
 * IllegalArgumentException. The hand-written readers consume fields in the order the models write
 * them. readParcelables and readMarkedLong decode the presence markers written before nullable
 * lists and longs.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.BaseResponse;
import app.api.CategoriesResponse;
import app.api.EstimateRequest;
import app.api.ItemListPayload;
import app.api.LocationsResponse;
import app.api.OrderSettings;
import app.api.OrderSummary;
import app.api.AppSettings;
import app.api.SettingsEntry;
import app.api.SettingsSection;
import app.api.Uuid;

import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.EstimateAddress;
import com.braronia.app.core.models.Faq;
import com.braronia.app.core.models.Image;
import com.braronia.app.core.models.Item;
import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.Modifier;
import com.braronia.app.core.models.SplashBgImage;
import com.braronia.app.core.models.TaxRate;
import com.braronia.app.core.models.User;

import java.util.ArrayList;

/**
 * One creator for the core models and the API models that ParcelCreator does not build; kind
 * selects the model. Models with a Parcel constructor read themselves; for the others the reader
 * here mirrors their writeToParcel.
 */
public final class ModelCreator implements Parcelable.Creator {

    /**
     * Fixed at construction. It chooses both the model that createFromParcel builds and the array
     * type that newArray returns.
     */
    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // For kinds 0 to 14 the model's own Parcel constructor reads the whole record. Where the
        // parcel stands afterwards therefore depends on that constructor.
        switch (this.kind) {
            case 0:
                return new User(parcel);
            case 1:
                return new Address(parcel);
            case 2:
                return new ApiLocation(parcel);
            case 3:
                return new Location(parcel);
            case 4:
                return new Category(parcel);
            case 5:
                return new Item(parcel);
            case 6:
                return new SplashBgImage(parcel);
            case 7:
                return new Faq(parcel);
            case 8:
                return new Image(parcel);
            case 9:
                return new Modifier(parcel);
            case 10:
                return new TaxRate(parcel);
            case 11:
                return new EstimateAddress(parcel);
            case 12:
                return new SettingsEntry(parcel);
            case 13:
                return new SettingsSection(parcel);
            case 14:
                return new OrderSettings(parcel);
            // Four strings are read in write order. Any of them may come back null, since
            // readString returns null for a null string that was written.
            case 19: {
                // status, error, message, code
                String status = parcel.readString();
                String error = parcel.readString();
                String message = parcel.readString();
                String code = parcel.readString();
                return new BaseResponse(status, error, message, code);
            }
            case 20:
                return new Uuid(parcel.readString());
            case 21: {
                // The locations list comes first as a marked list. A 0 marker gives a null list,
                // not an empty one.
                ArrayList locations = readParcelables(parcel, ApiLocation.class.getClassLoader());
                AppSettings settings = null;
                // An int flag precedes the optional settings. A flag of 0 leaves settings null and
                // reads nothing more; any other value hands the rest of the record to
                // AppSettings.CREATOR.
                if (parcel.readInt() != 0) {
                    settings = AppSettings.CREATOR.createFromParcel(parcel);
                }
                return new LocationsResponse(locations, settings);
            }
            case 22:
                return new CategoriesResponse(readParcelables(parcel, Category.class.getClassLoader()));
            case 27: {
                EstimateAddress address = null;
                // Same flag scheme as the settings of kind 21. The order value and delivery time
                // are read after it whether or not an address was present.
                if (parcel.readInt() != 0) {
                    address = EstimateAddress.CREATOR.createFromParcel(parcel);
                }
                long orderValue = parcel.readLong();
                String deliveryTime = parcel.readString();
                return new EstimateRequest(address, orderValue, deliveryTime);
            }
            case 28: {
                String uuid = parcel.readString();
                // Each of the three amounts is a marked Long. A null amount takes one int and a
                // set one takes an int and a long. Example: fee null and freeAfter 500 read as 0,
                // then 1 and 500.
                Long fee = readMarkedLong(parcel);
                Long freeAfter = readMarkedLong(parcel);
                Long minAmount = readMarkedLong(parcel);
                String deliveryTime = parcel.readString();
                String pickupTime = parcel.readString();
                // A plain long with no marker, so the timestamp is never null.
                long timestamp = parcel.readLong();
                return new OrderSummary(uuid, fee, freeAfter, minAmount, deliveryTime, pickupTime, timestamp);
            }
            case 29:
                return new ItemListPayload(readParcelables(parcel, Item.class.getClassLoader()));
            default:
                // Unknown kinds throw instead of returning null, so a creator built with a wrong
                // kind fails on first use.
                throw new IllegalArgumentException("No model for kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must list the same kinds as createFromParcel, so arrays of each kind are typed to the
        // model that kind builds.
        switch (this.kind) {
            case 0:
                return new User[size];
            case 1:
                return new Address[size];
            case 2:
                return new ApiLocation[size];
            case 3:
                return new Location[size];
            case 4:
                return new Category[size];
            case 5:
                return new Item[size];
            case 6:
                return new SplashBgImage[size];
            case 7:
                return new Faq[size];
            case 8:
                return new Image[size];
            case 9:
                return new Modifier[size];
            case 10:
                return new TaxRate[size];
            case 11:
                return new EstimateAddress[size];
            case 12:
                return new SettingsEntry[size];
            case 13:
                return new SettingsSection[size];
            case 14:
                return new OrderSettings[size];
            case 19:
                return new BaseResponse[size];
            case 20:
                return new Uuid[size];
            case 21:
                return new LocationsResponse[size];
            case 22:
                return new CategoriesResponse[size];
            case 27:
                return new EstimateRequest[size];
            case 28:
                return new OrderSummary[size];
            case 29:
                return new ItemListPayload[size];
            default:
                throw new IllegalArgumentException("No model for kind " + this.kind);
        }
    }

    /** A list written as a marker, the size and then one writeParcelable per element. */
    private static ArrayList readParcelables(Parcel parcel, ClassLoader loader) {
        // Marker 0 means the list was null, and the size is read only after a non-zero marker.
        // Example: 1, 2, A, B gives [A, B], while 1, 0 gives an empty list.
        if (parcel.readInt() == 0) {
            return null;
        }
        int size = parcel.readInt();
        ArrayList list = new ArrayList(size);
        // Each element is resolved through loader by its own written class name. A null element
        // comes back as null in the list.
        for (int i = 0; i != size; i++) {
            list.add(parcel.readParcelable(loader));
        }
        return list;
    }

    /** A Long written as a lone 0 when null, else 1 and the value. */
    private static Long readMarkedLong(Parcel parcel) {
        // Matches the writer's 0 or 1 flag. Any non-zero flag counts as present.
        if (parcel.readInt() == 0) {
            return null;
        }
        return parcel.readLong();
    }
}
