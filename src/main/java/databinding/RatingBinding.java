/*
 * Binds the rating dialog's layout: a RatingBar, a comment EditText and a send button under a
 * LinearLayout root. inflate and bind both end in the constructor, where each view is looked up
 * once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.viewbinding.ViewBinding;
import com.braronia.app.R;

/** View binding of dialog_rating (the app rating after an order). */
public final class RatingBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * RatingBar.getRating returns a float, moving in the steps set by the layout's stepSize.
     */
    public final RatingBar ratingBar;
    public final EditText edtComment;
    public final Button btnSend;

    private RatingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ratingBar = rootView.findViewById(R.id.ratingBar);
        edtComment = rootView.findViewById(R.id.edtComment);
        btnSend = rootView.findViewById(R.id.btnSend);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Pass the dialog's container or null. With attachToParent true, the returned view is the
     * parent, which bind then casts.
     */
    public static RatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rating, parent, attachToParent);
        return bind(root);
    }

    public static RatingBinding bind(View root) {
        return new RatingBinding((LinearLayout) root);
    }
}
