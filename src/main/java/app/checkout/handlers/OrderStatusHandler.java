/*
 * Observer callback for OrderDetailFragment whose constructor index decides what input it expects.
 * Index 0 receives a UiState and acts on its status ordinal. Ordinal 0 opens the order's tracking
 * page in a web dialog, ordinal 1 shows an error, and ordinal 2 shows the empty state. Any other
 * ordinal does nothing, not even hide the loader. Any other index receives a Boolean and opens a
 * PromptDialog when it is true.
 */
package app.checkout.handlers;

import com.braronia.app.core.models.FullOrder;

import app.common.Companions;
import app.dialogs.PromptDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import state.UiState;
import app.ui.WebViewDialog;

public final class OrderStatusHandler implements Function1<Object, Unit> {
    public final OrderDetailFragment $this_apply;
    public final int $tmp0_rcvr;

    public OrderStatusHandler(OrderDetailFragment orderDetailFragment, int i) {
        this.$tmp0_rcvr = i;
        this.$this_apply = orderDetailFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.$tmp0_rcvr;
        OrderDetailFragment orderDetailFragment = this.$this_apply;
        switch (i) {
            case 0:
                UiState uiState = (UiState) obj;
                Intrinsics.checkNotNullParameter(orderDetailFragment, "this$0");
                int ordinal = uiState.status.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            orderDetailFragment.showEmptyState();
                            break;
                        }
                    } else {
                        orderDetailFragment.hideLoading();
                        String str = uiState.message;
                        // A null message falls back to a string resource, so showError always
                        // receives non-null text.
                        if (str == null) {
                            str = orderDetailFragment.getString(2132017486);
                            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                        }
                        orderDetailFragment.showError(str);
                        break;
                    }
                } else {
                    orderDetailFragment.hideLoading();
                    FullOrder fullOrder = (FullOrder) uiState.data;
                    if (fullOrder != null) {
                        String doordashTrackUrl = fullOrder.doordashTrackUrl();
                        if (doordashTrackUrl != null) {
                            // Add the "www." host prefix when the tracking URL lacks it
                            if (!StringsKt.startsWith(doordashTrackUrl, "https://www.", false) && !StringsKt.startsWith(doordashTrackUrl, "http://www.", false)) {
                                if (StringsKt.startsWith(doordashTrackUrl, "https", false)) {
                                    doordashTrackUrl = StringsKt.replace(doordashTrackUrl, "https://", "https://www.", false);
                                } else if (StringsKt.startsWith(doordashTrackUrl, "http", false)) {
                                    doordashTrackUrl = StringsKt.replace(doordashTrackUrl, "http://", "http://www.", false);
                                }
                            }
                            WebViewDialog webViewDialog = Companions.createWebViewDialog(doordashTrackUrl);
                            webViewDialog.show(orderDetailFragment.getParentFragmentManager(), webViewDialog.getTag());
                            break;
                        }
                    }
                    // Reached when the order data or its tracking URL is null, so a successful
                    // load with nothing to track still ends in an error dialog.
                    orderDetailFragment.showErrorDialog(null, orderDetailFragment.getString(2132017489));
                    break;
                }
                break;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(orderDetailFragment, "this$0");
                // A false value shows nothing. The dialog goes to the child fragment manager, so
                // it belongs to this fragment, and it is tagged with the dialog class's simple
                // name.
                if (booleanValue) {
                    PromptDialog promptDialog = new PromptDialog();
                    promptDialog.source = "checkout";
                    promptDialog.show(orderDetailFragment.getChildFragmentManager(), PromptDialog.class.getSimpleName());
                    break;
                }
                break;
        }
        return unit;
    }
}
