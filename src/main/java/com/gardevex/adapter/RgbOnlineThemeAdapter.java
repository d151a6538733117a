/*
 * Shows downloaded RGB keyboard themes as RecyclerView cards and lets the user apply, share or
 * delete them. A card tap opens an RGbThemeDialog, and the set button applies the theme directly.
 * Applying copies every styling field of the chosen RgbOnlineThemeModel into PreferenceManager
 * keys. It then refreshes this adapter and the two adapters held statically by MyThemeFragment,
 * tells the running LatinIME to redraw, and opens KeyboardOpenTestActivity after a short delay.
 * Deleting asks for confirmation, removes the theme's folder, falls back to the default theme if
 * the deleted one was active, and drops it from themeModels.
 */
package com.gardevex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.RGbThemeDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardevex.Fragment.MyThemeFragment;
import com.gardevex.Manager.ThemePrefrenceManager;
import com.gardevex.Model.RgbOnlineThemeModel;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.KeyboardOpenTestActivity;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.util.ArrayList;

public class RgbOnlineThemeAdapter extends RecyclerView.Adapter<RgbOnlineThemeAdapter.ViewHolder> {

    public Context context;
    /**
     * Stored without copying, so removals in uninstallAppData also change the list the caller
     * passed in.
     */
    public ArrayList<RgbOnlineThemeModel> themeModels;
    public Activity activity;

