package com.gardevex.Utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardevex.Model.ThemeSaveModel;
import com.gardevex.Model.ThemeSaveTmpModel;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.service.LatinIME;
import com.gardevex.view.MyKeyboardView;
import com.vn.neon.gardevex.R;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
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
    /** The applied theme, read from the preferences at process start (mApp). */
    public static ThemeSaveModel themeSaveModel;
    public static boolean swipeEnable;
    public static boolean isWordPrediction = true;
    public static boolean SuggestionView = true;
    public static Timer timer = new Timer();
    public static int hintColorCode = Color.WHITE;
    public static boolean isHintColorSet;
    public static boolean isCapsOn = true;
    public static boolean isFontStyle;
    public static int suggestiontextsize = 50;
    public static int DynamicKeyboardHeightLandScape = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
    public static int progressDefaultLand = 50;

    // key sounds: the click sounds the sound screens offer (selectedSountID is a position here)
    public static int[] soundList = {R.raw.key_click_1, R.raw.key_click_2, R.raw.key_click_3, R.raw.key_click_4};
    public static int[] soundImageList = {R.drawable.sound_1, R.drawable.sound_2, R.drawable.sound_3, R.drawable.sound_4};
    public static boolean isSoundOn;
    public static boolean isVibrateOn;
    public static float mFxVolume = 0.5f;
    public static int progress = 50;
    public static float VolumeProgress = 10f;

    // the DIY editor's working theme
    public static ThemeSaveTmpModel themeSaveTmpModel = new ThemeSaveTmpModel();
    public static int transparentKeytmp = 255;

    // keyboard languages: the user's list (prefs SelectedLanguages) and the one in use, an index
    // into ListOnlineThemeActivity.langs_code
    public static ArrayList<String> langueges = new ArrayList<>();
    public static int CurrentLang;
    public static int selectedLang;
    public static String selectLangName = "English";
    public static int flg_lang_change;
    public static ArrayList<String> backupWord = new ArrayList<>();
    /** The transliterating ("Indic") languages, English first; indic_lang_flg is a position here. */
    public static String[] FullNameString = {"English", "Ελληνικά (Greek) - Indic / A→Από",
            "हिन्दी (Hindi) - Indic / A→अ", "ગુજરાતી (Gujarati) - Indic / A→અ", "தமிழ் (Tamil) - Indic / A→அ",
            "ಕೆನಾಡಾ (Kannada) - Indic / A→ಅ", "বাঙালি (Bengali) - Indic / A→অ", "मराठी (Marathi) - Indic / A→अ",
            "ਪੰਜਾਬੀ (Punjabi) - Indic / A→ਆ", "नेपाली (Nepali) - Indic / A→अ", "తెలుగు (telugu) - Indic / A→అ",
            "A→ا  / اردو (Urdu) - Indic", "日本語 (Japanese) - Indic / A→あ", "Bahasa Melayu (Malay) - Indic / A→എ",
            "русский (Russian) - Indic / A→Я", "Српски (Serbian) - Indic / A→\u0410"};

    // key view state shared with the keyboard service
    public static PopupWindow popup, popup1, popupnew;
    public static TextView tt, tt1;
    public static MyKeyboardView.LongpressListener LongpressListener;
    public static boolean isMoving;
    public static boolean isSwipe;
    public static String SwipeWords = "";
    public static boolean deleteFlg;
    public static boolean tmpdeletefalg;
    public static boolean isApplyFancy;
    public static int CurrentFontStyle;
    public static int SelectedFancyFont;
    /** Colour of the swipe trail; -1 draws the default one. */
    public static int swipeColorCode = -1;
    public static boolean popupAnim = true;
    /** Screen width in dp, which the key view scales its text by. */
    public static int w = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density);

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

    /** Saves the user's language list (prefs SelectedLanguages) and refreshes the list showing it. */
    public static void setLangAdapter(Context context, BaseAdapter adapter) {
        context.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).edit()
                .putString("SelectedLanguages", new JSONArray(langueges).toString()).apply();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The keyboard is on one of the English layouts. */
    public static boolean isEnglish() {
        return CurrentLang <= 2;
    }

    /** The keyboard's letters are Latin, so shift and caps apply to them. */
    public static boolean isEnglishCharacter() {
        return LatinIME.isLatinLayout(CurrentLang);
    }

    /** Whether the device's fonts can draw the text. */
    public static boolean isSupported(Context context, String text) {
        return new Paint().hasGlyph(text);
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
