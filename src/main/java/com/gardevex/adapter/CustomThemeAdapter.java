package com.gardevex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.Model.StaticThemeModel;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The user's own (DIY) themes in My Themes: each theme's preview and name.
 */
public class CustomThemeAdapter extends RecyclerView.Adapter<CustomThemeAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<StaticThemeModel> themes;

    public CustomThemeAdapter(Activity activity, ArrayList<StaticThemeModel> themes) {
        this.activity = activity;
        this.themes = themes;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StaticThemeModel theme = themes.get(position);
        holder.name.setText(theme.getName());
        if (theme.getBgPreviewPath() != null) {
            Glide.with(activity).load(new File(theme.getBgPreviewPath())).into(holder.preview);
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.custom_theme_preview);
            name = itemView.findViewById(R.id.custom_theme_name);
        }
    }
}
