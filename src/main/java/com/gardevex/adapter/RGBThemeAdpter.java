/*
 * Feeds a RecyclerView with online RGB themes, mixing in native ad rows unless the "is_remove_ads"
 * preference is true. getItemCount, getItemViewType and getModelIndex share one layout: an ad
 * after each four themes, at most eight ads. Each re-reads the preference on every call.
 * onCreateViewHolder and onBindViewHolder pick a ViewHolder or AdViewHolder from the same view
 * type. A content row shows a theme's name and preview through Glide, and its click opens
 * RgbThemeDetailActivity with the model's fields as extras. An ad row asks BigNativeAdLoader for
 * an ad each time it is bound.
 */
package com.gardevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.gardevex.Model.OnlineRGBModel;
import com.gardevex.activity.RgbThemeDetailActivity;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.view.FontDialogTemplateView;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.util.ArrayList;

public class RGBThemeAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Matched against viewType in onCreateViewHolder; getItemViewType returns the literals 1 and
     * 2, which must stay equal to these.
     */
    private static final int AD_TYPE = 1;
    private static final int CONTENT_TYPE = 2;
    /**
     * Static, so each new adapter replaces the list for every instance, and the view holders read
     * models straight from it by index.
     */
    public static ArrayList<OnlineRGBModel> rgbModels;
    public File file;
    public Activity activity;
    public Context context;
    public LayoutInflater inflater;
    private View view;
    public Gson gson;
    public ArrayList<String> strings;

    public RGBThemeAdpter(Context context, Activity activity, ArrayList<OnlineRGBModel> rgbs) {
        this.context = context;
        this.activity = activity;
        rgbModels = rgbs;
        this.inflater = LayoutInflater.from(activity);
        this.strings = new ArrayList<>();
        this.gson = new Gson();
    }

    /**
     * Without the ads flag, one ad row is added per four themes, capped at eight. So 10 themes
     * give 10 + 2 = 12 rows and 50 themes give 50 + 8 = 58. With the flag set the count is just
     * the list size.
     */
    public int getItemCount() {
        int size = rgbModels.size();
        if (PreferenceManager.getBooleanData(context, "is_remove_ads")) {
            return size;
        }
        return size + Math.min(size / 4, 8);
    }

    /**
     * Turns an adapter position into a list index by subtracting the ad rows above it, one per
     * five positions up to eight. For example, position 6 has one ad above it (position 4) and
     * maps to 5, position 12 maps to 10, and position 45 maps to 45 - 8 = 37.
     */
    private int getModelIndex(int position) {
        if (PreferenceManager.getBooleanData(context, "is_remove_ads")) {
            return position;
        }
        return position - Math.min(position / 5, 8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {


        // With the flag set every row is content, matching getItemCount and getModelIndex, which
        // then treat positions as plain list indices.
        if (PreferenceManager.getBooleanData(context, "is_remove_ads")) {
            return 2;
        } else {
            Log.w("msg", "LED store ad getItemViewType AD_TYPE---------");
            // Ad slots are inserted between list entries; getItemCount adds one row per ad slot
            // and getModelIndex maps a content position back to its model.
            if (position == 4 || position == 9 ||
                    position == 14 ||
                    position == 19 ||
                    position == 24 ||
                    position == 29 ||
                    position == 34 || position == 39) {
                // The listed positions are every fifth row from 4 to 39, the same eight slots
                // getModelIndex skips. With 10 themes only positions 4 and 9 fall inside the 12
                // rows.
                return 1;
            } else {
                return 2;

            }
        }


    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The holder casts depend on onCreateViewHolder having chosen the holder class from this
        // same view type and flag. With the flag set no ad holder is created, so every row binds
        // as content.
        if (!PreferenceManager.getBooleanData(context, "is_remove_ads")) {
            if (getItemViewType(i) == 1) {
                ((AdViewHolder) viewHolder).setAdDetails();
            } else {
                // The model index, not the adapter position, is passed on, so setViewDetails and
                // its click handler read the matching entry.
                int index = getModelIndex(i);
                ((ViewHolder) viewHolder).setViewDetails(rgbModels.get(index), index);
            }
        } else {
            ((ViewHolder) viewHolder).setViewDetails(rgbModels.get(i), i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {


        // Rows are inflated against the parent without attaching, since RecyclerView attaches them
        // itself. The ad layout is used only while the ads flag is unset.
        if (!PreferenceManager.getBooleanData(context, "is_remove_ads")) {
            if (viewType == AD_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_theme_adlayout, parent, false);
                return new AdViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_rgbtheme, parent, false);
                return new ViewHolder(view);
            }
        } else {
            Log.w("msg", "Fancy 3333----------");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_rgbtheme, parent, false);
            return new ViewHolder(view);
        }
    }


    /**
     * Binds one theme row: its name, its preview image and a click that opens the detail screen
     * for that theme.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView blackMaskImage;
        public ImageView checkboxImage;
        public RelativeLayout linerLayout;
        public TextView appNameText;
        public ImageView rgbImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rgbImage = (ImageView) itemView.findViewById(R.id.rgb_image);
            this.blackMaskImage = (ImageView) itemView.findViewById(R.id.rl_black_mask);
            this.checkboxImage = (ImageView) itemView.findViewById(R.id.iv_checkbox);
            this.linerLayout = (RelativeLayout) itemView.findViewById(R.id.liner);
            appNameText = itemView.findViewById(R.id.textView1);

        }

        /**
         * Reads the name and preview from rgbModels at pos, the list index worked out by
         * onBindViewHolder.
         */
        public void setViewDetails(OnlineRGBModel theme, int pos) {
            appNameText.setText(rgbModels.get(pos).getApp_name());
            Log.w("msg", " rgb theme ---" + rgbModels.get(pos).getPreview_image());
            // The preview URL's ending picks the loader: a URL ending in .gif is loaded as an
            // animated GIF, anything else as a still image. Both skip the memory and disk caches,
            // so every bind fetches the image again, showing the loading drawable meanwhile.
            if (!rgbModels.get(pos).getPreview_image().endsWith(".gif")) {
                Glide.with(activity).load(rgbModels.get(pos).getPreview_image()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.theme_loding).into(this.rgbImage);
            } else {
                Glide.with(activity).load(rgbModels.get(pos).getPreview_image()).asGif().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.theme_loding).into(this.rgbImage);
            }
            // The listener captures pos, so a tap sends the fields of the entry that was bound,
            // one intent extra per model field.
            linerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RgbThemeDetailActivity.class);
                    intent.putExtra("app_name", rgbModels.get(pos).getApp_name());
                    intent.putExtra("theme_name", rgbModels.get(pos).getTheme_name());
                    intent.putExtra("big_preview", rgbModels.get(pos).getBig_preview());
                    intent.putExtra("rgb_theme", rgbModels.get(pos).getRgb_theme());
                    intent.putExtra("font_file", rgbModels.get(pos).getFont_file());
                    intent.putExtra("preview_image", rgbModels.get(pos).getPreview_image());
                    activity.startActivity(intent);
                }
            });
        }

    }

    /**
     * Holds the native ad template and its surrounding layouts for one ad row. adLoaderLayout is
     * hidden only once an ad is shown or the ads flag is found set.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FontDialogTemplateView nativeTemplate;
        public RelativeLayout nativeMainLayout;
        public LinearLayout adLoaderLayout;
        public RelativeLayout mainAddLayout;
        public FrameLayout nativeUnitFrame;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);

            nativeTemplate = (FontDialogTemplateView) itemView.findViewById(R.id.admob_native_template);
            nativeMainLayout = (RelativeLayout) itemView.findViewById(R.id.admob_native_main_layout);
            adLoaderLayout = (LinearLayout) itemView.findViewById(R.id.admob_ad_loader_layout);
            mainAddLayout = itemView.findViewById(R.id.main_add_lay);
            nativeUnitFrame = itemView.findViewById(R.id.nativeUnit);


        }

        /**
         * Starts a new load each time the row is bound; the row's views change only from the
         * callback.
         */
        public void setAdDetails() {
            Log.w("msg", "setAdDetails");

            if (!PreferenceManager.getBooleanData(context, "is_remove_ads")) {


                Log.w("msg", "setAdDetails is_remove_ads" + PreferenceManager.getBooleanData(context, "is_remove_ads"));

                BigNativeAdLoader.loadAd(context, new BigNativeAdLoader.adCallback() {
                    @Override
                    public void adLoaded() {

                        // The callback alone does not place the ad: it is shown only when
                        // isreadytoshow agrees, and it is taken from the loader's static
                        // AdmobNativeAd field rather than passed in.
                        if (BigNativeAdLoader.isreadytoshow(context)) {
                            nativeTemplate.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                            nativeTemplate.setVisibility(View.VISIBLE);
                            nativeMainLayout.setVisibility(View.VISIBLE);
                            adLoaderLayout.setVisibility(View.GONE);
                            mainAddLayout.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void adFaildToLoad() {
                        Log.w("msg", "setAdDetails adFaildToLoad");
                        // On failure the ad views are hidden but adLoaderLayout is left as it was.
                        // Any exception from these updates is logged and swallowed, so the
                        // callback does not throw.
                        try {

                            nativeTemplate.setVisibility(View.GONE);
                            nativeMainLayout.setVisibility(View.GONE);
                            mainAddLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Log.w("msg", "setAdDetails adFaildToLoad e " + e.getMessage());
                        }

                    }
                });
            } else {
                // With the ads flag set, all four ad views are hidden, including the loader, so
                // the row shows nothing.
                Log.w("msg", "Nothing ...");
                nativeTemplate.setVisibility(View.GONE);
                nativeMainLayout.setVisibility(View.GONE);
                adLoaderLayout.setVisibility(View.GONE);
                mainAddLayout.setVisibility(View.GONE);
            }

        }


    }


}
