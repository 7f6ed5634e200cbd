/*
 * Reacts to values pushed from the main screen's observed data by running one of 29 handlers
 * (types 0 to 28), or a fallback for any other type, on the MainActivity it holds. The same object
 * serves as an androidx Observer and as a Kotlin one-argument function: onChanged forwards to
 * invoke, which casts the untyped value to what that type's source emits. The handlers reload the
 * cart, edit the activity's back stack, switch pages and tabs, show dialogs, start activities,
 * update the cart badge, launch view-model coroutines or run the fly-to-cart animation. They share
 * no state of their own, only the activity's fields such as backStack, selectedPage, ordersHidden
 * and binding.
 */
package app.cart;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braronia.app.R;
import com.braronia.app.checkout.CheckoutActivity;
import com.braronia.app.checkout.InfoActivity;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.Item;
import com.braronia.app.core.models.User;
import com.braronia.app.main.MainActivity;
import com.braronia.app.user.delete.DeleteAccountActivity;

import java.lang.ref.WeakReference;
import java.util.AbstractList;

import animation.CartFlyAnimation;
import api.ApiItem;
import app.api.OrderSettings;
import callbacks.DialogActionCallback;
import cartevents.CartEvent;
import cartevents.CheckoutEvent;
import cartevents.ItemEvent;
import cartevents.MessageEvent;
import listeners.CartAnimationListener;
import logging.AppLogger;
import shared.AnimationParams;
import common.DialogHelper;
import app.main.MainViewModel;
import shared.MainViewModelAction;
import app.ui.UiStateEvent;
import app.util.BooleanFormatter;
import app.ui.items.LoginIntentFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.ConfirmDialog;
import util.NullabilityUtils;

/**
 * Observer callbacks of the main activity, selected by type.
 */
public final class MainActivityObserver implements kotlin.jvm.functions.Function1, Observer {
    /**
     * Fixed at construction and picks the branch of invoke; any value outside 0 to 28 falls to the
     * default branch, which casts the value to a Boolean.
     */
    public final int type;
    /**
     * Held strongly for the observer's lifetime; every branch reads or drives this activity.
     */
    public final MainActivity activity;

