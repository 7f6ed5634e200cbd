/*
 * Callback multiplexed by tag over two captured values. Tags 0 and 1 drive ReactiveViewModel's
 * cache-then-network flow: tag 0 reacts to the first cached value and chooses between serving it
 * and fetching, and tag 1 turns later cached values into ERROR states after a failed fetch. Tag 2
 * updates the step-one status views from a points result, tag 3 launches the location-card
 * coroutine, and tag 4 and the default build sync LiveData for the logged-in user.
 */
package unnamed;

import app.data.repository.AddressEditViewModel;
import address.LocationCardsCoroutine;

import user.NotificationSyncCoroutine;
import app.notifications.ui.NotificationViewModel;
import user.WishlistSyncCoroutine;
import app.wishlist.WishlistViewModel;

import androidx.lifecycle.CoroutineLiveDataKt;

import app.menu.StepOneViewModel;

import kotlin.Unit;

import android.app.Application;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelKt;

import com.braronia.app.checkout.step_one.StepOneFragment;
import com.braronia.app.core.data.fetch.ApiResponse;
import com.braronia.app.core.models.User;

import result.ErrorResponse;
import result.PointsResult;
import result.PointsSuccess;
import state.RequestStatus;
import state.UiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Arrays;
import java.util.List;

import databinding.StepOneBinding;

public final class SwitchCallback implements Function1 {
    public final int tag;
    public final Object first;
    public final Object second;

