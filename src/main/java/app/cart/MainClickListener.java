/*
 * Routes toolbar clicks on the main activity either to back navigation or to a checkout coroutine
 * on the cart view model.
 */
package app.cart;

import android.view.View;
import androidx.lifecycle.ViewModelKt;
import com.braronia.app.main.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Toolbar click listener. Action 0 behaves as back, and any other action launches
 * ScheduledCheckoutSuspend on the cart view model.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    // Going through onBackPressed gives the same handling as the system back
                    // button.
                    activity.onBackPressed();
                    return;
                }
            default:
                {
                    // The cart view model is fetched from the activity on each click. The
                    // coroutine runs in that view model's scope, so it outlives the click and
                    // stops when the view model is cleared.
                    CartViewModel cartViewModel = activity.getCartViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cartViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScheduledCheckoutSuspend(cartViewModel, null));
                    return;
                }
        }
    }
}
