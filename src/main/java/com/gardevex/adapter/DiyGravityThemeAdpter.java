/*
 * Shows a single row whose switch turns the boolean "prevEnable" setting on or off through
 * PreferenceManager. Each bind hides the preview layout, restores the switch from that key (false
 * when unset) and attaches a listener. The listener saves every toggle and copies it into
 * Utils.themeSaveTmpModel when that model exists.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.CustomBgClass;
import com.gardevex.Model.ThemeSaveTmpModel;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.view.CustomTextViewMainTitle;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class DiyGravityThemeAdpter extends BaseAdapter {
    public ArrayList<CustomBgClass> items;
    private final LayoutInflater infalter;
    public Context context;

    public DiyGravityThemeAdpter(Context context, ArrayList<CustomBgClass> all_array, boolean isNightModeApply) {
        this.context = context;
        items = all_array;
        infalter = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Always one row, so only position 0 is bound and getItem beyond the list size throws.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is made once per inflated row and kept in the view's tag for reuse.
        ViewHolder holder;
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.diy_effect_raw_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.keypopupPreview.setVisibility(View.GONE);
        // The state is restored before the new listener is attached, so a fresh row writes nothing
        // here; on a recycled row the earlier listener would only write back the stored value.
        holder.enableSwitch.setChecked(PreferenceManager.getBooleanData(context, "prevEnable", false));
        holder.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.w("msg", "isChecked==" + isChecked);
                PreferenceManager.saveData(context, "prevEnable", isChecked);
                // The temporary theme model is updated only when one exists, so a toggle made
                // while it is null changes just the preference.
                ThemeSaveTmpModel themeSaveTmpModel = Utils.themeSaveTmpModel;
                if (themeSaveTmpModel != null) {
                    themeSaveTmpModel.prevEnable = isChecked;
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the switch, title and preview layout of one diy_effect_raw_item row, found once per
     * inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public CustomTextViewMainTitle effectTitle;
        public RelativeLayout keypopupPreview;
        public SwitchCompat enableSwitch;

        public ViewHolder(View view) {
            super(view);

            rootView = view;
            effectTitle = (CustomTextViewMainTitle) rootView.findViewById(R.id.effect_textpopup);
            enableSwitch = (SwitchCompat) rootView.findViewById(R.id.checkBox2);
            keypopupPreview = (RelativeLayout) rootView.findViewById(R.id.keypopup_preview);

        }
    }

}
