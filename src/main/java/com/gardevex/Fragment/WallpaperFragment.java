package com.gardevex.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardevex.Model.WallpaperCategorymodel;
import com.gardevex.Retrofit.ApiClient;
import com.gardevex.Retrofit.ApiService;
import com.google.android.material.tabs.TabLayout;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallpaper browser: the server's wallpapers, a tab per category, each tab a
 * WallpaperDynamicFragment grid.
 */
public class WallpaperFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        ViewPager pager = view.findViewById(R.id.wallpaper_pager);
        ((TabLayout) view.findViewById(R.id.wallpaper_tabs)).setupWithViewPager(pager);
        TextView empty = view.findViewById(R.id.wallpaper_empty);
        ApiClient.getClient().create(ApiService.class).getWallpaperList().enqueue(new Callback<WallpaperCategorymodel>() {
            @Override
            public void onResponse(Call<WallpaperCategorymodel> call, Response<WallpaperCategorymodel> response) {
                ArrayList<WallpaperCategorymodel> all = response.body() == null || response.body().getobjWallpaperList() == null
                        ? new ArrayList<>() : response.body().getobjWallpaperList();
                show(pager, empty, all);
            }

            @Override
            public void onFailure(Call<WallpaperCategorymodel> call, Throwable t) {
                show(pager, empty, new ArrayList<>());
            }
        });
        return view;
    }

    private void show(ViewPager pager, TextView empty, ArrayList<WallpaperCategorymodel> all) {
        if (!isAdded()) return;
        ArrayList<String> categories = new ArrayList<>();
        for (WallpaperCategorymodel wallpaper : all) {
            if (!categories.contains(wallpaper.getCategory())) categories.add(wallpaper.getCategory());
        }
        empty.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return WallpaperDynamicFragment.newInstance(categories.get(position), all);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position);
            }
        });
    }
}
