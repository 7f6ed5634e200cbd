/*
 * Binds one offer row inside a LinearLayout: an image, a title, a subtitle, an action button and a
 * text view. It has only bind, and the order details binding calls it on the included view it
 * finds.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of item_offer (one discounted item on the order details screen). */
public final class OfferBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemImg;
    public final TextView title;
    public final TextView subtitle;
    public final Button action;
    public final TextView more;

    private OfferBinding(LinearLayout rootView) {
        this.rootView = rootView;
        itemImg = rootView.findViewById(R.id.itemImg);
        title = rootView.findViewById(R.id.title);
        subtitle = rootView.findViewById(R.id.subtitle);
        action = rootView.findViewById(R.id.action);
        more = rootView.findViewById(R.id.more);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Given null, as when the included view is missing, the cast succeeds, but the constructor's
     * first findViewById then throws NullPointerException.
     */
    public static OfferBinding bind(View root) {
        return new OfferBinding((LinearLayout) root);
    }
}
