/*
 * Serves as both the Gson model of a news article and the Room row of the "articles" table, so one
 * instance can be parsed from the backend and stored unchanged. All fields are final and set once,
 * so Room builds rows through the constructor, matching its parameter names to the fields.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/** An article of the news list, as the backend sends it; cached in "articles". */
@Entity(tableName = "articles")
public class ArticleEntity {
    @PrimaryKey
    @NonNull
    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("title")
    private final String title;

    @SerializedName("description")
    private final String description;

    @SerializedName("url")
    private final String url;

    @SerializedName("image")
    private final String image;

    @SerializedName("callAction")
    private final String callAction;

    /**
     * The column is named isFeatured, unlike the field; a null featured is stored as NULL rather
     * than false.
     */
    @ColumnInfo(name = "isFeatured")
    @SerializedName("isFeatured")
    private final Boolean featured;

    public ArticleEntity(@NonNull String uuid, String title, String description, String url, String image,
                         String callAction, Boolean featured) {
        this.uuid = uuid;
        this.title = title;
        this.description = description;
        this.url = url;
        this.image = image;
        this.callAction = callAction;
        this.featured = featured;
    }

    @NonNull
    public final String getUuid() {
        return this.uuid;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getCallAction() {
        return this.callAction;
    }

    public final Boolean getFeatured() {
        return this.featured;
    }
}
