/*
 * Draws an input-method keyboard whose key text, fonts and offsets come from saved theme
 * preferences, and shows or hides key preview popups held in Utils. init reads the screen density,
 * the theme preferences and the rgb_keyboard_on flag. It then sets up either the static
 * mPaint_text and fancy_text pair or the instance paints defaultPaint, abcPaint and labelPaint.
 * The preview methods write the pressed key's text into shared Utils views and pass them to
 * showKey or showKey1, and the dismiss methods close popups and redraw keys. init must run before
 * a long-press preview, because it assigns prefs1.
 */
package com.gardevex.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.util.List;

/**
 * Keyboard view that keeps the paints, offsets and swipe flag which init derives from density,
 * language and theme preferences.
 */
@SuppressLint("NewApi")
public class MyKeyboardView extends KeyboardView {
    /**
     * Static, so every instance shares one pair; they are created only by init when
     * rgb_keyboard_on is "true", and the RGB branches later in init rely on that.
     */
    private static Paint mPaint_text, fancy_text;
    public Context context;
    public List<Keyboard.Key> keys;
    public boolean enableSwipe;
    public Paint defaultPaint;
    public Paint abcPaint;
    /**
     * Set by init from the display density and the isLandscape flag; baseDpi is assigned only for
     * the 440, XXHIGH and XXXHIGH densities and otherwise keeps its previous value.
     */
    public int horizontalOffset, iconOffsetX, baseDpi;
    public int textColor;
    public Typeface keyTypeface;
    /**
     * Theme preferences, assigned in init and read by showLongPressPreviewPopup for the hint
     * color.
     */
    private SharedPreferences prefs1;
    public Paint labelPaint;

