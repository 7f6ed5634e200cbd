/*
 * Robolectric puts this class in place of ReviewManagerFactory wherever the review package is
 * instrumented, as RatingJobTest's Config requests. Every create() call then returns a new
 * FakeReviewManager for the given context.
 */
package app.feedback;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Under Robolectric there is no Play Store: the review library's own FakeReviewManager answers. */
@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {
    @Implementation
    public static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
