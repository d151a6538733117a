package com.gardevex.Utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;

import com.gardevex.Model.ThemeSaveModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Timer;

/**
 * Process-wide state shared by the keyboard and the settings screens, and small helpers.
 */
public class Utils {
    /** Default keyboard height: a third of the screen. */
    public static int KeyboardHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
    public static int DynamicKeyboardHeight = KeyboardHeight;
    public static int textColorCode;
    public static int keypadtextSize = 14;
    public static int selectedSountID;
    public static boolean isPreviewEnabled = true;
    public static boolean onlineThemeSelected;
    public static String onlineSelectedThemePackageName;
    public static ThemeSaveModel themeSaveModel;
    public static boolean swipeEnable;
    public static boolean isWordPrediction = true;
    public static boolean SuggestionView = true;
    public static Timer timer = new Timer();

    /**
     * Makes the picture of the static theme at position pos (the pos-th file of the asset folder
     * staticTheme/) the keyboard background, files/keyboard_image.png, which keyboard_bg_path names.
     */
    public static void setPhoto(Context context, int pos) {
        try {
            String[] themes = context.getAssets().list("staticTheme");
            if (themes == null || pos < 0 || pos >= themes.length) {
                return;
            }
            Bitmap bitmap;
            try (InputStream in = context.getAssets().open("staticTheme/" + themes[pos])) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "keyboard_image.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            Log.w("msg", "setPhoto " + e);
        }
    }

    public static int dp2px(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int DpToPx(Context context, int dp) {
        return dp2px(context.getResources(), dp);
    }

    public static int pxFromDp(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
