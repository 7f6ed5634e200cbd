/*
 * Turns a click on a bottom sheet button into a view-model action, with the int action passed at
 * construction choosing which one. Actions 0 to 3 each launch a different suspend block on the
 * main view model's scope and then dismiss the sheet at once. Any other action raises a login
 * prompt and leaves the dismissal to a delayed runnable. The view model is fetched from the sheet
 * at click time, not stored.
 */
package app.cart;

import android.view.View;
import androidx.lifecycle.ViewModelKt;
import app.main.ApplyFilterSuspend;
import app.main.ClearCartSuspend;
import app.main.MainViewModel;
import app.main.ResetFormSuspend;
import app.main.SubmitOrderSuspend;
import app.ui.DismissRunnable;
import app.ui.UiStateEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One instance is built per button, with the sheet and an action code fixed for its lifetime.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetFragment sheet;

    public BottomSheetClickListener(BottomSheetFragment sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BottomSheetFragment sheet = this.sheet;
        // Cases 0 to 3 share one shape and differ only in the suspend block they launch.
        switch (action) {
            case 0:
                {
                    // Launching on the view model's viewModelScope rather than the sheet's means
                    // dismissing the sheet on the next line does not cancel the work. It is
                    // cancelled only when the view model is cleared.
                    MainViewModel viewModel = sheet.getMainViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitOrderSuspend(viewModel, null));
                    sheet.dismiss();
                    return;
                }
            case 1:
                {
                    MainViewModel viewModel = sheet.getMainViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCartSuspend(viewModel, null));
                    sheet.dismiss();
                    return;
                }
            case 2:
                {
                    MainViewModel viewModel = sheet.getMainViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetFormSuspend(viewModel, null));
                    sheet.dismiss();
                    return;
                }
            case 3:
                {
                    MainViewModel viewModel = sheet.getMainViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyFilterSuspend(viewModel, null));
                    sheet.dismiss();
                    return;
                }
            default:
                {
                    // Any other action posts a true event to promptLogin. It then runs
                    // DismissRunnable 100 ms later on the sheet's handler instead of dismissing
                    // right away.
                    sheet.getMainViewModel().getPromptLogin().setValue(new UiStateEvent(Boolean.TRUE));
                    // The runnable receives the sheet, so the delayed dismissal acts on the same
                    // sheet that raised the prompt.
                    DismissRunnable dismissRunnable = new DismissRunnable(sheet, 2);
                    sheet.handler.postDelayed(dismissRunnable, 100L);
                    return;
                }
        }
    }
}
