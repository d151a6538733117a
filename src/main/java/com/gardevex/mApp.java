/*
 * Sets up the application process. onCreate publishes the static appContext and mInstance, loads
 * the current theme, starts Firebase and the ads SDK, and may create the app-open ad manager. It
 * then hands slower setup to a MainThread runnable on a new thread, which configures the network
 * client, the WebView data directory, the API-level-specific DeviceSpecific and the dictionary
 * factory, and fetches remote config. Static getters expose this shared state, so callers get null
 * until the step that sets it has run. The remaining static helpers wrap system services for
 * notifications, installed packages and process names.
 */
package com.gardevex;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.androidnetworking.AndroidNetworking;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.led.colorful.keyboard.base.utils.Logger;
import com.led.colorful.keyboard.devicespecific.DeviceSpecific;
import com.led.colorful.keyboard.devicespecific.DeviceSpecificLowest;
import com.led.colorful.keyboard.devicespecific.DeviceSpecificV11;
import com.led.colorful.keyboard.devicespecific.DeviceSpecificV14;
import com.led.colorful.keyboard.devicespecific.DeviceSpecificV16;
import com.led.colorful.keyboard.devicespecific.DeviceSpecificV19;
import com.led.colorful.keyboard.devicespecific.DeviceSpecificV24;
import com.led.colorful.keyboard.dictionaries.ExternalDictionaryFactory;
import com.gardevex.Manager.ThemePrefrenceManager;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.AppOpenManager;
import com.gardevex.staticData.Data;
import com.ixdarex.android.core.network.ApiClient;
import com.ixdarex.android.core.network.ApiService;
import com.ixdarex.android.core.network.IApiClient;
import com.vn.neon.gardevex.R;

public class mApp extends AnyalitcaApp {

    /**
     * Stays null unless onCreate's ad check passes and the AppOpenManager constructor does not
     * throw.
     */
    public AppOpenManager appOpenManager;
    private ExternalDictionaryFactory mExternalDictionaryFactory;

    /**
     * Static bridge to the private getProcessName, so the inner runnable can look up the current
     * process name through an explicit app instance.
     */
    public static String getCurrentProcessName(mApp mApp, Context context) {
        return mApp.getProcessName(context);
    }

    public static Context appContext;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object.
     */
    public Handler handler = new Handler();

    /**
     * Stays null until MainThread.run calls setDeviceSpecific, so early callers of the static
     * getters can receive null.
     */
    private static DeviceSpecific msDeviceSpecific;

    private static mApp mInstance;


    public static DeviceSpecific currentDeviceSpecific() {
        return mApp.msDeviceSpecific;
    }

    /**
     * Stores the instance and returns it, so a caller can assign and use it in one expression.
     */
    public static DeviceSpecific setDeviceSpecific(DeviceSpecific specific) {
        return mApp.msDeviceSpecific = specific;
    }

    /**
     * Cancels the given id, then every notification this app has posted.
     */
    public static void cancelNotification(Context context, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        mNotificationManager.cancel(notifyId);
        mNotificationManager.cancelAll();
    }

    /**
     * Picks the first branch whose upper bound exceeds apiLevel. For example, 21 is at least
     * KITKAT (19) but below N (24), so it gets DeviceSpecificV19, while 28 falls through to
     * DeviceSpecificV24 and 12 gets DeviceSpecificV11.
     */
    private static DeviceSpecific createDeviceSpecificImplementation(int apiLevel) {
        DeviceSpecific specific;
        if (apiLevel < 11) {
            specific = new DeviceSpecificLowest();
        } else if (apiLevel < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            specific = new DeviceSpecificV11();
        } else if (apiLevel < Build.VERSION_CODES.JELLY_BEAN) {
            specific = new DeviceSpecificV14();
        } else if (apiLevel < Build.VERSION_CODES.KITKAT) {
            specific = new DeviceSpecificV16();
        } else if (apiLevel < Build.VERSION_CODES.N) {
            specific = new DeviceSpecificV19();
        } else {
            specific = new DeviceSpecificV24();
        }
        return specific;
    }


    public static DeviceSpecific createDeviceSpecific(int apiLevel) {
        DeviceSpecific specific = createDeviceSpecificImplementation(apiLevel);
        return specific;
    }

