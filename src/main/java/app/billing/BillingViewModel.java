/*
 * Holds the billing and rewards screens' state as public LiveData fields, most of them assigned
 * from outside rather than in the constructor, along with the reorder and review-prompt state.
 * checkPrompt and resetCart hand their work to Kotlin extension functions in this package, and
 * isRewarded scans the list kept in plans. In onCleared the view model removes itself as a
 * listener from priceCalculator.
 */
package app.billing;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.braronia.app.core.models.FullOrder;

import java.util.ArrayList;
import java.util.List;

import api.RewardEntry;

import app.checkout.CheckoutManager;
import app.data.PreferenceStore;
import app.data.repository.BillingRepository;
import app.pricing.PriceCalculator;
import base.CheckoutListener;
import state.UiState;

/**
 * The billing screen's view model: the plans on offer, the purchase made and a message to show.
 * It is also the rewards page's store: plans holds the customer's rewards (rewards.RewardLoader).
 * AppViewModelFactory (kind 25) sets the fields.
 */
public final class BillingViewModel extends CheckoutListener {
    /**
     * The constructor leaves these fields null, so they must be assigned before plans, purchase,
     * message or priceCalculator are read.
     */
    public BillingRepository billingRepository;
    public MutableLiveData<Object> mutablePlans;
    public LiveData<Object> plans;
    public MutableLiveData<Object> mutablePurchase;
    public LiveData<Object> purchase;
    public MutableLiveData<Object> message;
    public PriceCalculator priceCalculator;
    public PreferenceStore preferenceStore;
    public CheckoutManager checkoutManager;
    /** The order being confirmed, loaded for its tracking link (OrderDetailFragment). */
    public MutableLiveData<UiState<Object>> mutableOrderStatus = new MutableLiveData<>();
    public LiveData<UiState<Object>> orderStatus = mutableOrderStatus;
    /** True asks the order confirmation to prompt for a review. */
    public MutableLiveData<Boolean> mutableOrderUpdates = new MutableLiveData<>();
    public LiveData<Boolean> orderUpdates = mutableOrderUpdates;

    /** The order the customer asked to order again; the screen confirms it and opens the cart. */
    public final MutableLiveData<FullOrder> reorderState = new MutableLiveData<>();
    /** The order whose reorder question is showing; resetCart puts its lines in once it is confirmed. */
    public FullOrder reordering;

    public BillingViewModel(Application application) {
        super(application);
    }

    /** Prompts for a review after an order until the app is reviewed (MerchantRepository.isAppReviewed). */
    public void checkPrompt() {
        ReviewPromptKt.promptUnlessReviewed(this);
    }

    /** Whether the customer has earned the reward with this uuid and may claim it now. */
    public boolean isRewarded(String rewardUuid) {
        // plans is typed Object, so its value is checked to be a List before casting; a null value
        // or any other type means no reward.
        Object rewards = plans.getValue();
        if (!(rewards instanceof List)) return false;
        for (Object reward : (List<?>) rewards) {
            // Each element is cast to RewardEntry, so plans must hold only RewardEntry items. The
            // first entry with a matching uuid decides: given (a, false) and then (a, true), the
            // answer is false.
            RewardEntry entry = (RewardEntry) reward;
            if (entry.getRewardUuid() != null && entry.getRewardUuid().equals(rewardUuid)) return entry.getRewarded();
        }
        return false;
    }

    /** Empties the cart (and its saved copy), then puts in the lines of the order placed again (reordering). */
    public void resetCart() {
        // The cart is emptied first, so that the reordered lines replace the old ones instead of
        // joining them.
        PriceCalculator.holder.getInstance(getApplication()).saveItems(new ArrayList<>());
        // With no order waiting for confirmation, the cart is simply left empty.
        if (reordering != null) ReorderKt.putInCart(this, reordering);
    }

    /** An order can be placed again once it is known to the shop (it has a uuid). */
    public boolean canReorder(FullOrder order) {
        return order != null && order.getUuid() != null;
    }

    public void reorder(FullOrder order) {
        // A null order, or one without a uuid, leaves reorderState unchanged, so the screen sees
        // no request.
        if (canReorder(order)) reorderState.setValue(order);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // priceCalculator is null when it was never assigned. Otherwise this view model is removed
        // from its listeners so that it is not called back after being cleared.
        if (priceCalculator != null) {
            priceCalculator.removeListener(this);
        }
    }
}
