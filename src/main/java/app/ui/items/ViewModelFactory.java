/*
 * Builds view models through AbstractSavedStateViewModelFactory, so each one gets a
 * SavedStateHandle tied to the component passed to super, with no default arguments. Most cases
 * make a NotificationViewModel over a SiteRepository. The others make an ItemsViewModel over an
 * AppRepository, a PaymentViewModel over a BillingRepository, or an AddressViewModel over a
 * SiteRepository without the handle. The returned class depends only on type; modelClass is
 * checked for null but not otherwise read.
 */
package app.ui.items;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.braronia.app.main.MainActivity;

import app.address.AddressFragment;
import app.address.AddressViewModel;
import app.address.ProfileFragment;
import app.cart.CartFragment;
import app.data.repository.AppRepository;
import app.data.repository.BillingRepository;
import app.data.repository.SiteRepository;
import app.notifications.ui.NotificationDialogFragment;
import app.notifications.ui.NotificationViewModel;
import app.notifications.ui.NotificationsFragment;
import app.payment.PaymentFragment;
import app.payment.PaymentViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * One factory serves several screens. The constructor that was called fixes `type`, and `create`
 * switches on it to decide which view model to build and which class to cast `owner` to. Each
 * constructor pairs one type with one owner class, so the cast in the matching case lines up.
 */
