/*
 * Saves the keyboard's active theme as separate preference entries and copies some values into
 * static fields on Utils, so the running keyboard picks them up without reading preferences again.
 * setTheme writes a theme model's fields, setDefaultTheme writes fixed defaults, and
 * getCurrantTheme rebuilds a model from the same keys. A theme database holds the package name of
 * the chosen online theme. setTheme and setDefaultTheme clear it, and setTheme may add a new row,
 * but only when hasReadPermissions passes. checkDataBaseThemeExist removes the stored package once
 * it is no longer installed.
 */
package com.gardevex.Manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.gardevex.Model.ThemeSaveModel;
import com.gardevex.Utility.Utils;
import com.gardevex.database.ThemeDBAdapter;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceManager;

public class ThemePrefrenceManager {
    /**
     * Shared by every method here and replaced by setTheme, setDefaultTheme and
     * checkDataBaseThemeExist. addTheme and deleteTheme use whatever adapter was last assigned; if
     * it is still null, the NullPointerException lands in their empty catch and nothing happens.
     */
    public static ThemeDBAdapter dbAdapter;

    public static boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // The returned info is not used: the call serves only as an existence check, and an
            // unknown package throws NameNotFoundException.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private static boolean hasReadPermissions(Context context) {
        // On API 33 and above this always passes, so the permission is checked only on older
        // releases.
        return Build.VERSION.SDK_INT >= 33 || PermissionManager.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Some values go under two keys (text color, suggestion size, gif background). getCurrantTheme
     * reads only text_color, suggestion_size and gif_bg_image. prevEnable is not written here, so
     * it reaches only Utils.isPreviewEnabled and not the stored preference.
     */
    public static void setTheme(Context context, ThemeSaveModel themeSaveModel, boolean isThemeFromOnline) {
        PreferenceManager.saveData(context, "keyboard_bg_path", themeSaveModel.bgPath);

        // The Utils statics are set alongside the preferences so the live keyboard sees the change
        // at once, without waiting for a later read.
        Utils.textColorCode = themeSaveModel.textColor;
        Log.w("msg", " gardevex setTheme name " + themeSaveModel.themeName);

        PreferenceManager.saveData(context, "themeName", themeSaveModel.themeName);

        PreferenceManager.saveData(context, "text_color", themeSaveModel.textColor);
        PreferenceManager.saveData(context, "textColorCode", themeSaveModel.textColor);
        PreferenceManager.saveData(context, "hintColorCode", themeSaveModel.hintColor);
        PreferenceManager.saveData(context, "font_path", themeSaveModel.fontPath);

        PreferenceManager.saveData(context, "image_preview_color", (themeSaveModel.isPreviewColorChange));
        PreferenceManager.saveData(context, "menu_color_check_save", (themeSaveModel.menu_color_check_save));
        PreferenceManager.saveData(context, "text_shadow_main", (themeSaveModel.text_shadow));

        Utils.isPreviewEnabled = themeSaveModel.prevEnable;

        PreferenceManager.saveData(context, "live_preview_color", (themeSaveModel.live_preview_color));
        PreferenceManager.saveData(context, "menu_color_final", (themeSaveModel.menu_color_final));
        Log.w("msg", "setTheme KeyTrans " + themeSaveModel.KeyTrans);
        PreferenceManager.saveData(context, "KeyTrans", (themeSaveModel.KeyTrans));
        PreferenceManager.saveData(context, "selectedSountID", (themeSaveModel.selectedSountID));

        Utils.selectedSountID = themeSaveModel.selectedSountID;
        PreferenceManager.saveData(context, "suggestion_size", (themeSaveModel.suggestiontextsize));
        PreferenceManager.saveData(context, "suggetiontextsize", themeSaveModel.suggestiontextsize);

        PreferenceManager.saveData(context, "keypadtextSize", themeSaveModel.textsize);
        Utils.keypadtextSize = themeSaveModel.textsize;

        PreferenceManager.saveData(context, "text_shadow_value", (themeSaveModel.text_shadow_value));

        PreferenceManager.saveData(context, "keyboard_gif_bigPreview", themeSaveModel.keyboard_gif_bigPreview);
        PreferenceManager.saveData(context, "keyboard_gif_smallPreview", themeSaveModel.keyboard_gif_smallPreview);
        PreferenceManager.saveData(context, "keyboardGif_bg_image", themeSaveModel.gif_bg_image);
        PreferenceManager.saveData(context, "gif_bg_image", themeSaveModel.gif_bg_image);

        PreferenceManager.saveData(context, "height", themeSaveModel.keyboardHeight);
        Utils.DynamicKeyboardHeight = themeSaveModel.keyboardHeight;



        // Database work comes after all preferences are saved, so a missing permission skips only
        // the online-theme record and not the theme itself. deleteTheme clears any earlier record,
        // leaving a local theme with an empty table.
        if (hasReadPermissions(context)) {
            dbAdapter = new ThemeDBAdapter();
            deleteTheme();
            if (isThemeFromOnline) {
                // Store colors as "#RRGGBB", dropping the alpha byte
                String textColorHex = String.format("#%06x", themeSaveModel.textColor & 0xFFFFFF);
                // Masking to the low 24 bits keeps all six color digits whatever the alpha byte is.
                String hintColorHex = String.format("#%06x", themeSaveModel.hintColor & 0xFFFFFF);
                // addTheme deletes again before inserting, so only this package's row remains. For
                // example, Color.WHITE (-1) masks to 0xffffff and formats as "#ffffff", because %x
                // gives lowercase digits.
                addTheme(themeSaveModel.packName, textColorHex, hintColorHex);
            }
        }
    }


