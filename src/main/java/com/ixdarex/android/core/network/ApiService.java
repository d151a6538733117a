package com.ixdarex.android.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardevex.staticData.allURL;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Collects what the GIF API client is made from (the API key, the endpoint) and builds it.
 */
public class ApiService {
    public static final String DEFAULT_ENDPOINT = (allURL.SERVER == null ? "https://api.tenor.com/" : allURL.SERVER) + "v1/";

    public interface IBuilder<T> {
        IBuilder<T> apiKey(String apiKey);

        String getApiKey();

        T build();
    }

    public static class Builder<T> implements IBuilder<T> {
        private final Class<T> cls;
        private String apiKey;
        private String endpoint = DEFAULT_ENDPOINT;

        public Builder(Context context, Class<T> cls) {
            this.cls = cls;
        }

        @Override
        public IBuilder<T> apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        @Override
        public String getApiKey() {
            return apiKey;
        }

        @Override
        public T build() {
            if (apiKey == null || apiKey.trim().isEmpty()) {
                throw new IllegalArgumentException("API key can't be empty");
            }
            return new Retrofit.Builder()
                    .baseUrl(endpoint)
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the panel's views on the main thread, never two at once from OkHttp's threads
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(cls);
        }
    }
}
