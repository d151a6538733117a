/*
 * Settings screen for the keyboard's text and size: three preset key-text sizes, key text and hint
 * colors chosen in a color-picker dialog, portrait and landscape height sliders, a suggestion text
 * size slider, and a numeric-row toggle. onCreate finds the views, then initValue fills them from
 * PreferenceManager and the static Utils fields, and only then are listeners attached. Each
 * listener writes its change back to both the Utils static field and PreferenceManager, so the
 * keyboard sees it at once and after a restart. A color change passes through the shared field
 * color: a button stores a value there, the dialog's ok replaces it, and applyColor persists it.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;


public class FontListActivity extends Activity {
    /**
     * Color being edited; setColor2 writes it before the picker opens and again on ok, and
     * applyColor reads it.
     */
    private int color;
    public MaterialRippleLayout fontRippleLayout;
    private RelativeLayout rel_fancy;
    private ImageView smallbtn, mediumbtn, largebtn;
    public ImageView textColorButton, previewColorButton;
    private View textColorview, previewTextColorview;
    private SeekBar seekbarportraitkey;
    /**
     * Never reassigned in this class; the picker opens on the color being edited, not on this
     * value.
     */
    private int currentBackgroundColor = Color.WHITE;
    public CheckBox numericCheckBox;
    public RelativeLayout numericLayout;
    private SeekBar landheightSeeker;
    private SeekBar SuggetionTextSize;
    private DisplayMetrics metrics;
    /**
     * Zero until initValue computes them from the display size; the height sliders add their
     * offsets to these bases.
     */
    private int defaultKeyboardHeight = 0;
    private int defaultKeyboardHeightland = 0;

    /**
     * Static accessors taking the activity instance; the listeners below reach the views and
     * defaults through them.
     */
    public static ImageView getSmallButton(FontListActivity fontListActivity) {
        return fontListActivity.smallbtn;
    }

    public static ImageView getLargeButton(FontListActivity fontListActivity) {
        return fontListActivity.largebtn;
    }

    public static ImageView getMediumButton(FontListActivity fontListActivity) {
        return fontListActivity.mediumbtn;
    }

    /**
     * Returns the value it stores, so a call can be used as an expression.
     */
    public static int setColor2(FontListActivity fontListActivity, int i) {
        fontListActivity.color = i;
        return i;
    }

    public static SeekBar getSuggestionTextSizeSeekBar(FontListActivity fontListActivity) {
        return fontListActivity.SuggetionTextSize;
    }

    public static SeekBar getLandHeightSeekBar(FontListActivity fontListActivity) {
        return fontListActivity.landheightSeeker;
    }

    public static int getDefaultKeyboardHeightLand(FontListActivity fontListActivity) {
        return fontListActivity.defaultKeyboardHeightland;
    }

    public static SeekBar getPortraitKeySeekBar(FontListActivity fontListActivity) {
        return fontListActivity.seekbarportraitkey;
    }

    /**
     * Immersive mode is applied only when the remote-config flag is on.
     */
    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        // Sticky immersive hides the navigation bar, which reappears briefly when the user swipes
        // from the edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static int getDefaultKeyboardHeight(FontListActivity fontListActivity) {
        return fontListActivity.defaultKeyboardHeight;
    }

    /**
     * Shared by the three size buttons: each case shows its own pressed image and the other two
     * unpressed, then sets Utils.keypadtextSize. Small and large are dp2px of 2 and 8 truncated to
     * int, so they depend on screen density; medium is a plain 7.
     */
    private View.OnClickListener textSizeListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnsmall:
                    largebtn.setImageResource(R.drawable.ic_setting_fontlarge_unpress);
                    smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_press);
                    mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_unpress);
                    Utils.keypadtextSize = (int) Utils.dp2px(getResources(), 2f);
                    break;
                case R.id.btnmedium:
                    largebtn.setImageResource(R.drawable.ic_setting_fontlarge_unpress);
                    smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_unpress);
                    mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_press);
                    Utils.keypadtextSize = 7;
                    break;
                case R.id.btnlarge:
                    largebtn.setImageResource(R.drawable.ic_setting_fontlarge_press);
                    smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_unpress);
                    mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_unpress);
                    Utils.keypadtextSize = (int) Utils.dp2px(getResources(), 8f);
                    Log.w("msg", "keypadtextSize_Setting=" + Utils.keypadtextSize);
                    break;
            }
            // Saved after every click; an id matching no case saves the size unchanged.
            PreferenceManager.saveData(FontListActivity.this, "keypadtextSize", Utils.keypadtextSize);
        }
    };

    private void initValue() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.metrics = metrics;

        textColorview.setBackgroundResource(R.drawable.roundrect);
        GradientDrawable textColorview2 = (GradientDrawable) textColorview.getBackground();
        textColorview2.setColor(Utils.textColorCode);
        previewTextColorview.setBackgroundResource(R.drawable.roundrect);
        GradientDrawable previewTextColorview2 = (GradientDrawable) previewTextColorview.getBackground();
        previewTextColorview2.setColor(PreferenceManager.getIntData(this, "hintColorCode", 0));

        // Highlights the button whose value equals the stored size, using the same int casts as
        // the listener so a saved value matches again on the same density. The default 14, or any
        // other value, highlights nothing unless it happens to equal one of these.
        Utils.keypadtextSize = PreferenceManager.getIntData(this, "keypadtextSize", 14);
        if (Utils.keypadtextSize == 7) {
            mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_press);
            smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_unpress);
            largebtn.setImageResource(R.drawable.ic_setting_fontlarge_unpress);
        } else if (Utils.keypadtextSize == (int) Utils.dp2px(getResources(), 8f)) {
            largebtn.setImageResource(R.drawable.ic_setting_fontlarge_press);
            smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_unpress);
            mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_unpress);
        } else if (Utils.keypadtextSize == (int) Utils.dp2px(getResources(), 2f)) {
            smallbtn.setImageResource(R.drawable.ic_setting_fontsmall_press);
            largebtn.setImageResource(R.drawable.ic_setting_fontlarge_unpress);
            mediumbtn.setImageResource(R.drawable.ic_setting_fontmedium_unpress);
        }

        // Base heights are a third of the display height and half its width; for example a
        // 1080x1920 display gives 640 and 540. The metrics follow the current orientation.
        this.defaultKeyboardHeight = this.metrics.heightPixels / 3;
        this.defaultKeyboardHeightland = this.metrics.widthPixels / 2;

        // A saved progress is restored only when a portrait height is set and the stored progress
        // is non-zero; otherwise 50, the midpoint, which the listener turns into a zero offset.
        if (Utils.DynamicKeyboardHeight != -1 && PreferenceManager.getIntData(this,
                "progressDefault", 0) != 0) {
            seekbarportraitkey.setProgress(PreferenceManager.getIntData(this,
                    "progressDefault", 0));
        } else {
            seekbarportraitkey.setProgress(50);
        }
        // Writes the current Utils height, even -1, under "height".
        PreferenceManager.saveData(this, "height", Utils.DynamicKeyboardHeight);

        // -1 means no landscape height yet: the default base is stored into Utils and the slider
        // starts at its midpoint.
        if (Utils.DynamicKeyboardHeightLandScape == -1) {
            Utils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
            landheightSeeker.setProgress(50);
        } else {
            landheightSeeker.setProgress(Utils.progressDefaultLand);
        }

        // Range 0–9 paired with the listener's 20 + progress, so sizes 20–29 round-trip: 23 gives
        // progress 3, which saves 23 again.
        SuggetionTextSize.setMax(9);
        SuggetionTextSize.setProgress(Utils.suggestiontextsize % 10);
        // The numeric row counts as on when nothing is stored.
        if (PreferenceManager.getBooleanData(this, "numeric_on", true)) {
            numericCheckBox.setChecked(true);
        } else
            numericCheckBox.setChecked(false);

    }

    /**
     * Must run after setContentView; every view used later is looked up here, and the casts must
     * match the layout's view types.
     */
    private void findViewByIds() {
        fontRippleLayout = (MaterialRippleLayout) findViewById(R.id.settingfont_ripple_lay);
        rel_fancy = (RelativeLayout) findViewById(R.id.rel_fancy);
        smallbtn = (ImageView) findViewById(R.id.btnsmall);
        mediumbtn = (ImageView) findViewById(R.id.btnmedium);
        largebtn = (ImageView) findViewById(R.id.btnlarge);

        textColorButton = (ImageView) findViewById(R.id.textColorBtn);
        previewColorButton = (ImageView) findViewById(R.id.ChngePreviewColorBtn);
        textColorview = findViewById(R.id.textColorview);
        previewTextColorview = findViewById(R.id.previewTextColorview);
        seekbarportraitkey = (SeekBar) findViewById(R.id.seekbarportraitkey);
        numericCheckBox = (CheckBox) findViewById(R.id.check_numeric);
        landheightSeeker = (SeekBar) findViewById(R.id.seekBarLandHeight);
        numericLayout = (RelativeLayout) findViewById(R.id.rel_numeric);
        SuggetionTextSize = (SeekBar) findViewById(R.id.seekBarTextSize);
    }

    private void loadAds() {
        checkAndShowAdWithRemote();
    }

    private void setAllClick() {
        // Each color button preloads color with the current value, then opens the picker; the
        // boolean tells applyColor which setting to change.
        this.textColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontListActivity.setColor2(FontListActivity.this, Utils.textColorCode);
                FontListActivity.this.showColorPicker(true);
            }
        });
        this.previewColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontListActivity.setColor2(FontListActivity.this, Utils.hintColorCode);
                FontListActivity.this.showColorPicker(false);
            }
        });
        this.smallbtn.setOnClickListener(this.textSizeListner);
        this.mediumbtn.setOnClickListener(this.textSizeListner);
        this.largebtn.setOnClickListener(this.textSizeListner);
        this.fontRippleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FontListActivity.this.finish();
            }
        });
        this.rel_fancy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = new Intent(FontListActivity.this.getApplicationContext(), FancyFontDownloadActivity.class);
                in.putExtra("ic_fancyfont", true);
                FontListActivity.this.startActivity(in);
            }
        });
        // Tapping the row toggles the checkbox; setChecked also fires the checkbox's change
        // listener, which saves the same value again.
        this.numericLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FontListActivity.this.numericCheckBox.isChecked()) {
                    PreferenceManager.saveData(FontListActivity.this, "numeric_on", false);
                    FontListActivity.this.numericCheckBox.setChecked(false);
                } else {
                    PreferenceManager.saveData(FontListActivity.this, "numeric_on", true);
                    FontListActivity.this.numericCheckBox.setChecked(true);
                }
            }
        });
        // Covers taps on the checkbox itself.
        this.numericCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.saveData(FontListActivity.this, "numeric_on", isChecked);
            }
        });
        SuggetionTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Acts only when the drag ends, so one value is saved per gesture; for example
            // progress 4 gives text size 24.
            public void onStopTrackingTouch(SeekBar seekBar) {
                final int newTextSize = 20 + getSuggestionTextSizeSeekBar(FontListActivity.this).getProgress();
                Utils.suggestiontextsize = newTextSize;
                PreferenceManager.saveData(FontListActivity.this, "suggetiontextsize", newTextSize);
            }
        });
        landheightSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // The raw progress is saved for initValue to restore; unlike portrait, 0 is stored
                // as is.
                final int currentProgress = FontListActivity.getLandHeightSeekBar(FontListActivity.this).getProgress();
                PreferenceManager.saveData(FontListActivity.this, "progressDefaultLand", currentProgress);
                Utils.progressDefaultLand = currentProgress;
                // Height is the landscape base plus (progress − 50) dp converted by
                // Utils.pxFromDp: progress 70 adds 20 dp, 50 leaves the base, and 30 takes 20 dp
                // off.
                final int newHeightFromDp =
                        FontListActivity.getDefaultKeyboardHeightLand(FontListActivity.this) +
                                Utils.pxFromDp(FontListActivity.this.getApplicationContext(), currentProgress - 50);

                Utils.DynamicKeyboardHeightLandScape = newHeightFromDp;

                PreferenceManager.saveData(FontListActivity.this, "keyboardHeightLand", newHeightFromDp);
            }
        });
        seekbarportraitkey.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                final int progress = getPortraitKeySeekBar(FontListActivity.this).getProgress();
                // 0 is saved as 1 because initValue reads a stored 0 as no saved progress; the
                // height below still uses the real 0, an offset of −50 dp.
                if (progress == 0) {
                    PreferenceManager.saveData(FontListActivity.this, "progressDefault", 1);
                } else {
                    PreferenceManager.saveData(FontListActivity.this, "progressDefault", progress);
                }
                // Same scheme as landscape: portrait base plus (progress − 50) dp in pixels;
                // progress 80 adds 30 dp.
                int newProgress = (progress - 50);
                final int heightFromDp =
                        FontListActivity.getDefaultKeyboardHeight(FontListActivity.this) + Utils.pxFromDp(FontListActivity.this.getApplicationContext(), newProgress);
                Utils.DynamicKeyboardHeight = heightFromDp;
                PreferenceManager.saveData(FontListActivity.this, "keyboardHeight", heightFromDp);
                // The same height goes under both "keyboardHeight" and "height".
                PreferenceManager.saveData(FontListActivity.this, "height", Utils.DynamicKeyboardHeight);
            }
        });
    }

    /**
     * The banner loads only when the remote-config flag is on and the stored "is_remove_ads" flag
     * is false.
     */
    public void checkAndShowAdWithRemote() {
        if (!Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled)) {
            return;
        }
        if (PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            return;
        }
        BannerAds.loadAdmob_BannerADs(this);
    }

    /**
     * Text color is stored under "textColorCode" and "text_color" and marks "isColorCodeChange";
     * hint color is stored under "hintColorCode" and "hint" and sets Utils.isHintColorSet. Either
     * way the matching swatch is recolored, which relies on initValue having given it the
     * roundrect background so the GradientDrawable cast succeeds.
     */
    public void applyColor(boolean isTextColor) {
        if (isTextColor) {
            Utils.textColorCode = color;
            PreferenceManager.saveData(this, "isColorCodeChange", true);
            PreferenceManager.saveData(this, "textColorCode", Utils.textColorCode);
            PreferenceManager.saveData(this, "text_color", Utils.textColorCode);
            GradientDrawable TextColorviewdrawableTop = (GradientDrawable) textColorview.getBackground();
            TextColorviewdrawableTop.setColor(Utils.textColorCode);
        } else {
            Utils.hintColorCode = color;
            GradientDrawable previewTextColorviewdrawableTop = (GradientDrawable) previewTextColorview.getBackground();
            previewTextColorviewdrawableTop.setColor(Utils.hintColorCode);
            PreferenceManager.saveData(this, "hintColorCode", Utils.hintColorCode);
            PreferenceManager.saveData(this, "hint", Utils.hintColorCode);
            Utils.isHintColorSet = true;
        }

    }

    /**
     * The flower-wheel dialog with a hex edit field; only the positive button changes anything,
     * while cancel and live selection leave color and the saved settings untouched.
     */
    public void showColorPicker(final boolean isTextColor) {


        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose ic_choosecolor")
                .initialColor(isTextColor ? Utils.textColorCode : Utils.hintColorCode)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The toast shows before the color is stored; setColor2 then feeds the
                        // chosen color to applyColor through the shared field.
                        Toast.makeText(getApplicationContext(), "Color Successfully Set", Toast.LENGTH_SHORT).show();
                        setColor2(FontListActivity.this, selectedColor);
                        applyColor(isTextColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are found before initValue and setAllClick use them, and listeners
        // attach after initValue, so setting the initial checkbox and slider values does not save
        // anything.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fonts_setting);
        findViewByIds();
        initValue();
        hideView();
        loadAds();
        setAllClick();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        BannerAds.destroyAd(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner pause and resume follow the activity's lifecycle.
        BannerAds.pauseAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(this);
    }
}
