/*
 * Supplies objects on demand for the main activity, chosen by kind. Three kinds build view model
 * factories, and the fallback kind launches ClearCoroutine on the main view model, resets the tabs
 * and returns Unit.
 */
package app.cart;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.braronia.app.main.MainActivity;
import app.factory.AppViewModelFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.ui.items.ViewModelFactory;

public final class MainActivityProvider implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityProvider(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Application application = mainActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                // Each call builds a new factory; kinds 0 and 1 differ only in the number passed
                // along with the application.
                return new AppViewModelFactory(application, 24);
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Application application2 = mainActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application2, "getApplication(...)");
                return new AppViewModelFactory(application2, 21);
            case 2:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Kind 2 passes the activity itself to ViewModelFactory instead of the
                // application.
                return new ViewModelFactory(mainActivity);
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                CartViewModel mainViewModel = mainActivity.getMainViewModel();
                // launch returns at once, so refreshTabs and selectDefaultTab run without waiting
                // for ClearCoroutine to finish, and the tabs are refreshed before the default one
                // is selected.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCoroutine(mainViewModel, null));
                mainActivity.refreshTabs();
                mainActivity.selectDefaultTab();
                return Unit.INSTANCE;
        }
    }
}
