/*
 * Resets tabs on the main activity: kind 0 only selects the default tab, and any other kind also
 * refreshes the tabs.
 */
package app.cart;

import com.braronia.app.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.selectDefaultTab();
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Selection happens before refreshTabs here, the reverse of the order used by
                // MainActivityProvider's fallback kind.
                mainActivity.selectDefaultTab();
                mainActivity.refreshTabs();
                return;
        }
    }
}