    public static ExternalDictionaryFactory setExternalDictionaryFactory(mApp mApp, ExternalDictionaryFactory t) {
        return mApp.mExternalDictionaryFactory = t;
    }


    public static DeviceSpecific getDeviceSpecific() {
        return mApp.msDeviceSpecific;
    }

    /**
     * Returns the factory stored on the application object, which is null before MainThread has
     * set it. If the application context is not an mApp, the cast throws and a new factory is
     * built for ctx instead. If that constructor also throws, the result is null.
     */
    public static ExternalDictionaryFactory getExternalDictionaryFactory(Context ctx) {
        try {
            return ((mApp) ctx.getApplicationContext()).mExternalDictionaryFactory;
        } catch (Exception e) {
            try {
                return new ExternalDictionaryFactory(ctx);
            } catch (Exception e1) {
                return null;
            }
        }
    }


    /**
     * Returns null until onCreate has run.
     */
    public static synchronized mApp getInstance() {
        return mInstance;
    }

    /**
     * Finds the running process whose pid matches this one. Returns null for a null context or
     * when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Querying with flags 0 only tests for existence. A NameNotFoundException means the package is
     * absent, so the result is false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed after super so the base context exists. It loads the secondary dex files
        // before other classes are needed.
        MultiDex.install(this);
    }


    @NonNull
    public ExternalDictionaryFactory createExternalDictionaryFactory() {
        return new ExternalDictionaryFactory(this);
    }

    public boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Only SUCCESS counts as available, so states such as a required update return false.
        return status == ConnectionResult.SUCCESS;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("msg", "test");

        // Both statics are set before anything else in onCreate, so code started below can read
        // appContext and getInstance.
        appContext = this;

        mInstance = this;
        Utils.themeSaveModel = ThemePrefrenceManager.getCurrantTheme(this);


        // Firebase is initialised before the instance-id and messaging token calls that follow.
        FirebaseApp.initializeApp(getBaseContext());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        FirebaseInstanceId.getInstance().getToken();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        /** get Device config */

        MainThread mainThread = new MainThread();
        // The runnable runs on a plain background thread, not the main thread, so onCreate does
        // not wait for it.
        Thread thread = new Thread(mainThread);
        thread.start();

        try {
            // An app-open ad manager is created only when the user has not removed ads and the
            // installer check passes. Any exception is swallowed, leaving appOpenManager null.
            if (!PreferenceManager.getBooleanData(this, "is_remove_ads") && Data.verifyInstallerId(this)) {
                Log.w("msg", "playstore install admob iAppOpenManager load ");
                appOpenManager = new AppOpenManager(this);
            }
        } catch (Exception e) {
        }

        /** get Notify */

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the token is not read; the exception is only logged.
                        if (!task.isSuccessful()) {
                            Log.w("msg", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log
                        getString(R.string.msg_token_fmt, token);
                        Log.w("msg", "token :" + token);
                    }
                });

    }

    public class MainThread implements Runnable {

        @Override
        public void run() {
            try {
                ApiService.IBuilder<IApiClient> iBuilder = new ApiService.Builder<>(appContext, IApiClient.class);
                // KEY1 is passed as the API key before ApiClient.init consumes the builder.
                iBuilder.apiKey(KEY1);
                ApiClient.init(appContext, iBuilder);
                AndroidNetworking.initialize(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            int apiLevel = Build.VERSION.SDK_INT;

            // From API 28, WebView needs a separate data directory per process. Any process whose
            // name differs from the package name, meaning a secondary process, gets its process
            // name as a suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getCurrentProcessName(mApp.this, appContext);
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }

            }
            DeviceSpecific deviceSpecific = mApp.createDeviceSpecific(apiLevel);
            setDeviceSpecific(deviceSpecific);

            Logger.i("msg", "Loaded DeviceSpecific " + deviceSpecific.getApiLevel()
                    + " concrete class " + deviceSpecific.getClass().getName());
            // Installs the factory later returned by getExternalDictionaryFactory, so lookups
            // before this point see null.
            setExternalDictionaryFactory(mApp.this, createExternalDictionaryFactory());

            FirebaseApp.initializeApp(appContext);
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        remoteConfig.activateFetched();
                    }
                }
            });
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Used only by MainThread to configure the ApiService builder.
     */
    private static final String KEY1 =
            "YOUR_TENOR_API_KEY";

}
