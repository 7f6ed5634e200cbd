package app.network;

import calls.AddressFlow;

import http.Body;
import http.Delete;
import http.Get;
import http.Path;
import http.Post;
import http.Put;
import http.Query;
import http.Url;

import androidx.lifecycle.Q_2;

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
import com.braronia.app.core.models.LocationCards;
import com.braronia.app.core.models.OrderV2;
import com.braronia.app.core.models.StockData;
import com.braronia.app.core.models.StockElement;
import com.braronia.app.core.models.StoreSettings;

import app.api.EstimateRequest;
import app.api.OrderSummary;
import app.api.FcmTokenBody;
import app.api.ItemListPayload;
import app.api.CategoryItems;
import api.MenuItemResponse;
import app.api.Order;
import api.LocationsResponse;
import api.LoginBody;
import api.AuthResponse;
import api.LocationMenus;
import api.FetchUrlResponse;
import api.PasswordBody;
import app.api.ArticleEntity;
import api.ReviewBody;
import app.api.BaseResponse;
import app.api.SignUpBody;
import app.api.Notification2;
import app.api.CategoriesResponse;
import app.api.ChangePasswordBody;
import app.api.DisplayedNotification;
import api.ProfileBody;
import app.api.CouponCheckBody;
import app.api.CheckPhoneBody;
import app.api.TotalResponse;
import api.DiscountResponse;
import api.OtcResponse;
import api.RewardItem;
import api.DeleteProfileBody;
import api.VerifyPhoneResponse;

import payment.CardTokenBody;

import checkout.TipSelection;

import java.util.ArrayList;

public interface ApiService {

    // Customers
    @Put("customers/addresses/{id}")
    AddressFlow<Address> updateAddress(@Path("id") String id, @Body Address address);

    /**
     * Same path as getAddressesLive below, with a different return shape. Changes to the response
     * must suit both.
     */
    @Get("customers/addresses")
    AddressFlow<AddressesResponse> getAddresses();

    @Get("customers/addresses")
    Q_2<ApiResponse<AddressesResponse>> getAddressesLive();

    /**
     * The trailing slash is part of the sent path and differs from the GET above, so it must stay
     * as written.
     */
    @Post("customers/addresses/")
    AddressFlow<Address> addAddress(@Body Address address);

    @Delete("customers/addresses/{id}")
    AddressFlow<BaseResponse> deleteAddress(@Path("id") String id);

    @Post("customers/check-discount")
    AddressFlow<DiscountResponse> checkDiscount(@Body CouponCheckBody body);

    @Post("customers/login")
    AddressFlow<AuthResponse> login(@Body LoginBody request);

    @Post("customers/register")
    AddressFlow<AuthResponse> register(@Body SignUpBody request);

    /**
     * The three phone endpoints share CheckPhoneBody and VerifyPhoneResponse, so changing either
     * class affects all of them.
     */
    @Post("customers/phone/check_otp")
    AddressFlow<VerifyPhoneResponse> checkPhoneOtp(@Body CheckPhoneBody request);

    @Post("customers/phone/verify")
    AddressFlow<VerifyPhoneResponse> verifyPhone(@Body CheckPhoneBody request);

    /**
     * A Void response means any body sent back is not read.
     */
    @Post("customers/review-app")
    AddressFlow<Void> submitAppReview(@Body ReviewBody request);

    @Delete("customers/cards/{id}")
    AddressFlow<BaseResponse> deleteCard(@Path("id") String id);

    @Get("customers/orders/{uuid}")
    AddressFlow<FullOrder> getOrder(@Path("uuid") String uuid);

    /**
     * Guest variant of check-discount. It shares CouponCheckBody and DiscountResponse with the
     * customer call.
     */
    @Post("guests/check-discount")
    AddressFlow<DiscountResponse> checkGuestDiscount(@Body CouponCheckBody request);

    /**
     * The customer variant returns the card list, while the guest variant returns a CardTokenBody.
     */
    @Post("customers/tokenize-card")
    AddressFlow<ArrayList<LocationCards>> tokenizeCard(@Body CardTokenBody body);

    @Post("customers/password/email")
    AddressFlow<BaseResponse> requestPasswordEmail(@Body PasswordBody request);

    @Get("customers/orders/last")
    AddressFlow<FullOrder> getLastOrder(@Query("merchantPubKey") String merchantPubKey);

    @Get("customers/cards/")
    AddressFlow<ArrayList<LocationCards>> getCards();

    /**
     * Page numbers and the merchant filter are sent as query parameters, e.g.
     * ?page=2&merchantUuid=….
     */
    @Get("customers/orders")
    AddressFlow<ApiListResponse<OrderV2>> getOrders(@Query("page") int page, @Query("merchantUuid") String merchantUuid);

    @Post("guests/review-app")
    AddressFlow<Void> submitGuestReview(@Body ReviewBody request);

    @Get("customers/rewards")
    AddressFlow<ArrayList<RewardItem>> getRewards();

    @Post("customers/rewards")
    AddressFlow<Void> redeemReward(@Body GetRewardBody body);

    @Get("customers/ba-notifications")
    AddressFlow<ApiListResponse<DisplayedNotification>> getBaNotifications(@Query("page") int page);

    @Get("customers/ba-notifications/count-unopened")
    AddressFlow<TotalResponse> getUnopenedNotificationCount();

