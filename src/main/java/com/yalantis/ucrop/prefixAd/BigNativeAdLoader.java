/*
 * Loads one native ad at a time into static fields that the whole app shares, and tells a single
 * registered callback when it is ready. loadAd stores the callback, then either starts
 * loadNativeAds or, if an ad is already held, reports success at once. loadNativeAds requests the
 * unit id from resources. If that fails, it falls back to back_loadNativeAds, whose unit id comes
 * from Remote Config when non-empty and from resources otherwise; that fallback's failure goes to
 * adFaildToLoad. reloadAds destroys the held ad and starts a fresh primary load.
 */
package com.yalantis.ucrop.prefixAd;

import com.gardevex.prefixAd.MediationHelper;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.yalantis.ucrop.R;

public class BigNativeAdLoader {


    /**
     * Set true by either load listener on success and false on either failure. isreadytoshow also
     * requires AdmobNativeAd to be non-null.
     */
    public static boolean isAdmobNativeAdLoaded=false;
    public static UnifiedNativeAd AdmobNativeAd;
    /**
     * Only the latest callback passed to loadAd is kept, so once another screen registers, the
     * earlier caller no longer hears about loads.
     */
    public static adCallback mcallback;

    public static void loadAd(final Context context, BigNativeAdLoader.adCallback mcallback) {

        if (DataAd.verifyInstallerId(context)) {

            BigNativeAdLoader.mcallback=mcallback;
            // A held ad is reused rather than reloaded, so a second screen gets adLoaded
            // immediately with the same ad object.
            if (AdmobNativeAd == null) {
                loadNativeAds(context);
            } else {
                mcallback.adLoaded();
            }
        }
    }
    public static boolean isreadytoshow(Context context)
    {
        boolean isreadytoshow=false;
        if (DataAd.verifyInstallerId(context)) {
           if(isAdmobNativeAdLoaded==true && AdmobNativeAd!=null)
           {

               isreadytoshow=true;
           }
        }

        return isreadytoshow;
    }

    public static void loadNativeAds(final Context context) {

        String admob_id=context.getString(R.string.admob_native);
        AdLoader adLoader = new AdLoader.Builder(context, admob_id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        isAdmobNativeAdLoaded=true;
                        AdmobNativeAd=unifiedNativeAd;
                        if(mcallback!=null)
                        {
                            mcallback.adLoaded();
                        }
                    }

                })
                .withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    isAdmobNativeAdLoaded = false;
                    // The backup request runs only when a callback is registered. With none, a
                    // failed primary load just leaves the flag false.
                    if(mcallback!=null) {

                        back_loadNativeAds(context);
                    }

                }

            })
            .withNativeAdOptions(new NativeAdOptions.Builder()
                    .build())
            .build();
        adLoader.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }
    public static void back_loadNativeAds( final Context context) {

        String admob_id;
        // An empty Remote Config value selects the bundled back_admob_native string instead.
        if (!DataAd.remoteConfig.getString(DataAd.back_admob_native).equals("")) {
            admob_id = DataAd.remoteConfig.getString(DataAd.back_admob_native);
        } else {
            admob_id =context.getString(R.string.back_admob_native);
        }
        AdLoader adLoader = new AdLoader.Builder(context, admob_id)
            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    isAdmobNativeAdLoaded=true;
                    AdmobNativeAd=unifiedNativeAd;
                    if(mcallback!=null)
                    {
                        mcallback.adLoaded();
                    }
                }

            })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The backup is the last attempt: its failure goes straight to the
                        // callback, with no further retry.
                        isAdmobNativeAdLoaded = false;
                        if(mcallback!=null) {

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
     * Acts only when an ad is held, so after a failed load no new request starts here. The flag
     * stays true until the new load's listener sets it, which is why isreadytoshow also checks for
     * null.
     */
    public static void reloadAds(Context context) {

        if (DataAd.verifyInstallerId(context)) {

            Log .w("msg", "reloadAds== "+AdmobNativeAd);
            if (AdmobNativeAd != null) {
                AdmobNativeAd.destroy();
                AdmobNativeAd=null;
                loadNativeAds(context);
            }

        }
    }
    public interface adCallback {

        void adLoaded();
        void adFaildToLoad();
    }
}
