/*
 * Lists font choices for a DIY screen and applies the one the user taps. Rows whose origin is
 * "system" show sample text drawn with a typeface loaded from the path in the item's name. Other
 * rows show a Glide preview, a lock icon while the font file is not yet stored locally, and a
 * check icon when the name matches the stored "font_path_tmp". Tapping a preview goes through
 * PermissionManager with the write-storage permission, downloads a missing file with a progress
 * ring, may show an ad, then writes the choice to THEME_PREFS and calls DiyActivity.setKeyFont.
 * Tapping sample text stores a system-font choice and calls setOfflinFont, and both paths redraw
 * every row with notifyDataSetChanged so the icons follow the new preference values.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.gardevex.Fragment.FontThemeFragment;
import com.gardevex.Model.FontFreeModel;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.DiyActivity;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.util.ArrayList;

public class FontThemeAdpter extends RecyclerView.Adapter<FontThemeAdpter.ViewHolder> {

    /**
     * Items read by binding and by the click callbacks through the position captured at bind time;
     * getName is a font file path for "system" items and a file name inside Data.file_path +
     * Data.font_file_path for the others.
     */
    public ArrayList<FontFreeModel> fontModels;
    public Context context;
    public SharedPreferences preferences;
    /**
     * One editor is reused by every click; each path ends with commit, which writes the
     * preferences synchronously before the rows are redrawn.
     */
    private SharedPreferences.Editor editor;
    /**
     * Holds the typeface set by the latest bind or sample-text click, and is what the sample-text
     * click passes to setOfflinFont.
     */
    private Typeface fontStyle;


    public FontThemeAdpter(Context context, FontThemeFragment fragment, ArrayList<FontFreeModel> list) {
        this.context = context;
        this.fontModels = list;
        // getActivity() must be non-null when the adapter is built, because the preferences are
        // opened from the fragment's activity.
        preferences = fragment.getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diy_font, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (fontModels.get(position).getFromfont().equals("system")) {
            holder.sampleText.setVisibility(View.VISIBLE);
            holder.previewImage.setVisibility(View.GONE);
            holder.imageContainer.setVisibility(View.GONE);
            // Loads the font straight from the file path held in the item's name.
            Typeface typeface = Typeface.createFromFile(fontModels.get(position).getName());
            fontStyle = typeface;
            holder.sampleText.setTypeface(typeface);
        } else {
            // The check icon follows the stored selection, so it changes only after a click
            // commits a new value and the list is redrawn.
            if (fontModels.get(position).getName().equals(preferences.getString("font_path_tmp", ""))) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }

            // In the non-system branch, position 0 stands for the default font: it shows sample
            // text instead of a preview and never gets a lock icon.
            if (position == 0) {
                fontStyle = Typeface.DEFAULT;
                holder.sampleText.setVisibility(View.VISIBLE);
                holder.previewImage.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.GONE);
            } else {
                holder.previewImage.setVisibility(View.VISIBLE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.sampleText.setVisibility(View.GONE);
            }


            if (context != null) {
                Glide.with(context).load(fontModels.get(position).getPreview_img()).
                        placeholder(R.drawable.ic_loading_font).into(holder.previewImage);
            }

            // The same local path is built here, in the click handler and in downloadFont, and the
            // download writes to it, so the lock disappears once the file has been fetched and the
            // list is redrawn.
            if (!new File(Data.file_path + Data.font_file_path + fontModels.get(position).getName()).exists()) {
                if (position != 0) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.GONE);
                }
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }

            holder.imageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs only when the preview container is tapped; nothing happens when the
                    // permission callback reports a denial.
                    PermissionManager.doPermissionTask(context, new PermissionManager.callBack() {
                        @Override
                        public void doNext() {
                            Utils.isFontStyle = true;
                            Log.w("msg", "font getname==" + fontModels.get(position).getName());
                            editor.putString("font_name_tmp", fontModels.get(position).getName());
                            editor.putInt("selected_pos", position);
                            // When the file is already stored, no download or ad runs; the same
                            // keys as in downloadFont are written and the font is applied at once.
                            if (new File(Data.file_path + Data.font_file_path + fontModels.get(position).getName()).exists()) {
                                editor.putInt("font_pos", position);
                                editor.putBoolean("font_select", true);
                                editor.putBoolean("offline_font", false);
                                editor.putString("from_font", "online");
                                editor.putString("font_style", "online");
                                editor.putString("font_path_tmp", fontModels.get(position).getName());
                                editor.commit();

                                ((DiyActivity) context).setKeyFont(Data.file_path + Data.font_file_path + fontModels.get(position).getName());
                                notifyDataSetChanged();
                            } else {
                                if (!new File(Data.file_path).exists()) {
                                    // mkdir creates one level only, so the base folder is made
                                    // before the font subfolder.
                                    new File(Data.file_path).mkdir();
                                }


                                if (!new File(Data.file_path + Data.font_file_path).exists()) {
                                    new File(Data.file_path + Data.font_file_path).mkdir();
                                }

                                if (!new File(Data.file_path + Data.font_file_path + fontModels.get(position).getName()).exists()) {
                                    holder.downloadProgress.setVisibility(View.VISIBLE);
                                }
                                // The URL comes from getFont_file; the target folder and file name
                                // match the path tested above.
                                AndroidNetworking.download(fontModels.get(position).getFont_file(), Data.file_path + Data.font_file_path, fontModels.get(position).getName())
                                        .setTag("downloadTest")
                                        .setPriority(Priority.MEDIUM)
                                        .build()
                                        .setDownloadProgressListener(new DownloadProgressListener() {
                                            @Override
                                            public void onProgress(long bytesDownloaded, long totalBytes) {
                                                // The guard skips updates when the total size is
                                                // unknown or zero, avoiding division by zero; for
                                                // example 512 of 2048 bytes gives 512*100/2048 = 25
                                                // percent.
                                                if (totalBytes > 0) {
                                                    long progress = bytesDownloaded * 100 / (totalBytes);
                                                    holder.downloadProgress.setProgress((int) progress);
                                                }
                                            }
                                        }).startDownload(new DownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {

                                        // The ad path runs only when the remote-config flag is on
                                        // and the "is_remove_ads" preference is false; otherwise
                                        // the font is applied directly.
                                        if (Data.remoteConfig.getBoolean(Data.all_downlaod_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(context, "is_remove_ads")) {
                                            loadAdsAndDownload(position,holder);
                                        } else {
                                            downloadFont(position,holder);
                                        }


                                    }

                                    @Override
                                    public void onError(ANError anError) {
                                        // On failure only the progress ring is hidden; no
                                        // preference is written, so the lock icon stays.
                                        holder.downloadProgress.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }

                        @Override
                        public void noPermission(boolean never_ask_again) {

                        }
                    }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                }
            });
        }
        // Attached to every row, but the sample text is visible only for "system" items and for
        // position 0.
        holder.sampleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("msg", "font getname==" + fontModels.get(position).getName());
                Utils.isFontStyle = true;
                editor.putBoolean("font_select", false);
                editor.putBoolean("offline_font", true);
                editor.putInt("selected_pos", position);
                editor.putString("font_name_tmp", fontModels.get(position).getName());
                editor.putInt("font_pos_tmp", position);
                // Clearing the online path leaves no online row matching it, so every check icon
                // is hidden after the redraw.
                editor.putString("font_path_tmp", "");
                // Position 0 uses the default typeface and leaves "from_font" as it was; other
                // positions load the typeface from the item's path and set "from_font" to
                // "system".
                if (position == 0) {
                    fontStyle = Typeface.DEFAULT;
                    editor.putString("font_style", "system");
                } else {
                    editor.putString("from_font", "system");
                    editor.putString("font_style", "system");
                    fontStyle = Typeface.createFromFile(fontModels.get(position).getName());
                }
                ((DiyActivity) context).setOfflinFont(fontStyle);
                editor.commit();
                notifyDataSetChanged();
            }
        });
    }

    /**
     *Shows the download-click ad when one is available, then applies the downloaded font
     */
    private void loadAdsAndDownload(int position, @NonNull ViewHolder holder) {
        // Three cases: show the loaded interstitial; else, if the big native ad is ready, open
        // CustomFirstActivity; else just apply the font. The font is applied in every case.
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(context)) {
            DownloadClickIntAdmobAdLoader.newshowAd(context,false, new DownloadClickIntAdmobAdLoader.newadfinish() {
                @Override
                public void nativeshow() {
                    Log.e("msg", "loadAdcustom ");
                    // On this callback the font is applied before CustomFirstActivity is opened.
                    downloadFont(position, holder);
                    Intent intent = new Intent(context, CustomFirstActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void newadfinished() {
                    Log.e("msg", "loadAd ");
                    // Starts loading the next interstitial before applying the font, so a later
                    // download click can show one.
                    DownloadClickIntAdmobAdLoader.loadAd(context);
                    downloadFont(position, holder);
                }
            });
        }else if (BigNativeAdLoader.isreadytoshow(context)) {

            // The font is applied first, then CustomFirstActivity is opened on top of the current
            // screen.
            downloadFont(position, holder);
            Intent intent = new Intent(context, CustomFirstActivity.class);
            context.startActivity(intent);
        }else {
            downloadFont(position, holder);
        }
    }

    /**
     *Applies the downloaded font and hides the download progress
     */
    private void downloadFont(int position, @NonNull ViewHolder holder) {
        // Despite its name, this method runs after the download has finished and only records the
        // selection and applies the stored file.
        editor.putInt("font_pos", position);
        editor.putBoolean("font_select", true);
        editor.putBoolean("offline_font", false);
        editor.putString("from_font", "online");
        editor.putString("font_style", "online");
        editor.putString("font_path_tmp", fontModels.get(position).getName());
        editor.commit();
        ((DiyActivity) context).setKeyFont(Data.file_path + Data.font_file_path + fontModels.get(position).getName());
        // Hides the progress ring on the holder captured at click time.
        holder.downloadProgress.setVisibility(View.GONE);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Always matches the list size.
        return fontModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound in the constructor from the item_diy_font layout ids.
         */
        public ImageView previewImage, selectedIcon, lockIcon;
        public TextView sampleText;
        public RelativeLayout imageContainer;
        public CircleProgressBar downloadProgress;

        public ViewHolder(View view) {
            super(view);
            previewImage = view.findViewById(R.id.imageView1);
            imageContainer = view.findViewById(R.id.relImage);
            selectedIcon = view.findViewById(R.id.imageView2);
            sampleText = view.findViewById(R.id.text);
            downloadProgress = view.findViewById(R.id.progress_download);
            lockIcon = view.findViewById(R.id.diy_image_lock);
        }
    }

}
