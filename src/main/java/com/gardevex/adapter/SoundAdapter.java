/*
 * Supplies the rows of a sound picker from a BaseAdapter, reusing row views through a ViewHolder
 * stored in each view's tag. Each row shows Utils.soundImageList[position] and shows a selection
 * marker when position equals the int "selectedSountID" in the THEME_PREFS file, or 1 if none is
 * saved. getCount comes from soundImages, so Utils.soundImageList needs at least that many
 * entries, or getView throws ArrayIndexOutOfBoundsException.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.vn.neon.gardevex.R;

public class SoundAdapter extends BaseAdapter {
    public Context context = null;
    public int[] soundImages;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor edit;
    private LayoutInflater infalter;

    public SoundAdapter(Context context, int[] soundPngImages) {
        this.context = context;
        soundImages = soundPngImages;
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        infalter = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return soundImages.length;
    }

    /**
     * Every item returns the same "none" value, so rows are identified only by position, which
     * getItemId also returns.
     */
    @Override
    public String getItem(int arg0) {
        return "none";
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = infalter.inflate(R.layout.item_sound, null);
            viewHolder = new ViewHolder();
            viewHolder.image = view.findViewById(R.id.ivImage);
            viewHolder.selectedImage = view.findViewById(R.id.ivSelected);
            viewHolder.frameLayout = view.findViewById(R.id.layouts);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.image.setImageResource(Utils.soundImageList[position]);
        Log.w("msg", "selectedSountID==" + prefs.getInt("selectedSountID", 1));
        // With no saved choice the default is 1, so the second row shows as selected.
        if (position == prefs.getInt("selectedSountID", 1)) {
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedImage.setVisibility(View.GONE);
        }

        return view;
    }

    public class ViewHolder {
        public ImageView image, selectedImage;
        public FrameLayout frameLayout;
    }
}
