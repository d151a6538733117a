/*
 * Holds one process-wide interstitial ad and callback in static fields, and decides on each call
 * whether to show that ad, a native ad, or nothing. loadAd starts an interstitial load with the
 * primary unit and a native load, but only when the installer check passes. A failed primary load
 * switches to the backup unit through reLoadAdmobInt. isAdLoaded and newshowAd read the flag the
 * load listeners set and fall back to BigNativeAdLoader when no interstitial is ready. Callers get
 * the outcome through the adfinish or newadfinish callbacks, not through return values.
 */
package com.gardevex.prefixAd;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

public class DownloadClickIntAdmobAdLoader {
    /**
     * Set true by either load listener on success and false on failure; isAdLoaded and newshowAd
     * read it as the interstitial-ready flag.
     */
    public static boolean isAdmobIntAdLoaded;
    /**
     * Written by isAdLoaded to record whether its true answer came from the interstitial (true) or
     * from the native fallback (false).
     */
    public static boolean AdmobIntAdLoaded = false;
    public static InterstitialAd mAdmobInterstitialAd;
    public static adfinish myadfinish;
    public static newadfinish newmyadfinish;
    /**
     * Turn counter for newshowAd. It starts at 1 and is incremented before the test, so the third
     * call makes it 4 and is the first to try an ad, then the 7th, the 11th and so on.
     */
    public static int counter = 1;
    /**
     * Set true whenever a show request ends without displaying an interstitial.
     */
    public static boolean adclose = false;
    public interface adfinish {
        void adfinished();
    }

    public interface newadfinish {
        void newadfinished();
        void nativeshow();
    }