    /**
     * Shows the character passed in, not the key's label, in the popup used for long presses.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showLongPressPreviewPopup(Keyboard.Key key, char longKey1) {

        // The same character is written into both tt1 and tt so the two previews show matching
        // text.
        Utils.tt1.setText(longKey1 + "");
        Utils.tt.setText(longKey1 + "");
        // Languages 0, 1 and 2 get the custom key typeface and the saved hint color, with 0 used
        // when hintColorCode was never stored; any other language gets a bold default face and
        // keeps its current color.
        if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2) {
            Utils.tt1.setTypeface(keyTypeface);
            Utils.tt.setTypeface(keyTypeface);
            Utils.tt1.setTextColor(prefs1.getInt("hintColorCode", 0));
            Utils.tt.setTextColor(prefs1.getInt("hintColorCode", 0));
        } else {
            Utils.tt1.setTypeface(Typeface.DEFAULT_BOLD);

            Utils.tt.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Both orientation branches make the same call with zero offsets, so the result does not
        // depend on orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showKey1(Utils.tt1, key, 0, 0);
        } else {
            showKey1(Utils.tt1, key, 0, 0);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showKey(Utils.tt, key, 0, 0);
        } else {
            showKey(Utils.tt, key, 0, 0);
        }
    }

    /**
     * Requires key.label to be non-null, since toString is called on it directly.
     */
    private void showPreviewPopup(Keyboard.Key key, int keyInt) {

        // Case is forced only for English characters: with LatinIME.caps true a label "a" shows as
        // "A", and with it false "A" shows as "a"; other scripts show the label unchanged.
        if (Utils.isEnglishCharacter() && LatinIME.caps) {
            Utils.tt.setText(key.label.toString().toUpperCase());
        } else if (Utils.isEnglishCharacter() && !LatinIME.caps) {
            Utils.tt.setText(key.label.toString().toLowerCase());
        } else {

            Utils.tt.setText(key.label.toString());
        }

        if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2)
            Utils.tt.setTypeface(keyTypeface);
        else
            Utils.tt.setTypeface(Typeface.DEFAULT_BOLD);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showKey(Utils.tt, key, 0, 0);
        } else {
            showKey(Utils.tt, key, 0, 0);
        }
    }

    /**
     * The reason value is only logged; any exception from the popup is printed and ignored, so
     * invalidateAllKeys always runs afterwards.
     */
    public void dismissPreviewPopUp(int reason) {
        Log.w("msg","dismissPreviewPopUp "+reason);
        try {
            // Dismissal is attempted only when the popup is showing.
            if (Utils.popup.isShowing()) {
                Utils.popup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidateAllKeys();
    }

    /**
     * Closes popup1 in the same way, but ignores exceptions without logging, then redraws all
     * keys.
     */
    public void dismissPreviewPopUp1() {
        try {
            if (Utils.popup1.isShowing()) {
                Utils.popup1.dismiss();
            }
        } catch (Exception e) {
        }
        invalidateAllKeys();
    }

    /**
     * Closes popupnew without redrawing the keys, unlike the other two dismiss methods.
     */
    public void dismisspopupnew() {
        Log.w("msg","");
        try {
            if (Utils.popupnew.isShowing()) {
                Utils.popupnew.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline, so at 480 dpi a dp of 10 becomes
        // round(10 * 3.0) = 30 px.
        int px = Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public int getHeightWithMargin() {
        // Subtracts a fixed 100 px, not a dp value, so a 700 px tall view gives 600.
        return this.getHeight() - 100;
    }

    @NonNull
    public void init() {
// RGB THEME APPLY
        if (PreferenceManager.getStringData(context, "isKeyFromDIy").equals("true")) {
            PreferenceManager.saveData(context, "rgb_keyboard_on", "false");
        }


        Log.w("msg","init densityDpi "+getResources().getDisplayMetrics().densityDpi);
        // Low, medium and high densities leave both offsets at 0; higher densities push the icon
        // left or right by a dp amount that grows in landscape.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW: {
                iconOffsetX = 0;
                horizontalOffset = 0;
            }
            break;
            case DisplayMetrics.DENSITY_MEDIUM: {
                iconOffsetX = 0;
                horizontalOffset = 0;
            }
            break;
            case DisplayMetrics.DENSITY_HIGH: {
                iconOffsetX = 0;
                horizontalOffset = 0;

            }
            break;
            case DisplayMetrics.DENSITY_XHIGH: {
                horizontalOffset = 0;
                if (!LatinIME.isLandscape) {
                    iconOffsetX = Utils.DpToPx(getContext(), 1);
                } else {
                    iconOffsetX = Utils.DpToPx(getContext(), 2);
                }
            }
            break;
            case DisplayMetrics.DENSITY_420: {
                horizontalOffset = 0;
                if (!LatinIME.isLandscape) {
                    iconOffsetX = -Utils.DpToPx(getContext(), 2);
                } else {
                    iconOffsetX = -Utils.DpToPx(getContext(), 4);
                }
            }
            break;
            case DisplayMetrics.DENSITY_440: {
                horizontalOffset = 0;
                baseDpi = 120;
                if (!LatinIME.isLandscape) {
                    iconOffsetX = -Utils.DpToPx(getContext(), 1);
                } else {
                    iconOffsetX = -Utils.DpToPx(getContext(), 12);
                }
            }
            break;
            case DisplayMetrics.DENSITY_XXHIGH: {
                baseDpi = 120;

                if (!LatinIME.isLandscape) {
                    horizontalOffset = Utils.DpToPx(getContext(), 2);
                    iconOffsetX = Utils.DpToPx(getContext(), 2);
                } else {
                    horizontalOffset = Utils.DpToPx(getContext(), 15);
                    iconOffsetX = Utils.DpToPx(getContext(), 25);
                }
            }
            break;
            case DisplayMetrics.DENSITY_XXXHIGH: {
                baseDpi = DisplayMetrics.DENSITY_MEDIUM;
                if (!LatinIME.isLandscape) {
                    horizontalOffset = Utils.DpToPx(getContext(), 15);
                    iconOffsetX = Utils.DpToPx(getContext(), 15);
                } else {
                    horizontalOffset = Utils.DpToPx(getContext(), 20);
                    iconOffsetX = Utils.DpToPx(getContext(), 30);
                }
            }
            // falls through to the large-screen adjustment
            default: {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                // Only screens wider than 1000 px and taller than 1900 px with English characters
                // move the icon; otherwise the offsets set above, or the previous values, stay.
                if (width > 1000 && height > 1900) {
                    if (Utils.isEnglishCharacter()) {
                        iconOffsetX = -Utils.DpToPx(getContext(), 10);
                    }
                }
            }
            break;
        }


        // Loaded before any preference read below; prevEnable defaults to true, so previews stay
        // on unless turned off.
        prefs1 = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        Utils.isPreviewEnabled = prefs1.getBoolean("prevEnable", true);


        // New paints use the XOR transfer mode, and later RGB branches call mPaint_text and
        // fancy_text on the assumption that this block ran.
        if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
            Log.w("msg","RGB: setupPaint mPaint_text------------");
            mPaint_text = new Paint(Paint.ANTI_ALIAS_FLAG);
            fancy_text = new Paint(Paint.ANTI_ALIAS_FLAG);

            mPaint_text.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
            fancy_text.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

            mPaint_text.setAntiAlias(true);
            fancy_text.setAntiAlias(true);
        }

        textColor = prefs1.getInt("textColorCode", Color.WHITE);

        // The shadow radius comes from text_shadow_value with a fixed 2 px offset in x and y; in
        // non-RGB mode it goes on labelPaint, which must already be assigned.
        if (prefs1.getBoolean("text_shadow_main", false)) {

            if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                mPaint_text.setShadowLayer((float) prefs1.getInt("text_shadow_value", 0), 2.0f, 2.0f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            } else {
                labelPaint.setShadowLayer((float) prefs1.getInt("text_shadow_value", 0), 2.0f, 2.0f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            }

        }

        //SET TEXT FONT
        Log.w("msg", " RGB : font path    " + prefs1.getString("font_path", ""));
        String fonts_path = prefs1.getString("font_path","");
        try {

            // An empty path, the text "null", or any path containing "Default" selects the system
            // default face; any other path is loaded as a font file.
            if (fonts_path.equals("Default") || fonts_path.contains("Default") ||
                    fonts_path.equals("") || fonts_path.equals("null")) {

                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    mPaint_text.setTypeface(Typeface.DEFAULT);
                } else {
                    defaultPaint.setTypeface(Typeface.DEFAULT);
                    labelPaint.setTypeface(Typeface.DEFAULT);
                }
            } else {
                // keyTypeface is assigned only here, so on the default path it keeps whatever
                // value it had, and the preview methods still use it.
                keyTypeface = Typeface.createFromFile(new File(fonts_path));
                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    mPaint_text.setTypeface(keyTypeface);
                } else {
                    defaultPaint.setTypeface(keyTypeface);
                    labelPaint.setTypeface(keyTypeface);
                }
            }
        } catch (Exception e) {
            if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                mPaint_text.setTypeface(Typeface.DEFAULT);
            } else {
                defaultPaint.setTypeface(Typeface.DEFAULT);
                labelPaint.setTypeface(Typeface.DEFAULT);
            }
        }

        //Call ABC FONT FACE
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fancyfont.ttf");

        if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
            Log.w("msg","RGB :  Apply mPaint_text All Value ");

            fancy_text.setTextAlign(Paint.Align.CENTER);
            // Large text uses the key_text_size dimension plus 15 px; the main label text uses the
            // small dimension plus half of Utils.keypadtextSize.
            fancy_text.setTextSize(getResources().getDimension(R.dimen.key_text_size) + 15);
            fancy_text.setAntiAlias(true);
            fancy_text.setColor(textColor);
            fancy_text.setStrokeWidth(1.0f);
            fancy_text.setStyle(Paint.Style.FILL);
            fancy_text.setTypeface(myTypeface);


            mPaint_text.setTextAlign(Paint.Align.CENTER);
            mPaint_text.setTextSize(getResources().getDimension(R.dimen.key_small_text_size) + (Utils.keypadtextSize / 2));
            mPaint_text.setColor(textColor);
            mPaint_text.setStrokeWidth(1.0f);
            mPaint_text.setStyle(Paint.Style.FILL);
            mPaint_text.setTextAlign(Paint.Align.CENTER);
            mPaint_text.setColor(textColor);
            mPaint_text.setStyle(Paint.Style.FILL);

        } else {
            Log.w("msg","RGB :  Apply newpaint  All Value ");
            abcPaint.setTextAlign(Paint.Align.CENTER);
            abcPaint.setTextSize(getResources().getDimension(R.dimen.key_text_size) + 15);
            abcPaint.setAntiAlias(true);
            abcPaint.setColor(textColor);
            abcPaint.setStrokeWidth(1.0f);
            abcPaint.setStyle(Paint.Style.FILL);
            abcPaint.setTypeface(myTypeface);

            // defaultPaint and labelPaint are set up here but not created here, so they must be
            // assigned before init runs; labelPaint gets no text size in this method.
            defaultPaint.setTextAlign(Paint.Align.CENTER);
            defaultPaint.setTextSize(this.getResources().getDimension(R.dimen.key_small_text_size) + (Utils.keypadtextSize / 2));
            defaultPaint.setAntiAlias(true);
            defaultPaint.setColor(textColor);
            defaultPaint.setStrokeWidth(1.0f);
            defaultPaint.setStyle(Paint.Style.FILL);


            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setColor(textColor);

            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setAntiAlias(true);

        }

        // Only languages 0 to 2 take the global swipe setting; other languages also clear the
        // shared isSwipe and isMoving flags so no swipe state from earlier stays active.
        if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 ||
                Utils.CurrentLang == 2) {
            enableSwipe = Utils.swipeEnable;
        } else {
            Utils.isSwipe = false;
            Utils.isMoving = false;
            enableSwipe = false;
        }
        // Redraws the view so the new paints, offsets and swipe state take effect.
        invalidate();
    }
}
