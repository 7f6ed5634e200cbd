/*
 * Adapts a Retrofit Callback to a target chosen by kind. Only kind 2 acts: it turns both a
 * response and a failure into an ApiResponse and posts it to the CallLiveData target. Any other
 * kind ignores both.
 */
package callbacks;

import app.network.CallLiveData;

import com.braronia.app.core.data.fetch.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback a source is observed with; kind tells whose. Kind 2: the call behind a
 * CallLiveData, whose outcome it posts to that LiveData as an ApiResponse.
 */
public final class ResponseCallback implements Callback {
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // postValue, unlike setValue, may be called from whichever thread Retrofit calls back on.
        if (this.kind == 2) {
            ((CallLiveData) this.target).postValue(ApiResponse.create(response));
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        if (this.kind == 2) {
            ((CallLiveData) this.target).postValue(ApiResponse.create(throwable));
        }
    }
}
