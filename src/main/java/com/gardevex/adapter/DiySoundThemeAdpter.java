/*
 * Lists one sound row per item, each with a volume slider whose maximum follows the device's
 * maximum music-stream volume. Each bind restores the saved float "soundProgress" (default 10) to
 * the slider and copies it into the static VolumeProgress and into Utils.VolumeProgress. Only rows
 * tagged "key_volume" react to dragging, and they keep both statics at 1 or more. Nothing is saved
 * while dragging: SetPrefData must be called separately to store the values.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.CustomBgClass;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.view.CustomTextViewSubTitle;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class DiySoundThemeAdpter extends BaseAdapter {
    public ArrayList<CustomBgClass> items;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    private final LayoutInflater infalter;

    /**
     * Static, so every adapter instance shares it; it is read through GetProgress().
     */
    private static float VolumeProgress;

    public DiySoundThemeAdpter(Context context, ArrayList<CustomBgClass> items) {
        this.context = context;
        this.items = items;

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);



        prefs = context.getSharedPreferences(
                PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


    }

    @Override
    public int getCount() {
        // One row per item, unlike the key adapter's single row.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;


        if (view == null) {
            view = infalter.inflate(R.layout.diy_sound_raw_item, null);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);


        // The slider's maximum follows the device's music stream maximum. The percentage below
        // divides by that same maximum.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        viewHolder.volumeSeekBar.setMax(maxVolume);

        // Falls back to 10 when no volume has been saved.
        float seekBarVolumeProgress = prefs.getFloat("soundProgress", 10f);
        // The cast applies before the multiplication, so the saved float is truncated first. The
        // default of 10 gives 10*100/15 = 66% when the maximum is 15.
        final int volumePercentage[] = {(int) seekBarVolumeProgress * 100 / maxVolume};

        // Both statics are reset to the saved value on every bind, replacing any unsaved drag
        // value.
        setVolumeProgress(seekBarVolumeProgress);

        Utils.VolumeProgress = seekBarVolumeProgress;
        viewHolder.volumeSeekBar.setProgress((int) seekBarVolumeProgress);
        viewHolder.volumeText.setText(volumePercentage[0] + "%");


        // The tag is looked up through the index stored in the row's item, as in the key adapter.
        if (items.get(items.get(position).getPosition()).getFrom().contains("key_volume")) {

            viewHolder.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // The percentage uses the raw progress, so 0 shows 0% even though the stored
                    // value is raised to 1 below.
                    volumePercentage[0] = progress * 100 / maxVolume;
                    viewHolder.volumeText.setText(volumePercentage[0] + "%");
                    // The stored volume has a minimum of 1, so dragging to 0 stores 1.
                    if (progress < 1) {
                        setVolumeProgress(1);
                    } else {
                        setVolumeProgress(progress);
                    }
                    if (progress < 1) {
                        Utils.VolumeProgress = 1;
                    } else {
                        Utils.VolumeProgress = progress;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            // Clearing the listener stops a reused row from keeping the listener of an earlier
            // "key_volume" row.
            viewHolder.volumeSeekBar.setOnSeekBarChangeListener(null);
        }


        return view;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SeekBar volumeSeekBar;
        public CustomTextViewSubTitle volumeText;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            volumeSeekBar = (SeekBar) rootView.findViewById(R.id.seekbarsound);
            volumeText = (CustomTextViewSubTitle) this.rootView.findViewById(R.id.sound_txt);


        }
    }

    /**
     * Returns its argument so a call can also be used as a value.
     */
    public static float setVolumeProgress(float volumeProgress) {
        VolumeProgress = volumeProgress;
        return volumeProgress;
    }

    public static float GetProgress() {
        return VolumeProgress;
    }

    /**
     * "soundProgress" is taken from Utils.progress, not from the argument, while the argument is
     * saved as "soundLevel"; both are committed together.
     */
    public void SetPrefData(float val) {
        prefsEditor.putFloat("soundProgress", Utils.progress);
        prefsEditor.putFloat("soundLevel", val);
        prefsEditor.commit();
    }
}