    public MainActivityObserver(final MainActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Lets one instance be registered as a LiveData Observer; the Unit that invoke returns is
     * dropped here.
     */
    @Override
    public final void onChanged(Object value) {
        invoke(value);
    }

    // Invoked with the observed value.
    @Override
    public final Object invoke(Object activityResult) {
        // Page indices that case 0 looks for in the back stack; 7 and 8 are the indices that cases
        // 6 and 7 pass to showPage for a category and an item.
        int PAGE_ITEM = 8;
        int PAGE_CATEGORY = 7;
        int PAGE_MENU = 5;

        // Each branch casts the value to its own type, so a mismatched value throws
        // ClassCastException, and the boolean branches unbox, so a null value there throws
        // NullPointerException.
        switch (type) {
            case 0: {
                OrderSettings result = (OrderSettings) activityResult;
                // A null settings value skips the whole reset, leaving the cart, the selected tab
                // and the back stack unchanged.
                if (result != null) {
                    activity.getCartViewModel().reload();

                    // Leave the page if it is on top of the back stack.
                    if (activity.backStack.size() > 0 && kotlin.collections.ArraysKt.contains(new Integer[]{PAGE_ITEM, PAGE_CATEGORY, PAGE_MENU}, activity.backStack.lastElement())) {
                        // Select default page.
                        activity.selectDefaultTab();
                    }

                    // Runs after any switch to the default tab and before the back stack is
                    // trimmed.
                    activity.pagerAdapter.notifyDataSetChanged();

                    // Remove these pages from the back stack.
                    if (activity.backStack.contains(PAGE_ITEM)) {
                        // indexOf returns an int, so remove(int) deletes by position; contains was
                        // checked first, so the index is never -1. Only the first occurrence goes,
                        // so a duplicated entry stays. Example: backStack [0, 7, 8] becomes [0,
                        // 7], then [0] after the category check.
                        AbstractList abstractList = activity.backStack;
                        abstractList.remove(abstractList.indexOf(PAGE_ITEM));
                    }
                    if (activity.backStack.contains(PAGE_CATEGORY)) {
                        AbstractList abstractList2 = activity.backStack;
                        abstractList2.remove(abstractList2.indexOf(PAGE_CATEGORY));
                    }
                    if (activity.backStack.contains(PAGE_MENU)) {
                        AbstractList abstractList3 = activity.backStack;
                        abstractList3.remove(abstractList3.indexOf(PAGE_MENU));
                    }
                }
                break;
            }

            case 1: {
                ApiItem result = (ApiItem) activityResult;
                // The item is passed on as received, including null.
                activity.getMainViewModel().handleItem(result);
                break;
            }

            case 2: {
                CartEvent result = (CartEvent) activityResult;
                // Loading is hidden before the event type is checked, so it clears even when no
                // dialog or screen follows.
                activity.hideLoading();
                if (result instanceof CheckoutEvent) {
                    // Show the prompt dialog or open checkout.
                    if (((CheckoutEvent) result).showPrompt) {
                        // The activity is set as the dialog's listener, so the confirm outcome
                        // comes back to it.
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.enabled = true;
                        dialog.listener = activity;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        dialog.showIn(fragmentManager);
                    } else {
                        Intent intent;
                        // A classId of 24 opens CheckoutActivity and any other value opens
                        // InfoActivity; both use RC_PAY, so their result returns to the activity
                        // under that one request code.
                        switch (CheckoutActivity.Companion.classId) {
                            case 24:
                                intent = new Intent(activity, CheckoutActivity.class);
                                break;
                            default:
                                intent = new Intent(activity, InfoActivity.class);
                                break;
                        }
                        activity.startActivityForResult(intent, MainActivity.RC_PAY);
                    }
                } else if (result instanceof ItemEvent) {
                    ItemEvent itemEvent = (ItemEvent) result;
                    // The dialog appears only when hasText accepts the message; the title is the
                    // item's name, or null when the event carries no item.
                    if (NullabilityUtils.hasText(itemEvent.message)) {
                        Item item = itemEvent.item;
                        String title = item != null ? item.getName() : null;
                        String positiveTitle = activity.getString(2132017191);
                        String negativeTitle = activity.getString(2132017300);
                        // The event itself is handed to the callback, so the button handler can
                        // act on the same item event.
                        DialogActionCallback callback = new DialogActionCallback(3, result, activity);
                        DialogHelper.showDialog(activity, title, itemEvent.message, positiveTitle, null, negativeTitle, callback, null, 72);
                    }
                } else {
                    // A null event, or any CartEvent that is not one of the three handled kinds,
                    // ends up here and throws, so a new event kind needs its own branch above.
                    if (!(result instanceof MessageEvent)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    MessageEvent messageEvent = (MessageEvent) result;
                    if (NullabilityUtils.hasText(messageEvent.message)) {
                        // Only the message is passed, as the dialog's title; every other slot is
                        // null.
                        DialogHelper.showDialog(activity, messageEvent.message, null, null, null, null, null, null, 126);
                    }
                }
                break;
            }

            case 3: {
                String result = (String) activityResult;
                // Only an empty string acts, posting an empty UiStateEvent to promoLabel;
                // postValue delivers it on the main thread, and a non-empty value is ignored.
                if (result.length() == 0) {
                    MainViewModel viewModel = activity.getMainViewModel();
                    viewModel.promoLabel.postValue(new UiStateEvent(""));
                }
                break;
            }

            case 4: {
                UiStateEvent result = (UiStateEvent) activityResult;

                AppLogger.INSTANCE.logDebug("promptLogin observer called");

                // Login state.
                if (!result.handled && Boolean.TRUE.equals(result.getValue())) {
                    // Runs only when the event is not yet handled and holds TRUE; false or null
                    // does nothing. The activity finishes right after starting the login screen.
                    final int LOGIN_REQUEST_CODE = 111;
                    Intent intent = LoginIntentFactory.create(activity, true, 4);
                    activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
                    activity.finish();
                }
                break;
            }

            case 5: {
                boolean result = (boolean) activityResult;
                if (result) {
                    // The MainActivityDialogAction goes in the same callback slot as the item
                    // dialog in case 2, with a fixed 3 as its first argument.
                    DialogHelper.showDialog(activity, activity.getString(2132018079), activity.getString(2132017835),
                            activity.getString(2132017370), null, activity.getString(2132017300),
                            new MainActivityDialogAction(activity, 3), null, 72);
                }
                break;
            }

            case 6: {
                Category result = (Category) activityResult;
                // Any non-null category opens page 7, the page case 0 later drops as
                // PAGE_CATEGORY.
                if (result != null) {
                    activity.showPage(7);
                }
                break;
            }

            case 7: {
                ApiItem result = (ApiItem) activityResult;
                // Any non-null item opens page 8, dropped by case 0 as PAGE_ITEM.
                if (result != null) {
                    activity.showPage(8);
                }
                break;
            }

            case 8: {
                String result = (String) activityResult;
                if (result != null) {
                    MainViewModel mainViewModel = activity.getMainViewModel();
                    // launch only schedules the action on the view model's scope and returns at
                    // once, so page 9 is shown without waiting for it to finish.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainViewModelAction(mainViewModel, result, null));
                    activity.showPage(9);
                }
                break;
            }

            case 9: {
                Integer result = (Integer) activityResult;

                // A null count counts as 0. Example: 3 sets the cart badge to 3, while 0 or null
                // removes the badge.
                int value = result != null ? result : 0;
                // Update badge.
                if (NullabilityUtils.isPositive(value)) {
                    BadgeDrawable badgeDrawable = ((BottomNavigationView) activity.binding.bottomNavView)
                            .getOrCreateBadge(R.id.navigation_cart);
                    badgeDrawable.setNumber(value);
                } else {
                    // Remove badge.
                    ((BottomNavigationView) activity.binding.bottomNavView).removeBadge(R.id.navigation_cart);
                }
                break;
            }

            case 10: {
                String result = (String) activityResult;
                // The string's content is unused; only its presence opens page 10.
                if (result != null) {
                    activity.showPage(10);
                }
                break;
            }

            case 11: {
                boolean result = (boolean) activityResult;
                if (result) {
                    activity.showPage(11);
                }
                break;
            }

            case 12: {
                boolean result = (boolean) activityResult;
                if (result) {
                    // The flag is set before page 2 is shown.
                    activity.ordersHidden = true;
                    activity.showPage(2);
                }
                break;
            }

            case 13: {
                boolean result = (boolean) activityResult;
                if (result) {
                    activity.showPage(14);
                }
                break;
            }

            case 14: {
                boolean result = (boolean) activityResult;
                if (result) {
                    activity.showPage(16);
                }
                break;
            }

            case 15: {
                boolean result = (boolean) activityResult;
                if (result) {
                    // On back pressed
                    activity.onBackPressed();
                }
                break;
            }

            case 16: {
                boolean result = (boolean) activityResult;
                if (result) {
                    activity.selectHomeTab();
                }
                break;
            }

            case 17: {
                boolean result = (boolean) activityResult;
                if (result) {
                    // Selects the cart tab through the bottom navigation rather than showPage, so
                    // the navigation's own selection handling runs.
                    AppLogger.INSTANCE.logDebug("Select CART_POS");
                    ((BottomNavigationView) activity.binding.bottomNavView).setSelectedItemId(R.id.navigation_cart);
                }
                break;
            }

            case 18: {
                // No cast, so any value, null included, opens page 4.
                activity.showPage(4);
                break;
            }

            case 19: {
                // No cast, so any value, null included, opens page 6.
                activity.showPage(6);
                break;
            }

            case 20: {
                boolean result = (boolean) activityResult;
                // The page is shown only while selectedPage is 1, and a true value on any other tab
                // is ignored.
                if (result && activity.selectedPage == 1) {
                    activity.showPage(13);
                }
                break;
            }

            case 21: {
                // Opens page 13 for any value; cases 20 and 25 reach the same page only on true,
                // and case 20 only while selectedPage is 1.
                activity.showPage(13);
                break;
            }

            // Animate an item into the cart.
            case 22: {
                // The params must be non-null; its three callbacks may each be null.
                AnimationParams params = (AnimationParams) activityResult;
                // The animation's end point is the cart item of the bottom navigation.
                View targetView = ((BottomNavigationView) activity.binding.bottomNavView).findViewById(R.id.navigation_cart);
                kotlin.jvm.functions.Function0 onStart = params.onStart;
                kotlin.jvm.functions.Function0 onCancel = params.onCancel;
                kotlin.jvm.functions.Function0 onEnd = params.onEnd;

                View sourceView = params.target;

                try {
                    CartFlyAnimation animation = new CartFlyAnimation();

                    // Set durations.
                    animation.startDuration = 1_000;
                    // These first values are assigned again below before start, so only the later
                    // 300, 200 and 2 reach the animation.
                    animation.endDuration = 1_000;
                    animation.interpolatorType = 4;

                    // Set activity.
                    animation.activityRef = new WeakReference<>(activity);
                    // The activity is held through a WeakReference, so a running animation keeps
                    // no strong hold on it.
                    animation.sourceView = sourceView;

                    // Set source size.
                    float width = sourceView.getWidth();
                    // Sizes are read now; a view not yet laid out reports 0.
                    float height = animation.sourceView.getHeight();
                    animation.sourceWidth = width;
                    animation.sourceHeight = height;
                    animation.targetView = targetView;

                    // Set target size.
                    float width2 = targetView.getWidth();
                    float height2 = animation.targetView.getHeight();
                    animation.targetWidth = width2;
                    animation.targetHeight = height2;

                    // Make end faster than start.
                    animation.endDuration = 200;
                    animation.startDuration = 300;
                    animation.interpolatorType = 2;
                    // The listener carries the caller's start, end and cancel callbacks into the
                    // animation.
                    animation.animationListener = new CartAnimationListener(onStart, onEnd, onCancel);
                    animation.start();
                } catch (Exception e) {
                    AppLogger tracker = AppLogger.INSTANCE;
                    // Any failure while setting up or starting is logged, and onEnd still runs so
                    // the caller's completion work happens; onStart and onCancel are not called
                    // here.
                    tracker.logError(e, "add item to cart animation fail");
                    if (onEnd != null) {
                        onEnd.invoke();
                    }
                }
                break;
            }

            case 23: {
                User result = (User) activityResult;
                // The user value is not read; the dialog has only a title and a negative button,
                // with MainActivityNoOp in the slot after the one cases 2 and 5 use for their
                // callbacks.
                String title = activity.getString(2132018038);
                String message = null;
                String positiveTitle = null;
                String negativeTitle = activity.getString(2132017926);
                MainActivityNoOp callback = new MainActivityNoOp();
                int defaultsMask = 46;
                DialogHelper.showDialog(activity,
                        title, message, positiveTitle, null, negativeTitle, null, callback, defaultsMask);
                break;
            }

            // Go to delete account page.
            case 24: {
                final int DELETE_ACCOUNT_REQUEST_CODE = 15;
                // Request code 15 identifies the delete-account result when it returns to the
                // activity.
                Intent intent = DeleteAccountActivity.Companion.createIntent(activity, null);
                activity.startActivityForResult(intent, DELETE_ACCOUNT_REQUEST_CODE);
                break;
            }

            case 25: {
                boolean result = (boolean) activityResult;
                // The value is logged before the check, so false calls are recorded too.
                AppLogger.INSTANCE.logDebug(BooleanFormatter.format("promptLocations call ", result));
                if (result) {
                    activity.showPage(13);
                }
                break;
            }

            case 26: {
                boolean result = (boolean) activityResult;
                if (result) {
                    CartViewModel cartViewModel = activity.getCartViewModel();
                    // The refresh runs on the cart view model's scope and only for true.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cartViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CartRefreshTask(cartViewModel, null));
                }
                break;
            }

            case 27: {
                // Opens page 17 for any value, with no cast.
                activity.showPage(17);
                break;
            }

            case 28: {
                try {
                    // Opens the system notification settings for this app's package in a new task;
                    // any exception, such as no screen handling the action, is logged and not
                    // rethrown.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                }
                break;
            }

            default: {
                // Reached by any type outside 0 to 28; a true value opens page 12 and sets the
                // bottom navigation selection with the fixed 44444.
                boolean result = (boolean) activityResult;
                if (result) {
                    AppLogger.INSTANCE.logDebug("Select REWARDS_POS");
                    activity.showPage(12);
                    activity.setBottomNavSelection(44444);
                }
                break;
            }
        }

        // Unit fulfils the Function1 contract; no branch returns anything else.
        return kotlin.Unit.INSTANCE;
    }

}
