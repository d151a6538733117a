package com.ixdarex.android.core.network;

import android.content.Context;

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
}
