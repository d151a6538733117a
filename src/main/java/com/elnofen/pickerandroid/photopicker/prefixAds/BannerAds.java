/*
 * Shows one banner ad in the activity's admob_banner container, using the unit id saved under
 * "admob_banner" in the "THEME_PREFS" preferences. If the banner fails to load, it is hidden and a
 * single retry is made with the "back_admob_banner" id, and a failure there leaves it hidden. All
 * methods share the static mAdView, so pause, resume and destroy act only on the view made by the
 * latest load or retry. verifyInstallerId always returns true, so its guards never stop a call.
 */
package com.elnofen.pickerandroid.photopicker.prefixAds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elnofen.pickerandroid.photopicker.R;

public class BannerAds {

    /**
     * Holds the most recent banner, replaced on each load or retry; the other methods use it as
     * is.
     */
    public static AdView mAdView;

    public static void loadAdmob_BannerADs(final Activity activity) {
        if (!verifyInstallerId(activity)) {
            return;
        }

        // A new view is made on every call, and the earlier banner is no longer held by the field.
        mAdView = new com.google.android.gms.ads.AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);



        // A missing preference gives an empty unit id rather than null.
        String banner_id = sharedPreferences.getString("admob_banner", "");
        mAdView.setAdUnitId(banner_id);
        final FrameLayout adContainer = activity.findViewById(R.id.admob_banner);

        // Each call adds its own view to the container; a failed first banner is removed and
        // destroyed before the backup banner is added.
        final AdView firstView = mAdView;
        adContainer.addView(mAdView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // Both the view and its container are hidden so that a failed banner takes up no
                // space while the backup loads.
                mAdView.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                adContainer.removeView(firstView);
                firstView.destroy();
                // Fall back to the backup banner unit
                reLoadAdmob_BannerADs(activity);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }


            @Override
            public void onAdLoaded() {

                // The container is shown again here because an earlier failure may have hidden it.
                adContainer.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }
        });
    }

    /**
     * Does the same as loadAdmob_BannerADs but reads "back_admob_banner" and has no further
     * fallback, so one load makes at most two attempts. It skips the verifyInstallerId check.
     */
    public static void reLoadAdmob_BannerADs(final Activity activity) {

        mAdView = new com.google.android.gms.ads.AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);



        String banner_id = sharedPreferences.getString("back_admob_banner", "");
        mAdView.setAdUnitId(banner_id);
        final FrameLayout adContainer = activity.findViewById(R.id.admob_banner);

        adContainer.addView(mAdView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // This ends the chain: the banner stays hidden until another load is started.
                mAdView.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }


            @Override
            public void onAdLoaded() {

                adContainer.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }
        });
    }


    /**
     * Only the latest banner is destroyed, and the field still points to it afterwards.
     */
    public static void destroyAd(Context context) {
        if (!verifyInstallerId(context)) {
            return;
        }

        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    public static void pauseAd(Context context) {
        if (!verifyInstallerId(context)) {
            return;
        }

        if (mAdView != null) {
            mAdView.pause();
        }


    }

    public static void resumeAd(Context context) {
        if (!verifyInstallerId(context)) {
            return;
        }

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Hides the banner container and the rel_fb_ad layout, and leaves mAdView as it is.
     */
    public static void hideLay(Activity activity) {

        final FrameLayout adContainer = activity.findViewById(R.id.admob_banner);
        final RelativeLayout relative_layout = activity.findViewById(R.id.rel_fb_ad);

        adContainer.setVisibility(View.GONE);
        relative_layout.setVisibility(View.GONE);
    }

    /**
     * Always returns true.
     */
    public static boolean verifyInstallerId(Context context) {
        return true;
    }


}
