/* Stand-in for Fast Android Networking (not served by any registry here): the calls the code makes, handed on to served OkHttp. */
package com.androidnetworking;

import android.content.Context;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient sClient;

    public static void initialize(Context context) {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
    }
}
