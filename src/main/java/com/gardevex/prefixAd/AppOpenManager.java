/*
 * Keeps at most one app open ad cached and shows it when the whole app returns to the foreground.
 * The constructor registers for activity callbacks, which track the front activity in
 * currentActivity, and for process lifecycle events, whose ON_START drives showAdIfAvailable. When
 * no fresh ad is cached, fetchAd resolves an ad unit id and requests a portrait ad, and the load
 * callback stores it with its load time. After the shown ad is dismissed or fails to show, the
 * reference is dropped and a new fetch begins. The static isShowingAd flag blocks a second show
 * while one is on screen.
 */
package com.gardevex.prefixAd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gardevex.mApp;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    public static FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    private final mApp myApplication;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Wall-clock milliseconds of the last successful load; it stays 0 until an ad arrives and only
     * matters together with a non-null appOpenAd.
     */
    private long loadTime = 0;

    /**
     * Static, so it is shared by every instance; it is set when the ad reaches the screen and
     * cleared on dismissal.
     */
    private static boolean isShowingAd = false;


    /**
     * Activity callbacks only reach this object for activities started after registration, so
     * currentActivity stays null until the next activity start or resume.
     */
    public AppOpenManager(mApp myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: with numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded
        // five hours ago (18,000,000 ms) counts as stale.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Loads an app open ad unless a fresh one is already available.
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.

        if (isAdAvailable()) {

            return;
        }

        // A new callback is made for each fetch; a failed load leaves appOpenAd null, so the next
        // call to showAdIfAvailable calls fetchAd again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad fails to load.
                     */
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    }

                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();

                    }
                };
        AdRequest request = getAdRequest();
        String admob_open_ads;

        // A non-empty remote config value wins over the bundled resource id. Either way the chosen
        // id is saved to preferences and read back below, so the load uses the value just saved.
        // Both branches go through currentActivity, so a started activity must be current when
        // fetchAd runs.
        if (!Data.remoteConfig.getString(Data.admob_open_ads).equals("")) {
            admob_open_ads = Data.remoteConfig.getString(Data.admob_open_ads);
            PreferenceManager.saveData(currentActivity, "admob_open_ads", admob_open_ads);
            Log.w("msg", "message open Ads from firbase " + admob_open_ads);
        } else {
            Log.w("msg", "message open Ads from App");
            admob_open_ads = currentActivity.getResources().getString(R.string.admob_open_ads);
            PreferenceManager.saveData(currentActivity, "admob_open_ads", admob_open_ads);

        }
        Log.w("msg", "message open Ads add id " + admob_open_ads);
        AppOpenAd.load(
                myApplication, PreferenceManager.getStringData(currentActivity, "admob_open_ads"), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // True only for a non-null ad loaded less than four hours ago; a stale ad is not cleared
        // here, so fetchAd goes on to load a replacement.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    /**
     * ProcessLifecycleOwner sends this when the app as a whole comes to the foreground, not on
     * each switch between its own activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            // Clearing the flag before fetching lets a later foreground start show
                            // the newly loaded ad.
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad is dropped and a new one requested; isShowingAd is left as it
                            // is, because it is only set once the ad has shown.
                            AppOpenManager.this.appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // Shows over the activity recorded by the activity callbacks; the callback object
            // above then updates the flag and triggers the refetch.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // A missing or stale ad starts a load, so an ad may be ready at the next foreground
            // start.
            fetchAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed record the activity, so the one in front is used for showing
        // and for the resource and preference lookups in fetchAd.
        currentActivity = activity;


    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;


    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Only the current activity's destruction clears the reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }

    }


}