    @Post("customers/ba-notifications/{uuid}/mark-as-opened")
    AddressFlow<DisplayedNotification> markNotificationOpened(@Path("uuid") String uuid);

    /**
     * These POSTs carry no body; the action is given by the path alone.
     */
    @Post("customers/ba-notifications/mark-all-as-opened")
    AddressFlow<Void> markAllNotificationsOpened();

    @Post("customers/password/update")
    AddressFlow<BaseResponse> updatePassword(@Body ChangePasswordBody request);

    @Get("customers/me")
    AddressFlow<ApiUser> getMe();

    /**
     * Shares its path with the GET above. The HTTP method alone decides between reading and
     * updating the profile.
     */
    @Post("customers/me")
    AddressFlow<BaseResponse> updateProfile(@Body ProfileBody request);

    @Post("customers/otc/generate")
    AddressFlow<OtcResponse> generateOtc();

    @Post("customers/cancel-deletion")
    AddressFlow<BaseResponse> cancelAccountDeletion();

    @Post("customers/notifications")
    AddressFlow<Void> sendNotificationPreferences(@Body FcmTokenBody request);


    /**
     * Profile deletion is a POST with a body rather than a DELETE.
     */
    @Post("customers/delete-profile")
    AddressFlow<BaseResponse> deleteProfile(@Body DeleteProfileBody body);

    @Post("customers/password/reset")
    AddressFlow<BaseResponse> resetPassword(@Body PasswordBody request);

    @Post("checkout/verify_number")
    AddressFlow<VerifyPhoneResponse> verifyCheckoutNumber(@Body CheckPhoneBody request);

    /**
     * isAdmin is sent as "true" or "false" in the query, next to the tip selection body.
     */
    @Post("checkout")
    AddressFlow<Order> checkout(@Query("isAdmin") boolean isAdmin, @Body TipSelection tipSelection);

    @Post("guests/tokenize-card")
    AddressFlow<CardTokenBody> tokenizeGuestCard(@Body CardTokenBody body);

    /**
     * Duplicates CustomerAuthApi.checkPasswordOtp.
     */
    @Post("customers/password/check_otp")
    AddressFlow<BaseResponse> checkPasswordOtp(@Body PasswordBody request);

    // App Notifications
    @Get("app-notifications")
    AddressFlow<ApiListResponse<Notification2>> getAppNotificationsSince(@Query("from") long timestamp);

    @Get("app-notifications")
    AddressFlow<ApiListResponse<Notification2>> getAppNotifications(@Query("page") int page);

    @Get("menus/{mUuid}/checkout-settings")
    AddressFlow<CheckoutSettings> getCheckoutSettings(@Path("mUuid") String merchantUuid);

    @Get("menus/{mUuid}/categories")
    AddressFlow<CategoriesResponse> getCategories(@Path("mUuid") String merchantUuid);

    @Get("menus/{mUuid}/featured-items")
    AddressFlow<ItemListPayload> getFeaturedItems(@Path("mUuid") String merchantUuid);

    /**
     * Both the merchant and category identifiers go into the path; swapping the arguments would
     * request the wrong resource.
     */
    @Get("menus/{mUuid}/categories/{cUuid}")
    AddressFlow<CategoryItems> getCategory(@Path("mUuid") String merchantUuid, @Path("cUuid") String categoryUuid);

    @Get("articles")
    AddressFlow<ApiListResponseV2<ArticleEntity>> getArticles(@Query("page") int page, @Query("isFeatured") boolean isFeatured);

    @Get("menus/{mUuid}/items/{uuid}")
    AddressFlow<MenuItemResponse> getMenuItem(@Path("mUuid") String merchantUuid, @Path("uuid") String uuid);

    @Get("menus/{mUuid}/search")
    AddressFlow<CategoryItems> searchMenu(@Path("mUuid") String merchantUuid, @Query("query") String query);

    @Get("menus/{mUuid}/settings")
    AddressFlow<StoreSettings> getStoreSettings(@Path("mUuid") String merchantUuid);


    /**
     * These location calls return Q_2-wrapped ApiResponse, unlike the AddressFlow calls around
     * them.
     */
    @Get("ba/locations/{uuid}/menus")
    Q_2<ApiResponse<LocationMenus>> getLocationMenus(@Path("uuid") String uuid);

    @Get("ba/locations")
    Q_2<ApiResponse<LocationsResponse>> getLocations();

    @Get("ba/locations/{lUuid}/custom-hours")
    AddressFlow<CustomHoursResponse> getCustomHours(@Path("lUuid") String locationUuid);

    // Stocks
    @Get("ba/locations/{lUuid}/stock/{itemId}")
    AddressFlow<StockElement> getStockItem(@Path("lUuid") String lUuid, @Path("itemId") String itemId);

    @Get("ba/locations/{lUuid}/stock")
    AddressFlow<StockData> getStock(@Path("lUuid") String lUuid);

    /**
     * The only ba/locations call that posts a body.
     */
    @Post("ba/locations/{lUuid}/delivery-estimate")
    AddressFlow<OrderSummary> getDeliveryEstimate(@Path("lUuid") String lUuid, @Body EstimateRequest body);

    // Dynamic URL
    @Get
    AddressFlow<FetchUrlResponse> fetchUrl(@Url String dynamicUrl);
}
