/*
 * Settings screen with four toggles, each backed by a boolean in the theme preferences, three of
 * them also copied into static fields of Utils. onCreate opens the preferences, binds the views,
 * sets up the banner ad and optional immersive mode, attaches the listeners, and then sets each
 * checkbox from its current value. Tapping either a row or its checkbox changes the option, and
 * both paths commit at once. The banner is paused, resumed and destroyed along with the activity.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

public class PreferenceActivity extends Activity {

    public RelativeLayout autoCapitalizationLayout;
    public CheckBox autoCapitalizationCheckBox;
    public RelativeLayout popupOnKeyPressLayout;
    public CheckBox popupOnKeyPressCheckBox;
    public RelativeLayout popupFadeAnimationLayout;
    public CheckBox popupFadeAnimationCheckBox;
    public MaterialRippleLayout backLayout;
    /**
     * Opened in initPref; every listener commits through edit immediately, so leaving the screen
     * needs no save step.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    private RelativeLayout relnum_emojianimation;
    private CheckBox checkboxnum_emoji;

    /**
     * Static accessors the listeners use to reach the private number-row fields.
     */
    public static CheckBox getCheckboxnumEmoji(PreferenceActivity preferenceActivity) {
        return preferenceActivity.checkboxnum_emoji;
    }

    public static SharedPreferences.Editor getEdit(PreferenceActivity preferenceActivity) {
        return preferenceActivity.edit;
    }

    /**
     * Runs after setAllClick, so a setChecked call that changes a box also fires its listener and
     * writes the value back. The caps and key-preview boxes follow the Utils fields rather than
     * their stored keys, so a change here rewrites capsEnable and prevEnable from Utils. Missing
     * keys count as false.
     */
    private void setDefaultData() {
        if (prefs.getBoolean("keynumber_on", false)) {
            checkboxnum_emoji.setChecked(true);
        } else {
            checkboxnum_emoji.setChecked(false);
        }
        if (Utils.isCapsOn) {
            autoCapitalizationCheckBox.setChecked(true);
        } else {
            autoCapitalizationCheckBox.setChecked(false);
        }
        if (Utils.isPreviewEnabled) {
            popupOnKeyPressCheckBox.setChecked(true);
        } else {
            popupOnKeyPressCheckBox.setChecked(false);
        }
        if (prefs.getBoolean("keynumber_on", false)) {
            checkboxnum_emoji.setChecked(true);
        } else {
            checkboxnum_emoji.setChecked(false);
        }
        // Only this box reads its stored key; Utils.popupAnim is updated through the listener only
        // when the box actually changes state.
        popupFadeAnimationCheckBox.setChecked(this.prefs.getBoolean("popupAnim", false));
    }

    private void setAllClick() {
        // Stores keynumber_on; unlike the other options it has no matching Utils field.
        checkboxnum_emoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                getEdit(PreferenceActivity.this).putBoolean("keynumber_on", isChecked);
                getEdit(PreferenceActivity.this).commit();
            }
        });
        // A row tap flips the stored value and the box; the setChecked call also fires the box
        // listener, which commits the same value again.
        relnum_emojianimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCheckboxnumEmoji(PreferenceActivity.this).isChecked()) {
                    Log.w("msg", " relnum_emojianimation");
                    getEdit(PreferenceActivity.this).putBoolean("keynumber_on", false);
                    getEdit(PreferenceActivity.this).commit();
                    getCheckboxnumEmoji(PreferenceActivity.this).setChecked(false);
                } else {
                    Log.w("msg", " relnum_emojianimation else");
                    getEdit(PreferenceActivity.this).putBoolean("keynumber_on", true);
                    getEdit(PreferenceActivity.this).commit();
                    getCheckboxnumEmoji(PreferenceActivity.this).setChecked(true);
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Same toggle pattern for capitalization, also updating Utils.isCapsOn. The toast appears
        // on every row tap but not when the checkbox itself is tapped.
        autoCapitalizationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoCapitalizationCheckBox.isChecked()) {
                    edit.putBoolean("capsEnable", false);
                    edit.commit();
                    Utils.isCapsOn = false;
                    autoCapitalizationCheckBox.setChecked(false);
                } else {
                    edit.putBoolean("capsEnable", true);
                    edit.commit();
                    Utils.isCapsOn = true;
                    autoCapitalizationCheckBox.setChecked(true);
                }
                Toast.makeText(getApplicationContext(), "Auto Capitalization", Toast.LENGTH_LONG).show();
            }
        });
        // Keeps capsEnable and Utils.isCapsOn matched to the box, whatever changed it.
        autoCapitalizationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                edit.putBoolean("capsEnable", isChecked);
                edit.commit();
                Utils.isCapsOn = isChecked;
            }
        });
        // Key-press preview: prevEnable and Utils.isPreviewEnabled always change together.
        popupOnKeyPressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupOnKeyPressCheckBox.isChecked()) {
                    edit.putBoolean("prevEnable", false);
                    edit.commit();
                    Utils.isPreviewEnabled = false;
                    popupOnKeyPressCheckBox.setChecked(false);
                } else {
                    edit.putBoolean("prevEnable", true);
                    edit.commit();
                    Utils.isPreviewEnabled = true;
                    popupOnKeyPressCheckBox.setChecked(true);
                }
            }
        });
        popupOnKeyPressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                edit.putBoolean("prevEnable", isChecked);
                edit.commit();
                Utils.isPreviewEnabled = isChecked;
            }
        });
        // Popup fade animation: popupAnim and Utils.popupAnim always change together.
        popupFadeAnimationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupFadeAnimationCheckBox.isChecked()) {
                    edit.putBoolean("popupAnim", false);
                    edit.commit();
                    Utils.popupAnim = false;
                    popupFadeAnimationCheckBox.setChecked(false);
                } else {
                    edit.putBoolean("popupAnim", true);
                    edit.commit();
                    Utils.popupAnim = true;
                    popupFadeAnimationCheckBox.setChecked(true);
                }
            }
        });
        popupFadeAnimationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                edit.putBoolean("popupAnim", isChecked);
                edit.commit();
                Utils.popupAnim = isChecked;
            }
        });
    }

    /**
     * Must run before setAllClick and setDefaultData, which both use prefs and edit.
     */
    private void initPref() {
        this.prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, MODE_PRIVATE);
        this.edit = this.prefs.edit();
    }

    /**
     * Views must be bound before any listener is attached or box is set.
     */
    private void findViewByIds() {
        autoCapitalizationLayout = findViewById(R.id.relautocapitalization);
        autoCapitalizationCheckBox = findViewById(R.id.checkboxautocapitalization);
        popupOnKeyPressLayout =  findViewById(R.id.relpopuponkeypress);
        popupOnKeyPressCheckBox =  findViewById(R.id.checkboxpopuponkeypress);
        popupFadeAnimationLayout =  findViewById(R.id.relpopupfadeanimation);
        popupFadeAnimationCheckBox =  findViewById(R.id.checkboxpopupfadeanimation);
        backLayout = findViewById(R.id.pref_back_layout);
        relnum_emojianimation =  findViewById(R.id.relnum_emojianimation);
        checkboxnum_emoji = findViewById(R.id.checkboxnum_emoji);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_preference);
        initPref();
        findViewByIds();

        checkAndShowAdWithRemote();
        hideView();
        // Listeners go on before setDefaultData, so the initial setChecked calls reach them.
        setAllClick();
        setDefaultData();
    }

    /**
     * Shows the bottom banner only when the remote flag is on and is_remove_ads is not set; in
     * every other case the banner layout is hidden.
     */
    public void checkAndShowAdWithRemote() {
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled)) {
            if (PreferenceManager.getBooleanData(this, "is_remove_ads")) {
                BannerAds.hideLay(this);
            } else {
                BannerAds.loadAdmob_BannerADs(this);
            }
        } else {
            BannerAds.hideLay(this);
        }
    }

    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        // Sticky immersive mode hides the navigation bar; a swipe shows it briefly, and then it
        // hides again.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: resumed here, paused in onPause, and
        // destroyed before super.onDestroy.
        BannerAds.resumeAd(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(this);
    }

    @Override
    public void onDestroy() {
        BannerAds.destroyAd(this);
        super.onDestroy();
    }
}
