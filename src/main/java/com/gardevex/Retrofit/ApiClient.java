package com.gardevex.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.gardevex.staticData.allURL;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for ApiService, on the same server folder as allURL's endpoints.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(allURL.URL_PREFIX)
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the screens on the main thread
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
