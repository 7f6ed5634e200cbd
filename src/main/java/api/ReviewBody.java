package api;

/** An app review (customers/review-app, guests/review-app). Only a type here: no caller reads its fields yet. */
public class ReviewBody {
}
