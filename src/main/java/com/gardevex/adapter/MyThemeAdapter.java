/*
 * A list adapter for a keyboard theme gallery, backed by a list of theme models that other code
 * shares through a public static field. getView reuses or inflates a row. When the placeholder
 * named "ads_data" sits at row 1 and remote config allows it, that row shows a native ad;
 * otherwise the row's thumbnail is drawn by one of two methods, chosen by the model's "from"
 * field. Every tap goes through setKeyboardClick, which opens the system input method picker if
 * this app's keyboard is not the default, and otherwise opens the file-theme dialog or the
 * static-theme dialog. Applying a theme writes many preference keys, runs a background task, then
 * posts a runnable that opens KeyboardOpenTestActivity 200 ms after the progress dialog closes.
 * Deleting either removes the theme folder or launches an uninstall, and then drops the list item.
 */
package com.gardevex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.RGbThemeDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.guardanis.imageloader.ImageRequest;
import com.gardevex.Fragment.MyThemeFragment;
import com.gardevex.Manager.ThemePrefrenceManager;
import com.gardevex.Model.StaticThemeModel;
import com.gardevex.Model.ThemeSaveModel;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.DiyActivity;
import com.gardevex.activity.KeyboardOpenTestActivity;
import com.gardevex.activity.ListOnlineThemeActivity;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.prefixAd.ThemelistNativeAdLoader;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.FabricLogKey;
import com.gardevex.staticData.allURL;
import com.gardevex.view.TemplateView;
import com.ixdarex.android.core.loader.GlideLoader;
import com.ixdarex.android.core.loader.GlideTaskParams;
import com.ixdarex.android.core.loader.IDrawableLoaderTaskListener;
import com.vn.neon.gardevex.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows come from item_default_theme, and each row's ViewHolder is kept as the view tag. All list
 * access goes through the static staticThemeData, so every method here reads the same list that
 * other classes may also change.
 */
public class MyThemeAdapter extends BaseAdapter {

    /**
     * The constructor overwrites this field, so the list passed to the most recently built adapter
     * is the one every instance reads. Removals made here in removePos and uninstallAppData change
     * the caller's own list object.
     */
    public static ArrayList<StaticThemeModel> staticThemeData;
    private final Activity activity;
    private final SharedPreferences prefs1;
    /**
     * A theme whose name is in this list gets " (Default)" added to its dialog title, and in
     * setTemplateTheme it cannot be deleted. Any other name gets the plain title and a delete
     * option.
     */
    private final ArrayList<String> defaultThemeName = new ArrayList<>();
    /**
     * One Editor on THEME_PREFS, reused by checkbg_alert and by its background task. Both call
     * commit, which writes synchronously, so each batch is stored before the next step reads it.
     */
    private SharedPreferences.Editor edit;
    /**
     * downloadPos is a scratch counter that handleDiractThemeView resets and recomputes for every
     * bound row. It carries no state from one row to the next.
     */
    private int tmpPos = 0, downloadPos = 0;
    /**
     * One ProgressDialog shared by every apply path. It is shown before a theme is written and
     * dismissed in the onPostExecute of the background tasks, in the catch of the file-theme
     * apply, or in onDestroy.
     */
    private ProgressDialog progressDialog;
    public LayoutInflater inflater;

    public MyThemeAdapter(Activity activity, ArrayList<StaticThemeModel> staticThemeData) {
        this.activity = activity;
        MyThemeAdapter.staticThemeData = staticThemeData;
        // Mode 0 is Context.MODE_PRIVATE. checkbg_alert writes its reset values into this
        // preference file through the Editor created on the next line.
        prefs1 = activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        edit = prefs1.edit();
        // Created once and reused, so calling setTitle and show again on a later apply only
        // updates and reshows the same window.
        progressDialog = new ProgressDialog(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Compares the default input method from secure settings with this app's LatinIME component.
     * If the setting is absent, the component is null and the check returns false.
     */
    private boolean KeyboardIsSet() {
        ComponentName cn = new ComponentName(activity, LatinIME.class);
        // The secure setting holds the default input method as a flattened "package/class" string,
        // which unflattenFromString turns back into a ComponentName so it can be compared with
        // this app's keyboard service.
        String flat = android.provider.Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName cna = flat == null ? null : ComponentName.unflattenFromString(flat);
        return cn.equals(cna);
    }

    /**
     * Applies a built-in theme by number. It clears every DIY, online and custom-background flag
     * and stores the position as theme_no. In the background it hands the same position to
     * Utils.setPhoto. When that finishes it dismisses the shared progress dialog and, 200 ms
     * later, opens KeyboardOpenTestActivity.
     */
    private void checkbg_alert(int position) {
        // Copies the static folderName of ListOnlineThemeActivity, as it is at this moment, into
        // this adapter's preference file. The in-memory flag Utils.onlineThemeSelected is set to
        // false alongside the stored value.
        edit.putString("folderName", ListOnlineThemeActivity.folderName);
        edit.putBoolean("onlineThemeSelected", false);
        edit.putString("packName", activity.getPackageName());
        Utils.onlineThemeSelected = false;
        edit.putBoolean("DiyActivity.key", false);
        edit.putBoolean("key_select", false);
        edit.putBoolean("color_select", false);
        // The row position is stored as the theme number, and the background task passes the same
        // number to Utils.setPhoto. The row order of this list must therefore match the numbering
        // that Utils.setPhoto uses.
        edit.putInt("theme_no", position);
        edit.putString("bg_name_tmp", "");
        edit.putString("bg_name", "");
        edit.putString("key_name", "");
        edit.putString("key_name_tmp", "");
        edit.putInt("selected_pos", 0);
        // commit is synchronous, so all the reset keys are stored before the AsyncTask below
        // starts and adds bg_select through the same Editor.
        edit.commit();
        // A local AsyncTask class. doInBackground runs on a worker thread and onPostExecute runs
        // back on the UI thread, which is why the dialog and the activity launch are placed in
        // onPostExecute.
        class setTheme extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {

                try {
                    // Uses the position argument.
                    edit.putBoolean("bg_select", false);
                    edit.commit();
                    Utils.setPhoto(activity.getApplicationContext(), position);
                } catch (Exception ignore) {
                    // A failure is only printed. onPostExecute still runs afterwards, so the
                    // progress dialog closes and the test screen opens even when the photo step
                    // failed.
                    ignore.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A Handler built with no arguments binds to the current thread's looper.
                    // onPostExecute runs on the main thread, so the runnable also runs there, 200
                    // ms after the dialog is dismissed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, KeyboardOpenTestActivity.class);
                            activity.startActivity(intent);
                        }
                    }, 200);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        new setTheme().execute();
    }

    /**
     * Applies a built-in theme behind an ad, with three outcomes. If an interstitial is loaded, it
     * is shown and the theme is applied from one of its callbacks. If only the big native ad is
     * ready, the theme is applied and CustomFirstActivity is started. Otherwise the theme is
     * applied alone. Every path calls checkbg_alert, which opens KeyboardOpenTestActivity as well.
     */
    private void loadDataWithAds(int position) {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(activity)) {
            // The callbacks lead to different follow-ups. nativeshow applies the theme and starts
            // CustomFirstActivity for a result. newadfinished applies the theme and requests a
            // fresh interstitial, so a later apply can show another one.
            DownloadClickIntAdmobAdLoader.newshowAd(activity, false, new DownloadClickIntAdmobAdLoader.newadfinish() {
                @Override
                public void nativeshow() {
                    progressDialog.setTitle("Set Photo");
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    Log.w("msg", " gardevex  theme mytheme Theme 3----");

                    // These static adapters on MyThemeFragment must already exist when this runs.
                    // They are refreshed so that their own rows redraw against the newly selected
                    // theme.
                    MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
                    MyThemeFragment.rgbOnlineThemeAdapter.notifyDataSetChanged();

                    checkbg_alert(position);
                    // Runs right after checkbg_alert has started its AsyncTask. setDefaultTheme
                    // therefore runs on the UI thread while Utils.setPhoto may still be running on
                    // the worker thread.
                    ThemePrefrenceManager.setDefaultTheme(activity);
                    MyThemeAdapter.this.notifyDataSetChanged();

                    Intent intent = new Intent(activity, CustomFirstActivity.class);
                    // Request code 2003 identifies this launch when the result returns to the
                    // hosting activity's onActivityResult. The branch below uses plain
                    // startActivity, so no result comes back from that path.
                    activity.startActivityForResult(intent, 2003);
                }

                @Override
                public void newadfinished() {
                    // Asks for the next interstitial once this one is finished, so that isAdLoaded
                    // can be true on a later apply.
                    DownloadClickIntAdmobAdLoader.loadAd(activity);

                    progressDialog.setTitle("Set Photo");
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    Log.w("msg", " gardevex  theme mytheme Theme 2---");
                    MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
                    MyThemeFragment.rgbOnlineThemeAdapter.notifyDataSetChanged();

                    checkbg_alert(position);
                    ThemePrefrenceManager.setDefaultTheme(activity);
                    MyThemeAdapter.this.notifyDataSetChanged();
                }
            });

        } else if (BigNativeAdLoader.isreadytoshow(activity)) {
            progressDialog.setTitle("Set Photo");
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            Log.w("msg", " gardevex  theme mytheme Theme 4----");

            MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
            MyThemeFragment.rgbOnlineThemeAdapter.notifyDataSetChanged();

            checkbg_alert(position);
            ThemePrefrenceManager.setDefaultTheme(activity);
            notifyDataSetChanged();


            Intent intent = new Intent(activity, CustomFirstActivity.class);
            activity.startActivity(intent);

        } else {
            progressDialog.setTitle("Set Photo");
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            Log.w("msg", " gardevex  theme mytheme Theme 5----");
            MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
            MyThemeFragment.rgbOnlineThemeAdapter.notifyDataSetChanged();

            checkbg_alert(position);
            ThemePrefrenceManager.setDefaultTheme(activity);
            notifyDataSetChanged();
        }

    }