    public static ThemeSaveModel getCurrantTheme(Context context) {
        // Unset keys fall back to these defaults: white for colors, 255 for KeyTrans, 50 for
        // suggestion size, 14 for text size, 0 for shadow, and Utils.KeyboardHeight for height.
        // The fourth and fifth arguments are fixed at true and "diy" whatever was saved.
        // onlineTheme is written only by checkDataBaseThemeExist.
        ThemeSaveModel currantThemeSaveModel = new ThemeSaveModel(context,
                PreferenceManager.getStringData(context, "themeName"),
                PreferenceManager.getStringData(context, "keyboard_bg_path"),
                true,
                "diy",
                PreferenceManager.getStringData(context, "onlineTheme"),
                PreferenceManager.getIntData(context, "text_color", Color.WHITE),
                PreferenceManager.getIntData(context, "hintColorCode", Color.WHITE),
                PreferenceManager.getStringData(context, "font_path"),
                PreferenceManager.getBooleanData(context, "image_preview_color", false),
                PreferenceManager.getBooleanData(context, "menu_color_check_save", false),
                PreferenceManager.getBooleanData(context, "text_shadow_main", false),
                PreferenceManager.getBooleanData(context, "prevEnable", true),
                PreferenceManager.getIntData(context, "live_preview_color", Color.WHITE),
                PreferenceManager.getIntData(context, "menu_color_final", Color.WHITE),
                PreferenceManager.getIntData(context, "KeyTrans", 255),
                PreferenceManager.getIntData(context, "selectedSountID", 0),
                PreferenceManager.getIntData(context, "suggestion_size", 50),
                PreferenceManager.getIntData(context, "keypadtextSize", 14),
                PreferenceManager.getIntData(context, "text_shadow_value", 0),
                PreferenceManager.getStringData(context, "keyboard_gif_bigPreview"),
                PreferenceManager.getStringData(context, "keyboard_gif_smallPreview"),
                PreferenceManager.getStringData(context, "gif_bg_image"),
                PreferenceManager.getIntData(context, "height", Utils.KeyboardHeight)
        );
        return currantThemeSaveModel;
    }