    /**
     * The tag is the first parameter here, unlike ResponseMerger, whose tag is its second
     * argument.
     */
    public SwitchCallback(int i, Object obj, Object obj2) {
        this.tag = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (tag) {
            case 0:
                ReactiveViewModel viewModel = (ReactiveViewModel) firstValue;
                LiveData dbSource = (LiveData) secondValue;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(dbSource, "$dbSource");
                MediatorLiveData mediator = (MediatorLiveData) viewModel.liveData;
                // Removing the cached source before re-adding it with another callback makes this
                // decision run only on its first value; MediatorLiveData rejects adding the same
                // source with a different observer.
                mediator.removeSource(dbSource);
                // shouldFetch receives the cached value to decide whether a network request is
                // needed.
                if (viewModel.shouldFetch(obj)) {

                    // While fetching, cached values are posted as loading(value) so the UI can
                    // show stale data, and ResponseMerger tag 0 handles the network response.
                    LiveData apiResponse = viewModel.getLiveData();
                    LoadStatusCallback loadStatusCallback = new LoadStatusCallback(viewModel, 1);
                    mediator.addSource(dbSource, new ValueObserver(0, loadStatusCallback));
                    ResponseMerger responseMerger = new ResponseMerger(viewModel, 0, apiResponse, dbSource);
                    mediator.addSource(apiResponse, new ValueObserver(0, responseMerger));
                } else {
                    // No fetch needed: each cached value is posted as success(value) from now on.
                    LoadStatusCallback loadStatusCallback2 = new LoadStatusCallback(viewModel, 0);
                    mediator.addSource(dbSource, new ValueObserver(0, loadStatusCallback2));
                }
                return unit;
            case 1:
                ReactiveViewModel viewModel2 = (ReactiveViewModel) firstValue;
                ApiResponse apiResponse2 = (ApiResponse) secondValue;
                Intrinsics.checkNotNullParameter(viewModel2, "this$0");
                // ResponseMerger's error branch creates this tag after its instanceof check, so
                // the cast holds there.
                ErrorResponse errorResponse = (ErrorResponse) apiResponse2;
                String str = errorResponse.message;
                // Each cached value is paired with the same error message, so the UI keeps the
                // data while showing the failure.
                viewModel2.postStatus(new UiState(RequestStatus.ERROR, obj, str));
                return unit;
            case 2:
                StepOneFragment fragment = (StepOneFragment) firstValue;
                StepOneViewModel stepOneViewModel = (StepOneViewModel) secondValue;
                PointsResult pointsResult = (PointsResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(stepOneViewModel, "$this_with");
                // Success shows the success layout with the formatted label and fills title and
                // subtitle from the first and second strings of the result's pair, which become
                // null text when the pair is null; any other result hides that layout and shows a
                // formatted error.
                if (pointsResult instanceof PointsSuccess) {
                    StepOneBinding stepOneBinding = fragment.binding;
                    Intrinsics.checkNotNull(stepOneBinding);
                    // Visibility 0 is VISIBLE and 8 is GONE.
                    stepOneBinding.statusViews.successLayout.setVisibility(0);
                    StepOneBinding stepOneBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(stepOneBinding2);
                    TextView textView = stepOneBinding2.statusViews.successMessage;
                    String string = fragment.getString(2132017747);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The label is whatever statusLabel holds when the callback runs, which may be
                    // null.
                    Object label = stepOneViewModel.statusLabel.getValue();
                    String format = String.format(string, Arrays.copyOf(new Object[]{label}, 1));
                    textView.setText(format);
                    StepOneBinding stepOneBinding3 = fragment.binding;
                    Intrinsics.checkNotNull(stepOneBinding3);
                    stepOneBinding3.statusViews.errorText.setVisibility(8);
                    StepOneBinding stepOneBinding4 = fragment.binding;
                    Intrinsics.checkNotNull(stepOneBinding4);
                    TextView textView2 = stepOneBinding4.statusViews.titleText;
                    PointsSuccess pointsSuccess = (PointsSuccess) pointsResult;
                    kotlin.Pair labelPair = (kotlin.Pair) pointsSuccess.data;
                    textView2.setText(labelPair != null ? (String) labelPair.getFirst() : null);
                    StepOneBinding stepOneBinding5 = fragment.binding;
                    Intrinsics.checkNotNull(stepOneBinding5);
                    TextView textView3 = stepOneBinding5.statusViews.subtitleText;
                    kotlin.Pair labelPair2 = (kotlin.Pair) pointsSuccess.data;
                    textView3.setText(labelPair2 != null ? (String) labelPair2.getSecond() : null);
                } else {
                    StepOneBinding stepOneBinding6 = fragment.binding;
                    Intrinsics.checkNotNull(stepOneBinding6);
                    stepOneBinding6.statusViews.successLayout.setVisibility(8);
                    StepOneBinding stepOneBinding7 = fragment.binding;
                    Intrinsics.checkNotNull(stepOneBinding7);
                    stepOneBinding7.statusViews.errorText.setVisibility(0);
                    StepOneBinding stepOneBinding8 = fragment.binding;
                    Intrinsics.checkNotNull(stepOneBinding8);
                    TextView textView4 = stepOneBinding8.statusViews.errorText;
                    String string2 = fragment.getString(2132017712);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    // The error text uses the same statusLabel value as the success message,
                    // formatted into a different resource string.
                    Object label2 = stepOneViewModel.statusLabel.getValue();
                    String format2 = String.format(string2, Arrays.copyOf(new Object[]{label2}, 1));
                    textView4.setText(format2);
                }
                return unit;
            case 3:
                AddressEditViewModel addressViewModel = (AddressEditViewModel) firstValue;
                MediatorLiveData mediatorLocationCards = (MediatorLiveData) secondValue;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(addressViewModel, "this$0");
                Intrinsics.checkNotNullParameter(mediatorLocationCards, "$mediatorLocationCards");
                // The list is handed to LocationCardsCoroutine on the view model's scope, so the
                // coroutine is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(addressViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationCardsCoroutine(mediatorLocationCards, addressViewModel, list, null));
                return unit;
            // Cases 4 and default return what liveData yields for the user's sync coroutine, not the
            // shared return value, so the caller receives it.
            case 4:
                Application app = (Application) firstValue;
                WishlistViewModel wishlistViewModel = (WishlistViewModel) secondValue;
                // The emitted user is passed on without a null check.
                User loginUser = (User) obj;
                Intrinsics.checkNotNullParameter(app, "$app");
                Intrinsics.checkNotNullParameter(wishlistViewModel, "this$0");
                // The 5000 ms timeout lets the sync block outlive a brief loss of observers for
                // that long before it is cancelled.
                return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new WishlistSyncCoroutine(app, loginUser, wishlistViewModel, null));
            default:
                Application app2 = (Application) firstValue;
                NotificationViewModel notificationViewModel = (NotificationViewModel) secondValue;
                User loginUser2 = (User) obj;
                Intrinsics.checkNotNullParameter(app2, "$app");
                Intrinsics.checkNotNullParameter(notificationViewModel, "this$0");
                // Same as tag 4 but for notifications, with the notification view model as the
                // captured receiver.
                return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new NotificationSyncCoroutine(app2, loginUser2, notificationViewModel, null));
        }
    }
}