    /**
     * Removes index 1, the slot reserved for the ad placeholder, only while it still holds the
     * placeholder, and never any other index. With fewer than two items nothing is removed.
     */
    private void removePos() {
        try {
            if (staticThemeData.size() >= 2 && staticThemeData.get(1).getName().equals("ads_data")) {
                staticThemeData.remove(1);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every tap target in a row leads here. If this app's keyboard is not the default input
     * method, only the system picker opens. Otherwise "template" and "Diy" rows, or a position
     * past the end of the list, go to setTemplateTheme, and every other row goes to
     * showThemeDialog. Any exception in either dialog method is swallowed, so a failed tap leaves
     * the screen unchanged.
     */
    private void setKeyboardClick(final ViewHolder holder, final int position, StaticThemeModel model) {
        if (!KeyboardIsSet()) {
            InputMethodManager imeManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imeManager != null)
                try {
                    imeManager.showInputMethodPicker();
                } catch (Exception e) {
                    // showInputMethodPicker can throw when the system refuses it. The toast
                    // replaces the picker, and no theme dialog opens on this tap.
                    Toast.makeText(activity, "InputMethodManager", Toast.LENGTH_LONG).show();
                }
        } else {

            // For a position past the end, setTemplateTheme throws on its first list access. The
            // empty catch absorbs it, so the tap ends without any dialog.
            if (position >= staticThemeData.size() || staticThemeData.get(position).from.equals("template") || staticThemeData.get(position).from.equals("Diy")) {
                try {
                    setTemplateTheme(position);
                } catch (Exception ignore) {

                }
            } else {
                try {
                    showThemeDialog(holder, position);
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Stores the key, icon and popup file paths of a theme whose images sit in the theme root,
     * with its icons in a Top_Icons subfolder. from_key and from_bg are set to "sdcard". The path
     * for each image is built by joining strings with no separator, for example pkgName "Neon"
     * gives Data.Theme_Download_Path + "Neon/key_presed.png".
     */
    private void setTemplate(String pkgName) {


        PreferenceManager.saveData(activity, FabricLogKey.from_key, "sdcard");

        PreferenceManager.saveData(activity, FabricLogKey.from_bg, "sdcard");
        PreferenceManager.saveData(activity, FabricLogKey.key_unpresed_bitmap, Data.Theme_Download_Path + pkgName + "/key_unpresed.png");
        PreferenceManager.saveData(activity, FabricLogKey.key_presed_bitmap, Data.Theme_Download_Path + pkgName + "/key_presed.png");

        PreferenceManager.saveData(activity, FabricLogKey.del_unpresed_bitmap, Data.Theme_Download_Path + pkgName + "/delkey_unpresed.png");
        PreferenceManager.saveData(activity, FabricLogKey.delkey_presed_bitmap, Data.Theme_Download_Path + pkgName + "/delkey_presed.png");

        PreferenceManager.saveData(activity, FabricLogKey.dot_unpresed_bitmap, Data.Theme_Download_Path + pkgName + "/dotkey_unpresed.png");
        PreferenceManager.saveData(activity, FabricLogKey.dotkey_presed_bitmap, Data.Theme_Download_Path + pkgName + "/dotkey_presed.png");

        PreferenceManager.saveData(activity, FabricLogKey.spacekey_presed, Data.Theme_Download_Path + pkgName + "/spacekey_presed.png");
        PreferenceManager.saveData(activity, FabricLogKey.spacekey_unpresed, Data.Theme_Download_Path + pkgName + "/spacekey_unpresed.png");

        PreferenceManager.saveData(activity, FabricLogKey.ic_menu, Data.Theme_Download_Path + pkgName + "/Top_Icons/ic_setting11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_theme, Data.Theme_Download_Path + pkgName + "/Top_Icons/ic_theme11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_fancy, Data.Theme_Download_Path + pkgName + "/Top_Icons/ic_fancy11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_emoji, Data.Theme_Download_Path + pkgName + "/Top_Icons/ic_emoji11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_voice, Data.Theme_Download_Path + pkgName + "/Top_Icons/ic_voice11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_keyboard, Data.Theme_Download_Path + pkgName + "/Top_Icons/ic_keyboard11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.popup_bg, Data.Theme_Download_Path + pkgName + "/popup_bg.png");

    }

    /**
     * The same job for the other folder layout, where key and icon images sit in a Key subfolder
     * and popup_bg.png stays at the theme root. The keys here are string literals and cover more
     * icons (zoom, user, glf, art, volume, setting) than setTemplate does.
     */
    private void setTemplateDownload(String pkgName) {


        PreferenceManager.saveData(activity, FabricLogKey.from_key, "sdcard");

        PreferenceManager.saveData(activity, FabricLogKey.from_bg, "sdcard");
        PreferenceManager.saveData(activity, "key_unpresed_bitmap", Data.Theme_Download_Path + pkgName + "/Key/key_unpresed.png");
        PreferenceManager.saveData(activity, "key_presed_bitmap", Data.Theme_Download_Path + pkgName + "/Key/key_presed.png");

        PreferenceManager.saveData(activity, "del_unpresed_bitmap", Data.Theme_Download_Path + pkgName + "/Key/delkey_unpresed.png");
        PreferenceManager.saveData(activity, "delkey_presed_bitmap", Data.Theme_Download_Path + pkgName + "/Key/delkey_presed.png");

        PreferenceManager.saveData(activity, "dot_unpresed_bitmap", Data.Theme_Download_Path + pkgName + "/Key/dotkey_unpresed.png");
        PreferenceManager.saveData(activity, "dotkey_presed_bitmap", Data.Theme_Download_Path + pkgName + "/Key/dotkey_presed.png");

        PreferenceManager.saveData(activity, "spacekey_unpresed", Data.Theme_Download_Path + pkgName + "/Key/spacekey_unpresed.png");
        PreferenceManager.saveData(activity, "spacekey_presed", Data.Theme_Download_Path + pkgName + "/Key/spacekey_presed.png");

        PreferenceManager.saveData(activity, "ic_menu", Data.Theme_Download_Path + pkgName + "/Key/ic_menu.png");
        PreferenceManager.saveData(activity, "ic_zoom", Data.Theme_Download_Path + pkgName + "/Key/ic_zoom.png");
        PreferenceManager.saveData(activity, "ic_user", Data.Theme_Download_Path + pkgName + "/Key/ic_user.png");
        PreferenceManager.saveData(activity, "ic_glf", Data.Theme_Download_Path + pkgName + "/Key/ic_glf.png");
        PreferenceManager.saveData(activity, "ic_theme", Data.Theme_Download_Path + pkgName + "/Key/ic_theme.png");
        PreferenceManager.saveData(activity, "ic_fancy", Data.Theme_Download_Path + pkgName + "/Key/ic_fancy.png");
        PreferenceManager.saveData(activity, "ic_setting", Data.Theme_Download_Path + pkgName + "/Key/ic_setting.png");
        PreferenceManager.saveData(activity, "ic_emoji", Data.Theme_Download_Path + pkgName + "/Key/ic_emoji.png");
        PreferenceManager.saveData(activity, "ic_art", Data.Theme_Download_Path + pkgName + "/Key/ic_art.png");
        PreferenceManager.saveData(activity, "ic_volume", Data.Theme_Download_Path + pkgName + "/Key/ic_volume.png");
        PreferenceManager.saveData(activity, "ic_voice", Data.Theme_Download_Path + pkgName + "/Key/ic_voice.png");
        PreferenceManager.saveData(activity, "ic_keyboard", Data.Theme_Download_Path + pkgName + "/Key/ic_keyboard.png");
        PreferenceManager.saveData(activity, "popup_bg", Data.Theme_Download_Path + pkgName + "/popup_bg.png");


    }

    /**
     * Shows the dialog for a file-based theme (from "template" or "Diy"). Apply writes the
     * preference keys and builds the saved theme, edit opens DiyActivity, share posts the store
     * link, and delete asks for confirmation before removing the folder. Utils.themeSaveModel must
     * be non-null, or the first line throws into setKeyboardClick's empty catch.
     */
    private void setTemplateTheme(final int position) {

        final boolean applied = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName());

        String themePrev;
        // The preview image is picked in this order: album_icon.gif, then ThemePreview.webp, then
        // DiyBg.jpg. If none of these exists, album_icon.webp is used without checking whether it
        // exists; the dialog's placeholder drawable covers a missing file.
        if (!new File(staticThemeData.get(position).folderName + "/album_icon.gif").exists()) {

            if (new File(staticThemeData.get(position).folderName + "/ThemePreview.webp").exists()) {
                themePrev = staticThemeData.get(position).folderName + "/ThemePreview.webp";
            } else if (new File(staticThemeData.get(position).folderName + "/DiyBg.jpg").exists()) {
                themePrev = staticThemeData.get(position).folderName + "/DiyBg.jpg";
            } else {
                themePrev = staticThemeData.get(position).folderName + "/album_icon.webp";
            }
        } else {
            themePrev = staticThemeData.get(position).folderName + "/album_icon.gif";
        }

        boolean isDefaulttheme;
        String title = "";

        // The title is the name with every "Keyboard" removed, for example "Neon Keyboard" becomes
        // "Neon ". Only names missing from defaultThemeName may be deleted, and only names present
        // in it get the " (Default)" suffix.
        if (!defaultThemeName.contains(staticThemeData.get(position).name)) {
            isDefaulttheme = true;
            title = staticThemeData.get(position).getName().replace("Keyboard", "");

        } else {
            title = staticThemeData.get(position).getName().replace("Keyboard", "") + " (Default)";
            isDefaulttheme = false;
        }

        String giffilepath = "";
        Boolean gifTheme = false;

        // A theme counts as animated when itemPath is non-empty and its extension is "gif" in any
        // case, so ".../bg.GIF" qualifies. Its path is then passed to the dialog for the animated
        // preview.
        if (!staticThemeData.get(position).itemPath.equals("") && FilenameUtils.getExtension(staticThemeData.get(position).itemPath).equalsIgnoreCase("gif")) {
            giffilepath = staticThemeData.get(position).itemPath;
            gifTheme = true;
        }
        // A final copy, because the anonymous apply listener below can only capture final or
        // effectively final locals.
        final Boolean finalGiftheme = gifTheme;
        new RGbThemeDialog(activity)
                .setAnimationEnable(true)
                .setApplied(applied)
                .setAllowDelete(isDefaulttheme)
                .setCustomGifTheme(gifTheme, giffilepath)
                .setTitleText(title)
                .setImagePath(themePrev, R.drawable.theme_loding)
                .setApplyListener(new cn.refactor.lib.colordialog.RGbThemeDialog.OnApplyListener() {

                    @Override
                    public void onClick(RGbThemeDialog themeDialog) {

                        // Apply clears the RGB and DIY flags and the ic_simfonts11 value, then
                        // shows the progress dialog. The preference keys that follow are written
                        // on the UI thread before the background task starts.
                        themeDialog.dismiss();
                        Log.w("msg", "Rgb rgb_keyboard_on Val My Theme " + PreferenceManager.getStringData(activity, "rgb_keyboard_on", "false"));
                        PreferenceManager.saveData(activity, "isKeyFromDIy", "false");
                        PreferenceManager.saveData(activity, "rgb_keyboard_on", "false");
                        PreferenceManager.saveData(activity, "ic_simfonts11", "");
                        progressDialog.setTitle("Set Photo");
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        Log.w("msg", " gardevex  theme mytheme Theme----");
                        MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
                        MyThemeFragment.rgbOnlineThemeAdapter.notifyDataSetChanged();
                        // This stays null when no folder in the download directory matches the
                        // theme name. loadJSONFromAsset then looks for a file named "null.json",
                        // fails and returns null, and addDataTODataModel skips a null string, so
                        // no theme model is built.
                        String configPath = null;
                        progressDialog.setTitle("Set Photo");
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        try {
                            // Marks this as an online custom theme and clears the DIY and
                            // background name keys, so that values left from an earlier DIY or
                            // built-in theme do not mix with this one.
                            PreferenceManager.saveData(activity, PreferenceKeys.IMAGE_PREVIEW_COLOR, false);
                            PreferenceManager.saveData(activity, "onlineThemeSelected", true);
                            PreferenceManager.saveData(activity, "diy_bg", false);
                            PreferenceManager.saveData(activity, "DiyActivity.key", false);
                            PreferenceManager.saveData(activity, "custom_theme", true);

                            PreferenceManager.saveData(activity, "bg_name_tmp", "");
                            PreferenceManager.saveData(activity, "bg_name", "");
                            PreferenceManager.saveData(activity, "key_name_tmp", "");
                            PreferenceManager.saveData(activity, "key_name", "");


                            // listFiles returns null when the directory is missing or unreadable.
                            // The length call then throws, and the outer catch only dismisses the
                            // progress dialog.
                            File directory = new File(Data.Theme_Download_Path);
                            File[] files = directory.listFiles();
                            if (directory.listFiles().length > 0) {
                                for (int i = 0; i < files.length; ++i) {

                                    File[] filesA = files[i].listFiles();

                                    // The folder must be named exactly like the theme. For that
                                    // folder, custom_theme_path is stored and every font file
                                    // found is written to font_path, so when there are several
                                    // fonts the last one in listing order is kept.
                                    if (staticThemeData.get(position).getName().equals(files[i].getName())) {
                                        configPath = Data.Theme_Download_Path + files[i].getName() + "/config";
                                        PreferenceManager.saveData(activity, "custom_theme_path", Data.Theme_Download_Path + files[i].getName());
                                        if (filesA.length > 0) {
                                            for (int f = 0; f < filesA.length; ++f) {
                                                File file = filesA[f];
                                                if (file.getName().endsWith(".ttf") ||
                                                        file.getName().endsWith(".otf") || file.getName().endsWith(".TTF") ||
                                                        file.getName().endsWith(".OTF")) {
                                                    PreferenceManager.saveData(activity, "font_path", Data.Theme_Download_Path + files[i].getName() + "/" + file.getName());
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                            // A static theme stores its background as iv_img_bg, using
                            // keyboard_image.webp and falling back to DiyPreview.jpg; if neither
                            // exists nothing is written. An animated theme instead stores the
                            // fixed DiyGifBg.gif and DiyPreview.gif paths.
                            if (!finalGiftheme.equals(true)) {

                                if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image.webp").exists()) {

                                    PreferenceManager.saveData(activity, "iv_img_bg", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image.webp");

                                } else if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview.jpg").exists()) {

                                    PreferenceManager.saveData(activity, "iv_img_bg", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview.jpg");
                                }


                            } else {
                                PreferenceManager.saveData(activity, "keyboardGif_bg_image", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyGifBg.gif");
                                PreferenceManager.saveData(activity, "keyboard_bg_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview.gif");


                            }

                            // Both effect paths are stored and both effects are switched on
                            // whether or not the gravity_object and Effect folders exist.
                            PreferenceManager.saveData(activity, "effect_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/gravity_object");
                            PreferenceManager.saveData(activity, "touch_effect_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Effect");
                            PreferenceManager.saveData(activity, "effect_on", true);
                            PreferenceManager.saveData(activity, "touch_effect_on", true);


                            // The layout decides where the saved theme comes from. A Key subfolder
                            // means the fields of the list model are used. Otherwise the folder's
                            // config.json is parsed.
                            if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Key").exists()) {


                                addDataTODataModelDownload(position);

                            } else {
                                String path = loadJSONFromAsset(configPath);
                                addDataTODataModel(path, position);
                            }

                            // Runs the slower file checks off the UI thread. Because it starts
                            // after every write above, its keyboard_bg_path value replaces the one
                            // stored a moment earlier for an animated theme whenever
                            // keyboard_image.webp or DiyPreview.jpg also exists.
                            class setTheme extends AsyncTask<Void, Void, Void> {

                                @Override
                                public Void doInBackground(Void... voids) {

                                    try {

                                        if (staticThemeData != null) {

                                            // Top_Icons is checked before Key, so a folder that
                                            // has both is stored with the root-level key image
                                            // paths of setTemplate.
                                            if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Top_Icons").exists()) {
                                                setTemplate(staticThemeData.get(position).getName());
                                            } else if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Key").exists()) {
                                                setTemplateDownload(staticThemeData.get(position).getName());
                                            }
                                        }

                                        if (staticThemeData != null && position <= staticThemeData.size()) {
                                            if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image.webp").exists()) {

                                                PreferenceManager.saveData(activity, "keyboard_bg_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image.webp");

                                            } else if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview.jpg").exists()) {

                                                PreferenceManager.saveData(activity, "keyboard_bg_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview.jpg");
                                            }
                                        }


                                    } catch (Exception e) {
                                        // On any failure the default theme is restored.
                                        // onPostExecute still dismisses the dialog and opens the
                                        // test screen.
                                        ThemePrefrenceManager.setDefaultTheme(activity);
                                        e.printStackTrace();
                                    }
                                    return null;

                                }

                                @Override
                                public void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);

                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    notifyDataSetChanged();


                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(activity, KeyboardOpenTestActivity.class);
                                            activity.startActivity(intent);

                                        }
                                    }, 200);


                                }
                            }
                            new setTheme().execute();


                        } catch (Exception ignore) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }


                        }


                }).setEditListener(new cn.refactor.lib.colordialog.RGbThemeDialog.OnEditListener() {
            @Override
            public void onClick(RGbThemeDialog themeDialog) {

                // Edit opens DiyActivity for this theme, passing its source, its key folder, its
                // font and the package and colors read from config.json.
                themeDialog.dismiss();

                try {
                    Log.w("msg", "MyThemeAdpter onClick");

                    PreferenceManager.saveData(activity, "isKeyFromDIy", "false");
                    PreferenceManager.saveData(activity, "rgb_keyboard_on", "false");
                    PreferenceManager.saveData(activity, "ic_simfonts11", "");

                    String configPath = null;
                    Intent intent = new Intent(activity, DiyActivity.class);
                    intent.putExtra("thmeEdit", true);
                    intent.putExtra("position", position);
                    // A name whose first character is a digit, such as "3Neon", is treated as
                    // "downloaded", and any other name as "sdcard". An empty name throws here, and
                    // the empty catch means DiyActivity does not open.
                    if (Character.isDigit(staticThemeData.get(position).getName().charAt(0))) {
                        intent.putExtra("fromTheme", "downloaded");
                    } else {
                        intent.putExtra("fromTheme", "sdcard");
                    }
                    intent.putExtra("fromDiyList", false);

                    Log.w("msg", "is_uploaded== " + staticThemeData.get(position).is_uploaded);

                    // Uploaded themes keep their key images under the Key subfolder, while others
                    // keep them in the theme root, so keyPath differs between the two.
                    if (staticThemeData.get(position).is_uploaded) {
                        intent.putExtra("keyPath", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Key");
                    } else {
                        intent.putExtra("keyPath", Data.Theme_Download_Path + staticThemeData.get(position).getName());
                    }
                    intent.putExtra("folderName", staticThemeData.get(position).folderName);

                    File directory = new File(Data.Theme_Download_Path);
                    File[] files = directory.listFiles();

                    if (directory.listFiles().length > 0) {
                        for (int i = 0; i < files.length; ++i) {
                            File[] filesA = files[i].listFiles();

                            if (staticThemeData.get(position).getName().equals(files[i].getName())) {

                                configPath = Data.Theme_Download_Path + files[i].getName() + "/config";
                                if (filesA.length > 0) {
                                    for (int f = 0; f < filesA.length; ++f) {
                                        File file = filesA[f];
                                        if (file.getName().endsWith(".ttf") ||
                                                file.getName().endsWith(".otf") || file.getName().endsWith(".TTF") ||
                                                file.getName().endsWith(".OTF")) {
                                            // Each font file found replaces the previous fontPath
                                            // extra, so when there are several the last one in
                                            // listing order is passed.
                                            intent.putExtra("fontPath", Data.Theme_Download_Path + files[i].getName() + "/" + file.getName());
                                            if (!new File(Data.Theme_Download_Path + files[i].getName() + "/" + file.getName()).exists()) {
                                                new DownloadFont(file.getName()).execute();
                                            }
                                        }
                                    }
                                }


                            }


                        }
                    }
                    // Besides returning the package name, getDirectThemePackName puts textColor
                    // and hintColor into the same intent. When the config is missing, packName is
                    // null and no color extras are added.
                    String themeName = getDirectThemePackName(loadJSONFromAsset(configPath), intent);
                    intent.putExtra("packName", themeName);


                    activity.startActivity(intent);
                } catch (Exception e) {
                }


            }
        }).setShareListener(new cn.refactor.lib.colordialog.RGbThemeDialog.OnShareListener() {
            @Override
            public void onClick(RGbThemeDialog themeDialog) {
                themeDialog.dismiss();
                boolean isLogAviable = FabricLogKey.isLogAviable;
                shareApp(activity, staticThemeData.get(position).getName(), staticThemeData.get(position).packName, position, "static");
            }
        }).setDeleteListener(new cn.refactor.lib.colordialog.RGbThemeDialog.OnDeleteListener() {
            @Override
            public void onClick(RGbThemeDialog themeDialog) {
                themeDialog.dismiss();

                // The type "downloadedTheme" sends uninstallAppData into its folder-deleting
                // branch rather than the uninstall branch.
                uninstallAppData(position, "downloadedTheme", staticThemeData.get(position).packName);
            }
        }).show();
    }

    /**
     * Reports whether a theme folder holds all fifteen files of the root-level layout: eight key
     * images, six Top_Icons images and popup_bg.png. It returns false at the first missing file,
     * for example at once if key_unpresed.png is absent.
     */
    public boolean CheckZIPisReady(String themeName) {
        String[] mFileUrl = {
                "/key_unpresed.png",
                "/key_presed.png",
                "/delkey_unpresed.png",
                "/delkey_presed.png",
                "/dotkey_unpresed.png",
                "/dotkey_presed.png",
                "/spacekey_unpresed.png",
                "/spacekey_presed.png",
                "/Top_Icons/ic_theme11.webp",
                "/Top_Icons/ic_fancy11.webp",
                "/Top_Icons/ic_setting11.webp",
                "/Top_Icons/ic_emoji11.webp",
                "/Top_Icons/ic_voice11.webp",
                "/Top_Icons/ic_keyboard11.webp",
                "/popup_bg.png",
        };

        for (String s : mFileUrl) {
            if (!new File(Data.Theme_Download_Path + themeName + s).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses a config of the form {"Themes":[...]} and, for each entry, builds
     * Utils.themeSaveModel and saves it through ThemePrefrenceManager. When there are several
     * entries each one overwrites the last, so the final entry is the one that stays. A missing
     * key or a bad color string throws into the outer catch, which ends the loop silently.
     */
    public void addDataTODataModel(String json, int position) {
        if (json != null && json.length() != 0) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray cast = obj.getJSONArray("Themes");
                for (int i = 0; i < cast.length(); i++) {
                    JSONObject JsonObject = cast.getJSONObject(i);

                    try {
                        // The catch handles only NullPointerException. A missing pkg_name makes
                        // getString throw JSONException, which reaches the outer catch and skips
                        // this and every later entry.
                        PreferenceManager.saveData(activity, "folderName", JsonObject.getString("pkg_name"));
                        PreferenceManager.saveData(activity, "onlineTheme", JsonObject.getString("pkg_name"));
                    } catch (NullPointerException ignore) {
                    }

                    // A keyboard_image.gif in the folder makes the gif the background. Otherwise
                    // the webp path is used without checking that it exists. Both branches pass
                    // the same fixed values: -1, -1, alpha 255, 50 and 14 for the text sizes, and
                    // -1, with empty gif fields.
                    if (!new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image.gif").exists()) {
                        Utils.themeSaveModel = new ThemeSaveModel(
                                activity, staticThemeData.get(position).getName(),
                                (Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/" + "keyboard_image.webp"),
                                false, "sd_card",
                                JsonObject.getString("pkg_name"),
                                Color.parseColor(JsonObject.getString("text_color")),
                                Color.parseColor(JsonObject.getString("hint_color")),
                                Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/" + JsonObject.getString("font_file"),
                                false,
                                false,
                                false,
                                PreferenceManager.getBooleanData(activity, "prevEnable", true),
                                -1,
                                -1,
                                255,
                                PreferenceManager.getIntData(activity, "selectedSountID", 0),
                                50,
                                14,
                                -1,
                                "", "", "", 0);
                    } else {
                        Utils.themeSaveModel = new ThemeSaveModel(
                                activity, staticThemeData.get(position).getName(),
                                (Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/" + "keyboard_image.gif"),
                                false, "sd_card",
                                JsonObject.getString("pkg_name"),
                                Color.parseColor(JsonObject.getString("text_color")),
                                Color.parseColor(JsonObject.getString("hint_color")),
                                Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/" + JsonObject.getString("font_file"),
                                false,
                                false,
                                false,
                                PreferenceManager.getBooleanData(activity, "prevEnable", true),
                                -1,
                                -1,
                                255,
                                PreferenceManager.getIntData(activity, "selectedSountID", 0),
                                50,
                                14,
                                -1,
                                "", "", "", 0);

                    }

                    ThemePrefrenceManager.setTheme(activity, Utils.themeSaveModel, false);


                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the saved theme purely from the list model's own fields, for themes that have a Key
     * subfolder. The package name is stored as both folderName and onlineTheme before the model is
     * saved.
     */
    public void addDataTODataModelDownload(int position) {

        PreferenceManager.saveData(activity, "folderName", staticThemeData.get(position).packName);
        PreferenceManager.saveData(activity, "onlineTheme", staticThemeData.get(position).packName);
        // FilenameUtils.getExtension returns the text after the last dot, so "/x/bg.gif" gives
        // "gif", and it returns an empty string when there is no dot, which sends such a theme
        // down the static branch.
        String bgPath = FilenameUtils.getExtension(staticThemeData.get(position).itemPath);
        String folderName = staticThemeData.get(position).folderName;


        if (bgPath.equalsIgnoreCase("gif")) {

            // Animated themes take their background from itemPath, and their small preview and gif
            // background are built from the folder, for example folder "/t/Neon" gives
            // "/t/Neon/DiySmallPreview.gif". Static themes use bgPath and the stored gif fields
            // instead.
            Utils.themeSaveModel = new ThemeSaveModel(
                    activity, staticThemeData.get(position).name,
                    staticThemeData.get(position).itemPath,
                    false, "sd_card",
                    staticThemeData.get(position).packName,
                    staticThemeData.get(position).textColor,
                    staticThemeData.get(position).hintColor,
                    staticThemeData.get(position).fontPath,
                    staticThemeData.get(position).isPreviewColorChange,
                    staticThemeData.get(position).menu_color_check_save,
                    staticThemeData.get(position).text_shadow,
                    staticThemeData.get(position).prevEnable,
                    staticThemeData.get(position).live_preview_color,
                    staticThemeData.get(position).menu_color_final,
                    staticThemeData.get(position).KeyTrans,
                    staticThemeData.get(position).selectedSountID,
                    staticThemeData.get(position).suggestiontextsize,
                    staticThemeData.get(position).textsize,
                    staticThemeData.get(position).text_shadow_value,
                    staticThemeData.get(position).keyboard_gif_bigPreview,
                    folderName + "/DiySmallPreview.gif",
                    folderName + "/DiyGifBg.gif",
                    Utils.DynamicKeyboardHeight);
        } else {
            Utils.themeSaveModel = new ThemeSaveModel(
                    activity, staticThemeData.get(position).name,
                    staticThemeData.get(position).bgPath,
                    false, "sd_card",
                    staticThemeData.get(position).packName,
                    staticThemeData.get(position).textColor,
                    staticThemeData.get(position).hintColor,
                    staticThemeData.get(position).fontPath,
                    staticThemeData.get(position).isPreviewColorChange,
                    staticThemeData.get(position).menu_color_check_save,
                    staticThemeData.get(position).text_shadow,
                    staticThemeData.get(position).prevEnable,
                    staticThemeData.get(position).live_preview_color,
                    staticThemeData.get(position).menu_color_final,
                    staticThemeData.get(position).KeyTrans,
                    staticThemeData.get(position).selectedSountID,
                    staticThemeData.get(position).suggestiontextsize,
                    staticThemeData.get(position).textsize,
                    staticThemeData.get(position).text_shadow_value,
                    staticThemeData.get(position).keyboard_gif_bigPreview,
                    staticThemeData.get(position).keyboard_gif_smallPreview,
                    staticThemeData.get(position).gif_bg_image,
                    Utils.DynamicKeyboardHeight);
        }

        ThemePrefrenceManager.setTheme(activity, Utils.themeSaveModel, false);

    }

    @Override
    public int getCount() {
        return staticThemeData.size();
    }

    /**
     * Reads only the first entry of the "Themes" array. It puts the parsed text and hint colors
     * into the intent and returns pkg_name. It returns null for a null or empty string, an empty
     * array or any parse error. Because the colors are put before pkg_name is read, they remain in
     * the intent even when pkg_name is missing.
     */
    public String getDirectThemePackName(String json, Intent intent) {
        if (json != null && json.length() != 0) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray cast = obj.getJSONArray("Themes");
                if (cast.length() > 0) {
                    JSONObject JsonObject = cast.getJSONObject(0);

                    intent.putExtra("textColor", Color.parseColor(JsonObject.getString("text_color")));
                    intent.putExtra("hintColor", Color.parseColor(JsonObject.getString("hint_color")));

                    return JsonObject.getString("pkg_name");

                }

            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        return staticThemeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Wraps the string resource in a SpannableString and returns a subSequence covering the whole
     * builder. No span is applied, so the result carries only the text.
     */
    public CharSequence getSpannableString(Typeface typeface, int string_id) {
        SpannableStringBuilder SS = new SpannableStringBuilder().append(new SpannableString(activity.getResources().getString(string_id)));
        return SS.subSequence(0, SS.length());
    }

    /**
     * Reuses the tagged ViewHolder when convertView is given, so every visibility set here must be
     * set in both branches, or a row recycled from the ad slot would keep its ad layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        boolean theme_selected;
        ViewHolder holderSimpleView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_default_theme, null);
            holderSimpleView = new ViewHolder(convertView);
            convertView.setTag(holderSimpleView);
        } else {
            holderSimpleView = (ViewHolder) convertView.getTag();
        }
        final ViewHolder holder = holderSimpleView;


        // The ad appears only at row 1, only while the "ads_data" placeholder is there, only when
        // the remote flag is on and only when ads have not been removed. The theme card is hidden
        // and the loader is shown until the callback answers.
        if (position == 1
                && staticThemeData.get(position).getName().equals("ads_data")
                && Data.remoteConfig.getBoolean(Data.listdefaultTheme_native_ad_enabled)
                && !PreferenceManager.getBooleanData(activity, "is_remove_ads")) {

            holder.adMainLayout.setVisibility(View.VISIBLE);
            holder.themeCard.setVisibility(View.GONE);

            holder.nativeAdTemplate.setVisibility(View.GONE);
            holder.adLoaderLayout.setVisibility(View.VISIBLE);
            holder.adMainLayout.setVisibility(View.VISIBLE);

            // A load is requested every time row 1 is bound. The callback writes into the holder
            // captured from this bind.
            ThemelistNativeAdLoader.loadAd(activity, new ThemelistNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {

                    Log.w("msg", "theme_list== " + ThemelistNativeAdLoader.AdmobNativeAd);
                    if (ThemelistNativeAdLoader.isreadytoshow(activity)) {

                        holder.nativeAdTemplate.setNativeAd(ThemelistNativeAdLoader.AdmobNativeAd);
                        holder.nativeAdTemplate.setVisibility(View.VISIBLE);
                        holder.adMainLayout.setVisibility(View.VISIBLE);
                        holder.adLoaderLayout.setVisibility(View.GONE);

                    } else {
                        holder.adMainLayout.setVisibility(View.GONE);
                    }


                }

                @Override
                public void adFaildToLoad() {
                    // On failure the placeholder is dropped and the list is refreshed, so row 1 is
                    // then bound with the next theme through the ordinary branch.
                    removePos();

                    holder.adMainLayout.setVisibility(View.GONE);
                }
            });

        } else {


            // Any row that is not the ad row hides the ad layout and shows the theme card. This is
            // needed because a recycled view may have come from the ad row.
            holder.adMainLayout.setVisibility(View.GONE);
            holder.themeCard.setVisibility(View.VISIBLE);

        }
        try {
            // When no theme has been saved yet, the NullPointerException is caught and the row is
            // drawn as not selected.
            theme_selected = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName());
        } catch (Exception e) {
            theme_selected = false;
        }
        final StaticThemeModel model = (StaticThemeModel) getItem(position);

        // "template" and "Diy" rows are drawn by handleDiractThemeView. An animated theme also
        // gets its gif loaded into previewBgImage through Glide, which caches the source file on
        // disk. On failure, the listener sets the failure drawable Glide supplies on the view.
        if (staticThemeData.get(position).from.equals("template") || staticThemeData.get(position).from.equals("Diy")){
            handleDiractThemeView(holder, model, position, theme_selected);
            if (!staticThemeData.get(position).itemPath.equals("") && FilenameUtils.getExtension(staticThemeData.get(position).itemPath).equalsIgnoreCase("gif")) {
                try {
                    GlideTaskParams glideTaskParams = new GlideTaskParams<>(holder.previewBgImage, "" + Uri.fromFile(new File(model.getItemPath())));
                    glideTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                        @Override
                        public void success(@NonNull ImageView target, @NonNull Drawable resource) {
                        }

                        @Override
                        public void failure(@NonNull ImageView target, @NonNull Drawable resource) {
                            target.setImageDrawable(resource);
                        }
                    });

                    GlideLoader.load(GlideLoader.applyDimens(Glide.with(activity).load(glideTaskParams.getPath()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE), glideTaskParams), glideTaskParams);
                } catch (Exception ignored) {

                }
            }
        }
        else
            handleStaticThemeView(holder, model, position, theme_selected);



        // The set button, the card and the option area all share one handler, so each reacts to a
        // tap in the same way.
        holder.setClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                setKeyboardClick(holder, position, model);
            }
        });


        holder.themeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                setKeyboardClick(holder, position, model);
            }
        });
        holder.optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setKeyboardClick(holder, position, model);
            }
        });
        return convertView;
    }


    /**
     * Digit-leading names are labelled "Download Theme N", with N the count of digit-leading names
     * up to and including this row. Paths ending in .gif go through ImageRequest, and all other
     * paths go through Glide.
     */
    public void handleDiractThemeView(ViewHolder holder, StaticThemeModel model, int position, boolean theme_selected) {


        if (Character.isDigit(model.getName().charAt(0))) {
            downloadPos = 0;
            for (int i = 0; i <= position; i++) {
                String n = staticThemeData.get(i).getName();
                if (!n.isEmpty() && Character.isDigit(n.charAt(0))) {
                    downloadPos++;
                }
            }
            holder.titleText.setText("Download Theme " + (downloadPos));
        } else {
            holder.titleText.setText(model.getName());
        }
        // Paths are checked against ".gif" with case, so "bg.GIF" goes to Glide, while a lowercase
        // ".gif" is decoded by ImageRequest.
        if (!staticThemeData.get(position).getBgPath().endsWith(".gif")) {
            Glide.with(activity).load(staticThemeData.get(position).getBgPath()).placeholder(R.drawable.theme_loding).into(holder.thumbImage);
        } else {
            ImageRequest.create(holder.thumbImage)
                    .setTargetFile(new File(staticThemeData.get(position).getBgPath())).execute();
        }
        try {
            // Both branches hide the checkbox and the mask, so theme_selected changes nothing
            // visible on file-based rows, unlike handleStaticThemeView.
            if (theme_selected) {
                holder.checkboxImage.setVisibility(View.GONE);
                holder.blackMaskImage.setVisibility(View.GONE);

            } else {
                holder.checkboxImage.setVisibility(View.GONE);
                holder.blackMaskImage.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Draws a built-in theme row from its itemPath. The extension is the text after the last dot,
     * for example ".../staticTheme/t1.jpg" gives "jpg". A path with no dot leaves the whole
     * string. Only "jpg" and "gif" load an image, so any other extension leaves whatever image the
     * recycled view already showed.
     */
    public void handleStaticThemeView(ViewHolder holder, StaticThemeModel model, int position, boolean theme_selected) {
        String[] split = model.getItemPath().split("\\.");
        String imgExtension = split[split.length - 1];

        holder.titleText.setText(model.getName());

        if (imgExtension.equalsIgnoreCase("jpg")) {
            try {
                Glide.with(activity).load(Uri.parse(model.getItemPath())).placeholder(R.drawable.theme_loding).into(holder.thumbImage);
            } catch (Exception ignored) {

            }
        } else if (imgExtension.equalsIgnoreCase("gif")) {
            ImageRequest.create(holder.thumbImage)
                    .setTargetFile(model.getItemPath()).execute();

        }
        // Built-in rows show the checkbox and the dark mask when the row's name matches the saved
        // theme name, and hide both otherwise.
        if (theme_selected) {

            holder.checkboxImage.setVisibility(View.VISIBLE);
            holder.blackMaskImage.setVisibility(View.VISIBLE);


        } else {
            holder.checkboxImage.setVisibility(View.GONE);

            holder.blackMaskImage.setVisibility(View.GONE);
        }
        holder.titleText.setText(model.getName());
    }

    /**
     * Deletes depth first: children go before their parent, because File.delete removes a
     * directory only when it is empty. The result of each delete is ignored, so a file that cannot
     * be removed leaves its parent in place without any error.
     */
    public void deleteRecursively(File folder) {
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        folder.delete();
    }

    /**
     * Shows the dialog for a built-in theme. Deletion is disabled. Apply either goes through
     * loadDataWithAds or calls checkbg_alert directly. Edit opens DiyActivity as "static" with
     * white colors, and share posts the store link. Utils.themeSaveModel must be non-null, or the
     * first check throws into setKeyboardClick's empty catch.
     */
    public void showThemeDialog(ViewHolder holder, final int position) {


        final boolean applied;
        String title;
        // applied is true only when the saved name is non-empty, the row name is not a single
        // space, and the two names are equal.
        if (Utils.themeSaveModel.getThemeName().equals(null) || Utils.themeSaveModel.getThemeName().equals("")) {
            applied = false;
        } else if (!Utils.themeSaveModel.getThemeName().equals(null) && !staticThemeData.get(position).getName().equals(" ")) {
            applied = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName());
        } else {
            applied = false;
        }


        if (!defaultThemeName.contains(staticThemeData.get(position).name)) {
            title = staticThemeData.get(position).getName().replace("Keyboard", "");
        } else {
            title = staticThemeData.get(position).getName().replace("Keyboard", "") + " (Default)";
        }

        AlertDialog themeDialog = new RGbThemeDialog(activity)
                .setAnimationEnable(true)
                .setApplied(applied)
                .setAllowDelete(false)
                .setTitleText(title)
                .setImagePath(staticThemeData.get(position).getItemPath().replace("staticTheme", "staticThemeBigPreview"), R.drawable.theme_loding)
                .setApplyListener(new RGbThemeDialog.OnApplyListener() {

                    @Override
                    public void onClick(RGbThemeDialog themeDialog) {
                        Log.w("msg", "MyThemeAdpter setApplyListener");
                        PreferenceManager.saveData(activity, "isKeyFromDIy", "false");
                        PreferenceManager.saveData(activity, "rgb_keyboard_on", "false");
                        PreferenceManager.saveData(activity, "ic_simfonts11", "");

                        themeDialog.dismiss();

                        // The ad path is taken only when the remote flag is on and ads have not
                        // been removed. Otherwise the same apply steps run here directly, with no
                        // ad and no CustomFirstActivity.
                        if (Data.remoteConfig.getBoolean(Data.theme_apply_button_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(activity, "is_remove_ads")) {
                            loadDataWithAds(position);
                        } else {
                            progressDialog.setTitle("Set Photo");
                            progressDialog.setMessage("Loading...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            Log.w("msg", " gardevex  theme mytheme Theme1 ----");

                            MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
                            MyThemeFragment.rgbOnlineThemeAdapter.notifyDataSetChanged();
                            checkbg_alert(position);
                            ThemePrefrenceManager.setDefaultTheme(activity);
                            MyThemeAdapter.this.notifyDataSetChanged();
                        }



                        }


                }).setEditListener(new RGbThemeDialog.OnEditListener() {
                    @Override
                    public void onClick(RGbThemeDialog themeDialog) {
                        themeDialog.dismiss();
                        PreferenceManager.saveData(activity, "isKeyFromDIy", "false");
                        Log.w("msg", "MyThemeAdpter setEditListener");
                        PreferenceManager.saveData(activity, "rgb_keyboard_on", "false");
                        PreferenceManager.saveData(activity, "ic_simfonts11", "");
                        Intent intent = new Intent(activity, DiyActivity.class);
                        intent.putExtra("thmeEdit", true);
                        intent.putExtra("position", position);
                        intent.putExtra("fromTheme", "static");
                        intent.putExtra("fromDiyList", false);

                        // Built-in themes have no config file, so the editor is given white
                        // (#ffffff) for both text and hint colors.
                        intent.putExtra("textColor", Color.parseColor("#ffffff"));
                        intent.putExtra("hintColor", Color.parseColor("#ffffff"));

                        activity.startActivity(intent);
                    }

                }).setShareListener(new RGbThemeDialog.OnShareListener() {
                    @Override
                    public void onClick(RGbThemeDialog themeDialog) {
                        Log.w("msg", "MyThemeAdpter setShareListener");
                        PreferenceManager.saveData(activity, "ic_simfonts11", "");
                        themeDialog.dismiss();
                        shareApp(activity, staticThemeData.get(position).getName(), activity.getPackageName(), position, "static");

                    }
                });

        themeDialog.show();

        // Set after show. When the dialog closes and the stored flag is the string "true", a big
        // native ad load starts; its empty callbacks mean nothing here reacts to the result.
        themeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                String flag = com.gardevex.preference.PreferenceManager.getStringData(activity, "themeDialog_smallad_native_banner_ad_enabled");
                if (flag.equals("true")) {
                    Log.w("msg", " pre Adlod loadAd----");

                    com.gardevex.prefixAd.BigNativeAdLoader.loadAd(activity, new com.gardevex.prefixAd.BigNativeAdLoader.adCallback() {
                        @Override
                        public void adLoaded() {

                        }

                        @Override
                        public void adFaildToLoad() {
                        }
                    });
                }
            }
        });

    }

    /**
     * Appends ".json", so "/t/Neon/config" reads "/t/Neon/config.json". The whole file is mapped
     * read-only and decoded with the default charset, which is UTF-8 on Android. Any failure
     * returns null, and callers treat null as "no config".
     */
    public String loadJSONFromAsset(String config) {
        String json = null;
        config = config + ".json";
        try {
            File f = new File(config);
            FileInputStream inputStream = new FileInputStream(f);
            try {
                FileChannel fc = inputStream.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                json = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception ignored) {
            } finally {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        return json;
    }

    /**
     * Closes the shared progress dialog if it is showing, so it does not outlive the activity that
     * owns it. The hosting screen calls this when it is destroyed.
     */
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only from "static" sends anything. String.matches needs a full match, and "static" holds no
     * regex symbols, so this behaves like equals. The text is the share_text resource followed by
     * the store link for this app's own package.
     */
    @SuppressLint("WrongConstant")
    public void shareApp(final Context context, String name, String package_name, final int item_position, String from) {

        if (from != null && from.matches("static")) {

            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Keyboard Theme");
            share.putExtra(android.content.Intent.EXTRA_TEXT, context.getApplicationContext().getResources().getString(R.string.share_text) + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName());
            context.startActivity(share);
        }
    }

    /**
     * Asks for confirmation and then removes a theme. With "plugintheme", the default theme is
     * restored if this theme is applied, an uninstall of its package is requested, and the row is
     * removed at once without waiting for the uninstall. Any other type deletes the theme folder,
     * restores the default theme if this one is applied, and removes the row.
     */
    public void uninstallAppData(final int position, final String data_or_theme_type, final String packname) {

        final androidx.appcompat.app.AlertDialog alertfinish123 = (new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme))
                .setMessage(R.string.download_alert2)
                .setNegativeButton(getSpannableString(Typeface.DEFAULT, R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getSpannableString(Typeface.DEFAULT, R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        if (data_or_theme_type.matches("plugintheme")) {
                            if (Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName())) {
                                Utils.setPhoto(activity, 0);
                                ThemePrefrenceManager.setDefaultTheme(activity);
                                PreferenceManager.saveData(activity, "onlineThemeSelected", false);
                                PreferenceManager.saveData(activity, "diy_bg", false);
                                notifyDataSetChanged();
                            }
                            Intent uninstallIntent =
                                    new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + staticThemeData.get(position).getPackName()));
                            // FLAG_ACTIVITY_NEW_TASK lets the system uninstall screen start as its
                            // own task.
                            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(uninstallIntent);

                            staticThemeData.remove(position);
                            notifyDataSetChanged();
                        } else {
                            // The folder is deleted before the name is compared. The comparison
                            // reads only the list model, which is still present, so it works after
                            // the files are gone.
                            deleteRecursively(new File(staticThemeData.get(position).folderName));
                            try {
                                if (Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName())) {
                                    Utils.setPhoto(activity, 0);
                                    ThemePrefrenceManager.setDefaultTheme(activity);
                                    PreferenceManager.saveData(activity, "onlineThemeSelected", false);
                                    PreferenceManager.saveData(activity, "diy_bg", false);
                                    PreferenceManager.saveData(activity, "DiyActivity.key", false);
                                    PreferenceManager.saveData(activity, "ic_menu", "");
                                }
                            } catch (Exception ignore) {
                            }

                            // Removing by position shifts every later row down by one, and
                            // notifyDataSetChanged rebinds them, so later taps use the new
                            // positions.
                            staticThemeData.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                }).create();
        alertfinish123.show();


    }

    /**
     * Downloads one font file named fileName from the allURL.Download_Font base into
     * Data.file_path + Data.font_file_path. The result string is always null and onPostExecute
     * does nothing further, so callers only get the file on disk.
     */
    public class DownloadFont extends AsyncTask<Integer, String, String> {

        public String fileName;
        /**
         * Holds the byte count of the last read. -1 ends the copy loop.
         */
        private int count;

        public DownloadFont(String filename) {
            this.fileName = filename;
        }

        @Override

        public void onPreExecute() {
            super.onPreExecute();

        }


        @Override

        public String doInBackground(Integer... f_url) {

            InputStream input = null;
            OutputStream output = null;
            boolean done = false;
            try {
                Log.w("msg", "Download_Font url== " + allURL.Download_Font + fileName);
                URL url = new URL(allURL.Download_Font + fileName);
                // The instrumented connection is used only to read the content length. The body
                // comes from a second stream opened by FirebasePerfUrlConnection.openStream on the
                // same URL.
                URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                conection.connect();
                int lengthOfFile = conection.getContentLength();

                // Reads are buffered in 8 KB, and the loop below copies in 1 KB chunks until read
                // returns -1.
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                output = new FileOutputStream(Data.file_path + Data.font_file_path + fileName);

                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is bytes read × 100 / content length. For example, 512 of 2048
                    // bytes gives 25. An unknown length of -1 or a length of 0 skips the update.
                    if (lengthOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    }
                    output.write(data, 0, count);

                }
                output.flush();
                // done is set only after flush, so any exception in the connect, read or write
                // steps leaves it false, and the finally block then deletes the partial file.
                done = true;

            } catch (Exception e) {
                Log.w("msg", "Download_Font error", e);
            } finally {
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                    // The partial file is deleted only when the output stream was opened. A
                    // failure before that point leaves no file to remove.
                    if (!done) {
                        new File(Data.file_path + Data.font_file_path + fileName).delete();
                    }
                }
            }
            return null;

        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
        }
    }

    /**
     * Shares the same plain-text store link as shareApp. doInBackground returns resultUri, which
     * nothing in this class sets. onPostExecute builds a new send intent, so the
     * package-restricted intent from onPreExecute is not the one sent. Both kinds of failure show
     * the same toast.
     */
    public class Share_Static_Theme extends AsyncTask<Void, Void, Uri> {

        public int position;
        public String targetPackage;
        public Context context;
        public Uri resultUri;


        public Share_Static_Theme(Context context, int position, String packagename) {
            this.targetPackage = packagename;
            this.position = position;
            this.context = context;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            // "all" means no package restriction. Any other value names the one app that the
            // intent is limited to.
            if (!targetPackage.matches("all")) {
                shareIntent.setPackage(targetPackage);
            }
        }

        @Override
        public Uri doInBackground(Void... voids) {
            context.getAssets();
            return resultUri;

        }

        @Override
        public void onPostExecute(Uri resultUri) {
            super.onPostExecute(resultUri);

            try {

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Keyboard Theme");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getApplicationContext().getResources().getString(R.string.share_text) + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName());
                context.startActivity(sharingIntent);

            } catch (Resources.NotFoundException e) {
                Toast.makeText(context, "Share File Failed", Toast.LENGTH_LONG).show();
            } catch (Exception | OutOfMemoryError e) {
                Toast.makeText(context, "Share File Failed", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Looks up every child view once when a row is inflated, so getView only changes content and
     * visibility. It is stored as the row's tag and read back when the row is reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage, checkboxImage, blackMaskImage, previewBgImage;
        public TextView titleText;
        public RelativeLayout row1Layout;
        public LinearLayout optionLayout;
        public MaterialRippleLayout setClickLayout;
        public View itemView_root;
        public TemplateView nativeAdTemplate;
        public RelativeLayout adMainLayout;
        public LinearLayout adLoaderLayout;
        public CardView themeCard;


        public ViewHolder(View itemView) {
            super(itemView);
            itemView_root = itemView;
            thumbImage = itemView.findViewById(R.id.imageView1);
            previewBgImage = itemView.findViewById(R.id.imagePreviewBg);
            titleText = itemView.findViewById(R.id.textView1);
            row1Layout = itemView.findViewById(R.id.liner1);
            blackMaskImage = itemView.findViewById(R.id.rl_black_mask);
            checkboxImage = itemView.findViewById(R.id.iv_checkbox);
            // optionLayout is looked up with an id taken from the R class of the ucrop library
            // rather than from this app's R class.
            optionLayout = itemView.findViewById(com.yalantis.ucrop.R.id.optionLayout);

            themeCard = itemView.findViewById(R.id.cardviewTheme);

            nativeAdTemplate = itemView.findViewById(R.id.admob_native_template);
            adMainLayout = itemView.findViewById(R.id.admob_native_main_layout);
            adLoaderLayout = itemView.findViewById(R.id.admob_ad_loader_layout);
            setClickLayout = itemView.findViewById(R.id.set_layout_click);
        }
    }


}