public final class ViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * Values 0 to 9 come from the constructors; the default branch of create handles 9 and any
     * value no case names.
     */
    public final int type;
    /**
     * Holds the application or screen that the matching case casts back to its concrete class.
     * Pairing a type with an owner of another class would fail with ClassCastException in `create`.
     */
    public final ComponentCallbacks owner;

    /**
     * The fragment supplies the saved-state registry while the application becomes owner, which is
     * what case 1's Application cast expects for type 1.
     */
    public ViewModelFactory(Fragment g, Application application) {
        super(g, null);
        this.type = 1;
        this.owner = application;
    }

    /**
     * Called by the base factory with a handle it has already restored; str is the view model's
     * key and is not read here.
     */
    @Override
    protected final ViewModel create(String str, Class modelClass, SavedStateHandle handle) {
        switch (this.type) {
            // requireActivity and requireContext throw IllegalStateException while the fragment is
            // not attached, so the view model must be requested only while the fragment is
            // attached.
            case 0:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.owner;
                Application application = orderDetailsFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                OrderDetailsFragment orderDetailsFragment2 = (OrderDetailsFragment) this.owner;
                Context contextRequireContext = orderDetailsFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                return new NotificationViewModel(application, new SiteRepository(contextRequireContext), handle);
            // Reads no screen at all: both the view model and AppRepository take the Application
            // stored in owner.
            case 1:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                return new ItemsViewModel((Application) this.owner, new AppRepository((Application) this.owner), handle);
            case 2:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                ItemListFragment itemListFragment = (ItemListFragment) this.owner;
                Application application2 = itemListFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application2, "getApplication(...)");
                ItemListFragment itemListFragment2 = (ItemListFragment) this.owner;
                Context contextRequireContext2 = itemListFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
                return new NotificationViewModel(application2, new SiteRepository(contextRequireContext2), handle);
            // The activity is itself a Context, so it goes straight to SiteRepository without
            // requireContext.
            case 3:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                MainActivity mainActivity = (MainActivity) this.owner;
                Application application3 = mainActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application3, "getApplication(...)");
                return new NotificationViewModel(application3, new SiteRepository((MainActivity) this.owner), handle);
            // Same steps as case 0 for the cart screen, with the same attachment rule.
            case 4:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                CartFragment cartFragment = (CartFragment) this.owner;
                Application application4 = cartFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application4, "getApplication(...)");
                CartFragment cartFragment2 = (CartFragment) this.owner;
                Context contextRequireContext3 = cartFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext3, "requireContext(...)");
                return new NotificationViewModel(application4, new SiteRepository(contextRequireContext3), handle);
            // Cases 5 and 6 repeat those steps for the two notification screens.
            case 5:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                NotificationDialogFragment notificationDialogFragment = (NotificationDialogFragment) this.owner;
                Application application5 = notificationDialogFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application5, "getApplication(...)");
                NotificationDialogFragment notificationDialogFragment2 = (NotificationDialogFragment) this.owner;
                Context contextRequireContext4 = notificationDialogFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext4, "requireContext(...)");
                return new NotificationViewModel(application5, new SiteRepository(contextRequireContext4), handle);
            case 6:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.owner;
                Application application6 = notificationsFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application6, "getApplication(...)");
                NotificationsFragment notificationsFragment2 = (NotificationsFragment) this.owner;
                Context contextRequireContext5 = notificationsFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext5, "requireContext(...)");
                return new NotificationViewModel(application6, new SiteRepository(contextRequireContext5), handle);
            // Swaps in a PaymentViewModel over a BillingRepository built from the fragment's
            // context.
            case 7:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                PaymentFragment paymentFragment = (PaymentFragment) this.owner;
                Application application7 = paymentFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application7, "getApplication(...)");
                PaymentFragment paymentFragment2 = (PaymentFragment) this.owner;
                Context contextRequireContext6 = paymentFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext6, "requireContext(...)");
                return new PaymentViewModel(application7, new BillingRepository(contextRequireContext6), handle);
            // Builds an AddressViewModel from the application and repository only; the saved-state
            // handle it received is not passed on.
            case 8:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                ProfileFragment profileFragment = (ProfileFragment) this.owner;
                Application application8 = profileFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application8, "getApplication(...)");
                ProfileFragment profileFragment2 = (ProfileFragment) this.owner;
                Context contextRequireContext7 = profileFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext7, "requireContext(...)");
                return new AddressViewModel(application8, new SiteRepository(contextRequireContext7));
            // Covers type 9 from the AddressFragment constructor and any other value; like case 8,
            // it does not pass the handle on.
            default:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Intrinsics.checkNotNullParameter(handle, "handle");
                AddressFragment addressFragment = (AddressFragment) this.owner;
                Application application9 = addressFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application9, "getApplication(...)");
                AddressFragment addressFragment2 = (AddressFragment) this.owner;
                Context contextRequireContext8 = addressFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext8, "requireContext(...)");
                return new AddressViewModel(application9, new SiteRepository(contextRequireContext8));
        }
    }

    /**
     * Each remaining constructor binds one screen class to one type value. Keep the value here in
     * step with the case in `create` that casts to the same class.
     */
    public ViewModelFactory(MainActivity mainActivity) {
        // The activity serves both as saved-state registry owner and as owner, matching case 3's
        // MainActivity cast.
        super(mainActivity, null);
        this.type = 3;
        this.owner = mainActivity;
    }

    public ViewModelFactory(OrderDetailsFragment orderDetailsFragment) {
        super(orderDetailsFragment, null);
        this.type = 0;
        this.owner = orderDetailsFragment;
    }

    public ViewModelFactory(ItemListFragment itemListFragment) {
        super(itemListFragment, null);
        this.type = 2;
        this.owner = itemListFragment;
    }

    public ViewModelFactory(CartFragment cartFragment) {
        super(cartFragment, null);
        this.type = 4;
        this.owner = cartFragment;
    }

    public ViewModelFactory(NotificationDialogFragment notificationDialogFragment) {
        super(notificationDialogFragment, null);
        this.type = 5;
        this.owner = notificationDialogFragment;
    }

    public ViewModelFactory(NotificationsFragment notificationsFragment) {
        super(notificationsFragment, null);
        this.type = 6;
        this.owner = notificationsFragment;
    }

    public ViewModelFactory(PaymentFragment paymentFragment) {
        super(paymentFragment, null);
        this.type = 7;
        this.owner = paymentFragment;
    }

    public ViewModelFactory(ProfileFragment profileFragment) {
        super(profileFragment, null);
        this.type = 8;
        this.owner = profileFragment;
    }

    /**
     * Value 9 has no case of its own and reaches create's default branch.
     */
    public ViewModelFactory(AddressFragment addressFragment) {
        super(addressFragment, null);
        this.type = 9;
        this.owner = addressFragment;
    }
}
