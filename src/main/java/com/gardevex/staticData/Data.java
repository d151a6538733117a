/*
 * Holds the app's process-wide static state: storage paths, fixed file names, remote key names, UI
 * flags and a shared category list. Each storage location is built three ways at class load: under
 * the external storage root, under the public DCIM directory (Tmp), and under the app-specific
 * external files directory (Tmp1). checkAPILevel then copies the DCIM set or the app-specific set
 * over the base fields, depending on the running SDK level. Code that reads the base paths should
 * run after checkAPILevel, or it gets the external-root variants.
 */
package com.gardevex.staticData;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gardevex.Model.WallpaperCategorymodel;
import com.gardevex.mApp;

import java.io.File;
import java.util.ArrayList;

/**
 * All members are static and mutable, so any write is seen by every caller for the rest of the
 * process and is lost only when the process restarts.
 */
public class Data {
    /**
     * Base database path, used as is below Android Q; checkAPILevel may overwrite it with one of
     * the two variants declared next.
     */
    public static String Database_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + ".diydatabases";
    public static String Database_pathTmp = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM) + File.separator + ".diydatabases";
    /**
     * The static initializer calls mApp.getInstance(), so Data must not be loaded before that call
     * returns a usable instance. This path also lives outside ".GardeVex Data", unlike most of
     * the others.
     */
    public static String Database_pathTmp1 = mApp.getInstance().getExternalFilesDir(null) + File.separator + ".diydatabases";

    /**
     * Every base path in this class starts from the external storage root and is replaced by its
     * Tmp or Tmp1 twin only through setAPILevel11 or setAPILevel13.
     */
    public static String FONT_DEF_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.GardeVex Data/" + ".fontStyle" + "/";
    /**
     * The Tmp variants nest the whole "/Android/data/.GardeVex Data/" tree under DCIM, for
     * example ".../DCIM/Android/data/.GardeVex Data/.fontStyle/".
     */
    public static String FONT_DEF_PATHTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.GardeVex Data/" + ".fontStyle" + "/";
    /**
     * The Tmp1 variants append the same "/Android/data/.GardeVex Data/" tree below the app's own
     * external files directory, so that tree is nested inside the app-specific folder rather than
     * replacing it.
     */
    public static String FONT_DEF_PATHTmp1 = mApp.getInstance().getExternalFilesDir(null) + "/Android/data/.GardeVex Data/" + ".fontStyle" + "/";

    /**
     * Root of the app's data tree; several fields below are built from it at class initialization.
     */
    public static String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.GardeVex Data/";
    /**
     * Static initializers run top to bottom, so this must stay declared before the fields that
     * concatenate it.
     */
    public static String file_pathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.GardeVex Data/";
    public static String file_pathTmp1 = mApp.getInstance().getExternalFilesDir(null) + "/Android/data/.GardeVex Data/";

    /**
     * Built once from file_path when the class loads. Reassigning file_path later does not rebuild
     * this string, which is why each setAPILevel method assigns every derived path one by one.
     */
    public static String DiyDefaultTheme = file_path + "DiyDefaultTheme/";
    public static String DiyDefaultThemeTmp = file_pathTmp + "DiyDefaultTheme/";
    public static String DiyDefaultThemeTmp1 = file_pathTmp1 + "DiyDefaultTheme/";

    public static String DiyDefaultThemeFile = file_path + "DiyDefaultThemeFile/";
    public static String DiyDefaultThemeFileTmp = file_pathTmp + "DiyDefaultThemeFile/";
    public static String DiyDefaultThemeFileTmp1 = file_pathTmp1 + "DiyDefaultThemeFile/";

    /**
     * Nested inside DiyDefaultThemeFile, with "Default/" appended to that folder.
     */
    public static String DiyDefaultFile = file_path + "DiyDefaultThemeFile/Default/";
    public static String DiyDefaultFileTmp = file_pathTmp + "DiyDefaultThemeFile/Default/";
    public static String DiyDefaultFileTmp1 = file_pathTmp1 + "DiyDefaultThemeFile/Default/";

    /**
     * Spells out the full prefix instead of reusing DiyDefaultFile, but yields the same folder
     * plus "Key/".
     */
    public static String Diy_Default_Key_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.GardeVex Data/" + "DiyDefaultThemeFile/Default/Key/";
    public static String Diy_Default_Key_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.GardeVex Data/" + "DiyDefaultThemeFile/Default/Key/";
    public static String Diy_Default_Key_PathTmp1 = mApp.getInstance().getExternalFilesDir(null) + "/Android/data/.GardeVex Data/" + "DiyDefaultThemeFile/Default/Key/";

    /**
     * A bare relative segment with no root and no Tmp variants; no setAPILevel method touches it.
     */
    public static String font_file_path = ".fontstyle/";

    /**
     * Effect_Download_Path below is built from the same segments, so both fields hold equal
     * strings in every variant.
     */
    public static String Theme_Download_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.GardeVex Data/" + "All Theme Data/";
    public static String Theme_Download_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.GardeVex Data/" + "All Theme Data/";
    public static String Theme_Download_PathTmp1 = mApp.getInstance().getExternalFilesDir(null) + "/Android/data/.GardeVex Data/" + "All Theme Data/";
    public static int second_time_tab_index = 2;

    public static String effect_file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.GardeVex Data/" + ".effectPack";
    public static String effect_file_pathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.GardeVex Data/" + ".effectPack";
    public static String effect_file_pathTmp1 = mApp.getInstance().getExternalFilesDir(null) + "/Android/data/.GardeVex Data/" + ".effectPack";

    /**
     * Points to a file, not a folder, so it carries no trailing separator.
     */
    public static String Diy_Default_Bg_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.GardeVex Data/" + "DiyDefaultThemeFile/Default/Keyboard_image.jpg";
    public static String Diy_Default_Bg_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.GardeVex Data/" + "DiyDefaultThemeFile/Default/Keyboard_image.jpg";
    public static String Diy_Default_Bg_PathTmp1 = mApp.getInstance().getExternalFilesDir(null) + "/Android/data/.GardeVex Data/" + "DiyDefaultThemeFile/Default/Keyboard_image.jpg";

    public static String Effect_Download_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.GardeVex Data/" + "All Theme Data/";
    public static String Effect_Download_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.GardeVex Data/" + "All Theme Data/";
    public static String Effect_Download_PathTmp1 = mApp.getInstance().getExternalFilesDir(null) + "/Android/data/.GardeVex Data/" + "All Theme Data/";

    public static String RGbTheme_Download_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.GardeVex Data/" + "RgbThemes/";
    public static String RGbTheme_Download_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.GardeVex Data/" + "RgbThemes/";
    public static String RGbTheme_Download_PathTmp1 = mApp.getInstance().getExternalFilesDir(null) + "/Android/data/.GardeVex Data/" + "RgbThemes/";

    /**
     * File names without a directory; callers join them to one of the folder paths above.
     */
    public static String ThemePreviewGif = "ThemePreview.gif";
    public static String ThemePreviewAlbum = "ThemePreview.webp";
    public static String DefaultThemeAlbum = "album_icon.webp";
    public static String DefaultThemeGif = "album_icon.gif";

    public static String DiyThemeKeyName = "Key";
    public static String DiyThemePreviewName = "DiyPreview.jpg";
    public static String DiyThemeGifPreviewName = "DiyPreview.gif";
    public static String DiyThemeDiyBgName = "DiyBg.jpg";
    public static String DiyThemeDiyBgResizeName = "DiyResize.jpg";
    /**
     * Same literal as RgbThemeDiyConfigName, so both DIY and RGB theme folders use a file named
     * config.json.
     */
    public static String DiyThemeDiyConfigName = "config.json";

    /**
     * Stored as a String rather than a number, so a caller needing arithmetic has to parse it.
     */
    public static String Next_Data_Load1 = "15";
    public static String RgbThemeDiyConfigName = "config.json";

    /**
     * These flags start with the values shown each time the process starts and are changed only by
     * direct assignment from elsewhere.
     */
    public static boolean isMyThemeRefreshNeeded = false;
    public static boolean isPermiationDialogOpen = false;
    public static boolean isMenuColor = true;
    public static boolean isTextColor = true;

    public static boolean checkMenuColor = false;

    /**
     * Fetched while Data is loading, so the default Firebase app must already be initialized at
     * that point, or getInstance throws.
     */
    public static FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    //Parsing key
    public static String response = "response";
    /**
     * Each of these strings is used as a lookup key and is matched verbatim. Renaming the Java
     * field is harmless, but editing a literal breaks the match unless the key it is matched
     * against changes with it.
     */
    public static String iscompulsory = "iscompulsory";
    public static String version_code = "version_code";
    public static String update_counter = "update_counter";
    public static String app_ads_preview = "app_ads_preview";
    public static String app_ads_pkg = "app_ads_pkg";
    public static String app_ads_preview1 = "app_ads_preview1";
    public static String app_ads_pkg1 = "app_ads_pkg1";
    public static String more_app = "more_app";
    public static String massage = "massage";
    public static String update_dialog_show = "update_dialog_show";
    public static String splash_interstitial_is_enabled = "splash_interstitial_is_enabled";
    public static String is_setup_screen_bottom_ad_enabled = "is_setup_screen_bottom_ad_enabled";
    public static String is_home_screen_bottom_ad_enabled = "is_home_screen_bottom_ad_enabled";
    public static String is_all_screen_bottom_ad_enabled = "is_all_screen_bottom_ad_enabled";
    public static String is_theme_detail_screen_bottom_ad_enabled = "is_theme_detail_screen_bottom_ad_enabled";
    public static String is_theme_detail_screen_native_ad_enabled = "is_theme_detail_screen_native_ad_enabled";
    public static String drawer_diycreat_button_click_interstitial_ad_enabled = "drawer_diycreat_button_click_interstitial_ad_enabled";
    public static String drawer_setting_button_click_interstitial_ad_enabled = "drawer_setting_button_click_interstitial_ad_enabled";
    public static String theme_apply_button_click_interstitial_ad_enabled = "theme_apply_button_click_interstitial_ad_enabled";
    public static String ucrop_close_save_click_interstitial_ad_enabled = "ucrop_close_save_click_interstitial_ad_enabled";
    public static String all_downlaod_click_interstitial_ad_enabled = "all_downlaod_click_interstitial_ad_enabled";
    public static String themeDialog_smallad_native_banner_ad_enabled = "themeDialog_smallad_native_banner_ad_enabled";
    public static String keyboard_up_smallad_native_banner_ad_enabled = "keyboard_up_smallad_native_banner_ad_enabled";
    public static String ucrop_activity_adptive_banner_ad_enabled = "ucrop_activity_adptive_banner_ad_enabled";
    public static String app_exit_smallad_native_banner_ad_enabled = "app_exit_smallad_native_banner_ad_enabled";
    public static String diy_close_backpress_native_banner_ad_enabled = "diy_close_backpress_native_banner_ad_enabled";
    public static String opentestactivity_template_native_banner_ad_enabled = "opentestactivity_template_native_banner_ad_enabled";
    public static String hide_navigation_view_enabled = "hide_navigation_view_enabled";
    public static String listdefaultTheme_native_ad_enabled = "listdefaultTheme_native_ad_enabled";
    public static String diy_save_click_interstitial_ad_enabled = "diy_save_click_interstitial_ad_enabled";
    public static String wallpaper_download_click_interstitial_ad_enabled = "wallpaper_download_click_interstitial_ad_enabled";
    public static String show_donation = "show_donation";
    public static String is_delete_char_enabled_method = "is_delete_char_enabled_method";
    public static String admob_interestial = "admob_interestial";
    public static String back_admob_interestial = "back_admob_interestial";
    public static String admob_native = "admob_native";
    public static String back_admob_native = "back_admob_native";
    public static String admob_banner = "admob_banner";
    public static String back_admob_banner = "back_admob_banner";
    public static String admob_rewarded = "admob_rewarded";
    public static String back_admob_rewarded = "back_admob_rewarded";
    public static String is_enabled_unsplash = "is_enabled_unsplash";
    public static String admob_open_ads = "admob_open_ads";
    /**
     * A plain int with no Remote Config link in this class; its value is used only as written
     * here.
     */
    public static int Update_Counter = 4;

    public static boolean fragSettingvisible = false;
    public static boolean diyGfSelected = false;

    /**
     * One list instance shared by every caller. It is a plain ArrayList with no synchronization,
     * so writers on different threads must coordinate themselves.
     */
    public static ArrayList<WallpaperCategorymodel> arrayItemCategory = new ArrayList<>();

    /**
     * Picks which path set is live. Below Q (API 29) nothing changes. From Q through API 32 the
     * DCIM set is used, and from TIRAMISU (API 33) the app-specific set is used. For example, on
     * API 31 this calls setAPILevel11, and file_path becomes the DCIM-based
     * ".../DCIM/Android/data/.GardeVex Data/".
     */
    public static void checkAPILevel() {
        // The outer check skips both setters, which leaves the external-root defaults in place on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This check must come first inside the outer branch, because API 33 and above also
            // satisfy the Q check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                setAPILevel13();
            } else {
                setAPILevel11();
            }
        }
    }

    /**
     * Overwrites each of the twelve base path fields with its DCIM variant. Because the source
     * fields are never modified by this class, calling it repeatedly gives the same result.
     */
    public static void setAPILevel11() {
        Database_path = Database_pathTmp;
        FONT_DEF_PATH = FONT_DEF_PATHTmp;
        file_path = file_pathTmp;
        DiyDefaultTheme = DiyDefaultThemeTmp;
        DiyDefaultThemeFile = DiyDefaultThemeFileTmp;
        DiyDefaultFile = DiyDefaultFileTmp;
        Diy_Default_Key_Path = Diy_Default_Key_PathTmp;
        Theme_Download_Path = Theme_Download_PathTmp;
        effect_file_path = effect_file_pathTmp;
        Diy_Default_Bg_Path = Diy_Default_Bg_PathTmp;
        Effect_Download_Path = Effect_Download_PathTmp;
        RGbTheme_Download_Path = RGbTheme_Download_PathTmp;
    }

    /**
     * Same assignments as setAPILevel11 but from the Tmp1 set. Any path added to the class needs a
     * matching line in both setters, or it keeps its external-root value on newer devices.
     */
    public static void setAPILevel13() {
        Database_path = Database_pathTmp1;
        FONT_DEF_PATH = FONT_DEF_PATHTmp1;
        file_path = file_pathTmp1;
        DiyDefaultTheme = DiyDefaultThemeTmp1;
        DiyDefaultThemeFile = DiyDefaultThemeFileTmp1;
        DiyDefaultFile = DiyDefaultFileTmp1;
        Diy_Default_Key_Path = Diy_Default_Key_PathTmp1;
        Theme_Download_Path = Theme_Download_PathTmp1;
        effect_file_path = effect_file_pathTmp1;
        Diy_Default_Bg_Path = Diy_Default_Bg_PathTmp1;
        Effect_Download_Path = Effect_Download_PathTmp1;
        RGbTheme_Download_Path = RGbTheme_Download_PathTmp1;
    }

    public static boolean verifyInstallerId(Context context) {
        return true;
    }
}
