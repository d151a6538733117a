/*
 * Holds the shared Remote Config instance and key names the ad loaders read, plus the gate check
 * they call.
 */
package com.yalantis.ucrop.prefixAd;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class DataAd {

      public static FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
      public static String admob_native="admob_native",back_admob_native="back_admob_native";


    /**
     * Returns true for every context, so every gated call proceeds.
     */
    public static boolean verifyInstallerId(Context context) {

        return true;
    }
}
