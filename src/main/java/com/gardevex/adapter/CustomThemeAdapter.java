package com.gardevex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.StaticThemeModel;

import java.util.ArrayList;

/**
 * The user's own (DIY) themes in My Themes. Each row is MyThemeAdapter's row for that theme, which
 * already knows how to show, apply, edit, share and delete a "Diy" theme.
 */
public class CustomThemeAdapter extends RecyclerView.Adapter<CustomThemeAdapter.Holder> {
    private final MyThemeAdapter rows;

    public CustomThemeAdapter(Activity activity, ArrayList<StaticThemeModel> customThemes) {
        this.rows = new MyThemeAdapter(activity, customThemes);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        View row = rows.getView(position, frame.getChildCount() > 0 ? frame.getChildAt(0) : null, frame);
        if (row.getParent() != frame) {
            frame.removeAllViews();
            frame.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return rows.getCount();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
