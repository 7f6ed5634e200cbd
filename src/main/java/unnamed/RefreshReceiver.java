/*
 * Turns each broadcast it gets into one refresh call on its owner, without reading the context or
 * the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Registered by ReactiveViewModel.registerReceiver: any matching broadcast refreshes the owner. */
public final class RefreshReceiver extends BroadcastReceiver {
    public final ReactiveViewModel owner;

    public RefreshReceiver(ReactiveViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.refresh();
    }
}
