/*
 * Gives the checkout step-one screen typed access to its views. inflate builds
 * R.layout.fragment_step_one and hands the root to bind, which casts it to ScrollView; the private
 * constructor then looks up each view by id once. Two included parts get their own nested
 * bindings: the status texts, and the summary rows. The same SummaryRowBinding type serves both
 * the pickup summary and the order summary. getRoot returns the ScrollView so the caller can use
 * the whole tree as a content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_step_one (checkout step one). */
public final class StepOneBinding implements ViewBinding {
    private final ScrollView rootView;
    public final StatusViewsBinding statusViews;
    public final RecyclerView orderTypeList;
    public final TextView nextLabel;
    public final TextView changeLabel;
    public final LinearLayout deliveryContainer;
    public final TextView deliveryLabel;
    public final TextView deliveryFee;
    public final LinearLayout pickupContainer;
    public final SummaryRowBinding pickupSummary;
    public final LinearLayout addressLayout;
    public final TextView addressPlaceholder;
    public final TextView addressText;
    public final TextView addressDetail;
    public final TextView tvDropOffNote;
    public final SummaryRowBinding orderSummary;
    public final LinearLayout couponLayout;
    public final Button addItemButton;
    public final Button cancelButton;

    private StepOneBinding(ScrollView rootView) {
        this.rootView = rootView;
        // The include with id statusViews is bound as a whole. If that id is missing, findViewById
        // returns null; casting null passes, but StatusViewsBinding's first lookup then throws a
        // NullPointerException.
        statusViews = StatusViewsBinding.bind(rootView.findViewById(R.id.statusViews));
        orderTypeList = rootView.findViewById(R.id.orderTypeList);
        nextLabel = rootView.findViewById(R.id.nextLabel);
        changeLabel = rootView.findViewById(R.id.changeLabel);
        deliveryContainer = rootView.findViewById(R.id.deliveryContainer);
        deliveryLabel = rootView.findViewById(R.id.deliveryLabel);
        deliveryFee = rootView.findViewById(R.id.deliveryFee);
        pickupContainer = rootView.findViewById(R.id.pickupContainer);
        // pickupSummary and orderSummary each search only inside their own include root. Because
        // of that, the ids summaryLayout, editRow and editButton, which both rows share, resolve
        // separately in each row instead of colliding.
        pickupSummary = SummaryRowBinding.bind(rootView.findViewById(R.id.pickupSummary));
        addressLayout = rootView.findViewById(R.id.addressLayout);
        addressPlaceholder = rootView.findViewById(R.id.addressPlaceholder);
        addressText = rootView.findViewById(R.id.addressText);
        addressDetail = rootView.findViewById(R.id.addressDetail);
        tvDropOffNote = rootView.findViewById(R.id.tvDropOffNote);
        orderSummary = SummaryRowBinding.bind(rootView.findViewById(R.id.orderSummary));
        couponLayout = rootView.findViewById(R.id.couponLayout);
        addItemButton = rootView.findViewById(R.id.addItemButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static StepOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the new root comes back unattached and parent only supplies
        // layout params. With true, inflate returns parent itself, and bind then fails its cast
        // unless parent is a ScrollView.
        View root = inflater.inflate(R.layout.fragment_step_one, parent, attachToParent);
        return bind(root);
    }

    public static StepOneBinding bind(View root) {
        return new StepOneBinding((ScrollView) root);
    }
}
