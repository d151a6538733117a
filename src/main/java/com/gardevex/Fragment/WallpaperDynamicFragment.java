/*
 * Shows one tab of wallpapers in a three-column grid. It filters the full categorized list given
 * at construction down to the entries whose category equals the tab name, ignoring case. The tab
 * name and source list arrive only through the two-argument constructor, which newInstance calls,
 * and are held in fields rather than an arguments Bundle. With the no-argument constructor both
 * stay null, so the grid is empty. Filtering reruns on every onCreateView, starting from a new
 * list each time.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.WallpaperCategorymodel;
import com.gardevex.adapter.WallpaperDynamicFragmentAdapter;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class WallpaperDynamicFragment extends Fragment{
    private RecyclerView recyclerView;
    public String TabName;
    public  View view;
    public  ArrayList<WallpaperCategorymodel> wallpaperCategorymodelArrayList;
    public  ArrayList<WallpaperCategorymodel> wallpaperCategorymodels;
    private WallpaperDynamicFragmentAdapter wallpaperDynamicFragmentAdapter;

    public GridLayoutManager mLayoutManager;

    public WallpaperDynamicFragment() {
    }

    /**
     * Passes the tab name and the list reference straight to the constructor. Nothing is saved in
     * a Bundle, so a fragment the system recreates through the no-argument constructor has no tab
     * data.
     */
    public static WallpaperDynamicFragment newInstance (String tabName, ArrayList<WallpaperCategorymodel> categoryModels){
        return new WallpaperDynamicFragment(tabName,categoryModels);
    }
    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.wallpaper_fragment_data, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so the grid does not take part in a scrolling parent's
        // nested scrolling. Fixed size tells the RecyclerView that adapter changes do not resize
        // it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);

        // keep only the wallpapers of this tab's category
        wallpaperCategorymodelArrayList = new ArrayList<WallpaperCategorymodel>();
        // A null source list leaves the filtered list empty, so the adapter gets an empty grid.
        if (wallpaperCategorymodels !=null && wallpaperCategorymodelArrayList !=null){
            for (int j =0; j< wallpaperCategorymodels.size();j++){
                // A null TabName never matches, since equalsIgnoreCase(null) is false. A null
                // category throws. Example: a category of "Nature" matches a tab named "nature".
                if (wallpaperCategorymodels.get(j).getCategory().equalsIgnoreCase(TabName)){
                    // Builds a new model from id, category, preview image and background image, so
                    // the adapter does not hold the caller's objects.
                    wallpaperCategorymodelArrayList.add(new WallpaperCategorymodel(wallpaperCategorymodels.get(j).getId(),wallpaperCategorymodels.get(j).getCategory(),wallpaperCategorymodels.get(j).getPreview_img(),wallpaperCategorymodels.get(j).getBackground_img()));
                }

            }
        }
        Log.w("msg", "wallpaperCategorymodels " + TabName + " " + wallpaperCategorymodelArrayList.size());
        mLayoutManager = new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false);
        wallpaperDynamicFragmentAdapter = new WallpaperDynamicFragmentAdapter(getActivity(), wallpaperCategorymodelArrayList);
        // Every position takes one span, giving three items per row.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(wallpaperDynamicFragmentAdapter);
    return view;
    }
    /**
     * Keeps a reference to the caller's list, not a copy, so changes the caller makes before
     * onCreateView are picked up by the filter.
     */
    @SuppressLint("ValidFragment")
    public  WallpaperDynamicFragment(String tabName, ArrayList<WallpaperCategorymodel> wallpaperCategorymodels) {
        this.wallpaperCategorymodels = wallpaperCategorymodels;
        TabName = tabName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
