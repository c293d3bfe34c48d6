package com.ap.anganwadi.webservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ap.anganwadi.utils.Preferences;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is BaseUrls.BASE_URL unless the Java system property
 * "anganwadi.base.url" names another one (for runs and tests against the local backend); it must
 * end in "/". The read timeout is 60 seconds unless the property "anganwadi.read.timeout.seconds"
 * gives another. The access token stored at login is read when the service is made and sent as
 * "Authorization: Bearer ..." on each of its requests; callers make a new service per request.
 */
public class RestAdapter {

    private static final long TIMEOUT_SECONDS = 60;

    // One client's connection pool and threads serve every service; each service adds its token.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    public static <S> S createService(Class<S> serviceClass, Context context) {
        return createService(serviceClass, Preferences.getIns().getAccessToken(context));
    }

    /**
     * The same service with a given token (null or empty sends none); tests use it directly.
     */
    static <S> S createService(Class<S> serviceClass, String token) {
        OkHttpClient client = CLIENT.newBuilder()
                .readTimeout(Long.getLong("anganwadi.read.timeout.seconds", TIMEOUT_SECONDS), TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("anganwadi.base.url", BaseUrls.BASE_URL))
                .client(client)
                // Callbacks run on the main thread, as Retrofit does by default on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(serviceClass);
    }
}
