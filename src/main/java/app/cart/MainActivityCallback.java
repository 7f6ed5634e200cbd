/*
 * Reacts to values pushed to the main activity: it opens a chosen article, refreshes the options
 * menu, rebuilds the bottom navigation from sign-in and feature flags, handles store status while
 * page 15 is selected, and resets pages after a location change. Because it is both a Function1
 * and an Observer, the same instance can be handed to a LiveData or to a Kotlin callback, and
 * onChanged just forwards to invoke. It keeps no state besides the activity and kind. It reads and
 * changes the activity's binding, menu, back stack and pager adapter directly.
 */
package app.cart;

import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ArticleEntity;
import kotlin.Unit;
import kotlin.Triple;
import app.checkout.ClosingStatus;
import app.checkout.HiddenMenuStatus;
import app.checkout.OpenStatus;
import app.checkout.ScheduledOpenStatus;
import app.checkout.StoreStatus;
import kotlin.collections.ArraysKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braronia.app.core.models.Location;
import com.braronia.app.databinding.ActivityMainBinding;
import com.braronia.app.main.MainActivity;
import common.DialogHelper;
import common.OpenArticleTask;
import app.main.MainViewModel;
import app.factory.StringFormatter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import logging.Logger;
import state.UiState;
import util.NullabilityUtils;

import java.util.AbstractList;

/**
 * One Function1 shared by several MainActivity observers. `kind` picks the branch in invoke, and
 * any kind above 4 falls to the location branch. Every branch returns Unit.INSTANCE.
 */
