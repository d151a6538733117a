/*
 * Keeps one loaded native ad per instance and reports load outcomes to a single stored callback.
 * loadAd, gated on the installer check, stores the callback and requests an ad. The unit comes
 * from remote config, or from a string resource when that value is empty. A failure retries once
 * with the backup unit, and only a backup failure reaches adFaildToLoad. isreadytoshow reads the
 * flag and ad that the load listeners set, and reloadAds discards the held ad and requests a new
 * one.
 */
package com.gardevex.prefixAd;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

public class NativeAdLoader {

    public boolean isAdmobNativeAdLoaded = false;
    public UnifiedNativeAd AdmobNativeAd = null;
    public adCallback mcallback;

    /**
     * True only when the installer check passes, a load has succeeded and an ad is held.
     */
    public boolean isreadytoshow(Context context) {
        if (Data.verifyInstallerId(context)) {
            if (isAdmobNativeAdLoaded && AdmobNativeAd != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public interface adCallback {
        void adLoaded();

        void adFaildToLoad();
    }

    /**
     * The callback is stored only when the installer check passes; otherwise nothing is loaded and
     * the callback is never invoked.
     */
    public void loadAd(Context context, adCallback callback) {
        if (Data.verifyInstallerId(context)) {
            mcallback = callback;
            loadNativeAds(context);
        }
    }

    public void loadNativeAds(Context context) {
        String adID = "";
        // A non-empty remote-config value wins; an empty one falls back to the bundled primary
        // unit id.
        if (!Data.remoteConfig.getString(Data.admob_native).equals("")) {
            adID = Data.remoteConfig.getString(Data.admob_native);
        } else {
            adID = context.getString(R.string.admob_native);
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, adID);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.w("msg", "onUnifiedNativeAdLoaded game");
                isAdmobNativeAdLoaded = true;
                if (AdmobNativeAd != null && AdmobNativeAd != unifiedNativeAd) {
                    AdmobNativeAd.destroy();
                }
                AdmobNativeAd = unifiedNativeAd;

                // Each successful load destroys the previous ad before holding the new one.
                mcallback.adLoaded();
            }
        };
        builder.forUnifiedNativeAd(unifiedNativeAdLoadedListener);
        AdListener listen = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("msg", "onAdFailedToLoad game " + errorCode);
                // A primary failure goes to the backup unit without telling the callback, so the
                // caller hears of failure only after both units fail.
                reLoadNativeAds(context);
            }
        };
        builder.withAdListener(listen).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    public void reLoadNativeAds(Context context) {
        String adID = "";
        if (!Data.remoteConfig.getString(Data.back_admob_native).equals("")) {
            adID = Data.remoteConfig.getString(Data.back_admob_native);
        } else {
            adID = context.getString(R.string.back_admob_native);
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, adID);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.w("msg", "onUnifiedNativeAdLoaded game");
                isAdmobNativeAdLoaded = true;
                if (AdmobNativeAd != null && AdmobNativeAd != unifiedNativeAd) {
                    AdmobNativeAd.destroy();
                }
                AdmobNativeAd = unifiedNativeAd;
                mcallback.adLoaded();
            }
        };
        builder.forUnifiedNativeAd(unifiedNativeAdLoadedListener);
        AdListener listen = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("msg", "onAdFailedToLoad game " + errorCode);
                // Only this path clears the loaded flag. AdmobNativeAd keeps any earlier ad, yet
                // isreadytoshow then returns false.
                isAdmobNativeAdLoaded = false;
                mcallback.adFaildToLoad();
            }
        };
        builder.withAdListener(listen).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }


    public void reloadAds(Context context){
        if (Data.verifyInstallerId(context)) {
            Log.w("msg", "reloadAds== " + AdmobNativeAd);
            // Only reloads when an ad is currently held; with none held the call does nothing, so
            // it cannot start a first load.
            if (AdmobNativeAd != null) {
                AdmobNativeAd.destroy();
                AdmobNativeAd = null;
                loadNativeAds(context);
            }
        }
    }
}
