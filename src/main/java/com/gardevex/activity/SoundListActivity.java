/*
 * Shows a grid built from Utils.soundList, plays a preview of a tapped item through a SoundPool,
 * and stores the position as the selection in Utils.selectedSountID and in THEME_PREFS. The pool
 * is created in onCreate and released in onDestroy. The click handler reaches it through the
 * static getters and setSoundID, which read and write this instance's fields. Banner ads follow
 * the activity lifecycle through BannerAds.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.Utility.Utils;
import com.gardevex.adapter.SoundAdapter;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

public class SoundListActivity extends Activity {

    public SoundAdapter adapter;
    public GridView gridView;
    public MaterialRippleLayout backLayout;
    public AudioManager audioManager;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * soundID is the sample currently loaded in spool. streamID is the stream from the last play,
     * kept so the next tap can stop it.
     */
    private int soundID;
    private SoundPool spool;
    private int streamID;

    private void FindViewByIDS() {
        gridView = (GridView) findViewById(R.id.soundGrid);
        backLayout = (MaterialRippleLayout) findViewById(R.id.sound_back_layout);
    }

    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled))
            hidenavView();
    }

    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void setAdapter() {
        // The adapter gets the same array that the click handler indexes, so grid positions map
        // directly to entries of Utils.soundList.
        adapter = new SoundAdapter(getApplicationContext(), Utils.soundList);
        gridView.setAdapter(adapter);

    }

    private void setAllClick() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Position 0 plays nothing but is still stored as the selection below. For later
                // positions, the previous stream is stopped and its sample unloaded before the new
                // one loads, so only one preview sample stays in the pool.
                if (position >= 1) {
                    getSoundPool(SoundListActivity.this).stop(streamID);
                    getSoundPool(SoundListActivity.this).unload(getSoundID(SoundListActivity.this));
                    setSoundID(SoundListActivity.this, getSoundPool(SoundListActivity.this).load(SoundListActivity.this,
                            Utils.soundList[position], 1));
                    // Stored soundProgress divided by 15; the default 0.66 gives 0.044 for both
                    // channels.
                    final float volume = prefs.getFloat("soundProgress", 0.66f) / 15;
                    // load is asynchronous, so play waits for the completion callback. The
                    // listener is replaced on each tap and plays whatever soundID holds when
                    // loading finishes.
                    getSoundPool(SoundListActivity.this).setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            streamID = getSoundPool(SoundListActivity.this).play(getSoundID(SoundListActivity.this)
                                    , volume, volume, 1, 0, 1f);
                        }
                    });
                }
                Utils.selectedSountID = position;
                Log.w("msg", "Utils.selectedSountID==" + Utils.selectedSountID);
                prefsEditor.putInt("selectedSountID", position);
                // commit writes synchronously, and notifyDataSetChanged redraws the grid after the
                // selection changes.
                prefsEditor.commit();
                adapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sound);
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        prefsEditor = prefs.edit();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Allows up to 10 simultaneous streams on the music stream, with sample-rate converter
        // quality 0.
        spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        FindViewByIDS();
        setAdapter();
        checkAndShowAdWithRemote();
        setAllClick();
        hideView();
    }

    public void checkAndShowAdWithRemote() {
        // Loads the banner only if the remote flag is on and ads were not removed; otherwise the
        // banner area is hidden.
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled)
                && !PreferenceManager.getBooleanData(SoundListActivity.this, "is_remove_ads"))
            BannerAds.loadAdmob_BannerADs(this);
        else
            BannerAds.hideLay(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed and the pool released and nulled before super.onDestroy runs.
        BannerAds.destroyAd(this);
        spool.release();
        spool = null;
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
        // spool is released and set to null only in onDestroy, so this recreation only runs if it
        // was never assigned.
        if (spool == null) {
            spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
    }

    /**
     * Static accessors that take the activity and work on that instance's fields. setSoundID
     * returns the id it stored.
     */
    public static SoundPool getSoundPool(SoundListActivity ctx) {
        return ctx.spool;
    }

    public static int getSoundID(SoundListActivity ctx) {
        return ctx.soundID;
    }

    public static int setSoundID(SoundListActivity ctx, int sID) {
        ctx.soundID = sID;
        return sID;
    }

}
