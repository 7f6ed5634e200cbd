/*
 * Mediates between a cached source and a fetched response to publish UiState values, manages a
 * refresh broadcast receiver, and acts as a loader factory that builds a MediaStoreUriLoader. The
 * scope constructor seeds the mediator with a loading state and attaches getSource, whose first
 * value decides through shouldFetch whether getLiveData is requested; status updates then flow
 * back through postStatus. registerReceiver and unregisterReceiver share refreshedQuery as the
 * receiver slot, and build reads the context and data class stored by the two-argument
 * constructor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import state.UiState;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * liveData and refreshedQuery change type with the constructor. postStatus needs the scope
 * constructor, the receiver methods need the holder constructor, and build needs the context one.
 */
public abstract class ReactiveViewModel implements ModelLoaderFactory {
    // Depending on the constructor: the mediated result, the receiver host or the data class
    public final Object liveData;
    // Depending on the constructor: the coroutine scope, the registered receiver or the context
    public Object refreshedQuery;

    public abstract LiveData getLiveData();

    public abstract IntentFilter getIntentFilter();

    public abstract LiveData getSource();

    public abstract void onResult(Object resultType);

    public abstract void refresh();

    public abstract boolean shouldFetch(Object resultType);

    /**
     * Sets the mediator's value only when the new state differs by equals, so repeated identical
     * states are not re-emitted to observers; setValue must be called on the main thread.
     */
    public final void postStatus(UiState uiState) {
        MediatorLiveData mutableLiveData = (MediatorLiveData) this.liveData;
        if (!Intrinsics.areEqual(mutableLiveData.getValue(), uiState)) {
            mutableLiveData.setValue(uiState);
        }
    }

    public ReactiveViewModel(CoroutineScope scope) {
        this.refreshedQuery = scope;
        this.liveData = new MediatorLiveData();
        ((MutableLiveData) this.liveData).setValue(UiState.Companion.loading(null));
        // The first value from getSource is handled by SwitchCallback tag 0, which detaches the
        // source and decides between serving it and fetching.
        LiveData source = getSource();
        SwitchCallback switchCallback = new SwitchCallback(0, this, source);
        ((MediatorLiveData) this.liveData).addSource(source, new ValueObserver(0, switchCallback));
    }

    public abstract int getStatusCode();

    public void onRegistered() {
    }

    public final void registerReceiver() {
        // Unregisters any existing receiver first so that calling this twice does not leave two
        // registrations; this also clears refreshedQuery.
        unregisterReceiver();
        IntentFilter intentFilter = getIntentFilter();
        // An empty filter leaves nothing registered, since the previous receiver was already
        // dropped above.
        if (intentFilter.countActions() == 0) {
            return;
        }
        if (((BroadcastReceiver) this.refreshedQuery) == null) {
            this.refreshedQuery = new RefreshReceiver(this);
        }
        ((Context) this.liveData).registerReceiver((BroadcastReceiver) this.refreshedQuery, intentFilter);
    }

    public final void unregisterReceiver() {
        Object registeredReceiver = this.refreshedQuery;
        if (((BroadcastReceiver) registeredReceiver) != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver the context does
            // not hold; that is ignored and the slot is still cleared.
            try {
                ((Context) this.liveData).unregisterReceiver((BroadcastReceiver) registeredReceiver);
            } catch (IllegalArgumentException unused) {
            }
            this.refreshedQuery = null;
        }
    }

    public ReactiveViewModel(Context contextHolder) {
        this.liveData = contextHolder;
    }

    public ReactiveViewModel(Context context, Class dataClass) {
        this.refreshedQuery = context;
        this.liveData = dataClass;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        Class dataClass = (Class) this.liveData;
        return new MediaStoreUriLoader((Context) this.refreshedQuery, multiFactory.build(File.class, dataClass), multiFactory.build(Uri.class, dataClass), dataClass);
    }
}
