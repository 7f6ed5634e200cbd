/*
 * Adds authentication and device headers to every outgoing OkHttp request. For each request it
 * reads the stored user's API token synchronously through UserTokenCoroutine and sets a Bearer
 * Authorization header only when that token is non-empty. It then sets fixed client and device
 * headers and passes the rebuilt request down the chain.
 */
package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.Interceptor.Chain;

import app.factory.StringFormatter;

import util.NullabilityUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import db.UserDao;

import kotlinx.coroutines.BuildersKt;

import android.content.Context;
import android.provider.Settings;

import com.braronia.app.R;
import com.braronia.app.core.data.db.SooDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URLEncoder;

import logging.AppLogger;
import logging.Logger;

public final class AuthInterceptor implements Interceptor {
    public final Context context;
    public final UserDao userDao;

    public AuthInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The DAO is looked up once here and reused for every request.
        this.userDao = SooDatabase.Companion.getInstance(context).userDao();
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final Request.Builder builder = request.newBuilder();

        UserTokenCoroutine coroutine = new UserTokenCoroutine(this, null);
        String token;
        try {
            // runBlocking holds the calling thread until the token read returns, which keeps
            // intercept synchronous.
            token = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, coroutine);
        } catch (InterruptedException e) {
            // Interruption is rethrown as an IOException subtype, because intercept may throw only
            // that checked exception.
            throw new InterruptedIOException("interrupted while reading the user token");
        }

        Logger logger = AppLogger.logger;
        // Only whether a token exists is logged, never the token itself.
        logger.debug(StringFormatter.concat("User Token ", token != null ? "[redacted]" : null));

        String urlString = request.url().toString();
        logger.debug(StringFormatter.concat("intercept Url ", urlString));

        if (NullabilityUtils.isNotNullOrEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        String deviceId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        try {
            // URL-encoding keeps the value ASCII for OkHttp, so an app name My App becomes My+App;
            // if encoding fails the header is skipped and the request continues.
            String userAgent = URLEncoder.encode(this.context.getString(R.string.app_name), "UTF-8");
            Intrinsics.checkNotNullExpressionValue(userAgent, "encode(...)");
            builder.header("x-soo-user-Agent", userAgent);
        } catch (Exception e) {
            AppLogger.logger.error(e, StringFormatter.concat("failed to encode app name ", this.context.getString(R.string.app_name)));
        }

        builder.header("Accept", "application/json");
        builder.header("x-soo-device-platform", "android");
        // OkHttp rejects null header values, so a missing ANDROID_ID is sent as the text null.
        if (deviceId == null) deviceId = "null";
        builder.header("x-soo-device-id", deviceId);
        builder.header("x-soo-app-id", "YOUR_APP_ID");
        builder.header("x-soo-app-version-code", "11");
        builder.header("x-soo-app-version-name", "2.8.61");
        builder.header("x-soo-template-version", "2.8.61");
        // Uses the same non-empty test as the Authorization header, so it is true exactly when a
        // Bearer token was attached.
        builder.header("x-soo-user-logged", String.valueOf(NullabilityUtils.isNotNullOrEmpty(token)));

        // The builder maps websocket schemes to their http equivalents before it parses the URL.
        builder.url(urlString);
        return chain.proceed(builder.build());
    }
}
