/*
 * Declares the HTTP endpoints that Retrofit turns into client calls for customer accounts, guests,
 * checkout, menus, articles, locations and stock. Each method's annotation gives the HTTP verb and
 * a relative path, which is resolved against the base URL of the Retrofit instance. @Path values
 * fill the braces, @Query values are appended as parameters, and @Body objects are serialised by
 * the configured converter. Most methods return a Call, which runs only when executed or enqueued.
 * Three return LiveData, and those need a matching call adapter on the Retrofit instance.
 */
package app.network;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import androidx.lifecycle.LiveData;

import com.braronia.app.core.data.fetch.ApiResponse;
import com.braronia.app.core.data.serverData.AddressesResponse;
import com.braronia.app.core.data.serverData.GetRewardBody;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.ApiListResponse;
import com.braronia.app.core.models.ApiListResponseV2;
import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.CheckoutSettings;
import com.braronia.app.core.models.CustomHoursResponse;
import com.braronia.app.core.models.FullOrder;
import card.SavedCard;
import com.braronia.app.core.models.OrderV2;
import com.braronia.app.core.models.StockData;
import com.braronia.app.core.models.StockElement;
import com.braronia.app.core.models.StoreSettings;

import app.api.EstimateRequest;
import app.api.OrderSummary;
import app.api.FcmTokenBody;
import app.api.ItemListPayload;
import app.api.CategoryItems;
import app.api.ItemDetails;
import app.api.Order;
import app.api.LocationsResponse;
import api.LoginBody;
import api.AuthResponse;
import api.LocationMenus;
import api.FetchUrlResponse;
import api.PasswordBody;
import app.api.ArticleEntity;
import api.ReviewBody;
import app.api.BaseResponse;
import app.api.SignUpBody;
import app.api.AppNotification;
import app.api.CategoriesResponse;
import app.api.ChangePasswordBody;
import app.api.DisplayedNotification;
import api.ProfileBody;
import app.api.CouponCheckBody;
import app.api.CheckPhoneBody;
import app.api.TotalResponse;
import api.DiscountResponse;
import api.OtcResponse;
import api.RewardEntry;
import api.DeleteProfileBody;
import api.VerifyPhoneResponse;

import payment.CardTokenBody;

import tips.OrderBody;

import java.util.ArrayList;

/**
 * Paths have no leading slash, so when the base URL ends in a slash Retrofit keeps its path
 * segments and appends these.
 */
public interface ApiService {

    // Customers
    @PUT("customers/addresses/{id}")
    Call<Address> updateAddress(@Path("id") String id, @Body Address address);

    /**
     * getAddresses and getAddressesLive hit the same endpoint and differ only in delivery: one is
     * a Call the caller runs, the other is LiveData that emits an ApiResponse wrapper.
     */
    @GET("customers/addresses")
    Call<AddressesResponse> getAddresses();

    @GET("customers/addresses")
    LiveData<ApiResponse<AddressesResponse>> getAddressesLive();

    /**
     * The trailing slash is part of the request path, so this URL differs from the one
     * getAddresses uses.
     */
    @POST("customers/addresses/")
    Call<Address> addAddress(@Body Address address);

    /**
     * Retrofit URL-encodes path values and throws IllegalArgumentException while building the
     * request if id is null.
     */
    @DELETE("customers/addresses/{id}")
    Call<BaseResponse> deleteAddress(@Path("id") String id);

    /**
     * The customer and guest variants take the same CouponCheckBody and return DiscountResponse,
     * and they differ only in the path prefix.
     */
    @POST("customers/check-discount")
    Call<DiscountResponse> checkDiscount(@Body CouponCheckBody body);

    @POST("customers/login")
    Call<AuthResponse> login(@Body LoginBody request);

    @POST("customers/register")
    Call<AuthResponse> register(@Body SignUpBody request);

    @POST("customers/phone/check_otp")
    Call<VerifyPhoneResponse> checkPhoneOtp(@Body CheckPhoneBody request);

