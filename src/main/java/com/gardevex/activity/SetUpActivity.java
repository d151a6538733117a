/*
 * Guides the user through two steps: enabling this app's input method, then making it the default.
 * Once both hold, it leaves for the theme list. Clicking step one opens the system input method
 * settings and starts a repeating timer task. Clicking step two shows the input method picker.
 * Each time the window regains focus the two checks rerun and the buttons and ripples are updated,
 * and the startup check posted from MainThread runs the same test once. Both paths share
 * visibleFinishOnlyOne, so goHome is called at most once from them.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.receivers.RgbInputMethodChangedReceiver;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.gardevex.view.BreathRippleView;
import com.vn.neon.gardevex.R;

import java.util.Timer;

public class SetUpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created while the activity is constructed on the main thread, so runnables that MainThread's
     * background thread posts to it run on the UI thread.
     */
    public Handler handler = new Handler();
    public ImageView switchButton, enableButton;
    public BreathRippleView stepOneRipple, stepTwoRipple;
    public RelativeLayout layoutEnable, progressLayout, fbAdLayout;
    public TextView privacyText;
    /**
     * Timer task scheduled on the shared Utils.timer by proceedAfterPermission. It is canceled and
     * replaced on each step-one click, and canceled again once the keyboard is found enabled.
     */
    private RgbInputMethodChangedReceiver imchange;
    /**
     * isKeyboardEnabled and isKeyboardSet hold the latest check results. visibleFinishOnlyOne
     * turns true just before goHome and then makes later focus handling return early.
     */
    private boolean isKeyboardSet, isKeyboardEnabled, visibleFinishOnlyOne;

    public SetUpActivity() {
    }

    /**
     * Returns true when the text form of the enabled input method list contains this app's package
     * name, so any enabled method from this package counts. If the query throws, list stays empty
     * and the result is false.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        String list = "";
        try {
            list = imm.getEnabledInputMethodList().toString();
            Log.w("msg", "KeyboardIsEnabled list " + list);

        } catch (Exception e) {
        }
        if (!list.contains(this.getApplicationContext().getPackageName())) {
            return false;
        }
        return true;
    }

    /**
     * Reads the secure setting that holds the default input method as a flattened component name
     * and compares it with LatinIME in this package. Another keyboard's id unflattens to a
     * different component and gives false.
     */
    private boolean KeyboardIsSet() {
        String id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // When the setting is unset, the keyboard counts as not set.
        if (id == null) {
            return false;
        }
        ComponentName cn = ComponentName.unflattenFromString(id);
        ComponentName mycn = new ComponentName(this.getApplicationContext(), LatinIME.class);
        return mycn.equals(cn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be found before listeners and images are attached, because both use the
        // fields that findviewbyID fills. MainThread runs on a new thread that only posts its work
        // back through handler, so the startup check runs on the UI thread after onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_keyboard);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findviewbyID();
        setOnClickListener();
        setImage();
        MainThread run = new MainThread();
        Thread thread = new Thread(run);
        thread.start();
    }

    public void checkAndShowAdWithRemote() {
        // The banner loads only when the remote flag is on and the stored is_remove_ads preference
        // is false; otherwise no ad view is added.
        if (Data.remoteConfig.getBoolean(Data.is_setup_screen_bottom_ad_enabled)) {
            if (!PreferenceManager.getBooleanData(SetUpActivity.this, "is_remove_ads"))
                loadAdmob_BannerADs(this);
        }
    }

    public void findviewbyID() {
        stepOneRipple = (BreathRippleView) findViewById(R.id.guide_step_one_ripple_layout);
        stepTwoRipple = (BreathRippleView) findViewById(R.id.guide_step_two_ripple_layout);
        layoutEnable = (RelativeLayout) findViewById(R.id.layoutenable);
        progressLayout = (RelativeLayout) findViewById(R.id.rel_progress);
        fbAdLayout = (RelativeLayout) findViewById(R.id.rel_fb_ad);
        switchButton = (ImageView) findViewById(R.id.btnSwitch);
        enableButton = (ImageView) findViewById(R.id.btnEnable);
        privacyText = (TextView) findViewById(R.id.txtPrivacy);
    }

    private void setImage() {
        // Sets the starting images: the _select variant on enableButton and the plain one on
        // switchButton. onWindowFocusChanged swaps them once step one is done.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(SetUpActivity.this).load(R.drawable.enable_btn_select).into(enableButton);
                Glide.with(SetUpActivity.this).load(R.drawable.switch_btn).into(switchButton);
            }
        });
    }

    private void proceedAfterPermission() {
        // Opens the system input method settings, then restarts polling. The shared timer is
        // purged and replaced, any earlier task is canceled, and a new
        // RgbInputMethodChangedReceiver runs every 500 ms, first after 500 ms. An exception at any
        // step silently skips the rest.
        try {
            startActivityForResult(new Intent(
                            Settings.ACTION_INPUT_METHOD_SETTINGS),
                    0);

            Utils.timer.purge();
            Utils.timer = null;
            Utils.timer = new Timer();
            // A TimerTask can be scheduled only once, so the old task is canceled and a new
            // instance is created instead of rescheduling it.
            if (imchange != null)
                imchange.cancel();
            imchange = null;
            imchange = new RgbInputMethodChangedReceiver(
                    getApplicationContext(), true);
            Utils.timer.scheduleAtFixedRate(imchange, 500, 500);

        } catch (Exception e) {

        }

    }

    public void setOnClickListener() {
        stepOneRipple.setOnClickListener(this);
        stepTwoRipple.setOnClickListener(this);
        // The privacy text opens the privacy_policy string as a URI in whatever app can view it.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(getString(R.string.privacy_policy)));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException is caught before the general Exception, so the
                    // case where no browser is installed gets its own message.
                    Toast.makeText(SetUpActivity.this,
                            "No application can handle this request."
                                    + " Please install a web browser.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(SetUpActivity.this,
                            "Error,Try Again Later",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Step one opens settings through proceedAfterPermission. Step two shows the system picker
        // for choosing the default keyboard. Other ids are ignored.
        switch (v.getId()) {
            case R.id.guide_step_one_ripple_layout:
                proceedAfterPermission();
                break;
            case R.id.guide_step_two_ripple_layout:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showInputMethodPicker();
                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Rechecks on each focus gain, such as after returning from settings or closing the
        // picker. If neither check holds, step one animates. If the keyboard is enabled but not
        // default, step 1 is recorded, the images swap and step two animates. If both hold, the
        // progress view shows, step 2 is recorded and the app goes home. A keyboard that is
        // default but not enabled matches no branch.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (visibleFinishOnlyOne) {
                return;
            }
            isKeyboardEnabled = KeyboardIsEnabled();
            // Once the keyboard is enabled, the polling task from proceedAfterPermission is
            // canceled. Exceptions from cancel are ignored.
            if (isKeyboardEnabled) {
                try {
                    if (imchange != null)
                        imchange.cancel();
                } catch (Exception e) {
                }
            }
            isKeyboardSet = KeyboardIsSet();

            if (!isKeyboardEnabled && !isKeyboardSet) {
                stepOneRipple.setVisibility(View.VISIBLE);
                stepOneRipple.setAnimEnabled(true);
            } else if (isKeyboardEnabled && !isKeyboardSet) {
                if (!PreferenceManager.getBooleanData(SetUpActivity.this, PreferenceKeys.STAP_1_COMPLETE)) {
                    PreferenceManager.saveData(SetUpActivity.this, PreferenceKeys.STAP_1_COMPLETE, true);
                }
                Glide.with(SetUpActivity.this).load(R.drawable.enable_btn).into(enableButton);
                Glide.with(SetUpActivity.this).load(R.drawable.switch_btn_select).into(switchButton);
                stepOneRipple.clearAnimation();
                stepTwoRipple.setAnimEnabled(true);
            } else if (isKeyboardEnabled && isKeyboardSet) {
                stepOneRipple.clearAnimation();
                stepTwoRipple.clearAnimation();
                progressLayout.setVisibility(View.VISIBLE);
                // Set before goHome so later focus gains return early and the startup check in
                // MainThread does not call goHome again.
                visibleFinishOnlyOne = true;
                if (!PreferenceManager.getBooleanData(SetUpActivity.this, PreferenceKeys.STAP_2_COMPLETE)) {
                    PreferenceManager.saveData(SetUpActivity.this, PreferenceKeys.STAP_2_COMPLETE, true);
                }
                goHome();

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void goHome() {
        // Finishing after the start keeps Back from returning to this setup screen.
        startActivity(new Intent(this, ListOnlineThemeActivity.class));
        finish();
    }

    /**
     * run only posts to handler, so creating the receiver, setting the privacy text, the ad,
     * hiding the navigation bar and the startup check all happen on the UI thread. If both checks
     * pass at start it goes home; otherwise it stores APP_OPEN_LOG_TAG as true once.
     */
    public class MainThread implements Runnable {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Created but not scheduled here; proceedAfterPermission cancels it before
                    // scheduling a fresh task.
                    imchange = new RgbInputMethodChangedReceiver(
                            getApplicationContext(), true);
                    privacyText.setText(Html.fromHtml("By Installing or using product, you agree to " + "\n <u><b>Privacy Policy</b></u> and <u><b>Terms of use Agreement</b></u>"), TextView.BufferType.SPANNABLE);
                    checkAndShowAdWithRemote();
                    if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled))
                        hidenavView();
                    isKeyboardEnabled = KeyboardIsEnabled();
                    isKeyboardSet = KeyboardIsSet();
                    if (isKeyboardSet && isKeyboardEnabled) {
                        if (!visibleFinishOnlyOne) {
                            visibleFinishOnlyOne = true;
                            goHome();
                        }
                    } else {
                        if (!PreferenceManager.getBooleanData(SetUpActivity.this, PreferenceKeys.APP_OPEN_LOG_TAG)) {
                            PreferenceManager.saveData(SetUpActivity.this, PreferenceKeys.APP_OPEN_LOG_TAG, true);
                        }
                    }

                }
            });
        }
    }

    private void hidenavView() {

        // The sticky immersive flag lets a swipe reveal the navigation bar briefly before it hides
        // again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    ///=============== admob ======
    public void loadAdmob_BannerADs(Activity activity) {
        // A banner is built and added to the admob_banner frame only when Data.verifyInstallerId
        // passes. On load the frame and ad become visible and the privacy text is hidden. On
        // failure both are hidden and one request is made with the back_admob_banner unit.
        if (Data.verifyInstallerId(this)) {

            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(activity.getString(R.string.admob_banner));
            final FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.admob_banner);
            frameLayout.addView(adView);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    frameLayout.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.VISIBLE);
                    privacyText.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adView.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    loadReloadAdmob_BannerADs(SetUpActivity.this);
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
        }
    }

    /**
     * Same as loadAdmob_BannerADs, but it uses back_admob_banner, skips the installer check and
     * does not retry on failure. A failed first ad therefore leads to at most one extra request,
     * and each call adds another AdView to the same frame.
     */
    public void loadReloadAdmob_BannerADs(Activity activity) {

        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.back_admob_banner));
        final FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.admob_banner);
        frameLayout.addView(adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                frameLayout.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                privacyText.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

    }

}
