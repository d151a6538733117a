/*
 * Keeps one interstitial ad in a static field and shows it on request. loadAdmobInt builds a fresh
 * InterstitialAd with the primary unit id and requests it. A failure switches to reLoadAdmobInt
 * with the backup unit id, and closing either kind starts a new load of that same kind. showAd
 * replaces the listener with one that reports to the caller's adfinish, then shows the ad. When no
 * ad is loaded, showAd reports nativeshow if BigNativeAdLoader has a native ad ready, and
 * adfinished otherwise.
 */
package com.yalantis.ucrop.prefixAd;

import com.gardevex.prefixAd.MediationHelper;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yalantis.ucrop.R;

public class DownloadClickIntAdLoader {

    /**
     * isAdmobIntAdLoaded is set by the load listeners, and AdmobIntAdLoaded only by isAdLoaded.
     * The checks in this class read the ad's own isLoaded() rather than either flag.
     */
    public static boolean isAdmobIntAdLoaded = false;
    public static InterstitialAd mAdmobInterstitialAd;
    public static boolean AdmobIntAdLoaded = false;
    /**
     * Set true when showAd finds no interstitial to show; nothing in this class sets it back to
     * false.
     */
    public static boolean adclose=false;
    public static adfinish myadfinish;

    public static newadfinish newmyadfinish;

    public static FirebaseRemoteConfig remoteConfig;
    public static boolean isreadytoShowAd(AppCompatActivity context) {
        if (isAdLoaded(context))
        {
            return true;
        }
        else
        {
            // A load starts only when there is no ad object or the current one is not mid-request,
            // so repeated checks during a load do not stack requests. The caller still gets false
            // this time.
            if (mAdmobInterstitialAd == null || !mAdmobInterstitialAd.isLoading())
                loadAd(context);
            return false;
        }
    }

    public static void loadAd(Context context) {


        if (DataAd.verifyInstallerId(context)) {
            loadAdmobInt(context);
        }

    }
    public static boolean isAdLoaded(Context context) {
        if (DataAd.verifyInstallerId(context)) {

            if(mAdmobInterstitialAd != null)
            {

                if(mAdmobInterstitialAd.isLoaded())
                {
                    // Records the loaded state as a side effect; the return value comes from
                    // isLoaded() itself.
                    AdmobIntAdLoaded=true;
                    return true;
                }
                else
                {
                    return false;
                }
            }

            else
                return false;
        } else {
            return false;
        }

    }

    public static void loadAdmobInt(final Context context) {

        // Only OutOfMemoryError is caught, and dropped. It leaves mAdmobInterstitialAd as last
        // assigned, while other exceptions propagate.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            // Each call builds a new InterstitialAd and replaces any previous one, including one
            // still loading.
            mAdmobInterstitialAd = new InterstitialAd(context);
            mAdmobInterstitialAd.setAdUnitId(context.getResources().getText(R.string.admob_interestial).toString());

            mAdmobInterstitialAd.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPEINT));

            mAdmobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isAdmobIntAdLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(int i) {

                   // A failed primary load moves to the backup unit, whose own failure only clears
                   // the flag, so the retry chain ends there.
                   reLoadAdmobInt(context);

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                    // showAd swaps in its own listener before showing, so after a showAd the next
                    // load comes from the caller's adfinished instead, as in
                    // UcropCustomFirstActivity.
                    loadAdmobInt(context);
                }
            });
        } catch (OutOfMemoryError exception) {

        }

    }

    public static void reLoadAdmobInt(final Context context) {

        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            mAdmobInterstitialAd = new InterstitialAd(context);
            mAdmobInterstitialAd.setAdUnitId(context.getResources().getText(R.string.back_admob_interestial).toString());

            mAdmobInterstitialAd.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPEINT));

            mAdmobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isAdmobIntAdLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(int i) {

                    isAdmobIntAdLoaded = false;

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                    // Closing a backup ad reloads the backup unit, so once the fallback is
                    // reached, later loads stay on it until loadAdmobInt is called again.
                    reLoadAdmobInt(context);
                }
            });
        } catch (OutOfMemoryError exception) {

        }

    }

    /**
     * The listener set here calls adfinished on load, failure or close. Because myadfinish is
     * static, a later showAd redirects any pending notice to the newer caller.
     */
    public static void showAd(final Context context, adfinish adfinish) {
        if (DataAd.verifyInstallerId(context)) {
            myadfinish=adfinish;
            Log .w("msg", "showAd ");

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

            }
            else
            {
                // With no loaded interstitial, adclose is set and the caller hears right away:
                // nativeshow when a native ad is ready, adfinished otherwise.
                if (BigNativeAdLoader.isreadytoshow(context))
                {
                    adclose=true;
                    myadfinish.nativeshow();
                }
                else
                {
                    adclose=true;
                    myadfinish.adfinished();
                }
            }
        }
    }
    public static void onDestroy() {

    }
    /**
     * adfinished means the flow may continue; nativeshow means the caller should show the native
     * ad in place of the interstitial.
     */
    public interface adfinish {
         void adfinished();
         void nativeshow();

    }
    public interface newadfinish {
        void newadfinished();
        void nativeshow();

    }
}
