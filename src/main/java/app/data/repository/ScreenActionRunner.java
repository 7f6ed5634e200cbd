/*
 * Runs one of nine small screen or data actions over the two objects captured with it, picked by
 * the int given to the constructor. invoke switches on $r8$classId. Cases 0 and 1 build a
 * QueryPagingSource for orders or notifications. Cases 2 through 7 launch view-model coroutines or
 * post a value for the filter, cart, address, card and login screens. Any other value goes to the
 * new-password branch. f$0 and f$1 are cast to the types each case expects, so the int and the
 * objects must match or a cast throws.
 */
package app.data.repository;

import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.User;
import com.braronia.app.main.MainActivity;
import com.braronia.app.user.address.list.AddressesFragment;
import com.braronia.app.user.address.validate.ValidateAddressFragment;
import com.braronia.app.user.login.LoginFragment;
import com.braronia.app.user.reset.NewPasswordFragment;

import androidx.lifecycle.ViewModelKt;
import app.address.AddressViewModel;
import app.address.DeleteAddressLauncher;
import api.ApiItem;
import app.cards.SavedCardViewModel;
import app.cards.DeleteSavedCardCoroutine;
import app.cards.SavedCardFragment;
import app.checkout.CheckoutViewModel;
import app.checkout.LoginCheckoutCoroutine;
import app.db.dao.QueryPagingSource;
import app.db.dao.NotificationDao;
import app.db.dao.OrderDao;
import cartevents.ItemEvent;
import cartevents.CartEvent;
import app.filter.ApplyFilterCoroutine;
import app.filter.FilterFragment;
import app.filter.FilterViewModel;
import app.main.MainCoroutine;
import app.main.MainViewModel;
import app.profile.ProfileViewModel;
import app.profile.ValidateAddressCoroutine;
import card.SavedCard;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.braronia.app.core.models.Item;