    public RgbOnlineThemeAdapter(Context context, Activity activity, ArrayList<RgbOnlineThemeModel> themeModels) {
        this.context = context;
        this.activity = activity;
        this.themeModels = themeModels;
        Log.w("msg", " RGB : MYTHeme RgbOnlineThemeAdapter  " + this.themeModels.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.w("msg", " RGB : MYTHeme onCreateViewHolder  ");

        // Inflating against the parent with attachToRoot false lets the parent's layout params
        // apply while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rgb_theme, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Looks up the card's views once per inflated row so binding a recycled row does not repeat
     * the findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView themeImage, checkbox, blackMask, previewBg;
        public TextView nameText;
        public RelativeLayout linerLayout, linerLayout1, moreLayout, bottomLayout;
        public LinearLayout optionLayout;
        public CardView cardView;
        public View rootView;
        public MaterialRippleLayout setLayoutClick;


        public ViewHolder(@NonNull View view) {
            super(view);
            themeImage = view.findViewById(R.id.rgb_imageView1);
            nameText = view.findViewById(R.id.rgb_textView1);
            linerLayout1 = view.findViewById(R.id.rgb_liner1);
            moreLayout = view.findViewById(R.id.rgb_rel_more);
            bottomLayout = view.findViewById(R.id.rgb_rel_bottom);
            linerLayout = view.findViewById(R.id.rgb_liner);
            blackMask = view.findViewById(R.id.rgb_rl_black_mask);
            optionLayout = view.findViewById(R.id.rgb_optionLayout);
            checkbox = view.findViewById(R.id.rgb_iv_checkbox);
            previewBg = view.findViewById(R.id.rgb_imagePreviewBg);
            cardView = view.findViewById(R.id.rgb_cardviewTheme);
            setLayoutClick = view.findViewById(R.id.rgb_set_layout_click);

        }
    }

    /**
     * Rows are recycled, so every bind must set both visibility states and replace both click
     * listeners. The listeners capture the position passed to this call.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.w("msg", " RGB : MYTHeme onBindViewHolder  ");

        Log.w("msg", " RGB : MYTHeme name  " + PreferenceManager.getStringData(context, "theme_name_pos", ""));
        Log.w("msg", " RGB : MYTHeme name  1 " + themeModels.get(position).getApp_name());
        Log.w("msg", " RGB : MYTHeme name  1 " + themeModels.get(position).getApp_name());
        Log.w("msg", " RGB : Utils.themeSaveModel.getThemeName() stringg  1 " + PreferenceManager.getStringData(context, "themeName"));
        // A row counts as selected only when the saved "themeName" equals its app name exactly.
        // setKeyboardClick writes the same name to "themeName" and "theme_name_pos", so after
        // applying here this check and the dialog's isApplied agree.
        if (PreferenceManager.getStringData(context, "themeName").equals(themeModels.get(position).getApp_name())) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.blackMask.setVisibility(View.VISIBLE);
        } else {
            Log.w("msg", " RGB : Utils.themeSaveMode check visible else ");
            Log.w("msg", " RGB : MYTHeme name  go else " + themeModels.get(position).getApp_name().equals(PreferenceManager.getStringData(context, "theme_name_pos", "")));
            holder.checkbox.setVisibility(View.GONE);
            holder.blackMask.setVisibility(View.GONE);
        }

        // The icon is loaded as an animated GIF only when its path ends in ".gif". For example,
        // "…/icon.gif" goes through asGif, while "…/icon.png" is loaded as a static image. Memory
        // and disk caching are both off, so each bind reloads the image from its source, and the
        // placeholder shows until it arrives.
        if (!themeModels.get(position).getAlbum_icon().endsWith(".gif")) {
            Glide.with(activity).load(themeModels.get(position).getAlbum_icon())
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.theme_loding).into(holder.themeImage);
        } else {
            Glide.with(activity).load(themeModels.get(position).getAlbum_icon())
                    .asGif()
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.theme_loding).into(holder.themeImage);
        }
        holder.nameText.setText(themeModels.get(position).getApp_name());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean mIsCustomGIFTheme;
                // These two flags are saved as soon as the card is tapped, before the user picks
                // any action in the dialog.
                PreferenceManager.saveData(activity, "isKeyFromDIy", "false");
                PreferenceManager.saveData(activity, "rgb_keyboard_on", "true");

                String mImgPath = themeModels.get(position).getThemePreview();
                Log.w("msg", " RGb  : mImgPath " + mImgPath);
                // Marks the dialog as showing the applied theme when this row's name matches the
                // last applied name in "theme_name_pos".
                boolean isApplied = themeModels.get(position).getApp_name().equals(PreferenceManager.getStringData(context, "theme_name_pos", ""));
                String isGifPath = "";
                Log.w("msg", "RGb  : mImgPath rgbOnlineThemeModels" + themeModels.get(position).getThemePreview());
                Log.w("msg", "RGb  : mImgPath containg" + (mImgPath != null && mImgPath.endsWith(".gif")));

                // A null preview is treated as a non-GIF theme, so isGifPath stays empty and the
                // custom-GIF flag stays false.
                if (themeModels.get(position).getThemePreview() != null && themeModels.get(position).getThemePreview().endsWith(".gif")) {
                    Log.w("msg", "RGb  : mImgPath mIsCustomGIFTheme   is .gif");

                    isGifPath = themeModels.get(position).getThemePreview();
                    mIsCustomGIFTheme = true;

                } else {
                    mIsCustomGIFTheme = false;
                }
                Log.w("msg", "RGb  : mImgPath isGifTheme  " + mIsCustomGIFTheme);
                Log.w("msg", "RGb  : mImgPath isGifPath   " + isGifPath);
                // The dialog is set up as a custom downloaded theme (not online) with deletion
                // allowed. Each listener dismisses the dialog before it acts.
                android.app.AlertDialog dialog = new RGbThemeDialog(activity)
                        .setAnimationEnable(true)
                        .setApplied(isApplied)
                        .setAllowDelete(true)
                        .setOnlineTheme(false)
                        .setCustomGifTheme(mIsCustomGIFTheme, isGifPath)
                        .setCustomTheme(true)
                        .setTitleText(themeModels.get(position).getApp_name())
                        .setImagePath(mImgPath, R.drawable.theme_loding)
                        .setApplyListener(new RGbThemeDialog.OnApplyListener() {
                            @Override
                            public void onClick(RGbThemeDialog dialog) {
                                dialog.dismiss();
                                // Apply from the dialog runs the same path as the row's set
                                // button.
                                setKeyboardClick(holder, position);
                            }
                        })
                        .setEditListener(new RGbThemeDialog.OnEditListener() {
                            @Override
                            public void onClick(RGbThemeDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setShareListener(new RGbThemeDialog.OnShareListener() {
                            @Override
                            public void onClick(RGbThemeDialog dialog) {
                                dialog.dismiss();
                                shareApp(activity, themeModels.get(position).getApp_name(), themeModels.get(position).getPackName());
                            }
                        })
                        .setDeleteListener(new RGbThemeDialog.OnDeleteListener() {
                            @Override
                            public void onClick(RGbThemeDialog dialog) {
                                dialog.dismiss();
                                // Delete only opens a confirmation dialog; nothing is removed
                                // until the user agrees there.
                                uninstallAppData(position);
                            }
                        });


                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                });
            }
        });

        // Applies the theme at once, skipping the preview dialog.
        holder.setLayoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardClick(holder, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return themeModels.size();
    }

    /**
     * Applies theme i by writing each model field to PreferenceManager, then refreshing the UI and
     * the keyboard. Integer.parseInt throws NumberFormatException for a null or non-integer
     * string, and Color.parseColor throws IllegalArgumentException for an unknown colour. Either
     * throw ends the method, leaving the writes made before it in place.
     */
    private void setKeyboardClick(ViewHolder holder, int i) {

        PreferenceManager.saveData(activity, "rgb_keyboard_on", "true");
        Log.w("msg", " gardevex setTheme  setKeyboardClick name " + themeModels.get(i).getApp_name());


        // "themeName" drives the checkmark in onBindViewHolder, and Utils.themeSaveModel keeps the
        // same name in memory.
        PreferenceManager.saveData(activity, "themeName", themeModels.get(i).getApp_name());
        Utils.themeSaveModel.setThemeName(themeModels.get(i).getApp_name());

        // Numeric fields arrive as strings and are stored as ints. For example, an animation speed
        // of "12" is saved as the int 12.
        PreferenceManager.saveData(context, "rgb_animation_speed", Integer.parseInt(themeModels.get(i).getRgb_animation_speed()));
        PreferenceManager.saveData(context, "is_key_round", themeModels.get(i).getIs_key_round());
        PreferenceManager.saveData(context, "key_corner_val", Integer.parseInt(themeModels.get(i).getKey_corner_val()));
        PreferenceManager.saveData(context, "is_key_inside_animtion", themeModels.get(i).getIs_key_inside_animtion());
        PreferenceManager.saveData(context, "is_key_visible", themeModels.get(i).getIs_key_visible());
        PreferenceManager.saveData(context, "key_trasnparancy", Integer.parseInt(themeModels.get(i).getKey_trasnparancy()));
        PreferenceManager.saveData(context, "is_key_full_round", themeModels.get(i).getIs_key_full_round());
        PreferenceManager.saveData(context, "paint_shader", themeModels.get(i).getPaint_shader());
        PreferenceManager.saveData(context, "matrix_translate", themeModels.get(i).getMatrix_translate());


        PreferenceManager.saveData(context, "rgb_linear_X0_start", Integer.parseInt(themeModels.get(i).getRgb_linear_X0_start()));
        PreferenceManager.saveData(context, "rgb_linear_Y0_start", Integer.parseInt(themeModels.get(i).getRgb_linear_Y0_start()));
        PreferenceManager.saveData(context, "rgb_linear_X1_end", Integer.parseInt(themeModels.get(i).getRgb_linear_X1_end()));
        PreferenceManager.saveData(context, "rgb_linear_Y1_end", Integer.parseInt(themeModels.get(i).getRgb_linear_Y1_end()));
        PreferenceManager.saveData(context, "key_stroke", Integer.parseInt(themeModels.get(i).getKey_stroke()));
        PreferenceManager.saveData(context, "rgb_r_color_Val", themeModels.get(i).getRgb_r_color());
        PreferenceManager.saveData(context, "rgb_g_color_Val", themeModels.get(i).getRgb_g_color());
        PreferenceManager.saveData(context, "rgb_b_color_Val", themeModels.get(i).getRgb_b_color());
        PreferenceManager.saveData(context, "rgb_r1_color_Val", themeModels.get(i).getRgb_r1_color());
        PreferenceManager.saveData(context, "rgb_r2_color_Val", themeModels.get(i).getRgb_r2_color());
        PreferenceManager.saveData(context, "rgb_r3_color_Val", themeModels.get(i).getRgb_r3_color());


        // Marks the active theme as a custom online one and clears the DIY-key flag.
        PreferenceManager.saveData(context, "custom_theme", true);
        PreferenceManager.saveData(context, "onlineThemeSelected", true);
        PreferenceManager.saveData(context, "DiyActivity.key", false);


        Log.w("msg", " RGB : MYTHeme name  theme_name_pos " + themeModels.get(i).getApp_name());
        // Writing this name makes isApplied true for this row the next time its dialog opens.
        PreferenceManager.saveData(context, "theme_name_pos", themeModels.get(i).getApp_name());
        // Colours are stored as packed ARGB ints. For example, "#FFFFFF" parses to 0xFFFFFFFF,
        // which is saved as -1.
        PreferenceManager.saveData(context, "textColorCode", Color.parseColor(themeModels.get(i).getText_color()));
        PreferenceManager.saveData(context, "hintColorCode", Color.parseColor(themeModels.get(i).getHint_color()));

        PreferenceManager.saveData(context, "custom_theme_path", themeModels.get(i).getCustom_theme_path());

        Log.w("msg", " RGB : menu get  data from adpter  " + themeModels.get(i).getIc_menu());
        PreferenceManager.saveData(context, "ic_menu", themeModels.get(i).getIc_menu());
        PreferenceManager.saveData(context, "ic_simfonts11", themeModels.get(i).getIc_simfonts11());
        PreferenceManager.saveData(context, "ic_theme", themeModels.get(i).getIc_theme());
        PreferenceManager.saveData(context, "ic_emoji", themeModels.get(i).getIc_emoji());
        PreferenceManager.saveData(context, "ic_voice", themeModels.get(i).getIc_voice());
        PreferenceManager.saveData(context, "ic_keyboard", themeModels.get(i).getIc_keyboard());
        PreferenceManager.saveData(context, "keyboard_bg_path", themeModels.get(i).getKeyboard_bg_path());
        PreferenceManager.saveData(context, "popup_bg", themeModels.get(i).getPopup_bg());

        // The keypad text size is reset to 7 on every apply, whatever the theme.
        PreferenceManager.saveData(context, "keypadtextSize", 7);
        Log.w("msg", " RGB : MYTHeme getFont_file  " + themeModels.get(i).getFont_file());
        PreferenceManager.saveData(context, "font_path", themeModels.get(i).getFont_file());


        // Rebinds every row so the checkmark and mask move from the previously applied theme to
        // this one.
        notifyDataSetChanged();


        Log.w("msg", " gardevex  theme rgbonline Theme----");
        // Both static adapters on MyThemeFragment must already be set, and LatinIME.ims must hold
        // the running input service; otherwise these calls throw NullPointerException.
        MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
        MyThemeFragment.adapter.notifyDataSetChanged();
        ((LatinIME) LatinIME.ims).refreshKeyboard();


        // The Handler binds to the calling thread's looper, which is the UI thread during a click.
        // The test activity opens 500 ms later, after the preference writes and refresh calls
        // above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, KeyboardOpenTestActivity.class);
                context.startActivity(intent);
            }
        }, 500);

    }

    /**
     * Deletes depth-first: children go before their directory, because File.delete removes only
     * empty directories. The boolean results are not checked.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Loads string resource id and returns it as a CharSequence built through a
     * SpannableStringBuilder. It is used for the delete dialog's button labels.
     */
    public CharSequence getSpannableString(Typeface font, int id) {
        SpannableString spannable = new SpannableString(activity.getResources().getString(id));
        SpannableStringBuilder ssb = new SpannableStringBuilder()
                .append(spannable);
        CharSequence charSequence = ssb.subSequence(0, ssb.length());
        return charSequence;
    }

    /**
     * Opens the system share sheet with a plain-text message: the share_text resource, two blank
     * lines, then a store page for this app's own package name.
     */
    @SuppressLint("WrongConstant")
    public void shareApp(final Activity activity, String title, String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Keyboard Theme");
        intent.putExtra("android.intent.extra.TEXT", new StringBuilder(activity.getApplicationContext().getResources().getString(R.string.share_text)).append("\n\nhttps://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName()).toString());
        activity.startActivity(intent);

    }

    /**
     * Asks for confirmation before deleting the theme at position. No just closes the dialog. Yes
     * deletes the theme's folder, resets preferences if the theme was active, removes the model
     * and refreshes both lists.
     */
    public void uninstallAppData(int position) {
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(R.string.download_alert2)
                .setNegativeButton(getSpannableString(Typeface.DEFAULT, R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getSpannableString(Typeface.DEFAULT, R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Log.w("msg", "RGb  :uninstallAppData 1 " + Data.RGbTheme_Download_Path + themeModels.get(position).getFolderName());
                            // Any exception from the folder deletion is swallowed, so the list
                            // entry is still removed even if the files could not be.
                            deleteRecursive(new File(Data.RGbTheme_Download_Path + themeModels.get(position).getFolderName()));
                        } catch (Exception e) {
                        }
                        try {

                            // Preferences fall back to the default theme only when the deleted
                            // theme's name matches "theme_name_pos", the last applied name.
                            if (themeModels.get(position).getApp_name().equals(PreferenceManager.getStringData(context, "theme_name_pos", ""))) {
                                Utils.setPhoto(activity, 0);
                                Log.w("msg", "RGb  :uninstallAppData inside ");
                                ThemePrefrenceManager.setDefaultTheme(activity);
                                PreferenceManager.saveData(activity, "onlineThemeSelected", false);
                                PreferenceManager.saveData(activity, "diy_bg", false);
                                PreferenceManager.saveData(activity, "DiyActivity.key", false);
                                PreferenceManager.saveData(activity, "isKeyFromDIy", "false");
                                // The RGB keyboard is switched off only when the deleted theme
                                // was the active one.
                                PreferenceManager.saveData(activity, "rgb_keyboard_on", "false");

                                // Clears the saved icon path so no deleted file is referenced.
                                PreferenceManager.saveData(activity, "ic_simfonts11", "");
                            }

                            // Removed only after the name check above, which reads this same
                            // entry. Removal shifts later items down one index, and a bad index is
                            // caught below.
                            themeModels.remove(position);
                            Log.w("msg", "RgbOnlineThemeAdpter set Val");


                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        // A full rebind is needed because the other rows' listeners captured their
                        // old positions, and they must be rebound with the shifted indices.
                        notifyDataSetChanged();
                        MyThemeFragment.adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

}
