/*
 * Shows the sounds in Utils.soundList in a grid for the DIY editor, and when it becomes visible it
 * sets up the hosting DiyActivity for the volume setting. The Context given to the one-argument
 * constructor serves both as the adapter's context and as the DiyActivity the visibility hook
 * calls. With the no-argument constructor mContext stays null, so the adapter gets null and the
 * activity calls are skipped.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardevex.Model.CustomBgTitle;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.DiyActivity;
import com.gardevex.adapter.SoundListDIYAdpter;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class SoundThemeFragment extends Fragment {

    public View rootView;
    public Context mContext;
    private SoundListDIYAdpter adapter;
    public GridView gv;
    private ArrayList<CustomBgTitle> bg_title;
    public ProgressBar progress;

    public SoundThemeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_diy_sound, container, false);
        gv = (GridView) rootView.findViewById(R.id.gridView1);
        progress = (ProgressBar) rootView.findViewById(com.yalantis.ucrop.R.id.progress);
        // The adapter receives this fragment as well as the context, and is built over the shared
        // Utils.soundList.
        adapter = new SoundListDIYAdpter(mContext, this, Utils.soundList);
        gv.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        // Each time the fragment is shown, it rebuilds a one-entry title list ("Volume", tagged
        // "from_sound") and sets the global Data flags. It then asks the activity to load the
        // "from_sound" setting at index 0, show the setting panel and hide the hint text.
        if (visible) {
            bg_title = new ArrayList<>();
            bg_title.add(new CustomBgTitle("Volume", "from_sound"));
            Data.isMenuColor = true;
            Data.fragSettingvisible = true;


            // mContext must be a DiyActivity here, otherwise the casts throw ClassCastException.
            if (mContext != null) {
                ((DiyActivity) mContext).settitle_Bg(bg_title);
                ((DiyActivity) mContext).getDiy_bgsetting("from_sound", 0);
                ((DiyActivity) mContext).ShowDiySetting();
                ((DiyActivity) mContext).hideDiyhintText();
            }
        }
    }

    /**
     * Only this constructor sets mContext, which the adapter and the visibility hook depend on.
     */
    @SuppressLint("ValidFragment")
    public SoundThemeFragment(Context mContext) {
        this.mContext = mContext;
    }
}
