package com.gardevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.Model.StaticThemeModel;
import com.gardevex.Model.ThemeSaveModel;
import com.gardevex.activity.DiyActivity;
import com.gardevex.activity.KeyboardOpenTestActivity;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The user's own (DIY) themes in My Themes: each theme's preview and name; a tap applies the theme,
 * Edit opens it in the DIY editor.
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
        if (theme.getItemPath() != null) {
            Glide.with(activity).load(new File(theme.getItemPath())).into(holder.preview);
        }
        holder.preview.setOnClickListener(v -> {
            DiyActivity.apply(activity, new ThemeSaveModel(activity, theme.name, theme.bgPath == null ? "" : theme.bgPath, theme.keyPath != null,
                    "diy", "", theme.textColor, theme.hintColor, theme.fontPath, theme.isPreviewColorChange, theme.menu_color_check_save,
                    theme.text_shadow, theme.prevEnable, theme.live_preview_color, theme.menu_color_final, theme.KeyTrans, theme.selectedSountID,
                    theme.suggestiontextsize, theme.textsize, theme.text_shadow_value, theme.keyboard_gif_bigPreview,
                    theme.keyboard_gif_smallPreview, theme.gif_bg_image, theme.keyboardHeight),
                    new File(theme.folderName, Data.DiyThemeKeyName));
            Toast.makeText(activity, R.string.diy_applied, Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
            activity.startActivity(new Intent(activity, KeyboardOpenTestActivity.class));
        });
        holder.edit.setOnClickListener(v -> {
            Intent intent = new Intent(activity, DiyActivity.class);
            intent.putExtra("thmeEdit", true);
            intent.putExtra("fromDiyList", true);
            intent.putExtra("position", holder.getAdapterPosition());
            intent.putExtra("folderName", theme.folderName);
            intent.putExtra("keyPath", theme.keyPath);
            intent.putExtra("fontPath", theme.fontPath);
            intent.putExtra("textColor", theme.textColor);
            intent.putExtra("hintColor", theme.hintColor);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final TextView edit;

        Holder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.custom_theme_preview);
            name = itemView.findViewById(R.id.custom_theme_name);
            edit = itemView.findViewById(R.id.custom_theme_edit);
        }
    }
}