    /**
     * Resets the look to fixed values but keeps effect_on, prevEnable and selectedSountID by
     * reading each one and writing it back. It resets the effect positions and paths and clears
     * onlineThemeSelected.
     */
    public static void setDefaultTheme(Context context) {
        Log.w("msg", "setDefaultTheme");

        // Points to keyboard_image.png in the app's internal files directory; nothing here checks
        // that the file exists.
        PreferenceManager.saveData(context, "keyboard_bg_path", context.getFilesDir().getAbsolutePath() + "/keyboard_image.png");



        Utils.textColorCode = Color.WHITE;
        PreferenceManager.saveData(context, "themeName", "Simple Theme");
        PreferenceManager.saveData(context, "text_color", Color.WHITE);
        PreferenceManager.saveData(context, "textColorCode", Color.WHITE);
        PreferenceManager.saveData(context, "hintColorCode", Color.WHITE);

        PreferenceManager.saveData(context, "font_path", "Default");
        PreferenceManager.saveData(context, "image_preview_color", false);
        PreferenceManager.saveData(context, "menu_color_check_save", false);
        PreferenceManager.saveData(context, "text_shadow_main", false);

        // Reading and then saving keeps the user's current value, and stores false when none was
        // saved yet.
        PreferenceManager.saveData(context, "effect_on", PreferenceManager.getBooleanData(context, "effect_on", false));


        PreferenceManager.saveData(context, "prevEnable", PreferenceManager.getBooleanData(context, "prevEnable", true));
        PreferenceManager.saveData(context, "prevEnable", PreferenceManager.getBooleanData(context, "prevEnable", true));
        // The runtime flag is set to true even when the stored prevEnable is false.
        Utils.isPreviewEnabled = true;

        PreferenceManager.saveData(context, "live_preview_color", Color.WHITE);
        PreferenceManager.saveData(context, "menu_color_final", Color.WHITE);
        PreferenceManager.saveData(context, "KeyTrans", 255);

        PreferenceManager.saveData(context, "selectedSountID", PreferenceManager.getIntData(context, "selectedSountID", 0));

        Utils.selectedSountID = PreferenceManager.getIntData(context, "selectedSountID", 0);

        PreferenceManager.saveData(context, "effect_pos", 0);
        PreferenceManager.saveData(context, "touch_effect_pos", 0);
        PreferenceManager.saveData(context, "suggestion_size", 50);
        PreferenceManager.saveData(context, "keypadtextSize", 14);
        Utils.keypadtextSize = 14;

        // Stored as -1 here, so getCurrantTheme returns -1 afterwards rather than its own fallback
        // of 0.
        PreferenceManager.saveData(context, "text_shadow_value", -1);
        PreferenceManager.saveData(context, "keyboard_gif_bigPreview", "");
        PreferenceManager.saveData(context, "keyboard_gif_smallPreview", "");
        PreferenceManager.saveData(context, "gif_bg_image", "");

        PreferenceManager.saveData(context, "effect_path", "");
        PreferenceManager.saveData(context, "touch_effect_path", "");
        PreferenceManager.saveData(context, "height", Utils.KeyboardHeight);
        Utils.DynamicKeyboardHeight = Utils.KeyboardHeight;

        PreferenceManager.saveData(context, "onlineThemeSelected", false);


        // Must run after every save above, so the cached model reflects the defaults just written.
        Utils.themeSaveModel = getCurrantTheme(context);
        // Unlike setTheme, no row is added afterwards, so any online-theme record is left cleared.
        if (hasReadPermissions(context)) {
            dbAdapter = new ThemeDBAdapter();
            deleteTheme();
        }
    }

    /**
     * On success the adapter is closed. If anything throws, including open or getPackName, the
     * catch calls deletetheme on an adapter that may not be open and skips close. In either case a
     * missing or failed package leaves onlineTheme empty.
     */
    public static void checkDataBaseThemeExist(Context context) {
        try {
            dbAdapter = new ThemeDBAdapter();
            dbAdapter.open();

            // Logging calls isPackageInstalled and getPackName one extra time, so the database is
            // read again just for this log line.
            Log.w("msg", "isPackageInstalled " + isPackageInstalled(dbAdapter.getPackName(), context));
            if (isPackageInstalled(dbAdapter.getPackName(), context)) {
                // Exposes the package name to the rest of the app through Utils and also saves it
                // under onlineTheme for getCurrantTheme.
                Utils.onlineSelectedThemePackageName = dbAdapter.getPackName();
                PreferenceManager.saveData(context, "onlineTheme", dbAdapter.getPackName());

            } else {
                dbAdapter.deletetheme();
                PreferenceManager.saveData(context, "onlineTheme", "");

            }
            dbAdapter.close();
        } catch (Exception e) {
            dbAdapter.deletetheme();
            PreferenceManager.saveData(context, "onlineTheme", "");

        }
    }

    /**
     * Deleting before inserting keeps at most this one record from this path. Any failure is
     * swallowed: no row is saved, no error reaches the caller, and close is skipped if the
     * exception comes after open.
     */
    public static void addTheme(String packName, String textColor, String hintColor) {
        try {
            dbAdapter.open();
            dbAdapter.deletetheme();
            dbAdapter.addtheme(packName, textColor, hintColor, "");
            dbAdapter.close();
        } catch (Exception e) {
        }
    }

    /**
     * Used by both setTheme and setDefaultTheme before any insert. It also acts as the schema
     * upgrade, since a table without font_style is dropped and recreated before its rows are
     * deleted.
     */
    public static void deleteTheme() {
        try {
            dbAdapter.open();
            // Rebuild the table when it predates the font_style column
            if (!dbAdapter.isColumnExists("font_style")) {
                dbAdapter.deleteTable();
                dbAdapter.recreateDb();
            }
            dbAdapter.deletetheme();
            dbAdapter.close();
        } catch (Exception e) {
        }
    }

}
