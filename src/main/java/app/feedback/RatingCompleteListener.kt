/*
 * Receives the outcome of a Play review request, starts the review flow when it can, and closes
 * the rating dialog afterwards in every case.
 */
package app.feedback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Runs Play's in-app review once its request is answered, then closes [dialog]. Without a review
 * (the request failed, or the dialog has left its activity) the dialog just closes.
 */
class RatingCompleteListener(private val manager: ReviewManager, private val dialog: RatingDialog) :
    OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val activity = dialog.activity
        if (task.isSuccessful && activity != null) {
            // result is read only after isSuccessful is true; the dialog closes when the flow
            // finishes, whatever its outcome.
            manager.launchReviewFlow(activity, task.result!!).addOnCompleteListener { dismiss() }
        } else {
            dismiss()
        }
    }

    private fun dismiss() {
        // The dialog is closed only while it is still added. Allowing state loss lets this run
        // after the activity has saved its state.
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
