/*
 * Lets Retrofit endpoints return LiveData of ApiResponse by turning each call into a CallLiveData.
 * get checks the declared return type and extracts the body type that the converter will parse.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.braronia.app.core.data.fetch.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts the endpoints typed LiveData<ApiResponse<T>>: the call runs once, when the LiveData is
 * first observed (CallLiveData), and its outcome arrives as an ApiResponse.
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to try its other adapters for non-LiveData return types.
        if (getRawType(returnType) != LiveData.class) return null;
        Type observed = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Anything but a parameterized ApiResponse inside the LiveData fails when the service is
        // created, not when it is called.
        if (getRawType(observed) != ApiResponse.class || !(observed instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData endpoints must return LiveData<ApiResponse<T>>");
        }
        // For LiveData<ApiResponse<Order>> this is Order, which Gson then parses from the body.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) observed);
        return new CallAdapter<Object, LiveData<?>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public LiveData<?> adapt(Call<Object> call) {
                // Each invocation gets its own LiveData around its own call.
                return new CallLiveData(call);
            }
        };
    }
}
