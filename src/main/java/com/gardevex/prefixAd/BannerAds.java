/*
 * Places AdMob banners into the activity's admob_banner FrameLayout and keeps the latest AdView in
 * the static mAdView for later pause, resume and destroy calls. Loading happens only when
 * Data.verifyInstallerId approves the install. The first attempt uses the admob_banner unit; if it
 * fails, that view is torn down and reLoadAdmob_BannerADs tries the back_admob_banner unit once.
 * The container is shown when a banner loads and hidden when an attempt fails.
 */
package com.gardevex.prefixAd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

public class BannerAds {
    /**
     * Shared by all callers; each load replaces it, so pauseAd, resumeAd and destroyAd act only on
     * the latest banner.
     */
    public static AdView mAdView;

    public static void loadAdmob_BannerADs(final Activity activity) {
        if (Data.verifyInstallerId(activity)) {
            Log.w("msg", "playstore install admob BannerAds load ads ");

            mAdView = new AdView(activity);

            mAdView.setAdSize(AdSize.BANNER);
            String admob_banner = activity.getString(R.string.admob_banner);


            mAdView.setAdUnitId(admob_banner);
            final FrameLayout adContainer = activity.findViewById(R.id.admob_banner);
            // The activity's layout must contain a FrameLayout with id admob_banner, or
            // findViewById returns null here.
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {


                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Fall back to the backup banner unit.
                    mAdView.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                    // Taking the failed view out before the fallback means only the backup view is
                    // added to the container next.
                    adContainer.removeView(mAdView);
                    mAdView.destroy();
                    reLoadAdmob_BannerADs(activity);

                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {

                    adContainer.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.VISIBLE);


                }

                @Override
                public void onAdClicked() {
                }
            });
        }
    }


    /**
     * Adds a second AdView to the same container and reassigns mAdView; the failed first view is
     * removed and destroyed before this is called.
     */
    public static void reLoadAdmob_BannerADs(Activity activity) {

        mAdView = new AdView(activity);

        mAdView.setAdSize(AdSize.BANNER);
        String back_admob_banner = activity.getString(R.string.back_admob_banner);

        mAdView.setAdUnitId(back_admob_banner);
        final FrameLayout adContainer = activity.findViewById(R.id.admob_banner);
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // There is no further fallback: once the backup unit fails too, the banner and its
                // container stay hidden until a later load call.
                mAdView.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);


            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

                // The primary failure hid the container, so this makes it visible again once the
                // backup banner arrives; for example, primary fails, the container is set to GONE,
                // the backup loads, and the container is set to VISIBLE.
                adContainer.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAdClicked() {
            }
        });

    }


    /**
     * Does nothing when the installer check fails or no banner has been created yet.
     */
    public static void pauseAd(Context context) {
        if (Data.verifyInstallerId(context)) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
    }

    public static void resumeAd(Context context) {
        if (Data.verifyInstallerId(context)) {
            if (mAdView != null) {
                mAdView.resume();

            }

        }
    }

    public static void destroyAd(Context context) {
        if (Data.verifyInstallerId(context)) {
            if (mAdView != null) {
                mAdView.destroy();

            }

        }
    }


    /**
     * Hides both the AdMob container and the rel_fb_ad RelativeLayout, so the activity's layout
     * needs both ids; unlike the other calls, this one skips the installer check.
     */
    public static void hideLay(Activity activity){
        FrameLayout adContainer = activity.findViewById(R.id.admob_banner);
        RelativeLayout fb_container = activity.findViewById(R.id.rel_fb_ad);
        adContainer.setVisibility(View.GONE);
        fb_container.setVisibility(View.GONE);
    }
}
