package com.gardevex.prefixAd;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad request for each kind of ad the loaders ask for.
 */
public class MediationHelper {
    public static final int ADTYPENATIVE = 1;
    public static final int ADTYPEINT = 2;

    public static AdRequest getAdReqvest(int adType) {
        return new AdRequest.Builder().build();
    }
}