    @POST("customers/phone/verify")
    Call<VerifyPhoneResponse> verifyPhone(@Body CheckPhoneBody request);

    /**
     * With a Void return the response body is discarded, so callers can judge success only from
     * the HTTP status.
     */
    @POST("customers/review-app")
    Call<Void> submitAppReview(@Body ReviewBody request);

    @DELETE("customers/cards/{id}")
    Call<BaseResponse> deleteCard(@Path("id") String id);

    @GET("customers/orders/{uuid}")
    Call<FullOrder> getOrder(@Path("uuid") String uuid);

    @POST("guests/check-discount")
    Call<DiscountResponse> checkGuestDiscount(@Body CouponCheckBody request);

    /**
     * This returns the customer's saved-card list, unlike the guest variant, which yields a
     * CardTokenBody.
     */
    @POST("customers/tokenize-card")
    Call<ArrayList<SavedCard>> tokenizeCard(@Body CardTokenBody body);

    @POST("customers/password/email")
    Call<BaseResponse> requestPasswordEmail(@Body PasswordBody request);

    @GET("customers/orders/last")
    Call<FullOrder> getLastOrder(@Query("merchantPubKey") String merchantPubKey);

    @GET("customers/cards/")
    Call<ArrayList<SavedCard>> getCards();

    /**
     * page is a primitive and is always sent, while merchantUuid is left out when null; for
     * example, page 2 with merchant m1 gives customers/orders?page=2&merchantUuid=m1.
     */
    @GET("customers/orders")
    Call<ApiListResponse<OrderV2>> getOrders(@Query("page") int page, @Query("merchantUuid") String merchantUuid);

    @POST("guests/review-app")
    Call<Void> submitGuestReview(@Body ReviewBody request);

    @GET("customers/rewards")
    Call<ArrayList<RewardEntry>> getRewards();

    @POST("customers/rewards")
    Call<Void> redeemReward(@Body GetRewardBody body);

    @GET("customers/ba-notifications")
    Call<ApiListResponse<DisplayedNotification>> getBaNotifications(@Query("page") int page);

    @GET("customers/ba-notifications/count-unopened")
    Call<TotalResponse> getUnopenedNotificationCount();

    @POST("customers/ba-notifications/{uuid}/mark-as-opened")
    Call<DisplayedNotification> markNotificationOpened(@Path("uuid") String uuid);

    /**
     * Takes no body and no parameters, and the Void return means only the status code matters.
     */
    @POST("customers/ba-notifications/mark-all-as-opened")
    Call<Void> markAllNotificationsOpened();

    @POST("customers/password/update")
    Call<BaseResponse> updatePassword(@Body ChangePasswordBody request);

    @GET("customers/me")
    Call<ApiUser> getMe();

    /**
     * Uses the same path as getMe but with POST, and the body carries the edited profile fields.
     */
    @POST("customers/me")
    Call<BaseResponse> updateProfile(@Body ProfileBody request);

    @POST("customers/otc/generate")
    Call<OtcResponse> generateOtc();

    @POST("customers/cancel-deletion")
    Call<BaseResponse> cancelAccountDeletion();

    @POST("customers/notifications")
    Call<Void> sendNotificationPreferences(@Body FcmTokenBody request);


    @POST("customers/delete-profile")
    Call<BaseResponse> deleteProfile(@Body DeleteProfileBody body);

    @POST("customers/password/reset")
    Call<BaseResponse> resetPassword(@Body PasswordBody request);

    @POST("checkout/verify_number")
    Call<VerifyPhoneResponse> verifyCheckoutNumber(@Body CheckPhoneBody request);

    /**
     * isAdmin goes out as the literal text true or false, as in checkout?isAdmin=false, alongside
     * the JSON-serialised OrderBody.
     */
    @POST("checkout")
    Call<Order> checkout(@Query("isAdmin") boolean isAdmin, @Body OrderBody orderBody);

