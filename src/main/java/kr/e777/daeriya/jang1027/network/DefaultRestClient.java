/*
 * Builds Retrofit service proxies whose every request carries the caller's User-Agent text and a
 * type header chosen by the caller.
 */
package kr.e777.daeriya.jang1027.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefaultRestClient {
    // One connection pool and dispatcher for every call
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public <T> T getClient(Class<T> service, final String userAgent, final String type) {
        // newBuilder shares CLIENT's pool and dispatcher while adding the interceptor; header()
        // replaces rather than appends, so each request carries exactly one of each.
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("User-Agent", userAgent).header("type", type).build())).build();

        // The server is the setting api.url; callbacks touch views, so they run on the main thread
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "https://api.service.example/"))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
