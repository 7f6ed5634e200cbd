/*
 * Single Parcelable.Creator shared by many API models: the int chosen at construction picks which
 * model createFromParcel rebuilds and which array type newArray allocates. Values 0 to 23 are
 * mapped explicitly and every other value produces TextPayload. Each case reads fields in the
 * exact order the model writes them, so a change to a writer needs the same change here. Optional
 * values carry an int flag first, where 0 means null and nothing more follows. Lists add a size
 * after a nonzero flag, and nested models are read inline through their own CREATOR.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.braronia.app.core.models.Faq;
import com.braronia.app.core.models.Image;
import com.braronia.app.core.models.Modifier;
import com.braronia.app.core.models.SplashBgImage;
import com.braronia.app.core.models.TaxRate;
import com.braronia.app.core.models.User;

import java.util.ArrayList;

import parcels.ParcelUtil;
import payloads.TextPayload;

// One creator for many models; the type selects which model is built.
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Fixed for the life of the creator. Both switches key on it, so a number must name the same
     * model in each; CategoryItems.CREATOR passes 0 and gets CategoryItems from both methods.
     */
    public final int type;

    public ParcelCreator(final int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        switch (this.type) {

            // Mirror of CategoryItems.writeToParcel: a 0 flag restores a null list; otherwise a
            // size and that many parcelables follow, loaded with CategoryItems' class loader.
            case 0: {
                ArrayList items = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    // A negative size makes the ArrayList constructor throw, so the != loop is
                    // reached only with a size of zero or more. A size of 0 gives an empty list,
                    // which is distinct from null.
                    ArrayList list = new ArrayList(size);

                    for (int i = 0; i != size; ++i) {
                        // readParcelable reads the class name that writeParcelable stored before
                        // each object, so each element is rebuilt as whatever Parcelable was
                        // written.
                        Object item = parcel.readParcelable(CategoryItems.class.getClassLoader());
                        list.add(item);
                    }

                    items = list;
                }

                return new CategoryItems(items);
            }

            case 1: {
                // Layout in order: modifier groups, tax rates, an optional flag, images, then a
                // count, three strings and a second group list.
                ArrayList modifierGroups;
                if (parcel.readInt() == 0) {
                    modifierGroups = null;
                } else {
                    int size = parcel.readInt();
                    modifierGroups = new ArrayList(size);

                    // All the work is in the update clause: readInto receives the creator, the
                    // parcel, the target list and the current index. Its return value becomes the
                    // next index, so the loop ends only when it returns exactly size.
                    for (int i = 0; i != size; i = ParcelUtil.readInto(ModifierGroup.CREATOR, parcel, modifierGroups, i, 1)) {
                    }
                }

                ArrayList taxRates;
                if (parcel.readInt() == 0) {
                    taxRates = null;
                } else {
                    int size = parcel.readInt();
                    taxRates = new ArrayList(size);

                    for (int i = 0; i != size; i = ParcelUtil.readInto(TaxRate.CREATOR, parcel, taxRates, i, 1)) {
                    }
                }

                // A nullable Boolean takes two ints when present, a presence flag and then the
                // value, where any nonzero value is true. When it is absent, only the 0 flag is
                // read.
                Boolean flag;
                if (parcel.readInt() == 0) {
                    flag = null;
                } else {
                    flag = parcel.readInt() != 0;
                }

                ArrayList images;
                if (parcel.readInt() == 0) {
                    images = null;
                } else {
                    int size = parcel.readInt();
                    images = new ArrayList(size);

                    for (int i = 0; i != size; i = ParcelUtil.readInto(Image.CREATOR, parcel, images, i, 1)) {
                    }
                }

                // These four values have no flags: the int is always present, and readString
                // itself returns null for a string written as null.
                int count = parcel.readInt();
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                ArrayList extraGroups = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    extraGroups = new ArrayList(size);

                    for (int i = 0; i != size; i = ParcelUtil.readInto(ModifierGroup.CREATOR, parcel, extraGroups, i, 1)) {
                    }
                }

                // The constructor arguments follow the read order; extraGroups uses the same
                // ModifierGroup creator as the first list.
                return new ItemDetails(modifierGroups, taxRates, flag, images, count, first, second, third, extraGroups);
            }

            // A single optional Modifier list, built through Modifier.CREATOR.
            case 2: {
                ArrayList modifiers = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    modifiers = new ArrayList(size);

                    for (int i = 0; i != size; i = ParcelUtil.readInto(Modifier.CREATOR, parcel, modifiers, i, 1)) {
                    }
                }

                return new ModifierGroup(modifiers);
            }

            // Three strings in writer order, each possibly null.
            case 3: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                return new TextInfo(first, second, third);
            }

            // Same layout as case 0, with elements loaded by ParcelableList's class loader.
            case 4: {
                ArrayList items = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    items = new ArrayList(size);

                    for (int i = 0; i != size; ++i) {
                        Object item = parcel.readParcelable(ParcelableList.class.getClassLoader());
                        items.add(item);
                    }
                }

                return new ParcelableList(items);
            }

            case 5: {
                String text = parcel.readString();
                // The user is read together with its class name. A null written by writeParcelable
                // comes back as null, and an object that is not a User fails the cast.
                User user = (User) parcel.readParcelable(UserResponse.class.getClassLoader());
                return new UserResponse(text, user);
            }

            // Layout: a string, two plain ints, five optional Integers each stored as a flag and
            // then a value, and a boolean int. The ints 1,7 read as the value 7, while a lone 0
            // reads as null and consumes nothing more.
            case 6: {
                String text = parcel.readString();
                int firstInt = parcel.readInt();
                int secondInt = parcel.readInt();
                Integer value1 = null;
                if (parcel.readInt() == 0) {
                    value1 = null;
                } else {
                    value1 = parcel.readInt();
                }

                Integer value2 = null;
                if (parcel.readInt() == 0) {
                    value2 = null;
                } else {
                    value2 = parcel.readInt();
                }

                Integer value3 = null;
                if (parcel.readInt() == 0) {
                    value3 = null;
                } else {
                    value3 = parcel.readInt();
                }

                Integer value4 = null;
                if (parcel.readInt() == 0) {
                    value4 = null;
                } else {
                    value4 = parcel.readInt();
                }

                Integer value5 = null;
                if (parcel.readInt() != 0) {
                    value5 = parcel.readInt();
                }

                // A boolean without a presence flag is one int, where nonzero means true.
                boolean enabled = parcel.readInt() != 0;

                return new LoyaltyProgram(text, firstInt, secondInt, value1, value2, value3, value4, value5, enabled);
            }

            // An optional Boolean, then two strings.
            case 7: {
                Boolean flag = null;
                if (parcel.readInt() != 0) {
                    flag = parcel.readInt() != 0;
                }

                String first = parcel.readString();
                String second = parcel.readString();
                return new ToggleInfo(flag, first, second);
            }

            // Three strings, then an optional Integer, which comes last in both the stream and the
            // constructor.
            case 8: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                Integer value = null;
                if (parcel.readInt() != 0) {
                    value = parcel.readInt();
                }

                return new InfoEntry(first, second, third, value);
            }

            case 9: {
                String first = parcel.readString();
                String second = parcel.readString();
                return new StringPair(first, second);
            }

            // Elements are built by OrderSettings.CREATOR; the trailing string is read only after
            // the whole list.
            case 10: {
                ArrayList menuItems = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    menuItems = new ArrayList(size);

                    for (int i = 0; i != size; i = ParcelUtil.readInto(OrderSettings.CREATOR, parcel, menuItems, i, 1)) {
                    }
                }

                String text = parcel.readString();
                return new MenuSection(menuItems, text);
            }

            // Nested models are read inline through their CREATOR after a presence flag, with no
            // class name. Their writer must therefore use the same flag-then-fields form rather
            // than writeParcelable.
            case 11: {
                LocationsResponse locations = null;
                if (parcel.readInt() != 0) {
                    locations = (LocationsResponse) LocationsResponse.CREATOR.createFromParcel(parcel);
                }

                LoyaltyProgram loyaltyProgram = null;
                if (parcel.readInt() != 0) {
                    loyaltyProgram = (LoyaltyProgram) LoyaltyProgram.CREATOR.createFromParcel(parcel);
                }

                ArrayList stores = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    stores = new ArrayList(size);

                    for (int i = 0; i != size; i = ParcelUtil.readInto(StoreInfo.CREATOR, parcel, stores, i, 1)) {
                    }
                }

                return new HomeResponse(locations, loyaltyProgram, stores);
            }

            // Layout: two strings, a boolean, two optional Integers, a string, optional
            // FeatureFlags read inline, and a final string.
            case 12: {
                String first = parcel.readString();
                String second = parcel.readString();
                boolean enabled = parcel.readInt() != 0;

                Integer value1 = null;
                if (parcel.readInt() == 0) {
                    value1 = null;
                } else {
                    value1 = parcel.readInt();
                }

                Integer value2 = null;
                if (parcel.readInt() == 0) {
                    value2 = null;
                } else {
                    value2 = parcel.readInt();
                }

                String third = parcel.readString();
                FeatureFlags flags = null;
                if (parcel.readInt() != 0) {
                    flags = (FeatureFlags) FeatureFlags.CREATOR.createFromParcel(parcel);
                }

                String fourth = parcel.readString();
                return new StoreInfo(first, second, enabled, value1, value2, third, flags, fourth);
            }

            // Starts with a string. After it comes a run of optional parts, each guarded by its
            // own flag and read through its creator, plus the Faq list.
            case 13: {
                String text = parcel.readString();
                InfoEntry infoEntry = null;
                if (parcel.readInt() != 0) {
                    infoEntry = (InfoEntry) InfoEntry.CREATOR.createFromParcel(parcel);
                }

                SettingsEntry settingsEntry = null;
                if (parcel.readInt() != 0) {
                    settingsEntry = (SettingsEntry) SettingsEntry.CREATOR.createFromParcel(parcel);
                }

                ToggleInfo toggleInfo = null;
                if (parcel.readInt() != 0) {
                    toggleInfo = (ToggleInfo) ToggleInfo.CREATOR.createFromParcel(parcel);
                }

                SettingsSection settingsSection = null;
                if (parcel.readInt() != 0) {
                    settingsSection = (SettingsSection) SettingsSection.CREATOR.createFromParcel(parcel);
                }

                TextInfo textInfo = null;
                if (parcel.readInt() != 0) {
                    textInfo = (TextInfo) TextInfo.CREATOR.createFromParcel(parcel);
                }

                ArrayList faqs = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    faqs = new ArrayList(size);

                    for (int i = 0; i != size; i = ParcelUtil.readInto(Faq.CREATOR, parcel, faqs, i, 1)) {
                    }
                }

                SplashBgImage splashImage = null;
                if (parcel.readInt() != 0) {
                    splashImage = (SplashBgImage) SplashBgImage.CREATOR.createFromParcel(parcel);
                }

                // The status string follows the seven parts.
                String status = parcel.readString();
                return new AppSettings(text, infoEntry, settingsEntry, toggleInfo, settingsSection, textInfo, faqs, splashImage, status);
            }

            // Four booleans, all required, each stored as one int where nonzero means true.
            // lastFlag passes through an int first but gives the same result as the other three.
            case 14: {
                int lastFlag = 0;
                boolean first = parcel.readInt() != 0;

                boolean second = parcel.readInt() != 0;

                boolean third = parcel.readInt() != 0;

                if (parcel.readInt() != 0) {
                    lastFlag = 1;
                }

                return new FeatureFlags(first, second, third, lastFlag != 0);
            }

            // Types 15 and 16 hand the parcel to the model's constructor, which reads from the
            // current position itself.
            case 15:
                return new ParcelRecord(parcel);

            case 16:
                return new ParcelEntry(parcel);

            // Two optional Booleans; a parcel holding 1,0,0 gives first as false and second as
            // null.
            case 17: {
                Boolean first = null;
                if (parcel.readInt() != 0) {
                    first = parcel.readInt() != 0;
                }

                Boolean second = null;
                if (parcel.readInt() != 0) {
                    second = parcel.readInt() != 0;
                }

                return new CardPaymentSettings(first, second);
            }

            // The read order is string, optional Long, optional Long, boolean, but the constructor
            // takes the boolean second. The stream order, not the argument order, must match the
            // writer.
            case 18: {
                String text = parcel.readString();
                Long firstValue = null;
                if (parcel.readInt() == 0) {
                    firstValue = null;
                } else {
                    firstValue = parcel.readLong();
                }

                Long secondValue = null;
                if (parcel.readInt() != 0) {
                    secondValue = parcel.readLong();
                }

                boolean enabled = parcel.readInt() != 0;
                return new Order(text, enabled, firstValue, secondValue);
            }

            // Eight strings, an optional Long, then a boolean.
            case 19: {
                String s1 = parcel.readString();
                String s2 = parcel.readString();
                String s3 = parcel.readString();
                String s4 = parcel.readString();
                String s5 = parcel.readString();
                String s6 = parcel.readString();
                String s7 = parcel.readString();
                String s8 = parcel.readString();
                Long value = null;
                if (parcel.readInt() != 0) {
                    value = parcel.readLong();
                }

                boolean enabled = parcel.readInt() != 0;

                return new AppNotification(s1, s2, s3, s4, s5, s6, s7, s8, value, enabled);
            }

            // The optional Long sits between the fifth and sixth strings, so a writer must emit it
            // there.
            case 20: {
                String s1 = parcel.readString();
                String s2 = parcel.readString();
                String s3 = parcel.readString();
                String s4 = parcel.readString();
                String s5 = parcel.readString();
                Long value = null;
                if (parcel.readInt() != 0) {
                    value = parcel.readLong();
                }

                String s6 = parcel.readString();
                return new BroadcastData(s1, s2, s3, s4, s5, value, s6);
            }

            // Same layout as case 7: an optional Boolean, then two strings.
            case 21: {
                Boolean flag = null;
                if (parcel.readInt() != 0) {
                    flag = parcel.readInt() != 0;
                }

                String first = parcel.readString();
                String second = parcel.readString();
                return new DisplayedNotification(flag, first, second);
            }

            // An absent total reads as null, not 0.
            case 22: {
                Integer total = null;
                if (parcel.readInt() != 0) {
                    total = parcel.readInt();
                }

                return new TotalResponse(total);
            }

            // The wrapped response is read with its class name; it must be a BaseResponse, or the
            // cast throws ClassCastException.
            case 23: {
                Parcelable response = parcel.readParcelable(ResponseWrapper.class.getClassLoader());
                return new ResponseWrapper((BaseResponse) response);
            }

            // Any type outside 0 to 23, negatives included, reads one string into a TextPayload.
            default: {
                String text = parcel.readString();

                return new TextPayload(text);
            }

        }

    }


    @Override
    public final Object[] newArray(int size) {
        // Uses the same numbering as createFromParcel, so the array type matches the objects
        // built; types with no match also fall to TextPayload.
        switch (this.type) {

            case 0:
                return new CategoryItems[size];

            case 1:
                return new ItemDetails[size];

            case 2:
                return new ModifierGroup[size];

            case 3:
                return new TextInfo[size];

            case 4:
                return new ParcelableList[size];

            case 5:
                return new UserResponse[size];

            case 6:
                return new LoyaltyProgram[size];

            case 7:
                return new ToggleInfo[size];

            case 8:
                return new InfoEntry[size];

            case 9:
                return new StringPair[size];

            case 10:
                return new MenuSection[size];

            case 11:
                return new HomeResponse[size];

            case 12:
                return new StoreInfo[size];

            case 13:
                return new AppSettings[size];

            case 14:
                return new FeatureFlags[size];

            case 15:
                return new ParcelRecord[size];

            case 16:
                return new ParcelEntry[size];

            case 17:
                return new CardPaymentSettings[size];

            case 18:
                return new Order[size];

            case 19:
                return new AppNotification[size];

            case 20:
                return new BroadcastData[size];

            case 21:
                return new DisplayedNotification[size];

            case 22:
                return new TotalResponse[size];

            case 23:
                return new ResponseWrapper[size];

            default:

                return new TextPayload[size];

        }

    }
}
