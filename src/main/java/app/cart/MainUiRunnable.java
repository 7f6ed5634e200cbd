/*
 * A runnable posted for one pager position, whose action code picks between two kinds of UI update
 * on the main activity. Action 0 compares the position with the pager's current page: it reloads
 * tabs through the main view model if they are equal, and jumps there otherwise. Any other action
 * tells the activity that the tab changed, then sets the header, the toolbar helper, the
 * navigation icon and the title for that position. It reads the activity's binding and its
 * ordersHidden flag when it runs, not when it is built.
 */
package app.cart;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;
import app.main.LoadTabsSuspend;
import app.main.MainViewModel;
import app.ui.ToolbarHelper;
import com.braronia.app.databinding.ActivityMainBinding;
import com.braronia.app.main.MainActivity;
import androidx.core.content.ContextCompat;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainUiRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;
    public final int position;

    public MainUiRunnable(MainActivity mainActivity, int position, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.position = position;
    }

    // Action 0 reloads the shown page or switches to it; any other action updates the toolbar for the page.
    @Override
    public final void run() {
        Integer one = 1;
        Integer three = 3;
        int action = this.action;
        int position = this.position;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    ActivityMainBinding binding = activity.binding;
                    // When the page is already shown, the true flag passed to LoadTabsSuspend
                    // makes the tap a reload rather than a page change.
                    if (((ViewPager2) binding.viewPager).getCurrentItem() == position) {
                        MainViewModel viewModel = activity.getMainViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTabsSuspend(viewModel, true, null));
                    } else {
                        // setCurrentItem with smoothScroll false switches pages without the scroll
                        // animation.
                        ActivityMainBinding binding1 = activity.binding;
                        ((ViewPager2) binding1.viewPager).setCurrentItem(position, false);
                    }
                    return;
                }
            default:
                {
                    // The tab change is reported before the header and toolbar helper are updated,
                    // so those steps run after the activity has handled the new position.
                    activity.onTabChanged(position);
                    activity.updateHeader(position, null);
                    ToolbarHelper toolbarHelper = activity.getToolbarHelper();
                    Integer zero = 0;
                    // The toolbar helper may be null, in which case only the icon and title are
                    // updated.
                    if (toolbarHelper != null) {
                        toolbarHelper.update();
                    }
                    // Positions 0, 1, 3 and 12 get no icon, and 2 gets one only when
                    // ordersHidden is set. 15 and 18 each get their own icon, and every other
                    // position gets the icon that 2 uses.
                    if (ArraysKt.contains(new Integer[]{one, zero, three, 12}, position)) {
                        ((Toolbar) activity.binding.toolbar).setNavigationIcon(null);
                    } else if (position == 2) {
                        ((Toolbar) activity.binding.toolbar).setNavigationIcon(activity.ordersHidden ? ContextCompat.getDrawable(activity, 2131231361) : null);
                    } else if (position == 15) {
                        ((Toolbar) activity.binding.toolbar).setNavigationIcon(ContextCompat.getDrawable(activity, 2131231362));
                    } else if (position == 18) {
                        ((Toolbar) activity.binding.toolbar).setNavigationIcon(ContextCompat.getDrawable(activity, 2131231387));
                    } else {
                        ((Toolbar) activity.binding.toolbar).setNavigationIcon(ContextCompat.getDrawable(activity, 2131231361));
                    }
                    // The title is cleared only for positions 0, 1 and 3, or for 2 when
                    // ordersHidden is false. For example, position 2 with ordersHidden true shows
                    // the icon and keeps its title, and position 12 has no icon but keeps its
                    // title.
                    if (ArraysKt.contains(new Integer[]{one, zero, three}, position) || 2 == position && !activity.ordersHidden) {
                        ((Toolbar) activity.binding.toolbar).setTitle("");
                    }
                    return;
                }
        }
    }
}
