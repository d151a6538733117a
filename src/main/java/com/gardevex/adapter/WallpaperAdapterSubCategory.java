package com.gardevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.gardevex.Model.WallpaperCategorymodel;
import com.gardevex.staticData.allURL;

import java.util.ArrayList;

/**
 * The wallpapers of a category, one full-screen page each.
 */
public class WallpaperAdapterSubCategory extends PagerAdapter {
    private final Context context;
    private final ArrayList<WallpaperCategorymodel> wallpapers;

    public WallpaperAdapterSubCategory(Context context, ArrayList<WallpaperCategorymodel> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(allURL.DefURL + wallpapers.get(position).getBackground_img()).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
