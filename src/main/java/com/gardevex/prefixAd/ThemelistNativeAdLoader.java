package com.gardevex.prefixAd;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

/**
 * Native ad for the theme list. Results go to the single callback in mcallback, which the latest
 * loadAd call replaces.
 */
public class ThemelistNativeAdLoader {
    public static UnifiedNativeAd AdmobNativeAd;
    public static boolean isAdmobNativeAdLoaded = false;
    public static adCallback mcallback;


    /**
     * Same primary-then-backup flow as the keyboard ad, but the request comes from MediationHelper
     * and every outcome is reported to mcallback.
     */
    public static void loadNativeAds(final Context context) {

        String adId;
        if (!Data.remoteConfig.getString(Data.admob_native).equals("")) {
            adId = Data.remoteConfig.getString(Data.admob_native);
        } else {
            adId = context.getString(R.string.admob_native);
        }



        AdLoader.Builder builder = new AdLoader.Builder(context, adId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd adContent) {
                isAdmobNativeAdLoaded = true;
                AdmobNativeAd = adContent;
                // mcallback is set only in loadAd. Calling this loader directly before loadAd
                // would hit a null callback when the ad arrives.
                mcallback.adLoaded();
            }
        });


        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                reLoadNativeAds(context);
            }
        });


        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();

        AdRequest adRequest = MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE);

        adLoader.loadAd(adRequest);


    }

    public static void reLoadNativeAds(final Context context) {

        String adId;
        if (!Data.remoteConfig.getString(Data.back_admob_native).equals("")) {
            adId = Data.remoteConfig.getString(Data.back_admob_native);
        } else {
            adId = context.getString(R.string.back_admob_native);
        }



        AdLoader.Builder builder = new AdLoader.Builder(context, adId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd adContent) {
                isAdmobNativeAdLoaded = true;
                AdmobNativeAd = adContent;
                mcallback.adLoaded();
            }
        });


        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                isAdmobNativeAdLoaded = false;
                // Failure is reported only after the backup unit also fails. A primary failure
                // alone stays silent.
                mcallback.adFaildToLoad();

            }
        });


        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();

        AdRequest adRequest = MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE);

        adLoader.loadAd(adRequest);


    }


    /**
     * An ad already held is reported at once through adLoaded without any new request.
     */
    public static void loadAd(Context context, adCallback callback) {
        if (Data.verifyInstallerId(context)) {
            mcallback = callback;
            if (AdmobNativeAd == null) {

                loadNativeAds(context);

            } else {
                mcallback.adLoaded();
            }


        }
    }


    public interface adCallback {
        public void adLoaded();

        public void adFaildToLoad();

    }

    public static boolean isreadytoshow(Context context) {

        if (Data.verifyInstallerId(context)) {

            // Unlike the keyboard ad, both the flag and a non-null ad are required here.
            if (isAdmobNativeAdLoaded && AdmobNativeAd != null) {
                return true;
            }
            return false;
        }

        return false;
    }

    public static void reloadAds(Context context) {

        if (Data.verifyInstallerId(context)) {
            Log.w("msg", "reloadAds== " + AdmobNativeAd);
            if (AdmobNativeAd != null) {
                AdmobNativeAd.destroy();
                AdmobNativeAd = null;
                loadNativeAds(context);
            }
        }
    }

}
