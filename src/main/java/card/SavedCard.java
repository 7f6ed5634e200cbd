/*
 * Serves both as the Gson model of a saved card and as its Room row. The same three fields are
 * named for JSON by SerializedName and for the table by Room. The fields are final and are set
 * only in the constructor, so Room builds rows through it by matching the parameter names to the
 * columns.
 */
package card;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A saved payment card of the customer (customers/cards): its id, the payment token charged for
 * it and the last four digits shown; cached in "saved_cards".
 */
@Entity(tableName = "saved_cards")
public class SavedCard {
    @PrimaryKey
    @NonNull
    @SerializedName("id")
    private final String id;

    @SerializedName("token")
    private final String token;

    @SerializedName("last4")
    private final String last4;

    public SavedCard(@NonNull String id, String token, String last4) {
        this.id = id;
        this.token = token;
        this.last4 = last4;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getLast4() {
        return last4;
    }
}
