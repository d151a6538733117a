/*
 * Shows the splash screen, prepares saved settings, and then sends the user to the keyboard setup
 * screen or the theme list. onCreate starts the MainThread runnable on a background thread and
 * schedules gostart for 3000 ms later. MainThread writes preference flags, resets the photo,
 * stores the version code and records whether this app's keyboard is enabled and selected. gostart
 * posts for category data into the THEME_PREFS store and calls setupData. On first run, setupData
 * seeds default settings and a notification alarm off the main thread. Both paths then show an ad
 * screen (request code 1991) or go straight to goKeyboardSetActivity, which reads the two keyboard
 * flags.
 */
package com.gardevex.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.google.gson.Gson;
import com.gardevex.Manager.ThemePrefrenceManager;
import com.gardevex.Model.FancyFont;
import com.gardevex.Utility.ObjectSerializer;
import com.gardevex.Utility.Utils;
import com.gardevex.mApp;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.receivers.NotificationPublisher;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.vn.neon.gardevex.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Set true in onCreate and false in onDestroy; it is public and static, so any code in the
     * process can read whether the splash is alive.
     */
    public static boolean mIsInForegroundMod = false;
    /**
     * Static counter shared by all instances in the process. It is incremented before use, so the
     * first alarm is named "notification1", the next "notification2", and so on.
     */
    private static int notificationIndex;
    public AlertDialog dialog;
    public Gson gson;
    /**
     * Set to 86400 by first-run setup and passed to scheduleNotification as a delay in seconds.
     */
    public int intervalSeconds;
    /**
     * Filled in getAetMojiList.onPostExecute with one name per downloaded category, then saved as
     * a Gson JSON array under "art_name".
     */
    public ArrayList<String> artNames;
    public ArrayList<String> themeList;
    /**
     * Created while the activity is constructed on the main thread, so posts to it run on the UI
     * thread. MainThread relies on this for its view work.
     */
    public Handler mainHandler = new Handler();
    /**
     * handler and startRunnable are created in checkUpdate and kept as fields so onBackPressed and
     * onDestroy can cancel the pending gostart.
     */
    public Handler handler;
    public Runnable startRunnable;
    private SharedPreferences prefs;
    /**
     * isKeyboardEnabled and isKeyboardSet are written at the end of MainThread on a background
     * thread and read in goKeyboardSetActivity. Until written they hold false, which selects the
     * setup screen.
     */
    private boolean isKeyboardEnabled;
    private boolean isKeyboardSet;
    /**
     * Editor for THEME_PREFS, created in gostart before the download starts; the download's
     * onPostExecute writes through it.
     */
    private SharedPreferences.Editor edit;

    /**
     * Turns the whole list of enabled input methods into one string and checks it for this package
     * name as a substring. A match anywhere in that text counts as enabled.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        String enabledList = mInputMethodManager.getEnabledInputMethodList().toString();
        return enabledList.contains(getApplicationContext().getPackageName());
    }

    /**
     * Compares the system's current default input method, stored as a "package/class" string, with
     * the LatinIME component of this app.
     */
    private boolean KeyboardIsSet() {
        String defaultInputMethod = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName myInputMethodComponent = new ComponentName(getApplicationContext(), LatinIME.class);
        // When no default IME is stored the string may be null; the component is then null, and
        // equals returns false.
        ComponentName defaultInputMethodComponent = defaultInputMethod == null ? null : ComponentName.unflattenFromString(defaultInputMethod);
        // ComponentName.equals needs both package and class name to match, so another keyboard
        // from this package would not count.
        return myInputMethodComponent.equals(defaultInputMethodComponent);
    }

    /**
     * Immersive mode with hidden navigation keeps the bars hidden until the user swipes from the
     * edge. It is called only when the remote flag hide_navigation_view_enabled is true.
     */
    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Each call uses a new name, cancels any alarm already under that name, then sets a wakeup
     * alarm on elapsed time. With i = 86400, triggerAt is now + 86,400,000 ms, so the broadcast
     * fires one day later even if the device sleeps.
     */
    @SuppressLint("WrongConstant")
    private static void scheduleNotification(String str, int i) {
        String format = String.format("notification%d", ++notificationIndex);
        unscheduleNotification(format);
        // The product i * 1000 is computed in int before being added to the long, so i must stay
        // at or below 2,147,483 seconds.
        long triggerAt = SystemClock.elapsedRealtime() + i * 1000;
        Intent intent = new Intent(mApp.getInstance(), NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_BODY_KEY, str);
        intent.putExtra(NotificationPublisher.NOTIFICATION_SILENT_KEY, true);
        intent.putExtra(NotificationPublisher.NOTIFICATION_KEY, format);
        // The request code is the hash of the name, so unscheduleNotification can rebuild the same
        // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing match.
        PendingIntent broadcast = PendingIntent.getBroadcast(mApp.getInstance(), format.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mApp.getInstance().getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            // Nothing is scheduled when the alarm service is missing. On newer platforms set() is
            // inexact, so the system may deliver the broadcast somewhat later.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, broadcast);
        }
    }

    /**
     * Takes the same name that scheduleNotification built. Only the request code depends on the
     * name, since the intent itself is identical for every alarm.
     */
    private static void unscheduleNotification(String str) {
        Intent intent = new Intent(mApp.getInstance(), NotificationPublisher.class);
        // FLAG_IMMUTABLE alone looks up or creates a PendingIntent with the same request code and a matching
        // intent; extras do not take part in the match, so the alarm set with the same name is
        // cancelled.
        PendingIntent broadcast = PendingIntent.getBroadcast(mApp.getInstance(), str.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mApp.getInstance().getSystemService(ALARM_SERVICE);
        // cancel runs only when both the service and the PendingIntent exist.
        if (!(alarmManager == null || broadcast == null)) {
            alarmManager.cancel(broadcast);
        }
    }

    /**
     * Has three outcomes. A loaded interstitial is shown. Otherwise, a ready big native ad opens
     * CustomFirstActivity. Otherwise the code moves straight on. Any Exception or OutOfMemoryError
     * from the ad code also moves on, so the splash still leaves.
     */
    public void checkAdAndShow() {
        try {
            Log.e("MSG", DownloadClickIntAdmobAdLoader.isAdLoaded(this) + "");

            if (DownloadClickIntAdmobAdLoader.isAdLoaded(this)) {
                DownloadClickIntAdmobAdLoader.newshowAd(this, true, new DownloadClickIntAdmobAdLoader.newadfinish() {
                    @Override
                    public void newadfinished() {
                        // Starts loading the next interstitial before leaving, so one can be ready
                        // for later screens.
                        DownloadClickIntAdmobAdLoader.loadAd(SplashScreenActivity.this);
                        goKeyboardSetActivity();
                    }

                    @Override
                    public void nativeshow() {
                        Intent i = new Intent(SplashScreenActivity.this, CustomFirstActivity.class);
                        // The result comes back to onActivityResult under 1991, which continues to
                        // the next screen.
                        startActivityForResult(i, 1991);
                    }
                });
            } else {
                if (BigNativeAdLoader.isreadytoshow(this)) {
                    Intent i = new Intent(SplashScreenActivity.this, CustomFirstActivity.class);
                    // Same request code as the native path in the callback above, so both routes
                    // end in onActivityResult.
                    startActivityForResult(i, 1991);
                } else {
                    goKeyboardSetActivity();
                }
            }

        } catch (OutOfMemoryError e) {
            goKeyboardSetActivity();
        } catch (Exception e) {
            goKeyboardSetActivity();
        }
    }

    /**
     * Only schedules gostart on a Handler bound to the calling thread, which is the main thread
     * when called from onCreate.
     */
    public void checkUpdate() {
        Log.w("msg", " splash 6 ");
        handler = new Handler();
        startRunnable = new Runnable() {
            @Override
            public void run() {
                gostart();
            }
        };

        // Runs gostart 3000 ms later. MainThread works in parallel during this wait; removing
        // startRunnable cancels the start if the user leaves first.
        handler.postDelayed(startRunnable, 3000);

    }

    /**
     * Opens the setup screen if the keyboard is not enabled or not the default. Only when both
     * flags are true does it open the theme list. Either way, the splash finishes so Back does not
     * return to it.
     */
    public void goKeyboardSetActivity() {

        if (!isKeyboardSet || !isKeyboardEnabled) {
            Intent intent = new Intent(this, SetUpActivity.class);
            // CLEAR_TOP reuses an existing SetUpActivity in the task and closes activities above
            // it instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, ListOnlineThemeActivity.class);
            intent.putExtra("fromKbd", false);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Creates the prefs, editor, Gson and lists before starting the download, because its
     * onPostExecute uses all of them. setupData runs right away, so navigation does not wait for
     * the download.
     */
    public void gostart() {
        prefs = getSharedPreferences("THEME_PREFS", 0);
        edit = prefs.edit();
        gson = new Gson();
        artNames = new ArrayList<String>();
        themeList = new ArrayList<String>();
        // Uses allURL.SERVER as the base when set, otherwise a fixed fallback base, and appends
        // the category path. Plain execute() queues the task on AsyncTask's default serial
        // executor.
        new getAetMojiList().execute((allURL.SERVER == null ? "https://api.example/" : allURL.SERVER) + "GardeVex/getCategoryData.php");
        setupData();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Looks up this app's own package and stores its versionCode twice: as a string under
     * APP_VERSION_CODE and as an int under VERSION_CODE.
     */
    public void loadAppPkgAndVerCode() {
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        PreferenceManager.saveData(SplashScreenActivity.this, PreferenceKeys.APP_VERSION_CODE, pinfo.versionCode + "");
        PreferenceManager.saveData(SplashScreenActivity.this, PreferenceKeys.VERSION_CODE, pinfo.versionCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both native-ad launches use 1991. Any result code, including cancelled, continues to the
        // next screen.
        if (requestCode == 1991) {
            goKeyboardSetActivity();
        }
    }

    /**
     * Cancels the pending gostart first so it cannot run and start another activity after the user
     * has backed out.
     */
    @Override
    public void onBackPressed() {

        try {
            if (handler != null) {
                handler.removeCallbacks(startRunnable);
            }
        } catch (Exception e) {
        }

        super.onBackPressed();
    }

    /**
     * Sets the foreground flag, starts MainThread, schedules the delayed start and checks the API
     * level. It then logs the remote config ad flags; the logs change no state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        mIsInForegroundMod = true;
        // Runs concurrently with the 3-second wait; the keyboard flags it sets are needed by the
        // time goKeyboardSetActivity runs.
        new Thread(new MainThread()).start();

        checkUpdate();
        Data.checkAPILevel();

        Log.w("msg", "splash_interstitial_is_enabled== " + Data.remoteConfig.getBoolean(Data.splash_interstitial_is_enabled));
        Log.w("msg", "is_setup_screen_bottom_ad_enabled== " + Data.remoteConfig.getBoolean(Data.is_setup_screen_bottom_ad_enabled));
        Log.w("msg", "is_home_screen_bottom_ad_enabled== " + Data.remoteConfig.getBoolean(Data.is_home_screen_bottom_ad_enabled));
        Log.w("msg", "is_all_screen_bottom_ad_enabled== " + Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled));
        Log.w("msg", "is_theme_detail_screen_bottom_ad_enabled== " + Data.remoteConfig.getBoolean(Data.is_theme_detail_screen_bottom_ad_enabled));
        Log.w("msg", "is_theme_detail_screen_native_ad_enabled== " + Data.remoteConfig.getBoolean(Data.is_theme_detail_screen_native_ad_enabled));
        Log.w("msg", "drawer_diycreat_button_click_interstitial_ad_enabled== " + Data.remoteConfig.getBoolean(Data.drawer_diycreat_button_click_interstitial_ad_enabled));
        Log.w("msg", "drawer_setting_button_click_interstitial_ad_enabled== " + Data.remoteConfig.getBoolean(Data.drawer_setting_button_click_interstitial_ad_enabled));
        Log.w("msg", "theme_apply_button_click_interstitial_ad_enabled== " + Data.remoteConfig.getBoolean(Data.theme_apply_button_click_interstitial_ad_enabled));
        Log.w("msg", "ucrop_close_save_click_interstitial_ad_enabled== " + Data.remoteConfig.getBoolean(Data.ucrop_close_save_click_interstitial_ad_enabled));
        Log.w("msg", "all_downlaod_click_interstitial_ad_enabled== " + Data.remoteConfig.getBoolean(Data.all_downlaod_click_interstitial_ad_enabled));
        Log.w("msg", "themeDialog_smallad_native_banner_ad_enabled== " + Data.remoteConfig.getBoolean(Data.themeDialog_smallad_native_banner_ad_enabled));
        Log.w("msg", "keyboard_up_smallad_native_banner_ad_enabled== " + Data.remoteConfig.getBoolean(Data.keyboard_up_smallad_native_banner_ad_enabled));
        Log.w("msg", "ucrop_activity_adptive_banner_ad_enabled== " + Data.remoteConfig.getBoolean(Data.ucrop_activity_adptive_banner_ad_enabled));
        Log.w("msg", "app_exit_smallad_native_banner_ad_enabled== " + Data.remoteConfig.getBoolean(Data.app_exit_smallad_native_banner_ad_enabled));
        Log.w("msg", "diy_close_backpress_native_banner_ad_enabled== " + Data.remoteConfig.getBoolean(Data.diy_close_backpress_native_banner_ad_enabled));
        Log.w("msg", "opentestactivity_template_native_banner_ad_enabled== " + Data.remoteConfig.getBoolean(Data.opentestactivity_template_native_banner_ad_enabled));
        Log.w("msg", "hide_navigation_view_enabled== " + Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled));
        Log.w("msg", "listdefaultTheme_native_ad_enabled== " + Data.remoteConfig.getBoolean(Data.listdefaultTheme_native_ad_enabled));
        Log.w("msg", "diy_save_click_interstitial_ad_enabled== " + Data.remoteConfig.getBoolean(Data.diy_save_click_interstitial_ad_enabled));
        Log.w("msg", "wallpaper_download_click_interstitial_ad_enabled== " + Data.remoteConfig.getBoolean(Data.wallpaper_download_click_interstitial_ad_enabled));


    }

    @Override
    public void onDestroy() {
        // Clears the foreground flag and removes the pending start so gostart cannot run on a
        // destroyed activity. It dismisses the dialog if one was set.
        mIsInForegroundMod = false;
        if (handler != null) {
            handler.removeCallbacks(startRunnable);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            System.gc();
            Thread mThread = new Thread(new Runnable() {
                public void run() {
                    // Clear it
                    Glide.get(SplashScreenActivity.this).clearDiskCache();
                }
            });
            mThread.start();
        } catch (Exception e) {

        }
    }

    /**
     * First run is detected by "isFrist_update_list_4", which is cleared by SetupFristTimeData. On
     * first run, the ad-or-continue decision happens in that task's onPostExecute after defaults
     * are written. On later runs, it happens here immediately.
     */
    public void setupData() {
        Log.w("msg", "setupData 1");
        if (PreferenceManager.getBooleanData(this, "isFrist_update_list_4", true)) {
            Log.w("msg", "setupData 2");
            new Thread(new SetupThread()).start();
        } else {
            Log.w("msg", "setupData 3");
            Log.w("msg", "splash_interstitial_is_enabled== " + Data.remoteConfig.getBoolean(Data.splash_interstitial_is_enabled));
            // An ad is attempted only when the remote flag splash_interstitial_is_enabled is true
            // and the stored "is_remove_ads" is not true.
            if (Data.remoteConfig.getBoolean(Data.splash_interstitial_is_enabled) && !PreferenceManager.getBooleanData(SplashScreenActivity.this, "is_remove_ads")) {
                checkAdAndShow();

            } else {
                goKeyboardSetActivity();
            }

        }
    }

    /**
     * Posts an empty form to the given URL with 5-second timeouts. doInBackground returns the
     * trimmed body, or null when there is no entity or an IOException occurs. onPostExecute saves
     * the category list to THEME_PREFS.
     */
    @SuppressLint({"MissingPermission", "ApplySharedPref"})
    public class getAetMojiList extends AsyncTask<String, String, String> {

        private getAetMojiList() {
        }

        @Override
        public String doInBackground(String... uri) {
            Log.w("msg", "doInBackground---");

            try {
                HttpClient httpClient = new DefaultHttpClient();
                try {

                    HttpPost httpPost = new HttpPost(uri[0]);

                    HttpParams httpParameters = httpClient.getParams();
                    // 5000 ms limits both connecting and waiting for data on the socket.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                    // The Firebase Performance wrapper runs the request through the given client
                    // and records network metrics for it.
                    HttpResponse response = FirebasePerfHttpClient.execute(httpClient, httpPost);
                    HttpEntity resEntity = response.getEntity();
                    if (resEntity != null) {
                        String responseBody = EntityUtils.toString(resEntity).trim();
                        return responseBody;
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the body has already been read into a string, so shutting down
                    // the connection manager does not affect the returned value.
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (Throwable t) {
                throw t;
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (s != null) {
                    Log.w("msg", "result==" + s);
                    // matches() needs the whole body to equal the pattern, where the trailing "."
                    // matches any character. A body equal to this server error text is ignored and
                    // nothing is stored.
                    if (s.matches("The page cannot be displayed because an internal server error has occurred.")) {

                    } else {
                        // Expects a top-level object with an "artMoji_list" array. A missing key
                        // or bad JSON throws JSONException, which is caught, and nothing is
                        // written.
                        JSONObject root = new JSONObject(s);
                        JSONArray jsonArray = root.getJSONArray("artMoji_list");
                        edit.putString("art_data", jsonArray.toString());
                        // commit() writes synchronously on the main thread, so the read on the
                        // next line sees the new value.
                        edit.commit();
                        Log.w("msg", "allcategorty22--" + prefs.getString("art_data", ""));

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Takes the first key of each element as its name. For example,
                            // [{"Love":…},{"Smile":…}] gives artNames ["Love","Smile"] and
                            // "art_name" is saved as ["Love","Smile"].
                            artNames.add(jsonObject.keys().next());
                        }

                        String artname = gson.toJson(artNames);
                        Log.w("msg", "art_name---------" + artname);
                        edit.putString("art_name", artname);
                        edit.commit();


                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


    }

    /**
     * Runs in the background from MainThread. If the stored "theme_no" is 1 to 5, it resets the
     * photo to index 0 and "theme_no" to 0. For example, 3 becomes 0, while 0 or 6 are left
     * unchanged.
     */
    public class setDefaultPhoto extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... voids) {

            int ThemeNo = PreferenceManager.getIntData(SplashScreenActivity.this, "theme_no");
            Log.w("msg", "ThemeNo==" + ThemeNo);
            if (ThemeNo == 1 || ThemeNo == 2 || ThemeNo == 3 || ThemeNo == 4 || ThemeNo == 5) {
                Utils.setPhoto(SplashScreenActivity.this, 0);
                PreferenceManager.saveData(SplashScreenActivity.this, "theme_no", 0);
            }
            return null;
        }
    }


    /**
     * Seeds first-run defaults in the background, then makes the ad-or-continue choice on
     * completion. The constructor flag is stored in permission.
     */
    @SuppressLint("ApplySharedPref")
    public class SetupFristTimeData extends AsyncTask<String, String, String> {
        public boolean permission;

        public SetupFristTimeData(boolean paramBoolean) {
            this.permission = paramBoolean;
        }

        @Override
        public String doInBackground(String... paramVarArgs) {
            Log.w("msg", "setupData 4");

            // Re-checks the first-run flag inside the task. If it is already false, nothing is
            // written, but onPostExecute still runs and navigates.
            if (PreferenceManager.getBooleanData(SplashScreenActivity.this, "isFrist_update_list_4", true)) {
                // 86400 seconds is one day, so the first notification fires a day after first
                // launch.
                intervalSeconds = 86400;
                Log.w("msg", "SetupFristTimeData");

                // Saving it to Preference
                PreferenceManager.saveData(SplashScreenActivity.this, "notify", true);
                scheduleNotification(getString(R.string.notification_body), intervalSeconds);
                PreferenceManager.saveData(SplashScreenActivity.this, "flg", 0);
                PreferenceManager.saveData(SplashScreenActivity.this, "rgb_keyboard_on", "false");
                PreferenceManager.saveData(SplashScreenActivity.this, "numeric_on", true);

                PreferenceManager.saveData(SplashScreenActivity.this, "DiyActivity.key", false);
                PreferenceManager.saveData(SplashScreenActivity.this, "voice_lang", false);
                PreferenceManager.saveData(SplashScreenActivity.this, "soundEnable", false);
                PreferenceManager.saveData(SplashScreenActivity.this, "vibEnable", false);
                PreferenceManager.saveData(SplashScreenActivity.this, "effect_on", false);


                try {
                    // Uses the first name returned by listing the "background" asset folder, saved
                    // as "background/<name>".
                    String str = "background/" + getApplicationContext().getAssets().list("background")[0];
                    PreferenceManager.saveData(SplashScreenActivity.this, "iv_img_bg", str);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                PreferenceManager.saveData(SplashScreenActivity.this, "onlineThemeSelected", false);
                Utils.onlineThemeSelected = false;
                PreferenceManager.saveData(SplashScreenActivity.this, "theme_no", 0);
                PreferenceManager.saveData(SplashScreenActivity.this, "folderName", "staticTheme");
                PreferenceManager.saveData(SplashScreenActivity.this, "packName", getPackageName());


                ThemePrefrenceManager.setDefaultTheme(SplashScreenActivity.this);
                Utils.setPhoto(SplashScreenActivity.this, 0);


                // Cleared after the theme and photo are set, so later launches take the immediate
                // branch in setupData.
                PreferenceManager.saveData(SplashScreenActivity.this, "isFrist_update_list_4", false);

                try {
                    // Any failure here is ignored; the two saves below still run with whatever the
                    // FancyFont fields then hold.
                    FancyFont.addFont();
                } catch (Exception e) {

                }
                try {
                    PreferenceManager.saveData(SplashScreenActivity.this, "FancyList", ObjectSerializer.serialize(FancyFont.stringarr));
                } catch (IOException e) {

                }
                JSONArray jsonArray = new JSONArray(FancyFont.FancyFontList);
                PreferenceManager.saveData(SplashScreenActivity.this, "FancyFontList", jsonArray.toString());


                PreferenceManager.saveData(SplashScreenActivity.this, "swipeEnable", false);
                // Each such setting is written both to preferences and to a static Utils field, so
                // code already running in this process sees it without rereading preferences.
                Utils.swipeEnable = false;

                Utils.isWordPrediction = true;
                PreferenceManager.saveData(SplashScreenActivity.this, "isWordPrediction", true);

                PreferenceManager.saveData(SplashScreenActivity.this, "suggestionEnable", true);
                Utils.SuggestionView = true;

                PreferenceManager.saveData(SplashScreenActivity.this, "isEmojiSuggestion", true);

            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            // Same rule as in setupData: an ad only when the remote flag is on and "is_remove_ads"
            // is not true; otherwise straight to the next screen.
            if (Data.remoteConfig.getBoolean(Data.splash_interstitial_is_enabled) && !PreferenceManager.getBooleanData(SplashScreenActivity.this, "is_remove_ads")) {
                Log.w("msg", "splash dta-----");
                checkAdAndShow();


            } else {
                Log.w("msg", "splash else-----");
                goKeyboardSetActivity();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Starts the first-run task from a fresh thread. From API 11 it uses the thread pool, so it
     * does not wait behind the serial category download; older versions use execute().
     */
    public class SetupThread implements Runnable {

        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new SetupFristTimeData(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new SetupFristTimeData(false).execute();
            }

        }
    }

    /**
     * Runs on the background thread from onCreate. It writes the dot flags and open-ad id, starts
     * setDefaultPhoto, and posts UI work to the main thread. It then stores the version code and
     * computes the two keyboard flags last.
     */
    public class MainThread implements Runnable {

        @Override
        public void run() {
            PreferenceManager.saveData(SplashScreenActivity.this, "is_store_dot_enabled", true);
            PreferenceManager.saveData(SplashScreenActivity.this, "is_community_dot_enabled", true);
            PreferenceManager.saveData(SplashScreenActivity.this, "is_wallpaper_dot_enabled", true);
            PreferenceManager.saveData(SplashScreenActivity.this, "is_setting_dot_enabled", true);
            PreferenceManager.saveData(SplashScreenActivity.this, "is_community_guide_dot_enabled", true);


            // Stores the id from app resources; the log on the next line reads the remote config
            // value instead, so the two may differ.
            PreferenceManager.saveData(SplashScreenActivity.this, "admob_open_ads", getResources().getString(R.string.admob_open_ads));

            Log.w("msg", "message open Ads from firbase 1" + Data.remoteConfig.getString(Data.admob_open_ads));


            new setDefaultPhoto().execute();

            // Posted to mainHandler because hidenavView changes the window's views, which must
            // happen on the UI thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The interstitial is preloaded only if ads are not removed and one is not
                    // already loaded, so a loaded ad is not replaced.
                    if (!PreferenceManager.getBooleanData(SplashScreenActivity.this, "is_remove_ads")) {
                        if (!DownloadClickIntAdmobAdLoader.isAdLoaded(SplashScreenActivity.this)) {
                            DownloadClickIntAdmobAdLoader.loadAd(SplashScreenActivity.this);

                        }
                    }
                    if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
                        hidenavView();
                    }
                }
            });

            loadAppPkgAndVerCode();

            // Computed after the other work on this thread; goKeyboardSetActivity reads these
            // values after the delayed start.
            isKeyboardEnabled = KeyboardIsEnabled();
            isKeyboardSet = KeyboardIsSet();
        }
    }


}
