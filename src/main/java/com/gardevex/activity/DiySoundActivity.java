/*
 * Lets the user switch key vibration and key sound on or off and set a sound level, persisting
 * each change at once. Every control writes to the THEME_PREFS preferences through one shared
 * editor and copies the same value into static fields of Utils, so both stay in step. onCreate
 * loads saved values into the controls before attaching listeners, which keeps that initial load
 * from writing back. A row tap opens the sound picker, and the banner ad follows the activity
 * lifecycle.
 */
package com.gardevex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

public class DiySoundActivity extends AppCompatActivity {
    public RelativeLayout vibrateLayout;
    public RelativeLayout soundLayout;
    public SeekBar soundSeekBar;
    public MaterialRippleLayout backRippleLayout, selectSoundsLayout;
    /**
     * One editor from initPref is reused by every listener; each change is written with commit,
     * which saves synchronously before returning.
     */
    private SharedPreferences.Editor edit;
    private SharedPreferences prefs;
    private CheckBox vibrateOnOffchk, soundOnOffchk;

    private void hideView(){
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled))
            hidenavView();
    }
    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    /**
     * Must run before initValue and setAllClick, which read prefs and write through edit.
     */
    private void initPref() {
        this.prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, MODE_PRIVATE);
        edit = prefs.edit();
    }

    /**
     * Runs before setAllClick, so setChecked and setProgress here fire no listeners and no saved
     * value is rewritten during setup.
     */
    private void initValue() {
        soundSeekBar.setMax(100);
        // Both switches default to on when their keys have never been saved.
        if (prefs.getBoolean("vibEnable", true)) {
            vibrateOnOffchk.setChecked(true);
        } else {
            vibrateOnOffchk.setChecked(false);

        }
        if (prefs.getBoolean("soundEnable", true)) {
            soundOnOffchk.setChecked(true);
        } else {
            soundOnOffchk.setChecked(false);

        }

        // The max of 100 set above is replaced by the device's maximum music stream volume, so the
        // bar's range matches that stream.
        AudioManager mgr = (AudioManager) getSystemService(android.content.Context.AUDIO_SERVICE);
        int streamVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        soundSeekBar.setMax(streamVolume);
        // The level is stored as a float and defaults to 10; the cast drops any fraction, and
        // SeekBar clamps a value above its max to the max.
        float progress = prefs.getFloat("soundProgress", 10);
        soundSeekBar.setProgress((int) progress);
    }

    private void setAllClick() {
        backRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fires on direct taps on the box and also when the row handler below calls setChecked, so
        // the same value may be saved twice.
        vibrateOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                edit.putBoolean("vibEnable", isChecked);
                edit.commit();
                Utils.isVibrateOn = isChecked;
            }
        });

        // Tapping anywhere on the row flips the box: the saved flag and Utils.isVibrateOn are set
        // to the opposite of the current state first, then the box is set to match.
        vibrateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrateOnOffchk.isChecked()) {
                    edit.putBoolean("vibEnable", false);
                    edit.commit();
                    Utils.isVibrateOn = false;
                    vibrateOnOffchk.setChecked(false);
                } else {
                    edit.putBoolean("vibEnable", true);
                    edit.commit();
                    Utils.isVibrateOn = true;
                    vibrateOnOffchk.setChecked(true);
                }
            }
        });


        // Started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is needed; CLEAR_TOP removes any screens above an existing
        // SoundListActivity.
        selectSoundsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SoundListActivity.class);
                intent.putExtra("fromKbd", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        soundOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                edit.putBoolean("soundEnable", isChecked);
                edit.commit();
                Utils.isSoundOn = isChecked;
            }
        });

        // Progress 0 is raised to 1; mFxVolume is the progress divided by the bar's max, so a full
        // bar gives 1.0; both the raw level and the derived level are saved.
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 1)
                    Utils.progress = 1;
                else
                    Utils.progress = progress;
                Utils.mFxVolume = Utils.progress / (float) seekBar.getMax();
                edit.putFloat("soundProgress", Utils.progress);
                edit.putFloat("soundLevel", Utils.mFxVolume);
                edit.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Same flip as the vibrate row, for the sound flag and Utils.isSoundOn.
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundOnOffchk.isChecked()) {
                    edit.putBoolean("soundEnable", false);
                    edit.commit();
                    Utils.isSoundOn = false;
                    soundOnOffchk.setChecked(false);
                } else {
                    edit.putBoolean("soundEnable", true);
                    edit.commit();
                    Utils.isSoundOn = true;
                    soundOnOffchk.setChecked(true);
                }
            }
        });

    }
    /**
     * Shows the banner only when the remote flag is on and "is_remove_ads" is false; otherwise its
     * container is hidden.
     */
    public void checkAndShowAdWithRemote(){

            if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads"))
                BannerAds.loadAdmob_BannerADs(this);
            else
                BannerAds.hideLay(this);

    }
    /**
     * Binds every view used by initValue and setAllClick; it must follow setContentView.
     */
    public void findViewByIds() {
        soundLayout = findViewById(R.id.soundkey);
        soundOnOffchk = findViewById(R.id.soundOnOffchk);
        soundSeekBar = findViewById(R.id.seekbarsound);
        selectSoundsLayout = findViewById(R.id.selectsounds);
        vibrateLayout = findViewById(R.id.vibkey);
        vibrateOnOffchk = findViewById(R.id.vibrateOnOffchk);
        backRippleLayout = findViewById(R.id.pref_back_layout);
    }

    /**
     * Preferences, then views, then immersive mode, saved values, listeners and the ad; initValue
     * needs both prefs and views bound.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diy_sound);
        initPref();
        findViewByIds();
        hideView();
        initValue();
        setAllClick();
        checkAndShowAdWithRemote();
    }

    /**
     * The banner is released, paused and resumed in step with the activity, as on the settings
     * screen.
     */
    @Override
    public void onDestroy() {
        BannerAds.destroyAd(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(this);
    }
}
