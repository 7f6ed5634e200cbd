package app.network;

import callbacks.SourceObserver;

import calls.AddressFlowSource;
import calls.AddressFlow;

import androidx.lifecycle.Q_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts observing its source only once per instance.
 */
public final class RefreshOnceViewModel extends Q_2 {
    public static final int stable;
    /**
     * Set once and never cleared. compareAndSet lets exactly one caller through, even when calls
     * overlap.
     */
    public final AtomicBoolean triggered = new AtomicBoolean(false);
    public final AddressFlow source;

    static {
        stable = 0;
    }

    public RefreshOnceViewModel(AddressFlowSource source) {
        this.source = source;
    }

    @Override
    public final void g() {
        // start the call only on the first activation
        if (this.triggered.compareAndSet(false, true)) {
            this.source.observe(new SourceObserver(this, 2));
        }
    }
}
