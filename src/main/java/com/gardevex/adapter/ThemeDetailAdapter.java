/*
 * Fills a grid of recommended online themes, with each cell showing a screenshot loaded by Glide
 * and the theme's name. Tapping a cell opens ThemeDetailActivity with the theme's name, preview,
 * download links and a "Recommended" origin flag. It closes the current screen when the adapter's
 * context is itself a ThemeDetailActivity. Row views are reused through a holder kept in each
 * row's tag.
 */
package com.gardevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardevex.Model.OnlineThemeModel;
import com.gardevex.activity.ThemeDetailActivity;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class ThemeDetailAdapter extends BaseAdapter {

    /**
     * A detail screen (its recommended grid) is replaced by the tapped theme's; the home stays under it.
     */
    private final Context activity;
    public LayoutInflater layoutInflater;
    /**
     * Holds the caller's list by reference; getCount and getView read it directly.
     */
    private ArrayList<OnlineThemeModel> staticThemeData;

    public ThemeDetailAdapter(Context activity, ArrayList<OnlineThemeModel> res) {
        this.activity = activity;
        staticThemeData = res;
        // Fetched once here, so getView does not look it up for each row.
        layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return staticThemeData.size();
    }

    @Override
    public Object getItem(int position) {
        return staticThemeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so only new rows are inflated and
        // have their children looked up.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_recommended_theme, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so the click listener set on this bind opens this theme; the next bind
        // of the row replaces the listener.
        final OnlineThemeModel theme = staticThemeData.get(position);

        // Caches the downloaded source data on disk but keeps it out of the memory cache. The
        // loading drawable fills the cell while loading and again on failure.
        Glide.with(activity)
                .load(staticThemeData.get(position).screenshot)
                .placeholder(R.drawable.theme_loding)
                .error(R.drawable.theme_loding)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .into(holder.screenshotView);


        holder.nameText.setText(staticThemeData.get(position).getName());


        holder.clickArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // from_flg marks the launch as coming from the recommended grid; the other extras
                // are read from the captured theme at tap time.
                Intent i = new Intent(activity, ThemeDetailActivity.class);
                i.putExtra("name", theme.getName());
                i.putExtra("img_preview", theme.getTheme_small_preview());
                i.putExtra("theme_direct_download_link", theme.getTheme_direct_download_link());
                i.putExtra("from_flg", "Recommended");
                i.putExtra("effect_download_link", theme.getEffect_download_link());
                activity.startActivity(i);
                // The cast to Activity is reached only when the context is a ThemeDetailActivity,
                // so other contexts are never cast.
                if (activity instanceof ThemeDetailActivity) {
                    ((Activity) activity).finish();
                }
            }
        });

        return convertView;
    }

    /**
     * Serves here as a plain holder object stored in the row's tag, caching the three child view
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView screenshotView;
        public View clickArea, rootView;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            screenshotView = rootView.findViewById(R.id.imageView1);
            clickArea = rootView.findViewById(R.id.mView);
            nameText = rootView.findViewById(R.id.textView1);
        }
    }
}
