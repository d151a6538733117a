/*
 * Caches one unified native ad in static fields and reports load results to the latest caller
 * through adCallback. loadAd hands back the cached ad at once or starts loadNativeAds. That method
 * tries the remote-config or bundled admob_native unit and falls back once to back_admob_native
 * before signalling failure. reloadAds swaps a cached ad for a fresh one, and isreadytoshow needs
 * the installer check to pass and an ad to be cached.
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

public class BigNativeAdLoader {


  /**
   * Only one listener is kept; each loadAd call replaces it, and loads started later by reloadAds
   * notify whoever called loadAd last.
   */
  public static adCallback mcallback;
  public static UnifiedNativeAd AdmobNativeAd;

  /**
   * Set on each successful load and cleared only when the backup load fails; reloadAds leaves it
   * true, which is why isreadytoshow also checks AdmobNativeAd.
   */
  public static boolean isAdmobNativeAdLoaded;

  public interface adCallback {
    void adLoaded();

    void adFaildToLoad();
  }


  public static boolean isreadytoshow(Context context) {
    return (Data.verifyInstallerId(context) && isAdmobNativeAdLoaded && AdmobNativeAd != null);

  }

  public static void loadAd(final Context context, adCallback callback) {
    if (Data.verifyInstallerId(context)) {
      Log.w("msg", "playstore install admob BigNativeAdLoader load ads ");
      mcallback = callback;
      // With no cached ad, every call starts a new request; with one, adLoaded fires at once and
      // no request is made.
      if (AdmobNativeAd == null) {
        loadNativeAds(context);

      } else {
        callback.adLoaded();
      }
    }
  }


  public static void loadNativeAds(final Context context) {


    String admob_native;
    // An empty remote config string falls back to the bundled resource id.
    if (!Data.remoteConfig.getString(Data.admob_native).equals("")) {
      admob_native = Data.remoteConfig.getString(Data.admob_native);
    } else {
      admob_native = context.getString(R.string.admob_native);
    }
    AdLoader.Builder builder = new AdLoader.Builder(context, admob_native);

    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

      @Override
      public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        isAdmobNativeAdLoaded = true;
        AdmobNativeAd = unifiedNativeAd;
        if (mcallback != null) {
          mcallback.adLoaded();
        }


      }
    });


    AdLoader adLoader = builder.withAdListener(new AdListener() {

      @Override
      public void onAdFailedToLoad(int errorCode) {

        // The first failure moves on to the backup unit; only a backup failure reaches
        // adFaildToLoad, so a caller sees at most one failure per load.
        reLoadNativeAds(context);

      }
    }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();


    //تقديم طلب للحصول على اعلان
    adLoader.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
  }


  public static void reLoadNativeAds(final Context context) {


    String back_admob_native;
    if (!Data.remoteConfig.getString(Data.back_admob_native).equals("")) {
      back_admob_native = Data.remoteConfig.getString(Data.back_admob_native);
    } else {
      back_admob_native = context.getString(R.string.back_admob_native);
    }
    AdLoader.Builder builder = new AdLoader.Builder(context, back_admob_native);

    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

      @Override
      public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        isAdmobNativeAdLoaded = true;
        AdmobNativeAd = unifiedNativeAd;
        if (mcallback != null) {
          mcallback.adLoaded();
        }


      }
    });


    AdLoader adLoader = builder.withAdListener(new AdListener() {

      @Override
      public void onAdFailedToLoad(int errorCode) {

        isAdmobNativeAdLoaded = false;
        if (mcallback != null) {
          mcallback.adFaildToLoad();
        }


      }
    }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();


    //تقديم طلب للحصول على اعلان
    adLoader.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
  }


  public static void reloadAds(final Context context) {
    if (Data.verifyInstallerId(context)) {
      Log.w("msg", "playstore install admob BigNativeAdLoader reloadAds ads ");
      Log.w("msg", "reloadAds== " + AdmobNativeAd);
      // Does nothing when no ad is cached, so it never starts a first load; after the current ad
      // is destroyed, isreadytoshow is false until the new one arrives.
      if (AdmobNativeAd != null) {
        AdmobNativeAd.destroy();
        AdmobNativeAd = null;
        loadNativeAds(context);

      }
    }
  }


}
