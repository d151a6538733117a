package com.gardevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.Model.WallpaperCategorymodel;
import com.gardevex.activity.WallpaperFullScreenActivity;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

/**
 * A wallpaper tab's thumbnails; a tap opens the tab's wallpapers full screen at the one tapped.
 */
public class WallpaperDynamicFragmentAdapter extends RecyclerView.Adapter<WallpaperDynamicFragmentAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<WallpaperCategorymodel> wallpapers;

    public WallpaperDynamicFragmentAdapter(Activity activity, ArrayList<WallpaperCategorymodel> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Glide.with(activity).load(allURL.DefURL + wallpapers.get(position).getPreview_img()).into(holder.preview);
        holder.preview.setOnClickListener(v -> {
            Data.arrayItemCategory = wallpapers;
            allURL.CATEGORY_POSITION = holder.getAdapterPosition();
            allURL.CATEGORY_TITLE = wallpapers.get(holder.getAdapterPosition()).getCategory();
            activity.startActivity(new Intent(activity, WallpaperFullScreenActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;

        Holder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.wallpaper_preview);
        }
    }
}
