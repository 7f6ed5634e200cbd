/*
 * Builds Retrofit clients for the backend and picks which base URL is in force. getBaseUrl reads a
 * system property and falls back to production, resolve moves production URLs under that base, and
 * create assembles OkHttp, an optional client certificate, Gson and the LiveData call adapter.
 * Every create call builds a new OkHttpClient.
 */
package app.network;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the shop's backend (ApiService, CustomerAuthApi, the merchant
 * API): OkHttp with AuthInterceptor and PlatformHostnameVerifier, Gson, and the LiveData call
 * adapter.
 */
public final class ApiFactory {
    /** The production backend. The system property below replaces it (the tests, the start command). */
    public static final String PRODUCTION_URL = "https://api-v2.shop.example/v2/";
    /**
     * The name of the system property that overrides the base URL.
     */
    public static final String BASE_URL_PROPERTY = "braronia.api.url";

    private ApiFactory() {
    }

    /** The backend's base URL in force: the setting braronia.api.url, else production. */
    public static String getBaseUrl() {
        // An empty property counts as unset and falls back to production.
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) return PRODUCTION_URL;
        return url.endsWith("/") ? url : url + "/";
    }

    /** A URL under the production backend (as callers name it), moved under the one in force. */
    public static String resolve(String url) {
        // Only the prefix is swapped and the rest of the path is kept; URLs under any other host
        // pass through unchanged.
        if (url.startsWith(PRODUCTION_URL)) return getBaseUrl() + url.substring(PRODUCTION_URL.length());
        return url;
    }

    /**
     * A client of service at baseUrl. With clientCert, the PKCS#12 certificate read from stream
     * with certifPass is presented to the server.
     */
    public static <T> T create(Context context, Class<T> service, String baseUrl, boolean clientCert,
                               String certifPass, InputStream stream) {
        // AuthInterceptor runs on every request of this client, and host names are checked by
        // PlatformHostnameVerifier.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(context))
                .hostnameVerifier(new PlatformHostnameVerifier());
        // The certificate is used only when it is asked for and a stream is given; otherwise the
        // default TLS setup stays.
        if (clientCert && stream != null) {
            try {
                // A null password becomes an empty one, and the same password opens both the store
                // and its keys.
                char[] password = certifPass == null ? new char[0] : certifPass.toCharArray();
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(stream, password);
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(keyStore, password);
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null key store makes the factory use the platform's default trusted
                // authorities, so server checking stays as usual.
                trust.init((KeyStore) null);
                // OkHttp needs the X509 trust manager alongside the socket factory, so the first
                // one is kept for both.
                X509TrustManager trustManager = (X509TrustManager) trust.getTrustManagers()[0];
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(keys.getKeyManagers(), new TrustManager[]{trustManager}, null);
                client.sslSocketFactory(ssl.getSocketFactory(), trustManager);
            } catch (Exception e) {
                // Any failure while reading the store or setting up TLS ends the build, with the
                // cause kept.
                throw new IllegalStateException("The client certificate could not be loaded", e);
            }
        }
        // The base URL goes through resolve, so a production URL follows the property as well.
        return new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .client(client.build())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
