/*
 * Click handler that forwards each tap to the OrderDetailFragment it was built with. It reads the
 * fragment's order field at click time, not at construction, so later order updates are seen.
 * Navigation goes through the fragment's openMainScreen, and the receipt dialog goes through its
 * parent fragment manager. The web-link load runs in the coroutine scope of the fragment's
 * BillingViewModel.
 */
package app.checkout.handlers;

import android.view.View;

import app.api.Order;
import app.common.Companions;
import app.billing.BillingViewModel;
import app.orders.WebLinkLoader;
import app.ui.WebViewDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;
import util.NullabilityUtils;

/**
 * One listener class serves several views, and the index from construction picks the action.
 * Indexes 0 and 2 both open the main screen, 1 shows the receipt page, and any other index loads
 * the receipt's web link.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;
    public final int kind;

    /**
     * kind is not validated, so any value other than 0, 1 or 2 falls through to the web-link
     * branch.
     */
    public InfoClickListener(OrderDetailFragment orderDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = orderDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailFragment orderDetailFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(orderDetailFragment, "this$0");
                orderDetailFragment.openMainScreen();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(orderDetailFragment, "this$0");
                Order order = orderDetailFragment.order;
                // Without a receipt id that passes this check, the tap is ignored and no dialog
                // opens.
                if (NullabilityUtils.isNotNullOrEmpty(order != null ? order.getReceiptId() : null)) {
                    Order order2 = orderDetailFragment.order;
                    String receiptId = order2 != null ? order2.getReceiptId() : null;
                    // The order field is read a second time here, and this assertion throws if
                    // that second read yields no receipt id.
                    Intrinsics.checkNotNull(receiptId);
                    String concat = "https://www.clover.com/r/".concat(receiptId);
                    WebViewDialog webViewDialog = Companions.createWebViewDialog(concat);
                    // The dialog is added to the parent fragment manager under its own tag.
                    webViewDialog.show(orderDetailFragment.getParentFragmentManager(), webViewDialog.getTag());
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(orderDetailFragment, "this$0");
                orderDetailFragment.openMainScreen();
                return;
            default:
                Intrinsics.checkNotNullParameter(orderDetailFragment, "this$0");
                Order order3 = orderDetailFragment.order;
                // A missing order or a missing receipt id makes this branch do nothing.
                if (order3 != null) {
                    String receiptId2 = order3.getReceiptId();
                    if (receiptId2 != null) {
                        // Load the receipt's web link in the view model's scope
                        BillingViewModel orderViewModel = orderDetailFragment.getOrderViewModel();
                        // The job belongs to the view model's scope, so it is cancelled when that
                        // view model is cleared. CoroutineStart.DEFAULT schedules it right away.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(orderViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebLinkLoader(orderViewModel, receiptId2, null));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
