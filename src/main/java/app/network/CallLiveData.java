/*
 * Wraps one Retrofit call in a LiveData that starts the call when it first gains an observer and
 * receives the result through ResponseCallback. The triggered flag keeps the call from being
 * enqueued again when observers come and go.
 */
package app.network;

import callbacks.ResponseCallback;

import retrofit2.Call;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts observing its source only once per instance.
 */
public final class CallLiveData extends LiveData {
    /**
     * Set once and never cleared. compareAndSet lets exactly one caller through, even when calls
     * overlap.
     */
    public final AtomicBoolean triggered = new AtomicBoolean(false);
    /**
     * The call to run; a Retrofit call can be enqueued only once, which the flag respects.
     */
    public final Call source;

    public CallLiveData(Call source) {
        this.source = source;
    }

    @Override
    public final void onActive() {
        // start the call only on the first activation
        if (this.triggered.compareAndSet(false, true)) {
            // The callback gets this LiveData so that it can post the outcome.
            this.source.enqueue(new ResponseCallback(this, 2));
        }
    }

    /** Widened so that the call's callback (ResponseCallback, another package) can post the result. */
    @Override
    public final void postValue(Object value) {
        super.postValue(value);
    }
}