    @POST("guests/tokenize-card")
    Call<CardTokenBody> tokenizeGuestCard(@Body CardTokenBody body);

    /**
     * Has the same endpoint and signature as CustomerAuthApi.checkPasswordOtp.
     */
    @POST("customers/password/check_otp")
    Call<BaseResponse> checkPasswordOtp(@Body PasswordBody request);

    // App Notifications
    @GET("app-notifications")
    Call<ApiListResponse<AppNotification>> getAppNotificationsSince(@Query("from") long timestamp);

    /**
     * Shares the app-notifications path with getAppNotificationsSince: this one pages by number,
     * while the other filters by a from timestamp passed as a long.
     */
    @GET("app-notifications")
    Call<ApiListResponse<AppNotification>> getAppNotifications(@Query("page") int page);

    /**
     * Menu endpoints take the merchant UUID as the segment after menus, and each path value is
     * substituted independently, as in menus/m1/items/i9.
     */
    @GET("menus/{mUuid}/checkout-settings")
    Call<CheckoutSettings> getCheckoutSettings(@Path("mUuid") String merchantUuid);

    @GET("menus/{mUuid}/categories")
    Call<CategoriesResponse> getCategories(@Path("mUuid") String merchantUuid);

    @GET("menus/{mUuid}/featured-items")
    Call<ItemListPayload> getFeaturedItems(@Path("mUuid") String merchantUuid);

    @GET("menus/{mUuid}/categories/{cUuid}")
    Call<CategoryItems> getCategory(@Path("mUuid") String merchantUuid, @Path("cUuid") String categoryUuid);

    /**
     * This is the only endpoint here whose list response is typed with ApiListResponseV2 rather
     * than ApiListResponse.
     */
    @GET("articles")
    Call<ApiListResponseV2<ArticleEntity>> getArticles(@Query("page") int page, @Query("isFeatured") boolean isFeatured);

    @GET("menus/{mUuid}/items/{uuid}")
    Call<ItemDetails> getMenuItem(@Path("mUuid") String merchantUuid, @Path("uuid") String uuid);

    /**
     * The search text is URL-encoded into the query parameter, and the result reuses the
     * CategoryItems shape returned by getCategory.
     */
    @GET("menus/{mUuid}/search")
    Call<CategoryItems> searchMenu(@Path("mUuid") String merchantUuid, @Query("query") String query);

    @GET("menus/{mUuid}/settings")
    Call<StoreSettings> getStoreSettings(@Path("mUuid") String merchantUuid);


    /**
     * These location calls return LiveData-wrapped ApiResponse, unlike the Call calls around
     * them.
     */
    @GET("ba/locations/{uuid}/menus")
    LiveData<ApiResponse<LocationMenus>> getLocationMenus(@Path("uuid") String uuid);

    @GET("ba/locations")
    LiveData<ApiResponse<LocationsResponse>> getLocations();

    /**
     * Returns a plain Call again, with the location UUID filling the lUuid segment.
     */
    @GET("ba/locations/{lUuid}/custom-hours")
    Call<CustomHoursResponse> getCustomHours(@Path("lUuid") String locationUuid);

    // Stocks
    @GET("ba/locations/{lUuid}/stock/{itemId}")
    Call<StockElement> getStockItem(@Path("lUuid") String lUuid, @Path("itemId") String itemId);

    /**
     * Returns the whole stock as StockData, whereas getStockItem reads a single StockElement by
     * item id under the same prefix.
     */
    @GET("ba/locations/{lUuid}/stock")
    Call<StockData> getStock(@Path("lUuid") String lUuid);

    /**
     * Combines a path value with a JSON body: the location selects the endpoint and
     * EstimateRequest carries the estimate input.
     */
    @POST("ba/locations/{lUuid}/delivery-estimate")
    Call<OrderSummary> getDeliveryEstimate(@Path("lUuid") String lUuid, @Body EstimateRequest body);

    // Dynamic URL
    @GET
    Call<FetchUrlResponse> fetchUrl(@Url String dynamicUrl);
}