    /**
     * Returns true when the installer check passes and either the interstitial flag is set or
     * BigNativeAdLoader reports a native ad ready. A failed installer check returns false without
     * touching AdmobIntAdLoaded.
     */
    public static boolean isAdLoaded(Context context) {
        if (Data.verifyInstallerId(context)) {
            Log.w("msg", "playstore install admob interstrial isAdLoaded  ");

            if (isAdmobIntAdLoaded) {
                AdmobIntAdLoaded = true;
                return true;
            } else {
                // Fall back to a ready native ad when no interstitial is loaded
                if (BigNativeAdLoader.isreadytoshow(context)) {
                    AdmobIntAdLoaded = false;
                    return true;
                } else {
                    AdmobIntAdLoaded = false;
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * On a miss this starts a new load so a later call can succeed, but the caller still gets
     * false this time.
     */
    public static boolean isreadytoShowAd(AppCompatActivity activityMain) {
        if (isAdLoaded(activityMain)) {
            return true;
        } else {
            loadAd(activityMain);
            return false;
        }
    }

    public static void loadAd(Context context) {
        Log.w("msg", "playstore install admob interstrial load " + Data.verifyInstallerId(context));
        // Nothing is requested when the installer check fails, so the readiness flags keep
        // whatever values they had.
        if (Data.verifyInstallerId(context)) {
            Log.w("msg", "playstore install admob interstrial load ads ");
            loadAdmobInt(context);
            BigNativeAdLoader.loadNativeAds(context);
        }
    }

    public static void loadAdmobInt(final Context context) {
        try {
            // Each call replaces the shared interstitial instance; afterwards the field points
            // only at the new, still-loading ad.
            mAdmobInterstitialAd = new InterstitialAd(context);
            // The remote-config value is only logged; the unit id actually set comes from the
            // string resource.
            Log.w("msg", "admob_interestial = " + Data.remoteConfig.getString(Data.admob_interestial));
            mAdmobInterstitialAd.setAdUnitId(context.getString(R.string.admob_interestial));
            mAdmobInterstitialAd.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPEINT));
            mAdmobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isAdmobIntAdLoaded = true;
                    Log.w("msg", "is_ads_show_load");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    isAdmobIntAdLoaded = false;
                    Log.w("msg", "is_ads_show_errorCode" + errorCode);
                    // A failed primary load moves to the backup unit. The backup listener does not
                    // retry on its own failure, so loading stops there until another load call.
                    reLoadAdmobInt(context);
                }

                @Override
                public void onAdClosed() {
                    loadAdmobInt(context);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }
            });
        } catch (OutOfMemoryError ignored) {
        }
    }

    public static void newshowAd(Context context, boolean isClose, newadfinish newadfinish) {
        counter = counter + 1;
        // Only every fourth call tries to show an ad
        if (counter % 4 == 0) {
            // On a failed installer check during a show turn, newadfinished is invoked at once.
            if (Data.verifyInstallerId(context)) {
                Log.w("msg", "playstore install admob interstrial newshowAd ");
                newmyadfinish = newadfinish;
                Log.w("msg", "is_ads_show_newshowAd-- " + isAdmobIntAdLoaded);
                // All three checks are needed: the flag can still be true from an earlier ad while
                // a replaced instance is loading, and isLoaded confirms the current instance.
                if (isAdmobIntAdLoaded && mAdmobInterstitialAd != null && mAdmobInterstitialAd.isLoaded()) {
                    // This listener replaces the load-time one. While it is installed, closing the
                    // ad reports newadfinished instead of starting a reload, and a load failure is
                    // routed to nativeshow.
                    mAdmobInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.w("msg", "is_ads_show 1");
                            mAdmobInterstitialAd.show();
                            newmyadfinish.newadfinished();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.w("msg", "is_ads_show 2");
                            newmyadfinish.nativeshow();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.w("msg", "is_ads_show 3");
                            newmyadfinish.newadfinished();
                        }
                    });
                    mAdmobInterstitialAd.show();
                } else {
                    // With no interstitial the native ad is offered through nativeshow; with
                    // neither ad, the flow continues at once through newadfinished.
                    if (BigNativeAdLoader.isreadytoshow(context)) {
                        Log.w("msg", "is_ads_show 4");
                        adclose = true;
                        newmyadfinish.nativeshow();
                    } else {
                        Log.w("msg", "is_ads_show 5");
                        adclose = true;
                        newmyadfinish.newadfinished();
                    }
                }
            } else {
                newadfinish.newadfinished();
            }
        } else {
            newadfinish.newadfinished();
        }
    }

    /**
     * Mirrors loadAdmobInt with the backup unit id. A failure here only clears the flag, and
     * closing a backup ad loads the backup unit again.
     */
    public static void reLoadAdmobInt(final Context context) {
        try {
            mAdmobInterstitialAd = new InterstitialAd(context);
            Log.w("msg", "admob_interestial = " + Data.remoteConfig.getString(Data.back_admob_interestial));
            mAdmobInterstitialAd.setAdUnitId(context.getString(R.string.back_admob_interestial));
            mAdmobInterstitialAd.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPEINT));

            mAdmobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isAdmobIntAdLoaded = true;
                    Log.w("msg", "is_ads_show_reload");

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    isAdmobIntAdLoaded = false;
                    Log.w("msg", "is_ads_show_failed " + errorCode);

                }

                @Override
                public void onAdClosed() {
                    reLoadAdmobInt(context);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }
            });
        } catch (OutOfMemoryError ignored) {
        }
    }

    /**
     * Unlike newshowAd, this has no counter or installer check, and every listener event and the
     * no-ad path end in adfinished.
     */
    public static void showAd(Context context, adfinish adfinish) {
        myadfinish = adfinish;
        Log.w("msg", "showAd ");
        if (mAdmobInterstitialAd != null && mAdmobInterstitialAd.isLoaded()) {
            mAdmobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    myadfinish.adfinished();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    myadfinish.adfinished();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    myadfinish.adfinished();
                }
            });
            mAdmobInterstitialAd.show();
        } else {
            adclose = true;
            myadfinish.adfinished();
        }
    }

    public static void onDestroy() {
    }
}
