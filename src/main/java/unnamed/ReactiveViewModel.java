package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import result.UiState;

import resource.Resource;

import h.H_2;
import h.K_2;

import java.io.File;

import p1.A_2;
import p1.u_2;
import p1.v_2;

/**
 * liveData and refreshedQuery change type with the constructor. postStatus needs the scope
 * constructor, the receiver methods need the holder constructor, and f needs the context one.
 */
public abstract class ReactiveViewModel implements v_2 {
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

    public final void postStatus(UiState uiState) {
        MediatorLiveData mutableLiveData = (MediatorLiveData) this.liveData;
        if (!d4.b_2.g(mutableLiveData.d(), uiState)) {
            mutableLiveData.k(uiState);
        }
    }

    public ReactiveViewModel(k0.a scope) {
        this.refreshedQuery = scope;
        this.liveData = new MediatorLiveData();
        ((MutableLiveData) this.liveData).k(Resource.loading(2, null));
        // getSource is abstract and runs from this constructor, before any subclass field
        // initializers.
        LiveData source = getSource();
        SwitchCallback switchCallback = new SwitchCallback(0, this, source);
        ((MediatorLiveData) this.liveData).addSource(source, new ValueObserver(0, switchCallback));
    }

    public abstract int getStatusCode();

    public void onRegistered() {
    }

    public final void registerReceiver() {
        // Unregistering first prevents a double registration. An empty filter leaves nothing
        // registered.
        unregisterReceiver();
        IntentFilter intentFilter = getIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        // refreshedQuery is always null after unregisterReceiver, so a new receiver is created on
        // each call.
        if (((BroadcastReceiver) this.refreshedQuery) == null) {
            this.refreshedQuery = new H_2(this, 0);
        }
        ((K_2) this.liveData).p.registerReceiver((BroadcastReceiver) this.refreshedQuery, intentFilter);
    }

    public final void unregisterReceiver() {
        Object imagePlaceholderRes = this.refreshedQuery;
        if (((BroadcastReceiver) imagePlaceholderRes) != null) {
            try {
                ((K_2) this.liveData).p.unregisterReceiver((BroadcastReceiver) imagePlaceholderRes);
            } catch (IllegalArgumentException unused) {
            }
            this.refreshedQuery = null;
        }
    }

    public ReactiveViewModel(K_2 contextHolder) {
        this.liveData = contextHolder;
    }

    public ReactiveViewModel(Context context, Class converterType) {
        this.refreshedQuery = context;
        this.liveData = converterType;
    }

    @Override
    public final u_2 f(A_2 converterSet) {
        Class converterType = (Class) this.liveData;
        return new q1.e_2((Context) this.refreshedQuery, converterSet.c(File.class, converterType), converterSet.c(Uri.class, converterType), converterType);
    }
}