public final class ScreenActionRunner implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the switch branch: values 0 to 7 have their own case, and anything else falls to
     * default.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.$r8$classId;
        Object obj = this.f$1;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                BillingRepository billingRepository = (BillingRepository) obj2;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(billingRepository, "this$0");
                // Both captured values are null-checked by name, so a null repository or location
                // uuid throws before the query is built.
                Intrinsics.checkNotNullParameter(str, "$locationUuid");
                OrderDao orderDao = billingRepository.dao;
                orderDao.getClass();
                // Pages the orders for one location uuid, newest created first, with the uuid
                // bound as the single parameter. For example, new ScreenActionRunner(0, repo,
                // "loc-1") pages the orders whose location_uuid is "loc-1".
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM orders_v2  WHERE location_uuid=? ORDER BY created_at DESC", 1);
                acquire.bindString(1, str);
                return new QueryPagingSource(orderDao, acquire, (RoomDatabase) orderDao.database, new String[]{"orders_v2"}, 3);
            case 1:
                MerchantRepository merchantRepository = (MerchantRepository) obj2;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(merchantRepository, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$userId");
                NotificationDao notificationDao = merchantRepository.notificationDao;
                notificationDao.getClass();
                // Notifications for one user id, newest first; the query is handed to QueryPagingSource with
                // the notifications table name.
                RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT * FROM notifications  WHERE user_id=? ORDER BY created_at DESC", 1);
                acquire2.bindString(1, str2);
                return new QueryPagingSource(notificationDao, acquire2, (RoomDatabase) notificationDao.database, new String[]{"notifications"}, 2);
            case 2:
                FilterFragment filterFragment = (FilterFragment) obj2;
                ApiItem apiItem = (ApiItem) obj;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                FilterViewModel viewModel = filterFragment.getViewModel();
                // launch returns without waiting, so applyFilters below is called whether or not
                // ApplyFilterCoroutine has finished.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyFilterCoroutine(viewModel, apiItem, null));
                filterFragment.applyFilters();
                return unit;
            case 3:
                // Here the order is reversed: f$0 holds the event and f$1 the activity.
                CartEvent mainEvent = (CartEvent) obj2;
                MainActivity mainActivity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(mainEvent, "$it");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The event must be an ItemEvent, or this cast throws ClassCastException. A null
                // item leaves the live data unchanged.
                Item apiItem2 = ((ItemEvent) mainEvent).item;
                if (apiItem2 != null) {
                    mainActivity.getItemLiveData().setValue(apiItem2);
                }
                return unit;
            case 4:
                AddressesFragment addressesFragment = (AddressesFragment) obj2;
                Address address = (Address) obj;
                Intrinsics.checkNotNullParameter(addressesFragment, "this$0");
                Intrinsics.checkNotNullParameter(address, "$address");
                AddressViewModel addressViewModel = addressesFragment.viewModel;
                // If viewModel is null, the helper throws UninitializedPropertyAccessException
                // naming viewModel, so the following throw null is not reached. Otherwise
                // DeleteAddressLauncher is launched for the address.
                if (addressViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(addressViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAddressLauncher(addressViewModel, address, null));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 5:
                ValidateAddressFragment validateAddressFragment = (ValidateAddressFragment) obj2;
                Address address2 = (Address) obj;
                Intrinsics.checkNotNullParameter(validateAddressFragment, "this$0");
                Intrinsics.checkNotNullParameter(address2, "$it");
                ProfileViewModel profileViewModel = validateAddressFragment.viewModel;
                if (profileViewModel != null) {
                    // The validator result is read once, at invoke time, and passed to
                    // ValidateAddressCoroutine as a fixed value along with the address and the
                    // view model.
                    boolean isValid = validateAddressFragment.getValidator().isValid();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ValidateAddressCoroutine(address2, profileViewModel, null, isValid));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 6:
                SavedCardFragment savedCardFragment = (SavedCardFragment) obj2;
                SavedCard savedCard = (SavedCard) obj;
                Intrinsics.checkNotNullParameter(savedCardFragment, "this$0");
                Intrinsics.checkNotNullParameter(savedCard, "$savedCard");
                SavedCardViewModel viewModel2 = savedCardFragment.getViewModel();
                // Starts DeleteSavedCardCoroutine for the captured card in the saved-card view
                // model's scope and returns without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteSavedCardCoroutine(viewModel2, savedCard, null));
                return unit;
            case 7:
                LoginFragment loginFragment = (LoginFragment) obj2;
                ApiUser apiUser = (User) obj;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                Intrinsics.checkNotNullParameter(apiUser, "$user");
                CheckoutViewModel viewModel3 = loginFragment.getViewModel();
                String uuid = apiUser.getUuid();
                // A null uuid fails this check before either coroutine is launched.
                Intrinsics.checkNotNullParameter(uuid, "userId");
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCheckoutCoroutine(viewModel3, uuid, null));
                MainViewModel mainViewModel = loginFragment.getMainViewModel();
                // This launch does not wait for LoginCheckoutCoroutine, so the two coroutines run
                // independently, with no order between them guaranteed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainCoroutine(mainViewModel, null));
                return unit;
            default:
                // Every $r8$classId outside 0 to 7 lands here, so for those values f$0 must be a
                // NewPasswordFragment.
                NewPasswordFragment newPasswordFragment = (NewPasswordFragment) obj2;
                User apiUser2 = (User) obj;
                Intrinsics.checkNotNullParameter(newPasswordFragment, "this$0");
                // A non-null user starts MainCoroutine on the main view model, and a null user
                // navigates back instead. Only the fragment is null-checked in this branch.
                if (apiUser2 != null) {
                    MainViewModel mainViewModel2 = newPasswordFragment.getMainViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainCoroutine(mainViewModel2, null));
                } else {
                    newPasswordFragment.navigateBack();
                }
                return unit;
        }
    }

    /**
     * i chooses the branch of invoke, obj becomes f$0 and obj2 becomes f$1. For example, (1,
     * merchantRepository, userId) later yields the notifications paging source for that user id.
     */
    public ScreenActionRunner(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }
}
