/*
 * Binds one saved-card row: a label TextView and a delete Button under a LinearLayout root. It
 * offers inflate to create rows one at a time into a parent, and bind for a row already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of item_saved_card (one saved card: its label and its delete button). */
public final class SavedCardRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView cardLabel;
    public final Button deleteCardButton;

    private SavedCardRowBinding(LinearLayout rootView) {
        this.rootView = rootView;
        cardLabel = rootView.findViewById(R.id.card_label);
        deleteCardButton = rootView.findViewById(R.id.delete_card_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true and a non-null parent, inflate returns the parent, so the binding
     * then wraps the parent and not the new row.
     */
    public static SavedCardRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_saved_card, parent, attachToParent);
        return bind(root);
    }

    public static SavedCardRowBinding bind(View root) {
        return new SavedCardRowBinding((LinearLayout) root);
    }
}
