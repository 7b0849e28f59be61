/*
 * Builds the app's single Retrofit client on first request and hands out the ApiService proxy made
 * from it. getSingleton uses double-checked locking over a volatile field, so concurrent first
 * callers build it only once and later callers skip the lock. Replies are converted with the
 * shared Gson instance, and calls can return RxJava 2 types.
 */
package com.fendaria.common.net;

import com.fendaria.utils.GsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app. Every ApiService method takes its full address as
 * {@code @Url}, so the base URL given to Retrofit only has to be valid.
 */
public class RetrofitManager {

    /**
     * Applied to connect, read and write separately, so each phase may take up to 30 seconds.
     */
    private static final int TIMEOUT_SECONDS = 30;

    /**
     * Volatile, so a thread that sees a non-null reference also sees the fully built instance.
     */
    private static volatile RetrofitManager singleton;

    private final ApiService apiService;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // NetUtils.getBaseUrl is read once, here, for the life of this client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetUtils.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The proxy is made once and shared by every caller of Apiservice.
        apiService = retrofit.create(ApiService.class);
    }

    public static RetrofitManager getSingleton() {
        if (singleton == null) {
            synchronized (RetrofitManager.class) {
                // Checked again under the lock because another thread may have built the instance
                // while this one waited.
                if (singleton == null) {
                    singleton = new RetrofitManager();
                }
            }
        }
        return singleton;
    }

    public ApiService Apiservice() {
        return apiService;
    }
}
