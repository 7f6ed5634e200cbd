/*
 * Two immutable public fields, set in the constructor, that Gson writes as rating and comment; the
 * constructor does not check the rating's range.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** An app review (customers/review-app, guests/review-app): the stars given and a comment. */
public class ReviewBody {
    @SerializedName("rating")
    public final int rating;

    @SerializedName("comment")
    public final String comment;

    public ReviewBody(int rating, String comment) {
        this.rating = rating;
        this.comment = comment;
    }
}