public final class MainActivityCallback implements Function1, Observer {
    /**
     * Every branch acts on this activity; the checkNotNullParameter call at the top of each branch
     * only checks it for null.
     */
    public final MainActivity activity;
    /**
     * Fixed at construction. Each instance expects only the value type of its own branch, and a
     * value of another type fails the cast with ClassCastException.
     */
    public final int kind;

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        // When registered as a LiveData observer, each new value arrives here on the main thread
        // and takes the same path as a direct call to invoke.
        invoke(value);
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                ArticleEntity articleEntity = (ArticleEntity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null article is ignored, so no task starts and the page stays as it is.
                if (articleEntity != null) {
                    MainViewModel mainViewModel = activity.getSharedViewModel();
                    // Starts OpenArticleTask with the shared view model and the article, then
                    // switches to page 18.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenArticleTask(mainViewModel, articleEntity, null));
                    // launch returns without waiting for the task, so the page switch does not
                    // depend on OpenArticleTask finishing.
                    activity.showPage(18);
                }
                return unit;
            case 1:
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The count is only logged. invalidateOptionsMenu makes Android prepare the
                // options menu again, and the value itself is not passed on from here.
                AppLogger.logger.log("unreadNotificationCount " + num);
                activity.invalidateOptionsMenu();
                return unit;
            case 2:
                Triple navFlags = (Triple) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unboxing throws NullPointerException if any component of the Triple is null.
                boolean signedIn = ((Boolean) navFlags.getFirst()).booleanValue();
                boolean rewardsEnabled = ((Boolean) navFlags.getSecond()).booleanValue();
                boolean articlesEnabled = ((Boolean) navFlags.getThird()).booleanValue();
                ActivityMainBinding binding = activity.binding;
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null is never reached; the same pattern guards every binding read below.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Menu menu = ((BottomNavigationView) binding.bottomNavView).getMenu();
                Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                Logger logger = AppLogger.logger;
                // Set when a removed item was the selected one, so the selection can move to the
                // item that replaces it.
                boolean reselect = false;
                ActivityMainBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // These lines only log; nothing below reads the logged values.
                logger.log(StringFormatter.concat("bottomNavView.selectedItemId ", ((BottomNavigationView) binding2.bottomNavView).getSelectedItemId(), " "));
                logger.log("nav_home_id 2131362802 ");
                logger.log("nav_articles_id 2131362794 ");
                logger.log("nav_orders_id 2131362810 ");
                logger.log("nav_cart_id 2131362796 ");
                logger.log("nav_accounts_id 2131362792 ");
                logger.log("login_activity_id 111111 ");
                logger.log("nav_profile_id 22222 ");
                logger.log("nav_rewards_id 44444 ");
                // Rebuild the bottom navigation items from the three flags
                if (signedIn) {
                    // With articles enabled, item 2131362810 is removed, 2131362794 is added at
                    // order 100 without an icon, and if 2131362802 holds order 100 it is re-added
                    // at 101 with a new title and icon. Example: a menu with 2131362802 at 100
                    // ends with 2131362794 at 100 and 2131362802 at 101, so the added item comes
                    // first.
                    if (articlesEnabled) {
                        MenuItem findItem = menu.findItem(2131362810);
                        if (findItem != null) {
                            menu.removeItem(2131362810);
                        }
                        if (menu.findItem(2131362794) == null) {
                            menu.add(0, 2131362794, 100, activity.getString(2132018077));
                        }
                        MenuItem findItem2 = menu.findItem(2131362802);
                        Integer order = findItem2 != null ? Integer.valueOf(findItem2.getOrder()) : null;
                        // The order check makes this swap happen once; on a later call 2131362802
                        // is already at 101 and is left alone.
                        if (order != null && order.intValue() == 100) {
                            menu.removeItem(2131362802);
                            menu.add(0, 2131362802, 101, activity.getString(2132018082)).setIcon(2131231472);
                        }
                    } else {
                        // With articles disabled, item 2131362810 is made present at order 101 and
                        // 2131362794 is dropped.
                        MenuItem findItem3 = menu.findItem(2131362810);
                        if (findItem3 == null) {
                            menu.add(0, 2131362810, 101, activity.getString(2132017817)).setIcon(2131231426);
                        }
                        MenuItem findItem4 = menu.findItem(2131362794);
                        if (findItem4 != null) {
                            menu.removeItem(2131362794);
                        }
                        // removeItem does nothing for a missing id, so 2131362802 is recreated at
                        // order 100 on every call in this branch.
                        menu.removeItem(2131362802);
                        MenuItem icon = menu.add(0, 2131362802, 100, activity.getString(2132018077)).setIcon(2131231427);
                        Intrinsics.checkNotNull(icon);
                    }
                    // Item 111111 is swapped for 22222 at the same order 104 with the same title
                    // and icon, so it keeps its slot.
                    MenuItem findItem6 = menu.findItem(111111);
                    if (findItem6 != null) {
                        ActivityMainBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (((BottomNavigationView) binding3.bottomNavView).getSelectedItemId() == 111111) {
                            reselect = true;
                        }
                        menu.removeItem(111111);
                    }
                    MenuItem findItem7 = menu.findItem(22222);
                    if (findItem7 == null) {
                        menu.add(0, 22222, 104, activity.getString(2132017818)).setIcon(2131231486);
                        // reselect is acted on only when 22222 was just added; if 22222 already
                        // existed, no selection call is made here.
                        if (reselect) {
                            activity.setBottomNavSelection(22222);
                        }
                    }
                    MenuItem findItem8 = menu.findItem(33333);
                    if (findItem8 != null) {
                        menu.removeItem(33333);
                    }
                    // Only 44444 is added on this side; an existing 44444 stays even when
                    // rewardsEnabled is false, since only the signed-out branch removes it.
                    if (rewardsEnabled && menu.findItem(44444) == null) {
                        menu.add(0, 44444, 102, activity.getString(2132017821)).setIcon(2131231457);
                    }
                } else {
                    if (articlesEnabled) {
                        // The articles item at order 100, as when signed in; home moves to 101.
                        if (menu.findItem(2131362794) == null) {
                            menu.add(0, 2131362794, 100, activity.getString(2132018077));
                        }
                        MenuItem findItem9 = menu.findItem(2131362802);
                        Integer order = findItem9 != null ? Integer.valueOf(findItem9.getOrder()) : null;
                        if (order != null && order.intValue() == 100) {
                            menu.removeItem(2131362802);
                            menu.add(0, 2131362802, 101, activity.getString(2132018082)).setIcon(2131231472);
                        }
                    } else {
                        // This matches the signed-in articles-disabled case, except that
                        // 2131362810 is not added; it is removed just below.
                        if (menu.findItem(2131362794) != null) {
                            menu.removeItem(2131362794);
                        }
                        menu.removeItem(2131362802);
                        MenuItem icon2 = menu.add(0, 2131362802, 100, activity.getString(2132018077)).setIcon(2131231427);
                        Intrinsics.checkNotNull(icon2);
                    }
                    MenuItem findItem11 = menu.findItem(2131362810);
                    if (findItem11 != null) {
                        menu.removeItem(2131362810);
                    }
                    // This mirrors the signed-in swap: 22222 gives way to 111111, and the
                    // selection follows when the removed item was selected.
                    MenuItem findItem12 = menu.findItem(22222);
                    if (findItem12 != null) {
                        ActivityMainBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (((BottomNavigationView) binding4.bottomNavView).getSelectedItemId() == 22222) {
                            reselect = true;
                        }
                        menu.removeItem(22222);
                    }
                    MenuItem findItem13 = menu.findItem(111111);
                    if (findItem13 == null) {
                        menu.add(0, 111111, 104, activity.getString(2132017818)).setIcon(2131231486);
                        if (reselect) {
                            activity.setBottomNavSelection(111111);
                        }
                    }
                    // Rewards use 33333 here and 44444 when signed in, so each side first clears
                    // the other side's id.
                    MenuItem findItem14 = menu.findItem(44444);
                    if (findItem14 != null) {
                        menu.removeItem(44444);
                    }
                    if (rewardsEnabled && menu.findItem(33333) == null) {
                        menu.add(0, 33333, 102, activity.getString(2132017821)).setIcon(2131231457);
                    }
                }
                ActivityMainBinding binding5 = activity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                logger.log(StringFormatter.concat("Pager currentItem ", ((ViewPager2) binding5.viewPager).getCurrentItem()));
                ActivityMainBinding binding6 = activity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // After the rebuild, the selection follows the pager page. Page 0 picks 2131362794
                // when articles are enabled and 2131362802 otherwise, 1 picks 2131362802, 2 picks
                // 2131362810, 15 picks 2131362796, and any other page keeps the current selection.
                // Example: page 0 with articlesEnabled false selects 2131362802.
                int currentItem = ((ViewPager2) binding6.viewPager).getCurrentItem();
                if (currentItem != 0) {
                    if (currentItem != 1) {
                        if (currentItem != 2) {
                            if (currentItem == 15) {
                                activity.setBottomNavSelection(2131362796);
                            }
                        } else {
                            activity.setBottomNavSelection(2131362810);
                        }
                    } else {
                        activity.setBottomNavSelection(2131362802);
                    }
                } else if (!articlesEnabled) {
                    activity.setBottomNavSelection(2131362802);
                } else {
                    activity.setBottomNavSelection(2131362794);
                }
                return unit;
            case 3:
                // The status value is unused; only the options menu is asked to rebuild.
                StoreStatus storeStatus = (StoreStatus) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.invalidateOptionsMenu();
                return unit;
            case 4:
                UiState uiState = (UiState) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Dispatch is on the ordinal of the status: 0 carries data, 1 carries a message, 2
                // only shows loading, and any other ordinal is ignored.
                int ordinal = uiState.status.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            activity.showLoading();
                        }
                    } else {
                        // Loading is hidden for ordinal 1 on any page, but the dialog only appears
                        // on page 15; a null message falls back to a string resource.
                        activity.hideLoading();
                        if (activity.selectedPage == 15) {
                            String string = activity.getString(2132018074);
                            String message = uiState.message;
                            if (message == null) {
                                message = activity.getString(2132018182);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            }
                            DialogHelper.showDialog(activity, string, message, null, activity.getString(android.R.string.ok), null, null, null, 112);
                        }
                    }
                } else {
                    // Ordinal 0 does nothing on any page other than 15, not even hiding loading; a
                    // null data value is also ignored.
                    if (activity.selectedPage == 15) {
                        StoreStatus storeStatus2 = (StoreStatus) uiState.data;
                        if (storeStatus2 != null) {
                            // An open status keeps the loading indicator up and starts
                            // ReloadCoroutine; every other status hides it first.
                            if (!(storeStatus2 instanceof OpenStatus)) {
                                activity.hideLoading();
                            }
                            if (storeStatus2 instanceof OpenStatus) {
                                CartViewModel cartViewModel = activity.getMainViewModel();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(cartViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadCoroutine(cartViewModel, null));
                            } else {
                                boolean scheduled = storeStatus2 instanceof ScheduledOpenStatus;
                                String str = storeStatus2.title;
                                if (scheduled) {
                                    // A title with text is shown as it is; otherwise a fallback
                                    // string resource is used, the same rule as in the closing
                                    // case below but with a different fallback.
                                    if (NullabilityUtils.hasText(str)) {
                                        Intrinsics.checkNotNull(str);
                                    } else {
                                        str = activity.getString(2132018028);
                                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                                    }
                                    // A scheduled status gets a confirm dialog with a positive and
                                    // a cancel button, and its click goes to MainClickListener
                                    // kind 1.
                                    DialogHelper.showConfirmDialog(activity, str, activity.getString(2132017315), activity.getString(android.R.string.cancel), new MainClickListener(activity, 1), 96);
                                } else if ((storeStatus2 instanceof ClosingStatus) || (storeStatus2 instanceof HiddenMenuStatus)) {
                                    if (NullabilityUtils.hasText(str)) {
                                        Intrinsics.checkNotNull(str);
                                    } else {
                                        str = activity.getString(2132018029);
                                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                                    }
                                    // Closing and hidden-menu statuses get a dialog with only the
                                    // title; other non-open subtypes just hide loading.
                                    DialogHelper.showConfirmDialog(activity, str, null, null, null, 126);
                                }
                            }
                        }
                    }
                }
                return unit;
            default:
                Location location = (Location) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null location is ignored; otherwise the view model reloads and pages 8, 7 and
                // 5 are taken out of the back stack.
                if (location != null) {
                    activity.getMainViewModel().reload();
                    // The top of the back stack is checked before the removals below, so this sees
                    // the old top; a top of 8, 7 or 5 selects the default tab.
                    if (activity.backStack.size() > 0 && ArraysKt.contains(new Integer[]{8, 7, 5}, activity.backStack.lastElement())) {
                        activity.selectDefaultTab();
                    }
                    RecyclerView.Adapter adapter = activity.pagerAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        throw null;
                    }
                    // Tells the pager adapter that all its data changed, so every page is rebound.
                    adapter.notifyDataSetChanged();
                    // Each check removes only the first occurrence, by the index from indexOf.
                    // Example: [0, 8, 3, 8] becomes [0, 3, 8].
                    if (activity.backStack.contains(8)) {
                        AbstractList list = activity.backStack;
                        list.remove(list.indexOf(Integer.valueOf(8)));
                    }
                    if (activity.backStack.contains(7)) {
                        AbstractList list = activity.backStack;
                        list.remove(list.indexOf(Integer.valueOf(7)));
                    }
                    if (activity.backStack.contains(5)) {
                        AbstractList list = activity.backStack;
                        list.remove(list.indexOf(Integer.valueOf(5)));
                    }
                }
                return unit;
        }
    }
}
