/*
 * A smaller Retrofit interface that repeats two customer endpoints from ApiService and adds a GET
 * of the base URL itself.
 */
package app.network;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import app.api.CheckPhoneBody;
import api.PasswordBody;
import app.api.BaseResponse;
import api.VerifyPhoneResponse;
import api.RootResponse;

public interface CustomerAuthApi {
    @POST("customers/password/check_otp")
    Call<BaseResponse> checkPasswordOtp(@Body PasswordBody request);

    /**
     * The path "." resolves to the base URL's own directory.
     */
    @GET(".")
    Call<RootResponse> fetchRoot();

    @POST("customers/phone/verify")
    Call<VerifyPhoneResponse> verifyPhone(@Body CheckPhoneBody request);
}
