package com.gardevex.prefixAd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

/**
 * Holds one AdMob native ad for the keyboard in static fields, so every caller in the process
 * shares the same ad and loaded flag.
 */
public class SmallNativeAdListner {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static UnifiedNativeAd AdmobNativeAd;
    public static boolean isAdmobNativeAdLoaded;

    /**
     * Loads the primary native unit and tries the backup unit once on failure. A remote-config
     * value takes priority, and an empty string falls back to the bundled resource id.
     */
    public static void loadAdmobNative(final Context context) {
        String adId;
        if (!Data.remoteConfig.getString(Data.admob_native).equals("")) {
            adId = Data.remoteConfig.getString(Data.admob_native);
        } else {
            adId = context.getString(R.string.admob_native);
        }

        AdLoader adLoader = new AdLoader.Builder(context,
                adId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.w("msg", " pre Adlod loadAd onUnifiedNativeAdLoaded---");
                        // The flag is set before the ad is stored, so a reader on another thread
                        // may briefly see the flag as true while the ad is still null.
                        isAdmobNativeAdLoaded = true;
                        AdmobNativeAd = unifiedNativeAd;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.w("msg", " pre Adlod loadAd-fal11 t---" + errorCode);
                        // On failure the backup unit is tried. Its own failure does not retry
                        // again, so there is at most one extra request per load.
                        reLoadAdmobNative(context);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Loads the backup native unit. On failure it only clears the loaded flag; it does not touch
     * any ad already held.
     */
    public static void reLoadAdmobNative(final Context context) {
        String adId;
        if (!Data.remoteConfig.getString(Data.back_admob_native).equals("")) {
            adId = Data.remoteConfig.getString(Data.back_admob_native);
        } else {
            adId = context.getString(R.string.back_admob_native);
        }

        AdLoader adLoader = new AdLoader.Builder(context,
                adId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.w("msg", " pre Adlod loadAd- onUnifiedNativeAdLoaded t---");
                        isAdmobNativeAdLoaded = true;
                        AdmobNativeAd = unifiedNativeAd;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.w("msg", " pre Adlod loadAd- errorCode t---" + errorCode);
                        isAdmobNativeAdLoaded = false;

                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers the asset views before setNativeAd, then binds the text and icon. Views that are
     * not registered would not be tracked for clicks or impressions.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.media_view));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.icon));

        // The close button is optional in the layout. A missing or non-ImageView close view ends
        // in the empty catch, so the ad still shows.
        try {
            ImageView adClose = (ImageView) adView.findViewById(R.id.ad_close);
            adClose.setVisibility(View.VISIBLE);
            adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.w("msg", " pre Adlod loadAd close click---");
                    // Stores a "keyboard_ad_close" preference through appContext. appContext is
                    // set only in loadAd, so that method must run first.
                    PreferenceManager.saveData(appContext,"keyboard_ad_close",true);
                    LatinIME.hideFrameAds();
                }
            });
        } catch (Exception e) {
        }

        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();


        ((TextView) adView.getHeadlineView()).setText(headline);
        ((TextView) adView.getBodyView()).setText(body);
        ((TextView) adView.getCallToActionView()).setText(cta);

        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // ads with and without icons.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }


    /**
     * Starts a load only when no ad is held, so repeated calls do not stack requests. A load that
     * is already in flight is not detected, though.
     */
    public static void loadAd(Context context) {
        if (Data.verifyInstallerId(context)) {
            appContext = context;
            if (AdmobNativeAd == null) loadAdmobNative(context);
        }
    }

    /**
     * Replaces the held ad with a fresh one. It does nothing when no ad is held, so it cannot
     * start the first load.
     */
    public static void reloadAds(Context context) {
        if (Data.verifyInstallerId(context)) {
            if (AdmobNativeAd != null) {
                AdmobNativeAd.destroy();
                Log.w("msg", " AdmobNativeAd is destroyed");
                AdmobNativeAd = null;
                loadAdmobNative(context);
            }
        }
    }

    public static boolean isreadytoshow(Context context) {
        if (Data.verifyInstallerId(context)) {
            try {
                Log.w("msg", " pre Adlod loadAd- isreadytoshow AdmobNativeAd---" + AdmobNativeAd);
                Log.w("msg", " pre Adlod loadAd- isreadytoshow isAdmobNativeAdLoaded---" + isAdmobNativeAdLoaded);
            } catch (Exception e) {

            }
            // Either the flag or a non-null ad is enough here. A failed backup load clears the
            // flag, but an older ad still counts as ready.
            if (isAdmobNativeAdLoaded || AdmobNativeAd != null) {
                return true;
            }
            return false;

        }
        return false;
    }
}
