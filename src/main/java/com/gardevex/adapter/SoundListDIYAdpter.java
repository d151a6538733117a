/*
 * Backs a list of sound-choice images and marks the row whose index matches the stored "sound_pos"
 * preference. Tapping an image goes through PermissionManager with the external-storage
 * permission. In the doNext callback the position is saved, and the hosting DiyActivity is told to
 * load and preview it. For any position above zero, the sample is also played through a SoundPool
 * owned by the adapter. The preference, the SoundPool and the last stream and sample ids are
 * shared by all rows, so each tap replaces whatever the previous tap started.
 */
package com.gardevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gardevex.Fragment.SoundThemeFragment;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.DiyActivity;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceKeys;
import com.vn.neon.gardevex.R;

public class SoundListDIYAdpter extends BaseAdapter
{

    /**
     * Reassigned on every getView call, so these fields hold the views of the most recently built
     * row only.
     */
    public ImageView soundImageView, selectedIndicator;
    public Integer itemName = null;
    private SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public Context context;
    /**
     * Sample and stream ids from the last tap; they are stopped and unloaded before the next
     * sample is loaded, so only one preview is held in the pool.
     */
    private int soundId;
    private int streamId;
    private int[] sound;
    private SoundThemeFragment activity;
    private SoundPool soundPool;


    public SoundListDIYAdpter(Context context, SoundThemeFragment dashboard, int[] sound)
    {
        try {
            this.context = context;
            this.activity = dashboard;
            this.sound = sound;
            preferences = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
            // Allows up to 15 simultaneous streams on the music stream; the last argument is the
            // sample-rate-conversion quality, 0 here.
            soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        }catch (Exception e){

        }
    }

    @Override
    public int getCount()
    {
        return sound.length;
    }

    @Override
    public Object getItem(int position) {
        return sound[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // A new row is inflated on each call instead of reusing convertView, using the
            // inflater of the fragment passed in as dashboard.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_diy_sound, null);
            soundImageView = convertView.findViewById(R.id.imageView1);
            selectedIndicator = convertView.findViewById(R.id.imageView2);

            // hien thi de biet sound nao duoc su dung
            if (position == preferences.getInt("sound_pos", 0)) {
                // The indicator is visible only on the row equal to the saved sound_pos, which
                // reads as 0 when nothing is stored, so the first row is marked by default.
                selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                selectedIndicator.setVisibility(View.GONE);
            }

            // Utils.soundImageList is indexed by the same position, so it needs at least
            // sound.length entries.
            soundImageView.setImageResource(Utils.soundImageList[position]);

            soundImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg1) {
                    PermissionManager.doPermissionTask(context, new PermissionManager.callBack() {
                        @Override
                        public void doNext() {
                            editor = preferences.edit();
                            // Position 0 skips playback entirely, but it is still saved and passed
                            // to loadSound below.
                            if (position >= 1) {

                                // Stopping the previous stream and unloading its sample before
                                // loading the new one keeps a single preview sound in the pool at
                                // a time.
                                soundPool.stop(streamId);
                                soundPool.unload(soundId);
                                // The Runnable is invoked directly with run(), so the load starts
                                // on the current thread rather than being posted.
                                new Runnable() {
                                    @Override
                                    public void run() {

                                        // Utils.soundList is indexed by row position, like the
                                        // image array.
                                        soundId = soundPool.load(context, Utils.soundList[position], 1);
                                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                                            @Override
                                            public void onLoadComplete(SoundPool arg0,
                                                                       int arg1, int arg2) {

                                                editor.commit();
                                                // Maps the shared volume setting onto SoundPool's
                                                // 0.0 to 1.0 scale by dividing by 15, so a setting
                                                // of 6 gives 0.4 on both channels and 15 gives 1.0.
                                                final float volume =
                                                        ((float) Utils.VolumeProgress / 15);

                                                // Playback starts 350 ms after the load completes,
                                                // at priority 1, with no loop and normal rate. The
                                                // returned stream id is kept so the next tap can
                                                // stop it.
                                                new Handler().postDelayed(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
                                                    }
                                                }, 350);

                                            }
                                        });
                                    }
                                }.run();
                            }

                            // The position is saved and committed synchronously before
                            // notifyDataSetChanged, so the rebuilt rows read the new sound_pos and
                            // the indicator moves to the tapped row.
                            editor.putInt("sound_pos", position);
                            ((DiyActivity) context).loadSound(context, position);
                            editor.commit();
                            notifyDataSetChanged();
                            ((DiyActivity)context).showPreview();
                        }

                        // This callback is empty, so this path changes no selection and plays
                        // nothing.
                        @Override
                        public void noPermission(boolean permissionStatus) {

                        }
                    }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});


                }
            });
        }catch (Exception e){

        }

        return convertView;
    }


}
