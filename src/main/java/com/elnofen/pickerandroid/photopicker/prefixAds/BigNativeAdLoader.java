/*
 * Loads one native ad and keeps it in static fields for the whole process. loadAd saves the
 * caller's callback, then either reports the cached ad at once or starts a load with the
 * "admob_native" unit id from "THEME_PREFS". If that fails, it tries once more with
 * "back_admob_native", and only that second failure reaches the callback. reloadAds swaps a cached
 * ad for a fresh one.
 */
package com.elnofen.pickerandroid.photopicker.prefixAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gardevex.prefixAd.MediationHelper;

public class BigNativeAdLoader {


    /**
     * The cached ad, set by either loader and cleared only by reloadAds.
     */
    public static UnifiedNativeAd AdmobNativeAd;
    public static boolean isAdmobNativeAdLoaded;
    /**
     * Only the callback from the latest loadAd call is kept; earlier callers are not told about
     * results still pending.
     */
    public static adCallback mcallback;


    public interface adCallback {
        void adLoaded();

        void adFaildToLoad();
    }


    /**
     * Both the flag and the cached ad must be set.
     */
    public static boolean isreadytoshow(Context context) {

        if (!verifyInstallerId(context)) {
            return false;
        }
        return isAdmobNativeAdLoaded && AdmobNativeAd != null;
    }

    public static void loadAd(Context context, adCallback callback) {

        if (!verifyInstallerId(context)) {
            return;
        }

        mcallback = callback;
        if (AdmobNativeAd == null) {
            loadNativeAds(context);
        } else {
            // If an ad is already cached, the callback runs at once during this call, before
            // loadAd returns.
            mcallback.adLoaded();
        }
    }

    public static void loadNativeAds(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        // Without the preference, the unit id is an empty string.
        String NativeId = sharedPreferences.getString("admob_native", "");
        AdLoader adLoader = new AdLoader.Builder(context, NativeId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The flag is set before the callback runs, so isreadytoshow already
                        // returns true inside adLoaded.
                        isAdmobNativeAdLoaded = true;

                        AdmobNativeAd = unifiedNativeAd;
                        if (mcallback != null) {
                            mcallback.adLoaded();
                        }

                    }
                })
                .withAdListener(new AdListener() {
                    // On the first failure the flag and the callback are left alone; the result is
                    // reported only after the backup attempt.
                    @Override
                    public void onAdFailedToLoad(int error) {
                        // Fall back to the backup native unit
                        reLoadNativeAds(context);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        // The request comes from MediationHelper for the native ad type, the same as in
        // reLoadNativeAds.
        adLoader.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    public static void reLoadNativeAds(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        String NativeId = sharedPreferences.getString("back_admob_native", "");
        AdLoader adLoader = new AdLoader.Builder(context, NativeId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        isAdmobNativeAdLoaded = true;

                        AdmobNativeAd = unifiedNativeAd;
                        if (mcallback != null) {
                            mcallback.adLoaded();
                        }

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int error) {
                        // This is the last attempt, so the failure goes to the callback here.
                        isAdmobNativeAdLoaded = false;
                        if (mcallback != null) {
                            mcallback.adFaildToLoad();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    /**
     * Does nothing when no ad is cached. Otherwise it destroys and clears the ad before starting
     * the load, so isreadytoshow stays false until a new ad arrives, even though the flag is still
     * true.
     */
    public static void reloadAds(Context context) {
        if (!verifyInstallerId(context)) {
            return;
        }
        Log.w("msg", "reloadAds== " + AdmobNativeAd);
        if (AdmobNativeAd != null) {
            AdmobNativeAd.destroy();
            AdmobNativeAd = null;
            loadNativeAds(context);
        }
    }

    /**
     * Always returns true, so the guards in this class never stop a call.
     */
    public static boolean verifyInstallerId(Context context) {
        return true;
    }

}
