package com.elnofen.pickerandroid.photopicker;

import android.app.Application;

import com.gardevex.staticData.allURL;

/**
 * Holds what the photo picker's requests need (application and API keys), set once per process.
 */
public class UnsplashPhotoPicker {
    private static Application sApplication;
    private static String sAccessKey;
    private static String sSecretKey;

    public static UnsplashPhotoPicker init(Application application, String accessKey, String secretKey) {
        sApplication = application;
        sAccessKey = accessKey;
        sSecretKey = secretKey;
        return new UnsplashPhotoPicker();
    }

    public static String getAccessKey() {
        return sAccessKey;
    }

    /** The photo API: the system property gardevex.server when set (the stand-in server), else the public one. */
    public static String getBaseUrl() {
        return allURL.SERVER != null ? allURL.SERVER : "https://api.unsplash.com/";
    }
}
