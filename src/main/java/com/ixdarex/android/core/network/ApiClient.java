package com.ixdarex.android.core.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The process-wide GIF API client, set up once at process start.
 */
public class ApiClient {
    private static IApiClient sApiClient;
    private static String sApiKey;

    public static synchronized void init(Context context, ApiService.IBuilder<IApiClient> builder) {
        if (sApiClient == null) {
            sApiClient = builder.build();
            sApiKey = builder.getApiKey();
        }
    }

    public static synchronized IApiClient getInstance(Context context) {
        if (sApiClient == null) {
            throw new IllegalStateException("ApiClient.init has not run");
        }
        return sApiClient;
    }

    /** The parameters every call carries: the API key and the phone's language. */
    public static Map<String, String> getServiceIds(Context context) {
        Map<String, String> ids = new HashMap<>();
        ids.put("key", sApiKey);
        ids.put("locale", Locale.getDefault().toString());
        return ids;
    }

    /** Tells the API a GIF was shared; nothing waits for the answer. */
    public static Call<Void> registerShare(Context context, String gifId) {
        Call<Void> call = getInstance(context).registerShare(getServiceIds(context), gifId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
        return call;
    }
}
