/*
 * Binds the saved-cards layout, all under a LinearLayout root: a LinearLayout that holds the card
 * rows, three EditTexts for the card number, expiry and CVV, and the add button. Lookups happen
 * once in the constructor, reached through inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_saved_cards (the saved cards and the form that adds one). */
public final class SavedCardsBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * A plain LinearLayout rather than a list widget, so rows are added and removed as child
     * views, with no adapter or recycling.
     */
    public final LinearLayout cardList;
    public final EditText edtCardNumber;
    public final EditText edtCardExpiry;
    public final EditText edtCardCvv;
    public final Button addCardButton;

    private SavedCardsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        cardList = rootView.findViewById(R.id.card_list);
        edtCardNumber = rootView.findViewById(R.id.edt_card_number);
        edtCardExpiry = rootView.findViewById(R.id.edt_card_expiry);
        edtCardCvv = rootView.findViewById(R.id.edt_card_cvv);
        addCardButton = rootView.findViewById(R.id.add_card_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SavedCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_saved_cards, parent, attachToParent);
        return bind(root);
    }

    /**
     * Requires a LinearLayout root; a different type fails the cast.
     */
    public static SavedCardsBinding bind(View root) {
        return new SavedCardsBinding((LinearLayout) root);
    }
}
