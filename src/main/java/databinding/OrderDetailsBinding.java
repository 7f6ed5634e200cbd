/*
 * Binds the order details screen, whose root is a SwipeRefreshLayout, to its many children: four
 * RecyclerViews, several LinearLayout sections, an animation, status and summary text views, an
 * icon and four action buttons. Construction runs inflate, then bind, then the private
 * constructor, which does every lookup once. The included offer row is bound by handing its view
 * to OfferBinding, so that row's views are reached through discount. Both rootView and
 * swipeRefresh refer to the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braronia.app.R;

/** View binding of fragment_order_details (the last or active order, offers and suggestions). */
public final class OrderDetailsBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    /**
     * Assigned the root itself rather than looked up, because the refresh layout is the root;
     * setRefreshing and listeners set through either field act on one view.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvItems;
    public final RecyclerView rvOrderItems;
    public final RecyclerView rvDiscounts;
    public final RecyclerView rvSuggestions;
    public final LinearLayout layoutLastOrder;
    public final LinearLayout layoutDoordash;
    public final LinearLayout layoutOrderDetails;
    public final LinearLayout layoutDiscountedItems;
    public final LinearLayout layoutRewards;
    /**
     * Typed as LottieAnimationView; the layout must declare that class at this id, or the
     * assignment throws ClassCastException.
     */
    public final LottieAnimationView animDeliveryStatus;
    public final TextView tvDoordashDeliveryStatus;
    public final TextView tvAddress;
    public final TextView tvSupportId;
    public final TextView tvOrderNumber;
    public final TextView tvCreatedAt;
    public final TextView tvStatus;
    public final TextView tvDoorDashStatus;
    public final TextView lblOrderType;
    public final TextView tvOrderType;
    public final ImageView iconDelivery;
    public final TextView tvPaymentMethod;
    public final TextView tvTotal;
    public final Button btnReOrder;
    public final Button btnTrackOrder;
    public final Button btnViewMenu;
    public final Button btnLocation;
    /**
     * This is a nested binding, not a view: its root and children come from OfferBinding.bind in
     * the constructor.
     */
    public final OfferBinding discount;

    private OrderDetailsBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        swipeRefresh = rootView;
        rvItems = rootView.findViewById(R.id.rvItems);
        rvOrderItems = rootView.findViewById(R.id.rvOrderItems);
        rvDiscounts = rootView.findViewById(R.id.rvDiscounts);
        rvSuggestions = rootView.findViewById(R.id.rvSuggestions);
        layoutLastOrder = rootView.findViewById(R.id.layoutLastOrder);
        layoutDoordash = rootView.findViewById(R.id.layoutDoordash);
        layoutOrderDetails = rootView.findViewById(R.id.layoutOrderDetails);
        layoutDiscountedItems = rootView.findViewById(R.id.layoutDiscountedItems);
        layoutRewards = rootView.findViewById(R.id.layoutRewards);
        animDeliveryStatus = rootView.findViewById(R.id.animDeliveryStatus);
        tvDoordashDeliveryStatus = rootView.findViewById(R.id.tvDoordashDeliveryStatus);
        tvAddress = rootView.findViewById(R.id.tvAddress);
        tvSupportId = rootView.findViewById(R.id.tvSupportId);
        tvOrderNumber = rootView.findViewById(R.id.tvOrderNumber);
        tvCreatedAt = rootView.findViewById(R.id.tvCreatedAt);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        tvDoorDashStatus = rootView.findViewById(R.id.tvDoorDashStatus);
        lblOrderType = rootView.findViewById(R.id.lblOrderType);
        tvOrderType = rootView.findViewById(R.id.tvOrderType);
        iconDelivery = rootView.findViewById(R.id.iconDelivery);
        tvPaymentMethod = rootView.findViewById(R.id.tvPaymentMethod);
        tvTotal = rootView.findViewById(R.id.tvTotal);
        btnReOrder = rootView.findViewById(R.id.btnReOrder);
        btnTrackOrder = rootView.findViewById(R.id.btnTrackOrder);
        btnViewMenu = rootView.findViewById(R.id.btnViewMenu);
        btnLocation = rootView.findViewById(R.id.btnLocation);
        // R.id.discount must exist in this layout. If the lookup returns null, OfferBinding's
        // constructor calls findViewById on null and the whole binding fails with
        // NullPointerException. The found view must also be a LinearLayout.
        discount = OfferBinding.bind(rootView.findViewById(R.id.discount));
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater returns the parent, so bind
     * then requires the parent to be the SwipeRefreshLayout.
     */
    public static OrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_details, parent, attachToParent);
        return bind(root);
    }

    /**
     * The cast gives getRoot and swipeRefresh their SwipeRefreshLayout type; another root type
     * throws ClassCastException.
     */
    public static OrderDetailsBinding bind(View root) {
        return new OrderDetailsBinding((SwipeRefreshLayout) root);
    }
}
