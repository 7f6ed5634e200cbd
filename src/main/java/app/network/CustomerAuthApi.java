package app.network;

import calls.AddressFlow;

import http.Body;
import http.Get;
import http.Post;

import app.api.CheckPhoneBody;
import api.PasswordBody;
import app.api.BaseResponse;
import api.VerifyPhoneResponse;
import api.RootResponse;

/**
 * Repeats the paths of ApiService.checkPasswordOtp and verifyPhone, so a server change to either
 * must be made in both.
 */
public interface CustomerAuthApi {
    @Post("customers/password/check_otp")
    AddressFlow<BaseResponse> checkPasswordOtp(@Body PasswordBody request);

    /**
     * "." points at the base URL itself.
     */
    @Get(".")
    AddressFlow<RootResponse> fetchRoot();

    @Post("customers/phone/verify")
    AddressFlow<VerifyPhoneResponse> verifyPhone(@Body CheckPhoneBody request);
}
