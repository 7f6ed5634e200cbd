/*
 * Wraps the category list an API reply returns under "categories", with the inherited status
 * fields left null by its constructor.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Category;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesResponse extends BaseResponse {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    public CategoriesResponse(ArrayList arrayList) {
        super(null, null, null, null);
        this.categories = arrayList;
    }

    public final ArrayList getCategories() {
        return categories;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Only the category list is written here; none of the inherited strings are.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        ArrayList<Category> arrayList = this.categories;
        // A null list is written as a single 0; a non-null list gets flag 1 through the helper,
        // then each Category as a Parcelable with the same flags.
        if (arrayList == null) {
            parcel.writeInt(0);
            return;
        }
        Iterator iterator = helpers.Outlines.writeFlagAndIterate(parcel, 1, arrayList);
        while (iterator.hasNext()) {
            parcel.writeParcelable((Parcelable) iterator.next(), i);
        }
    }

    public static final Creator<CategoriesResponse> CREATOR = new creators.ModelCreator(22);

    }
