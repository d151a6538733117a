/*
 * Android keyboard view built on KeyboardView that loads nine-patch key skins, reads appearance
 * settings from PreferenceManager and holds helpers for outlined key shapes and swipe trails. The
 * constructor reads the text color, may switch the "rgb_keyboard_on" preference off, calls init()
 * and setupPaint(), sizes the key-coordinate arrays, loads every key drawable and then sets up the
 * popups. RgbKeyDrawInit turns the screen density and key-shape preferences into a corner radius
 * plus padding and glow values. The two round-rect helpers draw through the static mPaint_text and
 * mRect, so every instance shares them. DrawPath strokes the stored swipe paths with mPaint, and
 * expandDirtyRect widens dirtyRect to cover each point it is given.
 */
package com.gardevex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.InputConnection;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceManager;
import java.util.ArrayList;
import java.util.List;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TextView;
import com.gardevex.service.LatinIME;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.vn.neon.gardevex.R;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import androidx.annotation.NonNull;
import com.gardevex.preference.PreferenceKeys;
import java.io.File;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevex.Model.FancyFont;
import com.gardevex.crashLog.LogException;
import java.lang.reflect.Type;
import java.util.HashMap;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.PopupWindow;

@SuppressLint("NewApi")
public class MyKeyboardView extends KeyboardView {
    /**
     * Attribute ids in index order: a TypedArray obtained with this array holds colorSpace at
     * index 0 and colorSpeed at index 1.
     */
    public static final int[] RainbowTextView = {com.vn.neon.gardevex.R.attr.colorSpace,
            com.vn.neon.gardevex.R.attr.colorSpeed};

    /**
     * Single-entry table; the constructor reads index 0 to load previewBackground.
     */
    public static int[] previewRes = {com.vn.neon.gardevex.R.drawable.popup_bg28};
    public Context context;
    public InputConnection inputConnection;
    /**
     * keyCountX and keyCountY below are not assigned anywhere in this class, so whatever code sets
     * them owns their meaning.
     */
    public List<Keyboard.Key> keyListCopy = null;
    public List<Keyboard.Key> keys = null;
    public int keyCountX;
    public int keyCountY;
    public int currentKeyIndex = 0;
    /**
     * Declared without a comment's worth of use here; default 0 until other code sets it.
     */
    public int lastKeyHeight = 0;
    public int lastKeyY;
    /**
     * Overwritten in the constructor with Utils.textColorCode, so the -1 initializer only holds
     * until construction finishes.
     */
    public int textColor = -1;
    public int hintColor = -1;
    /**
     * Swipe trail segments that DrawPath strokes in list order; the list size also picks
     * DrawPath's width mode.
     */
    public ArrayList<Path> swipePaths = new ArrayList<>();
    public int iconOffsetX = 0;
    public int horizontalOffset = 0;
    public int keyRowCount;
    public Paint defaultPaint = new Paint();
    public Typeface keyTypeface = null;
    public Paint labelPaint = new Paint();
    public Paint abcPaint = new Paint();
    public int[] keyColors = null;
    public int keyRowsA;
    public int keyRowsB;
    public int activeKeyState = 0;
    public int charKeyWidth = 0;
    public int charKeyHeight = 0;
    public String labelText = "";
    /**
     * Both coordinate arrays are allocated with 126 slots in the constructor and stay null until
     * then.
     */
    public int[] charKeyXs = null;
    public int[] charKeyYs = null;
    /**
     * Scale factor applied to every stroke width and width step in DrawPath; 1.0 leaves widths
     * unchanged.
     */
    private float reduceSize = 1.0f;
    public int baseDpi = 0;
    private SharedPreferences prefs1;
    public Path currentGesturePath;
    public float rectLeft, rectTop, rectRight, rectBottom;

    public float borderWidth;
    public float cornerRadius2;
    public LayoutInflater keyInflater;
    public LayoutInflater popupInflater;
    public float keyPaddingY, horizontalInset;
    public int keyIndexOffset;
    /**
     * Created while the view is being constructed, so the Handler binds to the Looper of the
     * constructing thread.
     */
    public Handler handler = new Handler();
    /**
     * Six fixed hues in spectrum order, from red through magenta.
     */
    private int[] neonColors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    public int fullRoundPaddingLeftValue = 0;
    public int fullRoundPaddingTopValue = 0;
    public int fullRoundPaddingRightValue = 0;
    public int fullRoundPaddingBottomValue = 0;
    public int glowSize = 0;
    public int glowSpread = 0;
    public int glowBlur = 0;
    public int glowAlpha = 0;
    private float timeFactor = 1.0f;
    private float widthFactor;
    private float pointX;
    private float pointY;
    public NinePatchDrawable dotKeyUnpressed, dotKeyPressed, keyUnpressed, keyPressed, spaceKeyUnpressed, spaceKeyPressed, deleteKeyPressed, deleteKeyUnpressed, sideKeyUnpressed, sideKeyPressed;
    public Drawable previewBackground;
    public NinePatchDrawable shiftOffDrawable, shiftOnDrawable, spaceKeyDrawable, backButton;
    public NinePatchDrawable doneKeyDrawable, arrow2, arrow1, arrow4, arrow3;
    /**
     * Starts as an all-zero rect, so until other code resets it to the first touch point,
     * expandDirtyRect only grows it outward from (0,0).
     */
    private final RectF dirtyRect = new RectF();
    private int mTranslate_paint, rotate_paint;
    private float mX, mY;
    private float count;
    private int strokeWidth, defCount, maxCount, strokeIncrement;
    private Paint mPaint;
    private Path mPath;

    private static final RectF mRect = new RectF();
    private Matrix matrix;
    private Matrix matrixT;
    private Shader linearGradient;
    private Paint paintNeon;
    private TypedArray typedArry;
    /**
     * Static paints shared by all instances; drawRoundRectStroke and drawRoundRectInsideKeyEffect
     * require mPaint_text to already hold a Paint when they run.
     */
    private static Paint mPaintMultiply, mPaint_text, fancy_text;

    /**
     * Reads Utils.LongpressListener each time it runs rather than keeping a reference, so a
     * listener set or cleared later is the one used. It always passes true, and any exception from
     * the listener is logged instead of being thrown onto the Handler thread.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                MyKeyboardView.LongpressListener longpressListener = Utils.LongpressListener;
                if (longpressListener != null) {
                    longpressListener.LongClickListenerForLanguageDialog(true);
                }
                Log.w("msg", "Long Pressed............");
            } catch (Exception e) {
                Log.e("msg", "MyKeyboardView " + e.getMessage());
            }
        }
    };
    /**
     * 26 labels: digits 1–0 at indices 0–9, then 16 symbols at indices 10–25.
     */
    public String[] keyLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":", ";", "/", "?"};
    /**
     * 36 entries: the first 20 are empty strings and the same 16 symbols as keyLabels follow at
     * indices 20–35. An index therefore picks a different symbol here than in keyLabels; for
     * example "@" is index 10 in keyLabels but index 20 here.
     */
    public String[] altKeyLabels = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":", ";", "/", "?"};
    public int pointerCount = 1;
    /**
     * Both flags copy Utils.swipeEnable when the view is constructed, so a later change to
     * Utils.swipeEnable does not reach an existing view.
     */
    public boolean enableSwipe = Utils.swipeEnable;
    public boolean tempSwipe = Utils.swipeEnable;

    public interface LongpressListener {
        void LongClickListenerForLanguageDialog(boolean pressed);
    }

    public MyKeyboardView(Context context) {
        super(context, null);
        textColor = Utils.textColorCode;
        this.context = context;
        // Runs before init() so that anything reading "rgb_keyboard_on" during setup, such as
        // RgbKeyDrawInit, already sees "false" for this keyboard.
        if (PreferenceManager.getStringData(context, "isKeyFromDIy").equals("true")) {
            PreferenceManager.saveData(this.context, "rgb_keyboard_on", "false");
        }
        init();
        setupPaint();
        // 126 slots per axis; storing more character-key positions than that would throw
        // ArrayIndexOutOfBoundsException.
        charKeyXs = new int[126];
        charKeyYs = new int[126];
        // Each cast requires the resource to be a nine-patch; a plain bitmap or other drawable
        // here throws ClassCastException and the view is never built.
        dotKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.dotkey_unpresed28);
        dotKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.dotkey_presed28);
        keyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.key_unpresed28);
        keyPressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.key_presed28);
        spaceKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.spacekey_unpresed28);
        spaceKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.spacekey_presed28);
        deleteKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.delkey_presed28);
        deleteKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.delkey_unpresed28);
        sideKeyUnpressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.sidekey_unpresed28);
        sideKeyPressed = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.sidekey_presed28);
        // Kept as a plain Drawable with no cast, so this resource does not need to be a
        // nine-patch.
        mPreviewBackground = previewBackground = getResources().getDrawable(previewRes[0]);
        shiftOffDrawable = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.btn_shift_off20);
        shiftOnDrawable = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.btn_shift_on20);
        spaceKeyDrawable = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.btn_space20);
        backButton = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.btn_back20);
        doneKeyDrawable = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.btn_enter20);
        arrow2 = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.arrow_2);
        arrow1 = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.arrow_1);
        arrow4 = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.arrow_4);
        arrow3 = (NinePatchDrawable) context.getResources().getDrawable(com.vn.neon.gardevex.R.drawable.arrow_3);
        // Popup setup runs last, after all drawables are loaded. Any exception is swallowed, so
        // construction always finishes even when popups could not be set up; if setPopup() throws,
        // setPopup1() never runs.
        try {
            setPopup();
            setPopup1();
        } catch (Exception e) {
        }
    }

    /**
     * Strokes swipePaths starting at index 1, so the path at index 0 is not drawn. With fewer than
     * 7 paths each one gets the fixed width strokeWidth*reduceSize. With 7 or more, the width
     * starts at defCount and grows by strokeIncrement*reduceSize after each path while the current
     * width is at most maxCount. For example, with defCount 4, strokeIncrement 2, maxCount 8 and
     * reduceSize 1, the widths go 4, 6, 8, 10, 10…; the check comes before the add, so the final
     * width can pass maxCount by one step.
     */
    private void DrawPath(Canvas canvas) {
        Log.w("msg", "gesture DrawPath ");
        // Reset on every call so each redraw tapers from the same starting width instead of
        // continuing from the last frame.
        this.count = (float) this.defCount;
        for (int p = 1; p < this.swipePaths.size(); p++) {
            if (this.swipePaths.size() < 7) {
                this.mPaint.setStrokeWidth(((float) this.strokeWidth) * this.reduceSize);
                canvas.drawPath(this.swipePaths.get(p), this.mPaint);
            } else {
                this.mPaint.setStrokeWidth(this.count);
                canvas.drawPath(this.swipePaths.get(p), this.mPaint);
                float f = this.count;
                if (f <= ((float) this.maxCount)) {
                    this.count = f + (((float) this.strokeIncrement) * this.reduceSize);
                }
                Log.w("msg", "gesture pinter Count 1 " + this.count);
            }
        }
    }


    // Sets the key corner radius and the RGB effect insets for the screen density.
    private void RgbKeyDrawInit() {

        // Density scale, such as 2.0 at DENSITY_XHIGH and 3.0 at DENSITY_XXHIGH; every branch
        // multiplies the corner size by it to turn dp into pixels.
        borderWidth = getResources().getDisplayMetrics().density;
        // Only the listed density buckets are handled. Any other densityDpi value sets borderWidth
        // only, leaving cornerRadius2, the padding and glow fields and the getRgbRadiusOrElse
        // state as they were. Within a handled bucket, nothing else changes unless
        // "rgb_keyboard_on" is "true".
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW: {
                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    // A square-key setting still gets an 8dp radius. Otherwise "key_corner_val"
                    // (default 10) is used, so at density 2.0 the default gives a 20px radius.
                    if (PreferenceManager.getStringData(context, "is_key_round").equals("false")) {
                        cornerRadius2 = 8.0f * borderWidth;
                    } else {
                        cornerRadius2 = ((float) PreferenceManager.getIntData(context, "key_corner_val", 10)) * borderWidth;
                    }
                    // Only full-round keys get density-specific paddings and glow values; every
                    // other shape passes the same (5.0f, 0.5f, 6, 0.5f) to getRgbRadiusOrElse in
                    // every bucket.
                    if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
                        fullRoundPaddingLeftValue = 5;
                        fullRoundPaddingTopValue = 5;
                        fullRoundPaddingRightValue = 5;
                        fullRoundPaddingBottomValue = 5;
                        glowSize = 5;
                        glowSpread = 5;
                        glowBlur = 5;
                        glowAlpha = 5;

                        if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
                            getRgbRadiusOrElse(339.0f, 0.1f, 1, 4.1f);
                        } else {
                            getRgbRadiusOrElse(330.0f, 0.1f, 1, 9.0f);
                        }
                    } else {
                        getRgbRadiusOrElse(5.0f, 0.5f, 6, 0.5f);
                    }
                }

            }
            break;
            case DisplayMetrics.DENSITY_MEDIUM: {


                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    if (PreferenceManager.getStringData(context, "is_key_round").equals("false")) {
                        cornerRadius2 = 8 * borderWidth;
                    } else {
                        cornerRadius2 = ((float) PreferenceManager.getIntData(context, "key_corner_val", 10)) * borderWidth;
                    }
                    if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
                        fullRoundPaddingLeftValue = 5;
                        fullRoundPaddingTopValue = 5;
                        fullRoundPaddingRightValue = 5;
                        fullRoundPaddingBottomValue = 5;
                        glowSize = 5;
                        glowSpread = 5;
                        glowBlur = 5;
                        glowAlpha = 5;
                        if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
                            getRgbRadiusOrElse(339.0f, 0.1f, 1, 4.1f);
                        } else {
                            getRgbRadiusOrElse(330.0f, 0.1f, 1, 9.0f);
                        }
                    } else {
                        getRgbRadiusOrElse(5.0f, 0.5f, 6, 0.5f);
                    }
                }
            }
            break;
            case DisplayMetrics.DENSITY_HIGH: {


                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    if (PreferenceManager.getStringData(context, "is_key_round").equals("false")) {
                        cornerRadius2 = 8 * borderWidth;
                    } else {
                        cornerRadius2 = ((float) PreferenceManager.getIntData(context, "key_corner_val", 10)) * borderWidth;
                    }
                    if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
                        fullRoundPaddingLeftValue = 4;
                        fullRoundPaddingTopValue = 8;
                        fullRoundPaddingRightValue = 4;
                        fullRoundPaddingBottomValue = 8;
                        glowSize = 12;
                        glowSpread = 8;
                        glowBlur = 12;
                        glowAlpha = 8;


                        // In this bucket both arms pass the same arguments, so
                        // "is_key_inside_animtion" makes no difference at DENSITY_HIGH; the same
                        // holds for DENSITY_420 and DENSITY_440 below.
                        if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
                            getRgbRadiusOrElse(330.0f, 0.1f, 1, 8.0f);
                        } else {
                            getRgbRadiusOrElse(330.0f, 0.1f, 1, 8.0f);
                        }
                    } else {
                        getRgbRadiusOrElse(5.0f, 0.5f, 6, 0.5f);
                    }
                }
            }
            break;
            case DisplayMetrics.DENSITY_XHIGH: {


                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    if (PreferenceManager.getStringData(context, "is_key_round").equals("false")) {
                        cornerRadius2 = 8 * borderWidth;
                    } else {
                        cornerRadius2 = ((float) PreferenceManager.getIntData(context, "key_corner_val", 10)) * borderWidth;
                    }
                    if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
                        fullRoundPaddingLeftValue = 5;
                        fullRoundPaddingTopValue = 15;
                        fullRoundPaddingRightValue = 5;
                        fullRoundPaddingBottomValue = 15;
                        glowSize = 12;
                        glowSpread = 15;
                        glowBlur = 10;
                        glowAlpha = 15;
                        if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
                            getRgbRadiusOrElse(335.0f, 0.1f, 1, 8.0f);
                        } else {
                            getRgbRadiusOrElse(330.0f, 0.1f, 1, 7.0f);
                        }
                    } else {
                        getRgbRadiusOrElse(5.0f, 0.5f, 6, 0.5f);
                    }
                }
            }
            break;

            case DisplayMetrics.DENSITY_420: {


                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    if (PreferenceManager.getStringData(context, "is_key_round").equals("false")) {
                        cornerRadius2 = 8 * borderWidth;
                    } else {
                        cornerRadius2 = ((float) PreferenceManager.getIntData(context, "key_corner_val", 10)) * borderWidth;
                    }
                    if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
                        // The 420, 440, XXHIGH and XXXHIGH buckets share these paddings and glow
                        // values. XXHIGH and XXXHIGH differ from 420 and 440 only in the last
                        // argument of the non-animation call.
                        fullRoundPaddingLeftValue = 20;
                        fullRoundPaddingTopValue = 25;
                        fullRoundPaddingRightValue = 20;
                        fullRoundPaddingBottomValue = 25;
                        glowSize = 12;
                        glowSpread = 0;
                        glowBlur = 10;
                        glowAlpha = 18;

                        if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
                            getRgbRadiusOrElse(380.0f, 0.1f, 1, 11.0f);
                        } else {
                            getRgbRadiusOrElse(380.0f, 0.1f, 1, 11.0f);
                        }
                    } else {
                        getRgbRadiusOrElse(5.0f, 0.5f, 6, 0.5f);
                    }
                }
            }
            break;

            case DisplayMetrics.DENSITY_440: {


                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    if (PreferenceManager.getStringData(context, "is_key_round").equals("false")) {
                        cornerRadius2 = 8 * borderWidth;
                    } else {
                        cornerRadius2 = ((float) PreferenceManager.getIntData(context, "key_corner_val", 10)) * borderWidth;
                    }
                    if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
                        fullRoundPaddingLeftValue = 20;
                        fullRoundPaddingTopValue = 25;
                        fullRoundPaddingRightValue = 20;
                        fullRoundPaddingBottomValue = 25;
                        glowSize = 12;
                        glowSpread = 0;
                        glowBlur = 10;
                        glowAlpha = 18;
                        if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
                            getRgbRadiusOrElse(380.0f, 0.1f, 1, 11.0f);
                        } else {
                            getRgbRadiusOrElse(380.0f, 0.1f, 1, 11.0f);
                        }
                    } else {
                        getRgbRadiusOrElse(5.0f, 0.5f, 6, 0.5f);
                    }
                }
            }
            break;

            case DisplayMetrics.DENSITY_XXHIGH: {


                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    if (PreferenceManager.getStringData(context, "is_key_round").equals("false")) {
                        cornerRadius2 = 8 * borderWidth;
                    } else {
                        cornerRadius2 = ((float) PreferenceManager.getIntData(context, "key_corner_val", 10)) * borderWidth;
                    }
                    if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
                        fullRoundPaddingLeftValue = 20;
                        fullRoundPaddingTopValue = 25;
                        fullRoundPaddingRightValue = 20;
                        fullRoundPaddingBottomValue = 25;
                        glowSize = 12;
                        glowSpread = 0;
                        glowBlur = 10;
                        glowAlpha = 18;

                        if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
                            getRgbRadiusOrElse(380.0f, 0.1f, 1, 11.0f);
                        } else {
                            getRgbRadiusOrElse(380.0f, 0.1f, 1, 6.0f);
                        }
                    } else {
                        getRgbRadiusOrElse(5.0f, 0.5f, 6, 0.5f);
                    }
                }
            }
            break;
            case DisplayMetrics.DENSITY_XXXHIGH: {


                if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
                    if (PreferenceManager.getStringData(context, "is_key_round").equals("false")) {
                        cornerRadius2 = 8 * borderWidth;
                    } else {
                        cornerRadius2 = ((float) PreferenceManager.getIntData(context, "key_corner_val", 10)) * borderWidth;
                    }
                    if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
                        fullRoundPaddingLeftValue = 20;
                        fullRoundPaddingTopValue = 25;
                        fullRoundPaddingRightValue = 20;
                        fullRoundPaddingBottomValue = 25;
                        glowSize = 12;
                        glowSpread = 0;
                        glowBlur = 10;
                        glowAlpha = 18;
                        if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
                            getRgbRadiusOrElse(380.0f, 0.1f, 1, 11.0f);
                        } else {
                            getRgbRadiusOrElse(380.0f, 0.1f, 1, 6.0f);
                        }
                    } else {
                        getRgbRadiusOrElse(5.0f, 0.5f, 6, 0.5f);
                    }
                }
            }
            break;

        }

    }

    /**
     * Static entry point for callers that hold only a view reference; it forwards to the
     * instance's hintAndDismissPopup, so view must be non-null.
     */
    public static void showHintAndDismissPopup(MyKeyboardView view, Keyboard.Key key) {
        view.hintAndDismissPopup(key);
    }


    /**
     * The borderWidth parameter shadows the field of that name and is used as both corner radii.
     * The stroke width comes from "key_stroke" (default 2) on every call, so a preference change
     * applies on the next draw. The style goes back to FILL at the end because the next user of
     * the shared mPaint_text expects a fill.
     */
    private void drawRoundRectStroke(Canvas canvas, float left, float top, float right, float bottom, float borderWidth, int red, int green, int blue, int transparency) {


        // setARGB takes alpha first, so transparency goes in the first slot even though it is the
        // last parameter.
        mPaint_text.setARGB(transparency, red, green, blue);


        mPaint_text.setStyle(Paint.Style.STROKE);

        mPaint_text.setStrokeWidth(PreferenceManager.getIntData(context, "key_stroke", 2));
        mPaint_text.setStrokeCap(Paint.Cap.ROUND);
        // mRect is static and reused, so it holds only this call's bounds until the next helper
        // call overwrites it.
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, borderWidth, borderWidth, mPaint_text);
        mPaint_text.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills a rounded rect over the key in white, with alpha from "key_trasnparancy" (default 20
     * of 255, about 8% opacity), then leaves mPaint_text set to the darkTheme color. It draws with
     * whatever style mPaint_text already has, which is FILL after drawRoundRectStroke.
     */
    private void drawRoundRectInsideKeyEffect(Canvas canvas, float left, float top, float right, float bottom, float borderWidth, int red, int green, int blue, int transparency) {

        mPaint_text.setColor(getResources().getColor(com.ixdarex.android.core.R.color.white));

        mRect.set(left, top, right, bottom);
        // Must follow setColor, because setColor also replaces the alpha channel and would undo
        // this value.
        mPaint_text.setAlpha(PreferenceManager.getIntData(context, "key_trasnparancy", 20));
        canvas.drawRoundRect(mRect, borderWidth, borderWidth, mPaint_text);
        // setColor here also resets the alpha to darkTheme's own alpha, so the low preference
        // alpha does not carry over to later draws.
        mPaint_text.setColor(getResources().getColor(com.vn.neon.gardevex.R.color.darkTheme));
    }


    /**
     * Widens dirtyRect just enough to contain (x, y), changing at most one side per axis; a point
     * already inside changes nothing. For example, rect (10,10,50,50) with point (60,5) becomes
     * (10,5,60,50). The else-if assumes left <= right and top <= bottom, which holds once the rect
     * has been set to a real point.
     */
    private void expandDirtyRect(float x, float y) {
        Log.w("msg", "gesture expandDirtyRect  ---" + x);
        Log.w("msg", "gesture expandDirtyRect 2 ---" + y);
        if (x < this.dirtyRect.left) {
            this.dirtyRect.left = x;
        } else if (x > this.dirtyRect.right) {
            this.dirtyRect.right = x;
        }
        if (y < this.dirtyRect.top) {
            this.dirtyRect.top = y;
        } else if (y > this.dirtyRect.bottom) {
            this.dirtyRect.bottom = y;
        }
    }

	/**
	 * Alpha passed with a white colour to every highlight the RGB helpers draw.
	 */
	public int effectAlpha;
	public int previewY;
	public int currentMode;
	public NinePatchDrawable delKeyPressed;
	
	/**
	 * Insets subtracted from each side of a normal key's bounds when the full-round effect is on.
	 */
	public int fullRoundPaddingLeft;
	public int fullRoundPaddingTop;
	public int fullRoundPaddingRight;
	public int fullRoundPaddingBottom;
	

	/**
	 * Converts dp to pixels with the system display density and rounds, e.g. 10 at density 2.0
	 * gives 20.
	 */
	public static int getRoundValue(int dpi) {
		return Math.round((float) dpi * getDisplyMetrics().density);
	}

	public static DisplayMetrics getDisplyMetrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	/**
	 * Each inset is the product of its two factors and borderWidth, e.g. factors 2 and 0.5 with
	 * borderWidth 4 give horizontalInset 4.
	 */
	private void getRgbRadiusOrElse(float topLeft, float topRight, float bottomLeft, float bottomRight) {
		this.horizontalInset = topLeft * borderWidth * topRight;
		this.keyPaddingY = bottomLeft * borderWidth * bottomRight;
	}
	
	/**
	 * Checks only codes[0], so the key must have at least one code; any code outside the listed
	 * set counts as a character key.
	 */
	private boolean hasCharKey(Keyboard.Key key) {
		if (key.codes[0] == -2830 || key.codes[0] == -2831 || key.codes[0] == -5000 || key.codes[0] == -3500
				|| key.codes[0] == -6002 || key.codes[0] == -6003 || key.codes[0] == -1762 || key.codes[0] == -1763
				|| key.codes[0] == -1764 || key.codes[0] == -1765 || key.codes[0] == 978907 || key.codes[0] == -97890
				|| key.codes[0] == -9789001 || key.codes[0] == -972550 || key.codes[0] == -978903
				|| key.codes[0] == -99255 || key.codes[0] == -97255 || key.codes[0] == -978901
				|| key.codes[0] == -978902 || key.codes[0] == -9789020) {
			return false;
		}
		return true;
	}

	/**
	 * True only for language indices 0, 1 and 2 from Utils.CurrentLang.
	 */
	private boolean hasSmallChar() {
		if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2) {

			return true;
		}

		return false;

	}

	private boolean isLongChars() {
		if (Utils.CurrentLang == 3) {
			return true;
		}

		return false;

	}

	private boolean isdrawText() {
		if (Utils.CurrentLang == 0 || Utils.CurrentLang == 1 || Utils.CurrentLang == 2) {

			return true;
		}

		return false;

	}

	/**
	 * Writing rgb_keyboard_on as false is a side effect of every call while isKeyFromDIy is true.
	 * Inside animation wins over the visibility check; when neither applies, nothing is drawn.
	 */
	private void isRGBKeyboardOn(Canvas canvas, Keyboard.Key key) {
		if (PreferenceManager.getStringData(context, "isKeyFromDIy").equals("true")) {
			PreferenceManager.saveData(context, "rgb_keyboard_on", "false");
		}
		if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
			if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
				drawRoundRectInsideKeyEffect(canvas, key.x + fullRoundPaddingLeft, key.y + fullRoundPaddingTop,
						key.x + key.width - fullRoundPaddingRight, key.y + key.height - fullRoundPaddingBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			} else {
				drawRoundRectInsideKeyEffect(canvas, this.rectLeft, this.rectTop, this.rectRight, this.rectBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			}

		} else if (!PreferenceManager.getStringData(context, "is_key_visible").equals("true")) {
			if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
				drawRoundRectStroke(canvas, key.x + fullRoundPaddingLeft, key.y + fullRoundPaddingTop,
						key.x + key.width - fullRoundPaddingRight, key.y + key.height - fullRoundPaddingBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			} else {
				drawRoundRectStroke(canvas, this.rectLeft, this.rectTop, this.rectRight, this.rectBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			}

		}

	}

	/**
	 * Same branching as isRGBKeyboardOn, but full-round mode insets the key by glowSize (left),
	 * glowSpread (top), glowBlur (right) and glowAlpha (bottom) instead of the padding fields.
	 */
	private void isRGBKeyboardSpaceOn(Canvas canvas, Keyboard.Key key) {
		if (PreferenceManager.getStringData(context, "isKeyFromDIy").equals("true")) {
			PreferenceManager.saveData(context, "rgb_keyboard_on", "false");
		}
		if (PreferenceManager.getStringData(context, "is_key_inside_animtion").equals("true")) {
			if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {
	
				drawRoundRectInsideKeyEffect(canvas, key.x + glowSize, key.y + glowSpread, key.x + key.width - glowBlur,
						key.y + key.height - glowAlpha, this.cornerRadius2, 255, 255, 255, effectAlpha);
			} else {
				drawRoundRectInsideKeyEffect(canvas, this.rectLeft, this.rectTop, this.rectRight, this.rectBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			}

		} else if (!PreferenceManager.getStringData(context, "is_key_visible").equals("true")) {
			if (PreferenceManager.getStringData(context, "is_key_full_round").equals("true")) {

				drawRoundRectStroke(canvas, key.x + glowSize, key.y + glowSpread, key.x + key.width - glowBlur,
						key.y + key.height - glowAlpha, this.cornerRadius2, 255, 255, 255, effectAlpha);
			} else {
				drawRoundRectStroke(canvas, this.rectLeft, this.rectTop, this.rectRight, this.rectBottom,
						this.cornerRadius2, 255, 255, 255, effectAlpha);
			}

		}

	}

	/**
	 * Makes dirtyRect the bounding box of the stored point mX, mY and the event point, whichever
	 * order they come in.
	 */
	private void resetDirtyRect(float eventX, float eventY) {
		Log.w("msg", "gesture resetDirtyRect 2 ---" + eventX);
		Log.w("msg", "gesture resetDirtyRect eventY ---" + eventY);
		dirtyRect.left = Math.min(mX, eventX);
		dirtyRect.right = Math.max(mX, eventX);
		dirtyRect.top = Math.min(mY, eventY);
		dirtyRect.bottom = Math.max(mY, eventY);
	}

	private void setupPaint() {
		if (PreferenceManager.getStringData(context, "isKeyFromDIy").equals("true")) {
			PreferenceManager.saveData(context, "rgb_keyboard_on", "false");
		}
		// A fresh swipe paint is built in both modes; RGB mode only adds a log line.
		if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
			Log.w("msg", "RGB: setupPaint------------");
		}
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeMiter(50);
 		// A swipeColorCode of -1 selects the fixed default colour instead.
 		if (Utils.swipeColorCode != -1) {
 			
			mPaint.setColor(Utils.swipeColorCode);
		} else {
 				mPaint.setColor(0xFF226CE0);
		}
 
	}

	private void showKey(TextView mPreviewText, Keyboard.Key key, int offsetY, int offsetX) {
		if (key == null)
			return;
		// Measures the preview text with no size limits before the popup is sized.
		mPreviewText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
 		int popupWidth = key.width + offsetX;
		int popupHeight = key.height + offsetY;

		// Centres the wider popup over the key: key.x 100, width 80, offsetX 20 gives popupWidth
		// 100 and x 90.
		int popupPreviewX = key.x - (popupWidth - key.width) / 2;
		// Places the popup above the key, shifted down by activeKeyState.
		int popupPreviewY = key.y - popupHeight + this.activeKeyState;

		// the window offset is computed once and then cached
		if (keyColors == null) {
			keyColors = new int[2];
			// The offset stays fixed after this, so a later move of the view is not reflected
			// until keyColors is set back to null.
			getLocationInWindow(keyColors);
			keyColors[0] += this.keyCountY;
			keyColors[1] += this.keyRowsA;
 			{
			int[] location = new int[2];
			this.getLocationOnScreen(location);
			// Stores the view's screen y in keyCountX as a side effect of the first call.
			this.keyCountX = location[1];
			}
 		}

		popupPreviewX += keyColors[0];
		popupPreviewY += keyColors[1];
		// Records the final popup origin before the extra 8 px vertical shift is applied.
		this.keyRowsB = popupPreviewX;
		this.previewY = popupPreviewY;

		try {

			// An open popup is moved and resized in place; only a newly shown one gets the
			// auto-dismiss timer.
			if (Utils.popup.isShowing()) {
				Log.w("msg", " showKey popupPreviewX 1--------------" + popupPreviewX);
				Utils.popup.update(popupPreviewX, 8 + popupPreviewY, popupWidth, popupHeight);
			} else { 
				Utils.popup.setWidth(popupWidth);
				Utils.popup.setHeight(popupHeight);
				Utils.popup.showAtLocation(MyKeyboardView.this, Gravity.NO_GRAVITY,
				
						popupPreviewX,8 + popupPreviewY);

				// The Handler binds to the calling thread's looper, so dismissPreviewPopUp(1) runs
				// on that thread about 400 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						dismissPreviewPopUp(1);

					}
				}, 400);
				
			}
			
		} catch (Exception e) {
		}

	}
	/**
	 * Same geometry and shared offset cache as showKey but drives Utils.popup1, and never
	 * schedules a dismiss, so the caller must close it.
	 */
	private void showKey1(TextView mPreviewText, Keyboard.Key key, int offsetY, int offsetX) {
		if (key == null)
			return;
		mPreviewText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
 		int popupWidth = key.width + offsetX;
		int popupHeight = key.height + offsetY;

		int popupPreviewX = key.x - (popupWidth - key.width) / 2;
		int popupPreviewY = key.y - popupHeight + this.activeKeyState;

		// the window offset is computed once and then cached
		if (keyColors == null) {
			keyColors = new int[2];
			getLocationInWindow(keyColors);
			keyColors[0] += this.keyCountY;
			keyColors[1] += this.keyRowsA;
 			{
			int[] location = new int[2];
			this.getLocationOnScreen(location);
			this.keyCountX = location[1];
			}
 		}

		popupPreviewX += keyColors[0];
		popupPreviewY += keyColors[1];
		this.keyRowsB = popupPreviewX;
		this.previewY = popupPreviewY;

		// Any exception while showing or updating the popup is swallowed and the preview is simply
		// not shown.
		try {

			if (Utils.popup1.isShowing()) {
				Utils.popup1.update(popupPreviewX, 8 + popupPreviewY, popupWidth, popupHeight);
			} else {

				Utils.popup1.setWidth(popupWidth);
				Utils.popup1.setHeight(popupHeight);
				Utils.popup1.showAtLocation(MyKeyboardView.this, Gravity.NO_GRAVITY,
				
						popupPreviewX,8 + popupPreviewY);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Hints are requested for the key's first code only when both suggestion flags are set; the
	 * popup is dismissed in every case.
	 */
	private void hintAndDismissPopup(Keyboard.Key key) {
		if (Utils.SuggestionView && LatinIME.tmpShowSuggestion) {
			((LatinIME) LatinIME.ims).showhintnewkeyboard(key.codes[0], false, null, false);
		}
		dismisspopupnew();

	}
	/**
	 * keyRowsB and popupY are passed as the x and y offsets to Utils.popupnew.showAtLocation
	 * together with this view and Gravity.NO_GRAVITY; they are read at the moment the popup is
	 * shown, so they must hold the wanted position before showKeyLongpress is called.
	 */
	public int popupY;
	/**
	 * When null, the buttons keep whatever background the inflated layout gives them; when set,
	 * this single drawable instance is assigned as the background of all twenty buttons.
	 */
	public NinePatchDrawable popupBackground;

	/**
	 * Builds and shows the popup for one key: labels[0] to labels[labelLength - 1] go, in order,
	 * onto buttons buttona through buttont, and labelLength also drives the layout (one row up to
	 * ten, a second container above ten), the button width and the popup size. size is extra width
	 * in pixels added to key.width for every button. labels must hold at least labelLength
	 * entries; a shorter array throws ArrayIndexOutOfBoundsException inside the switch, which the
	 * catch swallows before the popup is shown.
	 */
	private void showKeyLongpress(Keyboard.Key key, int keyRows, int size,
			int labelLength, String[] labels) {
		// Everything from inflation to showAtLocation sits in one try whose catch is empty: any
		// failure, such as an unset context, a short labels array, a missing view id or a window
		// error, ends the method silently with the steps already done left in place, and the popup
		// is not shown by this call.
		try {
			// Inflated with a null root and attachToRoot false, so the returned view is the
			// layout's own root, standing alone; a fresh tree is built on every call and later
			// passed to Utils.popupnew.setContentView, replacing any earlier content.
			View layout = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popup_lay, null, false);
			LinearLayout linear2;
			// This container is shown only when more than ten labels are present, the same cases
			// that use buttons buttonk to buttont and double the popup height at the end.
			linear2 = (LinearLayout) layout.findViewById(R.id.popup_linear2);
			// Above ten labels each button is made 10 pixels narrower: for key.width 80 and size
			// 20 a button is 90 wide instead of 100. The reduced size also feeds the popup width
			// computed at the end, since size is the same local variable.
			if (labelLength > 10) {
				size = size - 10;
				linear2.setVisibility(View.VISIBLE);
			}
			else
				linear2.setVisibility(View.GONE);//popup_linear2
			// One LayoutParams instance is shared by all twenty buttons, so every button gets the
			// same width key.width + size and the same height, the show_preview_height dimension
			// truncated to whole pixels by the int cast; for key.width 80 and size 20 each button
			// is 100 pixels wide.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					key.width + size,
					(int) getResources().getDimension(
							R.dimen.show_preview_height));
			// Twenty buttons named in pairs; together with the ids looked up below, position n of
			// labels maps to buttona, buttonb and so on through buttont in alphabetical order.
			Button // popup_linear11
			popup_linear11, popup_linear12, popup_linear21, popup_linear22,popup_linear31,
			popup_linear32,popup_linear41,popup_linear42,popup_linear51,popup_linear52,popup_linear61,popup_linear62,
			popup_linear71,popup_linear72,popup_linear81,popup_linear82,popup_linear91,popup_linear92,popup_linear101,popup_linear102;
			// Each findViewById result is cast directly; if the layout lacks one of these ids, the
			// later setLayoutParams call on that button throws NullPointerException and the catch
			// abandons the popup.
			popup_linear11 = (Button) layout.findViewById(R.id.buttona);
			popup_linear12 = (Button) layout.findViewById(R.id.buttonb);
			popup_linear21 = (Button) layout.findViewById(R.id.buttonc);
			popup_linear22 = (Button) layout.findViewById(R.id.buttond);
			popup_linear31 = (Button) layout.findViewById(R.id.buttone);
			popup_linear32 = (Button) layout.findViewById(R.id.buttonf);
			popup_linear41 = (Button) layout.findViewById(R.id.buttong);
			popup_linear42 = (Button) layout.findViewById(R.id.buttonh);
			popup_linear51 = (Button) layout.findViewById(R.id.buttoni);
			popup_linear52 = (Button) layout.findViewById(R.id.buttonj);
			// buttonk through buttont carry labels 11 to 20 and become visible only in the switch
			// cases for more than ten labels.
			popup_linear61 = (Button) layout.findViewById(R.id.buttonk);
			popup_linear62 = (Button) layout.findViewById(R.id.buttonl);
			popup_linear71 = (Button) layout.findViewById(R.id.buttonm);
			popup_linear72 = (Button) layout.findViewById(R.id.buttonn);
			popup_linear81 = (Button) layout.findViewById(R.id.buttono);
			popup_linear82 = (Button) layout.findViewById(R.id.buttonp);
			popup_linear91 = (Button) layout.findViewById(R.id.buttonq);
			popup_linear92 = (Button) layout.findViewById(R.id.buttonr);
			popup_linear101 = (Button) layout.findViewById(R.id.buttons);
			popup_linear102 = (Button) layout.findViewById(R.id.buttont);
			// Parameters go on every button, visible or not, because visibility is decided only
			// later in the switch and any of the twenty may end up shown.
			popup_linear11.setLayoutParams(params);
			popup_linear12.setLayoutParams(params);
			popup_linear21.setLayoutParams(params);
			popup_linear22.setLayoutParams(params);
			popup_linear31.setLayoutParams(params);
			popup_linear32.setLayoutParams(params);
			popup_linear41.setLayoutParams(params);
			popup_linear42.setLayoutParams(params);
			popup_linear51.setLayoutParams(params);
			popup_linear52.setLayoutParams(params);
			popup_linear61.setLayoutParams(params);
			popup_linear62.setLayoutParams(params);
			popup_linear71.setLayoutParams(params);
			popup_linear72.setLayoutParams(params);
			popup_linear81.setLayoutParams(params);
			popup_linear82.setLayoutParams(params);
			popup_linear91.setLayoutParams(params);
			popup_linear92.setLayoutParams(params);
			popup_linear101.setLayoutParams(params);
			popup_linear102.setLayoutParams(params);
			// A null popupBackground skips this whole block, leaving each button's layout-defined
			// background untouched.
			if (popupBackground != null) {
				// setBackground exists from API 16; on older releases the deprecated
				// setBackgroundDrawable performs the same assignment. Both branches give all
				// twenty buttons the very same drawable object rather than separate copies.
				if (Build.VERSION.SDK_INT >= 16) {
					popup_linear11.setBackground(popupBackground);
					popup_linear12.setBackground(popupBackground);
					popup_linear21.setBackground(popupBackground);
					popup_linear22.setBackground(popupBackground);
					popup_linear31.setBackground(popupBackground);
					popup_linear32.setBackground(popupBackground);
					popup_linear41.setBackground(popupBackground);
					popup_linear42.setBackground(popupBackground);
					popup_linear51.setBackground(popupBackground);
					popup_linear52.setBackground(popupBackground);
					popup_linear61.setBackground(popupBackground);
					popup_linear62.setBackground(popupBackground);
					popup_linear71.setBackground(popupBackground);
					popup_linear72.setBackground(popupBackground);
					popup_linear81.setBackground(popupBackground);
					popup_linear82.setBackground(popupBackground);
					popup_linear91.setBackground(popupBackground);
					popup_linear92.setBackground(popupBackground);
					popup_linear101.setBackground(popupBackground);
					popup_linear102.setBackground(popupBackground);
				} else {
					// Pre-16 path; it is this runtime check, not the class-level lint suppression,
					// that keeps older devices from calling setBackground.
					popup_linear11.setBackgroundDrawable(popupBackground);
					popup_linear12.setBackgroundDrawable(popupBackground);
					popup_linear21.setBackgroundDrawable(popupBackground);
					popup_linear22.setBackgroundDrawable(popupBackground);
					popup_linear31.setBackgroundDrawable(popupBackground);
					popup_linear32.setBackgroundDrawable(popupBackground);
					popup_linear41.setBackgroundDrawable(popupBackground);
					popup_linear42.setBackgroundDrawable(popupBackground);
					popup_linear51.setBackgroundDrawable(popupBackground);
					popup_linear52.setBackgroundDrawable(popupBackground);
					popup_linear61.setBackgroundDrawable(popupBackground);
					popup_linear62.setBackgroundDrawable(popupBackground);
					popup_linear71.setBackgroundDrawable(popupBackground);
					popup_linear72.setBackgroundDrawable(popupBackground);
					popup_linear81.setBackgroundDrawable(popupBackground);
					popup_linear82.setBackgroundDrawable(popupBackground);
					popup_linear91.setBackgroundDrawable(popupBackground);
					popup_linear92.setBackgroundDrawable(popupBackground);
					popup_linear101.setBackgroundDrawable(popupBackground);
					popup_linear102.setBackgroundDrawable(popupBackground);
				}
			}
			// Colour is set unconditionally on all twenty buttons, including those about to be
			// hidden, so each call fully overwrites whatever colour the layout defined.
			popup_linear11.setTextColor(textColor);
			popup_linear12.setTextColor(textColor);
			popup_linear21.setTextColor(textColor);
			popup_linear22.setTextColor(textColor);
			popup_linear31.setTextColor(textColor);
			popup_linear32.setTextColor(textColor);
			popup_linear41.setTextColor(textColor);
			popup_linear42.setTextColor(textColor);
			popup_linear51.setTextColor(textColor);
			popup_linear52.setTextColor(textColor);
			popup_linear61.setTextColor(textColor);
			popup_linear62.setTextColor(textColor);
			popup_linear71.setTextColor(textColor);
			popup_linear72.setTextColor(textColor);
			popup_linear81.setTextColor(textColor);
			popup_linear82.setTextColor(textColor);
			popup_linear91.setTextColor(textColor);
			popup_linear92.setTextColor(textColor);
			popup_linear101.setTextColor(textColor);
			popup_linear102.setTextColor(textColor);
			// Each case sets text on the first labelLength buttons, makes them VISIBLE and hides
			// every other button with GONE so hidden buttons take no room. Values outside 1 to 20,
			// including 0, match no case: no text is set and every button keeps the visibility
			// from the inflated layout, yet the popup is still sized and shown, with zero width
			// when labelLength is 0.
			switch (labelLength) {
			// A single label: only buttona is shown, size was not reduced and the popup stays one
			// row high.
			case 1:
				popup_linear11.setText(labels[0]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.GONE);
				popup_linear21.setVisibility(View.GONE);
				popup_linear22.setVisibility(View.GONE);
				popup_linear31.setVisibility(View.GONE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			// From two labels on, each case extends the previous one by exactly one more visible
			// button, in the fixed order buttona, buttonb, buttonc and so on.
			case 2:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.GONE);
				popup_linear22.setVisibility(View.GONE);
				popup_linear31.setVisibility(View.GONE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 3:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.GONE);
				popup_linear31.setVisibility(View.GONE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 4:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.GONE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 5:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.GONE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 6:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.GONE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 7:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.GONE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 8:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.GONE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 9:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.GONE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			// Ten is the largest one-row count: buttona to buttonj are visible while popup_linear2
			// stays GONE from the check near the top.
			case 10:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.GONE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			// Eleven is the first count above ten, so this and every later case run with the
			// second container visible, size lowered by 10 and the popup height doubled;
			// labels[10] lands on buttonk.
			case 11:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.GONE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 12:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.GONE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 13:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.GONE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 14:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.GONE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 15:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.GONE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 16:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.GONE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 17:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear91.setText(labels[16]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.VISIBLE);
				popup_linear92.setVisibility(View.GONE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 18:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear91.setText(labels[16]);
				popup_linear92.setText(labels[17]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.VISIBLE);
				popup_linear92.setVisibility(View.VISIBLE);
				popup_linear101.setVisibility(View.GONE);
				popup_linear102.setVisibility(View.GONE);
				break;
			case 19:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear91.setText(labels[16]);
				popup_linear92.setText(labels[17]);
				popup_linear101.setText(labels[18]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.VISIBLE);
				popup_linear92.setVisibility(View.VISIBLE);
				popup_linear101.setVisibility(View.VISIBLE);
				popup_linear102.setVisibility(View.GONE);
				break;
			// Twenty is the maximum and shows every button; a labelLength above 20 matches no case
			// even when the array holds enough entries.
			case 20:
				popup_linear11.setText(labels[0]);
				popup_linear12.setText(labels[1]);
				popup_linear21.setText(labels[2]);
				popup_linear22.setText(labels[3]);
				popup_linear31.setText(labels[4]);
				popup_linear32.setText(labels[5]);
				popup_linear41.setText(labels[6]);
				popup_linear42.setText(labels[7]);
				popup_linear51.setText(labels[8]);
				popup_linear52.setText(labels[9]);
				popup_linear61.setText(labels[10]);
				popup_linear62.setText(labels[11]);
				popup_linear71.setText(labels[12]);
				popup_linear72.setText(labels[13]);
				popup_linear81.setText(labels[14]);
				popup_linear82.setText(labels[15]);
				popup_linear91.setText(labels[16]);
				popup_linear92.setText(labels[17]);
				popup_linear101.setText(labels[18]);
				popup_linear102.setText(labels[19]);
				popup_linear11.setVisibility(View.VISIBLE);
				popup_linear12.setVisibility(View.VISIBLE);
				popup_linear21.setVisibility(View.VISIBLE);
				popup_linear22.setVisibility(View.VISIBLE);
				popup_linear31.setVisibility(View.VISIBLE);
				popup_linear32.setVisibility(View.VISIBLE);
				popup_linear41.setVisibility(View.VISIBLE);
				popup_linear42.setVisibility(View.VISIBLE);
				popup_linear51.setVisibility(View.VISIBLE);
				popup_linear52.setVisibility(View.VISIBLE);
				popup_linear61.setVisibility(View.VISIBLE);
				popup_linear62.setVisibility(View.VISIBLE);
				popup_linear71.setVisibility(View.VISIBLE);
				popup_linear72.setVisibility(View.VISIBLE);
				popup_linear81.setVisibility(View.VISIBLE);
				popup_linear82.setVisibility(View.VISIBLE);
				popup_linear91.setVisibility(View.VISIBLE);
				popup_linear92.setVisibility(View.VISIBLE);
				popup_linear101.setVisibility(View.VISIBLE);
				popup_linear102.setVisibility(View.VISIBLE);
				break;
			}

			// Every button gets its own listener. All of them capture key and read their button's
			// text at tap time, so the typed text is whatever the button shows then. Listener
			// bodies run after showKeyLongpress has returned, so the surrounding try does not
			// cover them.
			popup_linear11.setOnClickListener(new View.OnClickListener() {
				public
				void onClick(View arg0) {
					// commitText with newCursorPosition 1 inserts the text and leaves the cursor
					// just after it; concatenating with the empty string turns the CharSequence
					// from getText into a String.
					inputConnection.commitText("" + popup_linear11.getText(), 1);
					// showHintAndDismissPopup receives this view and the long-pressed key, the same pair
					// passed by every listener except the one on buttont.
					showHintAndDismissPopup(MyKeyboardView.this, key);
					// Only when both Utils.SuggestionView and LatinIME.tmpShowSuggestion are true
					// is LatinIME.ims cast to LatinIME and given the key's first code,
					// key.codes[0], not the label just typed.
					if (Utils.SuggestionView && LatinIME.tmpShowSuggestion)
						((LatinIME) LatinIME.ims).showhintnewkeyboard(key.codes[0],false,null,false);
					// The first button ends its tap by calling dismisspopupnew; of the twenty
					// listeners only this one and the one on buttont make that call.
					dismisspopupnew();
				}});

			// Listeners on buttonb through buttons all share this shape: commit the button's text
			// and call showHintAndDismissPopup, with no suggestion update and no dismisspopupnew call.
			popup_linear12.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear12.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			popup_linear21.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear21.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			popup_linear22.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear22.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear31.setOnClickListener(new View.OnClickListener() {
				public
				void  onClick(View arg0) {
					inputConnection.commitText("" + popup_linear31.getText(),1);
					showHintAndDismissPopup(MyKeyboardView.this, key);
				}});

			popup_linear32.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear32.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear41.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear41.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			popup_linear42.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear42.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear51.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear51.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			popup_linear52.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear52.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});
			
			// From here on, the listeners belong to buttons shown only when more than ten labels
			// are present; they are attached regardless, and a GONE view receives no taps, so the
			// listener on a hidden button never fires.
			popup_linear61.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear61.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			popup_linear62.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear62.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear71.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear71.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			popup_linear72.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear72.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear81.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear81.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			popup_linear82.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear82.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});
			
			popup_linear91.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear91.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			popup_linear92.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear92.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});
			
			// buttons (popup_linear101) is the last button with the plain commit-and-hint
			// listener.
			popup_linear101.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear101.getText(),1);
		        	showHintAndDismissPopup(MyKeyboardView.this, key);
		        }});

			// The listener on buttont commits its text, then applies the same suggestion check as
			// the first button and calls dismisspopupnew, but does not call hintKeyPopup.
			popup_linear102.setOnClickListener(new View.OnClickListener() {
		        public
		        void  onClick(View arg0) {
		        	inputConnection.commitText("" + popup_linear102.getText(),1);
		        	// Uses key.codes[0] of the long-pressed key; the codes array is read only at
		        	// tap time, so an empty array would fail here, after the popup was already
		        	// shown.
		        	if (Utils.SuggestionView && LatinIME.tmpShowSuggestion)
						((LatinIME) LatinIME.ims).showhintnewkeyboard(key.codes[0],false,null,false);
		        	dismisspopupnew();
		        }});
			
			// Content is set before size and display; since Utils.popupnew is one static object
			// reached through the class, each long press replaces the content left by the previous
			// one.
			Utils.popupnew.setContentView(layout);
			// Height is one preview row for up to ten labels and two rows for more, matching the
			// second container's visibility. The int cast binds before the multiplication, so a
			// 45.5-pixel dimension gives 45 and then 90, not 91.
			if (labelLength>10)
			Utils.popupnew.setHeight((int) getResources().getDimension(
					R.dimen.show_preview_height)*2);
			else
				Utils.popupnew.setHeight((int) getResources().getDimension(
						R.dimen.show_preview_height));
			// Width is one button width times the label count, computed from size after any
			// reduction: 4 labels with key.width 80 and size 20 give 100 * 4 = 400, while 12
			// labels give (80 + 10) * 12 = 1080.
			Utils.popupnew.setWidth((key.width + size) * labelLength);
			// Shown last, after content, height and width are final, with this view as parent and
			// NO_GRAVITY, so keyRowsB and popupY act as plain x and y offsets read from the fields
			// at this moment.
			Utils.popupnew.showAtLocation(this, Gravity.NO_GRAVITY, keyRowsB, popupY);
		} catch (Exception e) {
		}
	}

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
        mContext = context;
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
	/**
	 * Key codes compared with key.codes[0] in onDraw to choose a background and an icon. A layout
	 * key whose first code matches none of them is treated as an ordinary key and styled by its
	 * label instead.
	 */
	private static final int KEYCODE_NUMBERS1 = -1763;
	private static final int KEYCODE_MOVELEFT = -2253;
	private static final int KEYCODE_ALPHABETS1 = -2831;
	private static final int KEYCODE_MOVEDOWN = -2258;
	private static final int KEYCODE_MOVEUP = -2251;
	private static final int KEYCODE_MOVERIGHT = -2255;
	private static final int KEYCODE_ALPHABETS = -2830;
	private static final int KEYCODE_MODE_CHANGE = -2;
	private static final int KEYCODE_SHIFT = -1;
	private static final int KEYCODE_DONE = -4;
	private static final int KEYCODE_SPACE = 32;
	private static final int KEYCODE_UTILS_DELETE = -2264;
	private static final int KEYCODE_POPUP_KEYBOARD = -6003;
	private static final int KEYCODE_TEXT_EMOTICON = 432;
	private static final int SHIFT_CODE = -978903;
	/**
	 * Grows by animationSpeed on every RGB frame and is never reset here, so the gradient
	 * translation keeps increasing for as long as RGB mode stays on.
	 */
	private float glowWidth;
	/**
	 * Alpha passed to the outline helpers, reset to 255 (fully opaque) for every key.
	 */
	public int keyAlpha;
	public Context mContext;
	public NinePatchDrawable altKeyDrawable;
	private float animationSpeed;

	/**
	 * Paints the whole keyboard per frame: a settings pass, then one pass over the keys, each
	 * getting a background (chosen by code, then by label) and then an icon or text, then the RGB
	 * overlay and the swipe trail. Any exception or OutOfMemoryError is swallowed, so a failure
	 * partway through leaves later keys without custom drawing for that frame.
	 */
	@SuppressLint("DefaultLocale")
	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	public void onDraw(Canvas canvas) {
		try {
			// The framework draws its own keys first; everything below is painted on top of that
			// output.
			super.onDraw(canvas);
			Log.w("msg", "OnDraw== ");
			// When the keys come from the DIY source, RGB mode is switched off in the preferences
			// before any check of it this frame, so the whole frame takes the drawable path.
			if (PreferenceManager.getStringData(mContext, "isKeyFromDIy").equals("true")) {
				PreferenceManager.saveData(mContext, "rgb_keyboard_on", "false");
			}
			int charIndex = 0;
			textColor = Utils.textColorCode;
			// Re-read on every frame so a size change in settings shows on the next draw. With the
			// default of 14, integer division adds 7 to the base small-text dimension.
			Utils.keypadtextSize = prefs1.getInt("keypadtextSize", 14);

			float pt = getResources().getDimension(R.dimen.key_small_text_size);
			// Runs on every frame, before either mode configures its paints.
			RgbKeyDrawInit();
			Log.w("msg", "RGB :  Apply rgb_keyboard_on Using Paint " + PreferenceManager.getStringData(mContext,
					"rgb_keyboard_on"));
			// The last call of each kind wins here: setARGB replaces the colour just set, so RGB
			// text is opaque black, and setTextSize(20) replaces the size computed just before it.
			if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on").equals("true")) {
				mPaint_text.setTextSize(pt + (Utils.keypadtextSize / 2));
				mPaint_text.setColor(textColor);
				mPaint_text.setStrokeWidth(1.0F);
				mPaint_text.setStyle(Paint.Style.FILL);
				mPaint_text.setARGB(255, 0, 0, 0);
				fancy_text.setARGB(255, 0, 0, 0);
				mPaint_text.setTextSize(20);
				mRect.set(getLeft(), getTop(), getRight(), getBottom());
				mPaint_text.setAntiAlias(true);
			} else {
				Log.w("msg", "RGB :  Apply rgb_keyboard_on Using Paint Default ");
				defaultPaint.setTextSize(pt + (Utils.keypadtextSize / 2));
				defaultPaint.setAntiAlias(true);
				defaultPaint.setColor(textColor);
				defaultPaint.setStrokeWidth(1.0F);
				defaultPaint.setStyle(Paint.Style.FILL);
			}
			keys = null;
			// keys and keyListCopy both take the list returned by getKeys; keys drives the loop
			// below and the layout-size checks (33 or 43 keys).
			keys = getKeyboard().getKeys();
			keyListCopy = getKeyboard().getKeys();
			// Counts only the ordinary keys reached in the final branch, giving the index into
			// keyLabels and altKeyLabels.
			int loopindx = 0;
			for (Keyboard.Key key : keys) {
				// Outline rectangle for the RGB helpers. For key.x=0, width=100, insets of 5 it
				// spans 5 to 95; for y=0, height=60, keyPaddingY=4, borderWidth=2 it spans 7
				// (0+4+3) to 52 (60-4-4).
				rectLeft = key.x + horizontalInset;
				rectTop = key.y + keyPaddingY + 3;
				rectRight = key.x + key.width - horizontalInset;
				rectBottom = key.y + key.height - (borderWidth * 2) - keyPaddingY;
				keyAlpha = 255;

				// Key background
				keyBackground: {
				switch (key.codes[0]) {
				// Like most special keys: if both side drawables exist, RGB mode hands the key to
				// isRGBKeyboardOn, otherwise the pressed or unpressed drawable is stretched over
				// the full key and drawn. With either drawable null nothing is drawn, even in RGB
				// mode.
				case SHIFT_CODE:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del SHIFT_CODE Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del SHIFT_CODE UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_POPUP_KEYBOARD:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_NUMBERS1 Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_NUMBERS1 UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				// Delete keys differ from the side keys: when their drawables are missing, RGB
				// mode still draws the key through isRGBKeyboardOn.
				case KEYCODE_UTILS_DELETE:
					if (deleteKeyPressed != null && delKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							deleteKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							delKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del Utils Press  ");

								delKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del Utils UnPress  ");
								deleteKeyPressed.draw(canvas);
							}
						}
					} else {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						}
					}
					break keyBackground;

				case KEYCODE_MOVEDOWN:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVEDOWN Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVEDOWN UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_MOVERIGHT:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVERIGHT Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVERIGHT UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_MOVELEFT:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVELEFT Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVELEFT UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_MOVEUP:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVEUP Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MOVEUP UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_NUMBERS1:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_SYMBOLS1 Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_SYMBOLS1 UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				// Besides its background, the space key shows the language name from
				// KeyboardLangName (default "English (UK)") between two triangle characters,
				// placed at the key's horizontal middle and 10 pixels below its vertical middle.
				case KEYCODE_SPACE:
					Paint space_pt = new Paint();
					space_pt.setTextSize(30);
					space_pt.setAntiAlias(true);
					space_pt.setColor(textColor);
					space_pt.setStrokeWidth(1.0F);
					space_pt.setStyle(Paint.Style.FILL);
					if (spaceKeyUnpressed != null && spaceKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardSpaceOn(canvas, key);
							// This size stays on the shared mPaint_text and affects any later key
							// that does not set its own size.
							mPaint_text.setTextSize(26);
							canvas.drawText(
									"\u25c2 " + prefs1.getString("KeyboardLangName", "English (UK)") + " \u25b8",
									(key.width / 2) + key.x, (key.height / 2) + key.y + 10, mPaint_text);
						} else {
							spaceKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							spaceKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								spaceKeyPressed.draw(canvas);
							} else {
								spaceKeyUnpressed.draw(canvas);
							}
							canvas.drawText(
									"\u25c2 " + prefs1.getString("KeyboardLangName", "English (UK)") + " \u25b8",
									(key.width / 2) + key.x, (key.height / 2) + key.y + 10, defaultPaint);
						}
					}
					break keyBackground;

				case KEYCODE_ALPHABETS1:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_ALPHABETS1 Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_ALPHABETS1 UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_ALPHABETS:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {

						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_ALPHABETS Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_ALPHABETS UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case Keyboard.KEYCODE_DELETE:
					Log.w("msg", "RGB : key.code" + deleteKeyPressed);
					if (deleteKeyPressed != null && delKeyPressed != null) {
						Log.w("msg", "RGB : key.code eeeeeeeee");
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							Log.w("msg", "RGB : key.code 1111111111111111111");
							isRGBKeyboardOn(canvas, key);

						} else {
							deleteKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							delKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del Press  ");

								delKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del UnPress  ");
								deleteKeyPressed.draw(canvas);
							}
						}

					} else {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {

							isRGBKeyboardOn(canvas, key);

						}
					}
					break keyBackground;

				case KEYCODE_DONE:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);
						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_DONE Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_DONE UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_MODE_CHANGE:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);

						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_MODE_CHANGE Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_MODE_CHANGE UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				case KEYCODE_SHIFT:
					if (sideKeyUnpressed != null && sideKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);

						} else {
							sideKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							sideKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							if (key.pressed) {
								Log.w("msg", "RGB : npd_del KEYCODE_SHIFT Press  ");
								sideKeyPressed.draw(canvas);
							} else {
								Log.w("msg", "RGB : npd_del KEYCODE_SHIFT UnPress  ");
								sideKeyUnpressed.draw(canvas);
							}
						}
					}
					break keyBackground;

				}
				// For a key with no label, the scan draws the key's default background once for
				// every emoticon key in the layout; if the layout has none, nothing is drawn. In
				// RGB mode nothing is drawn for it here.
				if (key.label == null) {
					// Keys without a label take the default background at the position of each emoticon key
					for (Keyboard.Key getDefaultValueKey : keys) {
						if (getDefaultValueKey.codes[0] == KEYCODE_TEXT_EMOTICON) {
							Log.w("msg", "RGB : default Value------------------");
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {

							} else {
								if (keyUnpressed != null && keyPressed != null) {
									try {
										keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
										keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
									} catch (Exception e) {
									}
								} else if (keyUnpressed != null) {
									try {
										if (keyPressed != null) {
											keyUnpressed = (NinePatchDrawable) mContext.getResources()
													.getDrawable(R.drawable.key_unpresed28);
											keyPressed = (NinePatchDrawable) mContext.getResources()
													.getDrawable(R.drawable.key_presed28);
											keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
											keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
										}
									} catch (Exception e) {
									}
								}
								if (keyUnpressed != null && keyPressed != null) {
									if (key.pressed) {
										keyPressed.draw(canvas);
									} else {
										keyUnpressed.draw(canvas);
									}
								}
							}
						}
					}
				} else if (key.label.toString().equals(",")) {
					try {

						if (dotKeyUnpressed != null && dotKeyPressed != null) {
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {
								isRGBKeyboardOn(canvas, key);

							} else {
								dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
								dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

								if (key.pressed) {
									dotKeyPressed.draw(canvas);
								} else {
									dotKeyUnpressed.draw(canvas);
								}
							}

						}
					} catch (Exception e) {
						LogException.logError("", e);
					}

				} else if (key.label.toString().equals(".")) {
					try {
						if (dotKeyUnpressed != null && dotKeyPressed != null) {
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {
								isRGBKeyboardOn(canvas, key);

							} else {
								dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
								dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

								if (key.pressed) {
									dotKeyPressed.draw(canvas);
								} else {
									dotKeyUnpressed.draw(canvas);
								}
							}
						}
					} catch (Exception e) {
						LogException.logError("", e);
					}

				} else if (key.label.toString().equals("\u2026")) {

					if (dotKeyUnpressed != null && dotKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);

						} else {
							dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

							if (key.pressed) {
								dotKeyPressed.draw(canvas);
							} else {
								dotKeyUnpressed.draw(canvas);
							}
						}

					}
				} else if (key.label.toString().equals(".com")) {
					if (dotKeyUnpressed != null && dotKeyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							isRGBKeyboardOn(canvas, key);

						} else {
							dotKeyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
							dotKeyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

							if (key.pressed) {
								dotKeyPressed.draw(canvas);
							} else {
								dotKeyUnpressed.draw(canvas);
							}
						}

					}
				} else {
					// Ordinary labelled keys. In RGB mode is_key_inside_animtion chooses the
					// filled inner effect over the stroked outline, and is_key_visible set to
					// "true" leaves the key without any outline. Both calls use white
					// (255,255,255) with keyAlpha and cornerRadius2.
					if (keyUnpressed != null && keyPressed != null) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							if (PreferenceManager.getStringData(mContext, "is_key_inside_animtion")
									.equals("true")) {
								if (PreferenceManager.getStringData(mContext, "is_key_full_round")
										.equals("true")) {
									drawRoundRectInsideKeyEffect(canvas, rectLeft, rectTop, rectRight, rectBottom,
											cornerRadius2, 255, 255, 255, keyAlpha);

								} else {
									drawRoundRectInsideKeyEffect(canvas, rectLeft, rectTop, rectRight, rectBottom,
											cornerRadius2, 255, 255, 255, keyAlpha);
								}
							} else {
								if (PreferenceManager.getStringData(mContext, "is_key_visible")
										.equals("true")) {

								} else {
									if (PreferenceManager.getStringData(mContext, "is_key_full_round")
											.equals("true")) {
										drawRoundRectStroke(canvas, rectLeft, rectTop, rectRight, rectBottom,
												cornerRadius2, 255, 255, 255, keyAlpha);

									} else {
										drawRoundRectStroke(canvas, rectLeft, rectTop, rectRight, rectBottom,
												cornerRadius2, 255, 255, 255, keyAlpha);
									}
								}
							}

						} else {
							try {
								keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
								keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

								if (key.pressed) {
									keyPressed.draw(canvas);
								} else {
									keyUnpressed.draw(canvas);
								}
							} catch (Exception e) {
							}
						}

					} else {
						// Reached when one of the normal key drawables is null. Both fields are
						// reloaded from resources only if keyPressed is non-null, so a null
						// keyUnpressed leaves the key without a background.
						if (keyUnpressed != null) {
							try {
								if (keyPressed != null) {
									keyUnpressed = (NinePatchDrawable) mContext.getResources()
											.getDrawable(R.drawable.key_unpresed28);
									keyPressed = (NinePatchDrawable) mContext.getResources()
											.getDrawable(R.drawable.key_presed28);
									keyUnpressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
									keyPressed.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
									if (key.pressed) {
										Log.w("msg", "RGB : npd_del Default Else Of Else npd Press  ");

										keyPressed.draw(canvas);
									} else {
										Log.w("msg", "RGB : npd_del Default Else Of Else npd unPress  ");

										keyUnpressed.draw(canvas);
									}
								}
							} catch (Exception e) {
							}
						}
					}

				}
				}

				// Key icon or label
				if (key.codes[0] == SHIFT_CODE) {
					if (shiftOnDrawable != null) {
						// The shift, delete and done icons start iconOffsetX to the left of and
						// horizontalOffset above the key, but end at its right and bottom edges,
						// so a positive offset enlarges the icon rather than moving it.
						shiftOnDrawable.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
								key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							shiftOnDrawable.getPaint().set(mPaint_text);
						}
						shiftOnDrawable.draw(canvas);
					}
				} else if (key.codes[0] == KEYCODE_UTILS_DELETE) {
					if (backButton != null) {
						backButton.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
								key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							backButton.getPaint().set(mPaint_text);
						}
						backButton.draw(canvas);
					}
				} else if (key.codes[0] == KEYCODE_MOVEDOWN) {
					if (arrow4 != null) {
						arrow4.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							arrow4.getPaint().set(mPaint_text);

						}
						arrow4.draw(canvas);

					}
					// The arrow, space and done keys store their y in lastKeyY; after the loop it
					// holds the y of the last such key in the layout.
					lastKeyY = key.y;
				} else if (key.codes[0] == KEYCODE_MOVERIGHT) {
					if (arrow1 != null) {
						arrow1.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							arrow1.getPaint().set(mPaint_text);

						}
						arrow1.draw(canvas);
					}
					lastKeyY = key.y;
				} else if (key.codes[0] == KEYCODE_MOVELEFT) {
					if (altKeyDrawable != null) {
						altKeyDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							altKeyDrawable.getPaint().set(mPaint_text);

						}
						altKeyDrawable.draw(canvas);

					}
					lastKeyY = key.y;
				} else if (key.codes[0] == KEYCODE_MOVEUP) {
					if (arrow3 != null) {
						arrow3.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							arrow3.getPaint().set(mPaint_text);

						}
						arrow3.draw(canvas);

					}
					lastKeyY = key.y;
				} else if (key.codes[0] == KEYCODE_SHIFT) {
					// The global caps flag chooses between the off and on shift icons on every
					// frame.
					if (!LatinIME.caps) {
						if (shiftOffDrawable != null) {
							shiftOffDrawable.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
									key.y + key.height);
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {
								shiftOffDrawable.getPaint().set(mPaint_text);

							}
							shiftOffDrawable.draw(canvas);

						}

					} else {
						if (shiftOnDrawable != null) {
							shiftOnDrawable.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
									key.y + key.height);
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {
								shiftOnDrawable.getPaint().set(mPaint_text);
							}
							shiftOnDrawable.draw(canvas);

						}

					}
				} else if (key.codes[0] == KEYCODE_SPACE) {
					lastKeyY = key.y;
				} else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
					if (backButton != null) {
						backButton.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
								key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							backButton.getPaint().set(mPaint_text);

						}
						backButton.draw(canvas);
					}

				} else if (key.codes[0] == KEYCODE_DONE) {
					if (doneKeyDrawable != null) {
						doneKeyDrawable.setBounds(key.x - iconOffsetX, key.y - horizontalOffset, key.x + key.width,
								key.y + key.height);
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							doneKeyDrawable.getPaint().set(mPaint_text);

						}
						doneKeyDrawable.draw(canvas);
					}
					lastKeyY = key.y;
				} else {
					// currentKeyIndex and lastKeyHeight receive the width and height of the latest
					// ordinary key, so after the loop they describe the last one drawn.
					currentKeyIndex = key.width;
					lastKeyHeight = key.height;
					Boolean numericOn = prefs1.getBoolean("numeric_on", true);

					// Hints appear only in the 33-key and 43-key layouts, while numeric_on is on
					// (default true) and hasSmallChar allows them. They sit near the top-right
					// corner: for key.x=100, width=80 and a key_small_text_x of 20, x is 160.
					if (keys.size() == 33 && numericOn && hasSmallChar() && loopindx < keyLabels.length) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							mPaint_text.setTextSize(22);
							canvas.drawText(keyLabels[loopindx],
									key.x + key.width - (int) getResources().getDimension(R.dimen.key_small_text_x),
									key.y + (int) getResources().getDimension(R.dimen.key_small_text_y), mPaint_text);
						} else {
							canvas.drawText(keyLabels[loopindx],
									key.x + key.width - (int) getResources().getDimension(R.dimen.key_small_text_x),
									key.y + (int) getResources().getDimension(R.dimen.key_small_text_y), defaultPaint);
						}
					}
					if (keys.size() == 43 && numericOn && hasSmallChar() && loopindx < altKeyLabels.length) {
						if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
								.equals("true")) {
							mPaint_text.setTextSize(22);
							canvas.drawText(altKeyLabels[loopindx],
									key.x + key.width - (int) getResources().getDimension(R.dimen.key_small_text_x),
									key.y + (int) getResources().getDimension(R.dimen.key_small_text_y), mPaint_text);
						} else {
							canvas.drawText(altKeyLabels[loopindx],
									key.x + key.width - (int) getResources().getDimension(R.dimen.key_small_text_x),
									key.y + (int) getResources().getDimension(R.dimen.key_small_text_y), defaultPaint);
						}
					}

					// Advances for every ordinary key, whether or not a hint was drawn, so hint
					// arrays must list entries in ordinary-key order.
					loopindx++;

					if (key.label != null) {
						// isdrawText chooses between two label paths: the first lower-cases labels
						// and supports fancy fonts; the second keeps the label's own case and
						// resets the typeface to default.
						if (isdrawText()) {
							if (key.label.toString().equals("?123")) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.key_text_size));

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.key_text_size));
								}
							} else if (key.label.toString().equals("sym")) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.keysym_text_size));

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.keysym_text_size));
								}
							} else {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.key_text_size)
											+ Utils.keypadtextSize);

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.key_text_size)
											+ Utils.keypadtextSize);
								}
							}
							String keyString = null;
							// Labels are upper-cased only when tmpdeletefalg, isEnglishCharacter
							// and caps all hold; in every other case they are drawn lower-case on
							// this path.
							if (Utils.tmpdeletefalg && (Utils.isEnglishCharacter() && LatinIME.caps)) {
								keyString = key.label.toString().toUpperCase();
							} else {
								keyString = key.label.toString().toLowerCase();
							}
							// Fancy-font text is built from the key's codes, not from its label.
							// Each code is shifted down by 32 under caps (97 'a' becomes 65 'A')
							// and looked up in a map parsed from the hashString JSON. The map is
							// parsed again for every code of every key on every frame.
							if (Utils.isEnglish() && (LatinIME.isFancyFontDisplay) && prefs1.getBoolean("isapply_fancy", false)) {
								String abc = "";
								int j = 0;
								for (int val : key.codes) {

									int asciiCode = key.codes[j];
									if (LatinIME.caps) {
										asciiCode = key.codes[j] - 32;
									}
									String json = prefs1.getString("hashString", "Default");
									Type type = new TypeToken<HashMap<Integer, String>>() {
									}.getType();
									// If the stored JSON does not parse into a map, the exception
									// reaches the outer catch and the rest of this frame is
									// skipped.
									FancyFont.myValues = new Gson().fromJson(json, type);
									if (FancyFont.myValues.containsKey(asciiCode)) {
										String fancySymbol = FancyFont.myValues.get(asciiCode);
										// A glyph the device cannot show is replaced by the key's
										// own character, upper-cased under caps, so the label
										// never contains missing-glyph boxes.
										if (Utils.isSupported(mContext, fancySymbol)) {
											abc = abc + fancySymbol;
										}
										else {
											char asciiSymbol = (char) key.codes[j];
											if (LatinIME.caps) {
												asciiSymbol = Character.toUpperCase(asciiSymbol);
											}

											abc = abc + asciiSymbol;
										}
										// The assembled fancy string is drawn only after the last
										// code is added, so a key with several codes shows one
										// combined string.
										if (j == key.codes.length - 1) {
											if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
													.equals("true")) {
												canvas.drawText(abc, key.x + key.width / 2, key.y + key.height / 2 + (int) getResources()
														.getDimension(R.dimen.text_top_margin), mPaint_text);
											} else {
												canvas.drawText(abc, key.x + key.width / 2,
														key.y + key.height / 2
																+ (int) getResources().getDimension(R.dimen.text_top_margin),
														labelPaint);
											}
										}
									} else {
										// The comma key (code 44) with no fancy mapping shows a
										// small "abc" at its centre and its own label 12 pixels
										// lower.
										if (key.codes[0] == 44 && (Utils.isEnglish()) && (LatinIME.isFancyFontDisplay)) {
											if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
													.equals("true")) {

											canvas.drawText("abc", key.x + key.width / 2, key.y + key.height / 2, fancy_text);
											canvas.drawText(keyString, (key.x + key.width / 2),
														key.y + key.height / 2
															+ (int) getResources().getDimension(R.dimen.text_top_margin) + 12,
														mPaint_text);

											} else {

												canvas.drawText("abc", key.x + key.width / 2, key.y + key.height / 2, abcPaint);
												canvas.drawText(keyString, (key.x + key.width / 2),
														key.y + key.height / 2
																+ (int) getResources().getDimension(R.dimen.text_top_margin) + 12,
														labelPaint);
											}

										} else {
											if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
													.equals("true")) {
												canvas.drawText(keyString, (key.x + key.width / 2),
														key.y + key.height / 2
																+ (int) getResources().getDimension(R.dimen.text_top_margin),
														mPaint_text);

											} else {
												canvas.drawText(keyString, (key.x + key.width / 2),
														key.y + key.height / 2
																+ (int) getResources().getDimension(R.dimen.text_top_margin),
														labelPaint);
											}
										}
										// Sets abc to the plain label so the later text for a key
										// with several codes starts from it instead of an empty
										// string.
										abc = keyString;
									}
									j++;

								}

							}
							else if (key.codes[0] == 44 && (Utils.isEnglish()) && (LatinIME.isFancyFontDisplay)) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {

									canvas.drawText("", key.x + key.width / 2, key.y + key.height / 2, fancy_text);
									canvas.drawText(keyString, (key.x + key.width / 2),
												key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin) + 12,
											mPaint_text);

								} else {

									canvas.drawText("", key.x + key.width / 2, key.y + key.height / 2, abcPaint);
									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin) + 12,
											labelPaint);
								}

							}

							else {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin),
											mPaint_text);

								} else {
									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin),
											labelPaint);
								}
							}
						} else {
							if (key.label.toString().equals("?123")) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.key123_text_size));

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.key123_text_size));

								}
							} else if (key.label.toString().equals("sym")) {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.keysym_text_size));

								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.keysym_text_size));
								}
							} else {
								if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
										.equals("true")) {
									mPaint_text.setTextSize((int) getResources().getDimension(R.dimen.key_text_size)
											+ Utils.keypadtextSize);
									mPaint_text.setTypeface(Typeface.DEFAULT);
								} else {
									labelPaint.setTextSize((int) getResources().getDimension(R.dimen.key_text_size)
											+ Utils.keypadtextSize);
									labelPaint.setTypeface(Typeface.DEFAULT);
								}
							}
							String keyString = null;
							if (Utils.tmpdeletefalg && (Utils.isEnglishCharacter() && LatinIME.caps)) {
								keyString = key.label.toString().toUpperCase();
							} else {
								keyString = key.label.toString();
							}
							if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on")
									.equals("true")) {

									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin),
											mPaint_text);

							} else {

									canvas.drawText(keyString, (key.x + key.width / 2),
											key.y + key.height / 2
													+ (int) getResources().getDimension(R.dimen.text_top_margin),
											labelPaint);

							}
						}
					}
					// hasCharKey decides which ordinary keys are recorded. charIndex restarts at 0
					// each frame, so the arrays hold this frame's key positions in layout order,
					// and charKeyWidth and charKeyHeight hold the size of the last key recorded.
					if (hasCharKey(key)) {
						charKeyXs[charIndex] = key.x;
						charKeyYs[charIndex] = key.y;
						charKeyHeight = key.height;
						charKeyWidth = key.width;
						charIndex++;
					}
				}

			}

			// The overlay is drawn after all keys, so it covers the whole view. Each frame moves
			// glowWidth by animationSpeed. When matrix_translate is "false" the gradient is
			// shifted by glowWidth; otherwise, which is the default, another -30 degree rotation
			// is added, so the angle builds up from frame to frame.
			if (PreferenceManager.getStringData(mContext, "rgb_keyboard_on").equals("true")) {
				Log.w("msg","RGB: setupPaint linearGradient ------------");
				if(linearGradient != null && matrix != null){
					canvas.drawRect(getLeft(), getTop(), getRight(), getBottom(), paintNeon);
					glowWidth += animationSpeed;
					if(PreferenceManager.getStringData(mContext, "matrix_translate", "true").equals("false")) {
						matrix.setTranslate(glowWidth, 0);
					}else {
						matrix.postRotate(-30);
					}
					linearGradient.setLocalMatrix(matrix);
				}
				// Asks for the next draw at once, so RGB mode redraws continuously and the overlay
				// keeps moving for as long as the preference stays "true".
				this.postInvalidateDelayed(0);
			}

			// The swipe trail is drawn for the 33-key layout, or for the 43-key layout when the
			// field is not an email address. With more than one pointer down the trail is skipped
			// and the global swipe flag is cleared.
			if (enableSwipe && (keys.size() == 33 || (enableSwipe && keys.size() == 43 && !LatinIME.isEmailAddress))) {
				if (pointerCount == 1) {
					DrawPath(canvas);
				} else {
					Utils.isSwipe = false;
				}
			}
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

	}
    public Drawable keyboardBackground;
    public NinePatchDrawable keyBgShift;

    /**
     * Returns true or false in turns through Utils.deleteFlg, except for the fancy-font toggle
     * which clears the flag and returns true at once; a true result tells KeyboardView the long
     * press was consumed.
     */
    @Override
    public boolean onLongPress(Keyboard.Key key) {

        // A long press after two or more swiped letters is treated as part of the gesture, so the
        // popup is skipped and the first popup character is appended to labelText instead.
        Utils.isMoving = (labelText.length() >= 2);

        int DeleteKey = key.codes[0];
        switch (DeleteKey) {
            // Shift, delete and the other listed codes do nothing on long press; they only fall
            // through to the deleteFlg toggle at the end.
            case -978903:
            case -2264:
            case Keyboard.KEYCODE_DELETE:
            case Keyboard.KEYCODE_SHIFT:

                break;
            case -2831:
            case -2830:
            case -6003:
            case -6002:
            case Keyboard.KEYCODE_DONE:
                break;
            case 32:
                try {
                    // Schedules longPressRunnable; a failure is only logged and the method still
                    // reaches the deleteFlg toggle.
                    handler.postDelayed(longPressRunnable, 250);
                } catch (Exception e) {
                    Log.e("msg", "MyKeyboardView " + e.getMessage());
                    break;
                }

                break;
            default:
                // The 33-key and 43-key branches below are identical apart from the numbers passed
                // to dismissPreviewPopUp.
                if (keyListCopy != null && keyListCopy.size() == 33) {

                    if (hasSmallChar()) {
                        try {
                            if (!Utils.isMoving) {
                                try {
                                    // A null popupCharacters makes this throw, and an empty string
                                    // makes charAt(0) below throw; both land in the catch, which
                                    // falls back to the key's own code or the fancy-font toggle.
                                    String keys = key.popupCharacters.toString();

                                    // Two or more alternates open the popup, one string per
                                    // character; for example "abc" becomes {"a","b","c"} and
                                    // keys.length() = 3 is passed as the count.
                                    if (keys.length() > 1) {
                                        String temp[] = new String[keys.length()];
                                        for (int n = 0; n < keys.length(); n++) {
                                            temp[n] = keys.charAt(n) + "";
                                        }
                                        try {
                                            // Any open previews are closed first so the alternates
                                            // popup does not appear over them; failures while
                                            // closing are ignored.
                                            dismissPreviewPopUp(2);
                                            dismissPreviewPopUp1();
                                        } catch (Exception e) {
                                        }
                                        if (Utils.isPreviewEnabled) {
                                            showKeyLongpress(key, 10, 10, keys.length(), temp);
                                        }
                                    } else {


                                        // With exactly one alternate no popup is offered: the
                                        // preview is shown and that character is sent straight to
                                        // the listener.
                                        char C = key.popupCharacters.toString()
                                                .charAt(0);
                                        if (Utils.isPreviewEnabled) {
                                            try {
                                                showLongPressPreviewPopup(key, C);
                                            } catch (Exception e) {
                                            }

                                        }
                                        getOnKeyboardActionListener().onKey(C, null);

                                    }
                                } catch (Exception e) {
                                    if (Utils.isEnglish()) {
                                        // A long press on code 44 while fancy fonts are on flips
                                        // Utils.isApplyFancy, closes the previews, hides the
                                        // fancy-font button, rebuilds the view through init and
                                        // returns true without reaching the deleteFlg toggle at
                                        // the end.
                                        if (key.codes[0] == 44 && LatinIME.isFancyFontDisplay) {
                                            Utils.isApplyFancy = !Utils.isApplyFancy;
                                            try {
                                                dismissPreviewPopUp(3);
                                                dismissPreviewPopUp1();
                                            } catch (Exception e1) {
                                            }
                                            ((LatinIME) LatinIME.ims).FancyFontButtonHide();
                                            Utils.deleteFlg = false;
                                            init();
                                            invalidate();
                                            return true;
                                        } else {
                                            getOnKeyboardActionListener().onKey(key.codes[0],
                                                    null);

                                        }
                                    } else {
                                        getOnKeyboardActionListener().onKey(key.codes[0],
                                                null);
                                    }
                                }
                            } else {


                                // Mid-swipe, only the first alternate is added to the collected
                                // letters and nothing is sent to the listener.
                                char C = key.popupCharacters.toString()
                                        .charAt(0);
                                labelText = labelText + C;
                            }
                        } catch (Exception e) {

                        }

                    }

                } else if (keyListCopy != null && keyListCopy.size() == 43) {

                    if (hasSmallChar()) {
                        try {
                            if (!Utils.isMoving) {
                                try {
                                    String keys = key.popupCharacters.toString();
                                    if (keys.length() > 1) {
                                        String temp[] = new String[keys.length()];
                                        for (int n = 0; n < keys.length(); n++) {
                                            temp[n] = keys.charAt(n) + "";
                                        }
                                        try {
                                            dismissPreviewPopUp(4);
                                            dismissPreviewPopUp1();
                                        } catch (Exception e) {
                                        }
                                        if (Utils.isPreviewEnabled) {
                                            showKeyLongpress(key, 10, 10, keys.length(), temp);
                                        }
                                    } else {


                                        char C = key.popupCharacters.toString()
                                                .charAt(0);
                                        if (Utils.isPreviewEnabled) {
                                            try {
                                                showLongPressPreviewPopup(key, C);
                                            } catch (Exception e) {
                                            }
                                        }
                                        getOnKeyboardActionListener().onKey(C, null);

                                    }
                                } catch (Exception e) {
                                    if (Utils.isEnglish()) {
                                        if (key.codes[0] == 44 && LatinIME.isFancyFontDisplay) {
                                            Utils.isApplyFancy = !Utils.isApplyFancy;
                                            try {
                                                dismissPreviewPopUp(5);
                                                dismissPreviewPopUp1();
                                            } catch (Exception e1) {
                                            }
                                            ((LatinIME) LatinIME.ims).FancyFontButtonHide();
                                            Utils.deleteFlg = false;
                                            init();
                                            invalidate();
                                            return true;
                                        } else {
                                            getOnKeyboardActionListener().onKey(key.codes[0],
                                                    null);

                                        }
                                    } else {
                                        getOnKeyboardActionListener().onKey(key.codes[0],
                                                null);
                                    }
                                }
                            } else {


                                char C = key.popupCharacters.toString()
                                        .charAt(0);
                                labelText = labelText + C;
                            }
                        } catch (Exception e) {

                        }

                    }

                } else {
                    // Layouts of any other size: code 44 still toggles fancy fonts when they are
                    // shown, and other keys open their alternates when isLongChars allows it.
                    if (Utils.isEnglish()) {
                        if (key.codes[0] == 44 && LatinIME.isFancyFontDisplay) {
                            Utils.isApplyFancy = !Utils.isApplyFancy;
                            try {
                                dismissPreviewPopUp(6);
                                dismissPreviewPopUp1();
                            } catch (Exception e1) {
                            }
                            ((LatinIME) LatinIME.ims).FancyFontButtonHide();
                            Utils.deleteFlg = false;
                            init();
                            invalidate();
                            return true;
                        } else {
                            if ((isLongChars())) {
                                try {
                                    String keys = key.popupCharacters.toString();
                                    // Unlike the 33- and 43-key branches, a single alternate also
                                    // opens the popup here; only an empty string sends the key's
                                    // own code.
                                    if (keys.length() >= 1) {
                                        String temp[] = new String[keys.length()];
                                        for (int n = 0; n < keys.length(); n++) {
                                            temp[n] = keys.charAt(n) + "";
                                            // Alternates follow the current shift state when
                                            // Utils.isEnglishCharacter holds; with LatinIME.caps
                                            // set, "é" becomes "É".
                                            if (Utils.isEnglishCharacter()) {
                                                if (LatinIME.caps) {
                                                    temp[n] = temp[n].toUpperCase();
                                                } else {
                                                    temp[n] = temp[n].toLowerCase();
                                                }
                                            }
                                        }
                                        try {
                                            dismissPreviewPopUp(7);
                                            dismissPreviewPopUp1();
                                        } catch (Exception e) {
                                        }
                                        if (Utils.isPreviewEnabled) {
                                            showKeyLongpress(key, 10, 10, keys.length(), temp);
                                        }
                                    } else {


                                        getOnKeyboardActionListener().onKey(key.codes[0],
                                                null);

                                    }
                                } catch (Exception e) {
                                    // Missing popupCharacters (a NullPointerException) falls back
                                    // to sending the key's own code.
                                    getOnKeyboardActionListener().onKey(key.codes[0],
                                            null);
                                }
                            } else {

                                getOnKeyboardActionListener().onKey(key.codes[0],
                                        null);
                            }

                        }

                    } else {


                        if ((isLongChars())) {
                            try {
                                String keys = key.popupCharacters.toString();

                                if (keys.length() >= 1) {
                                    String temp[] = new String[keys.length()];
                                    for (int n = 0; n < keys.length(); n++) {
                                        temp[n] = keys.charAt(n) + "";
                                        if (Utils.isEnglishCharacter()) {
                                            if (LatinIME.caps) {
                                                temp[n] = temp[n].toUpperCase();
                                            } else {
                                                temp[n] = temp[n].toLowerCase();
                                            }
                                        }
                                    }
                                    try {
                                        dismissPreviewPopUp(8);
                                        dismissPreviewPopUp1();
                                    } catch (Exception e) {
                                    }
                                    if (Utils.isPreviewEnabled) {
                                        showKeyLongpress(key, 10, 10, keys.length(), temp);
                                    }
                                } else {


                                    getOnKeyboardActionListener().onKey(key.codes[0],
                                            null);

                                }
                            } catch (Exception e) {

                                getOnKeyboardActionListener().onKey(key.codes[0],
                                        null);
                            }
                        } else {

                            getOnKeyboardActionListener().onKey(key.codes[0],
                                    null);
                        }
                    }
                }
                break;

        }


        // Alternating result: with deleteFlg false the flag becomes true and false is returned,
        // and the next call resets it to false and returns true.
        if (Utils.deleteFlg) {

            Utils.deleteFlg = false;
            return true;
        } else {

            Utils.deleteFlg = true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The outer catch turns any exception into a false result; the inner one does the same for
        // OutOfMemoryError, so a failed event is reported as not handled instead of crashing the
        // view.
        try {

            try {
                // Coordinates come from the pointer that caused this action, which on a move is
                // always pointer 0.
                int index = event.getActionIndex();
                pointerCount = event.getPointerCount();
                float eventX = event.getX(index);
                float eventY = event.getY(index);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        // Start of a possible swipe: remember the starting point and close any
                        // preview left from an earlier touch.
                        mX = eventX;
                        mY = eventY;
                        try {
                            dismisspopupnew();
                        } catch (Exception e) {
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // charKeyXs / charKeyYs are indexed by character keys only
                        int i = 0;
                        // Walks every key but uses only character keys; the special codes and keys
                        // rejected by hasCharKey are skipped, so i counts only character keys and
                        // indexes charKeyXs and charKeyYs.
                        for (Keyboard.Key key : keys) {
                            int code = key.codes[0];
                            if (code == -978903 || code == Keyboard.KEYCODE_SHIFT || code == 32
                                    || code == -6003 || code == -6002 || code == -2831 || code == -2830
                                    || code == Keyboard.KEYCODE_DELETE || code == Keyboard.KEYCODE_DONE) {
                                continue;
                            }
                            try {
                                if (!hasCharKey(key)) {
                                    continue;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                            try {
                                if (pointerCount == 1) {
                                    tempSwipe = true;
                                    // Inclusive hit test: with charKeyXs[i] = 100 and charKeyWidth
                                    // = 50, any eventX from 100 to 150 is inside, and Y is tested
                                    // the same way with charKeyHeight.
                                    if ((((eventX >= charKeyXs[i] && eventX <= charKeyXs[i] + charKeyWidth)) && ((eventY >= charKeyYs[i] && eventY <= charKeyYs[i] + charKeyHeight)))) {
                                        if (labelText != null && !labelText.contains("null") && labelText.length() > 0) {
                                            // Skipping a letter that already ends labelText keeps
                                            // a finger resting on one key from adding it again on
                                            // every move event.
                                            if (!labelText.endsWith(key.label.toString())) {
                                                labelText += key.label;
                                                if (Utils.popup1.isShowing()) {
                                                    try {
                                                        dismissPreviewPopUp1();
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        } else {
                                            // The first letter of a gesture resets the swipe
                                            // flags; tempSwipe turns true again on the next
                                            // single-finger move.
                                            tempSwipe = false;
                                            Utils.isSwipe = false;
                                            labelText += key.label;
                                        }
                                    }
                                    i++;
                                } else {
                                    // With more than one finger down no swipe is tracked; a
                                    // preview is shown for the key under the action pointer
                                    // instead.
                                    tempSwipe = false;
                                    if ((((eventX >= charKeyXs[i] && eventX <= charKeyXs[i] + charKeyWidth)) && ((eventY >= charKeyYs[i] && eventY <= charKeyYs[i] + charKeyHeight)))) {
                                        if (labelText != null && !labelText.contains("null") && labelText.length() > 0) {
                                            if (!labelText.endsWith(key.label.toString()) && Utils.isPreviewEnabled) {
                                                try {
                                                    showPreviewPopup(key, key.codes[0]);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            Utils.isSwipe = false;
                                        }
                                    }
                                    i++;
                                }
                            } catch (Exception e) {
                            }

                        }


                        try {
                            // Only a single-finger move draws the trail; any other case clears the
                            // swipe and move flags.
                            if (pointerCount == 1 && tempSwipe) {
                                Log.w("msg", "gesture pinter Count " + "");

                                Utils.isMoving = true;
                                if (swipePaths.size() > 15) {
                                    swipePaths.remove(0);
                                }
                                resetDirtyRect(eventX, eventY);

                                Log.w("msg", "gesture mpath eventX ---" + eventX);
                                Log.w("msg", "gesture mpath eventY ---" + eventY);

                                // Each move adds a new segment from the last point through the
                                // batched historical points to the current one, so fast moves
                                // still draw a continuous trail.
                                mPath = new Path();
                                mPath.moveTo(mX, mY);
                                int kn = event.getHistorySize();
                                for (int k = 0; k < kn; k++) {
                                    float x = event.getHistoricalX(k);
                                    float y = event.getHistoricalY(k);
                                    expandDirtyRect(x, y);
                                    mPath.lineTo(x, y);
                                }
                                // The current point becomes the start of the next segment.
                                mX = eventX;
                                mY = eventY;
                                Log.w("msg", "gesture mpath mX ---" + mX);
                                Log.w("msg", "gesture mpath mY ---" + mY);
                                Log.w("msg", "gesture mPath  ---" + mPath);
                                mPath.lineTo(mX, mY);
                                swipePaths.add(mPath);

                            } else {
                                Utils.isSwipe = false;
                                Utils.isMoving = false;
                                tempSwipe = false;
                            }
                        } catch (Exception e) {
                        }
                        // Redraws on every move so the trail follows the finger.
                        invalidate();
                        break;

                    case MotionEvent.ACTION_UP:
                        // Releasing the finger resets LatinIME's delete counter and delete text
                        // whenever the layout contains a delete key, ending any repeated delete.
                        for (Keyboard.Key key : keys) {
                            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                                LatinIME.DELETE_CODE_COUNTER = 0;
                                LatinIME.TextforHandleDelete = null;
                            }
                        }
                        try {

                            if (pointerCount == 1 && tempSwipe) {
                                Utils.isMoving = false;
                                // Only two or more letters count as a swiped word; the word goes
                                // to Utils.SwipeWords and Utils.isSwipe takes the preference
                                // value.
                                if (labelText.length() > 1) {
                                    Utils.isSwipe = enableSwipe;
                                    Utils.SwipeWords = labelText;
                                }
                                labelText = "";
                                invalidate();
                                try {
                                    mPath.reset();
                                    swipePaths.clear();
                                } catch (Exception e) {
                                }

                                // Swipe input stays on only for 33-key layouts or for 43-key
                                // layouts with swipe enabled; for example a 43-key layout with
                                // enableSwipe false clears Utils.isSwipe.
                                if (keys.size() != 33 && (keys.size() != 43 || !enableSwipe)) {
                                    Utils.isSwipe = false;
                                }

                            } else {
                                Utils.isSwipe = false;
                                Utils.isMoving = false;
                                tempSwipe = false;
                            }
                        } catch (Exception e) {
                            // If ending the swipe fails, the swipe flag is dropped and the trail
                            // cleared so no partial gesture is left on screen.
                            Utils.isSwipe = false;
                            try {
                                mPath.reset();
                                swipePaths.clear();
                            } catch (Exception e1) {
                            }
                            invalidate();
                        }

                        try {
                            // Previews close after a short delay so the last one stays visible
                            // briefly after release; the Handler uses the looper of the thread
                            // delivering the touch event.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPreviewPopUp1();
                                }
                            }, 100);
                        } catch (Exception e) {
                        }
                        try {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismisspopupnew();
                                }
                            }, 500);
                        } catch (Exception e) {
                        }
                        break;
                }

                // The base KeyboardView still gets every event, so ordinary key presses and its
                // own long-press detection keep working alongside the swipe tracking.
                return super.onTouchEvent(event);
            } catch (OutOfMemoryError e0) {
                return false;
            }
        } catch (Exception e1) {
            return false;
        }
    }

    /**
     * Shows the preview popup for a pressed key code, except for shift, the delete and done codes
     * (-5 and -4), code 32 and the other listed codes.
     */
    public void pressEvent(int code, InputConnection inputConnection2) {
        // The connection is stored even when no preview is shown.
        inputConnection = inputConnection2;
        if ((code != Keyboard.KEYCODE_SHIFT && code != -5
                && code != -978903
                && code != -4
                && code != 32
                && code != -2830
                && code != -2831
                && code != -6002
                && code != -6003
                && code != -1762
                && code != -1763
                && code != -1764
                && code != -1765
                && code != -97890
                && code != -9789001
                && code != -972550
                && code != -978901
                && code != -978902
                && code != -9789020
                && code != -99255
                && code != -97255
                && code != -2250
                && code != -2251
                && code != -2252
                && code != -2264
                && code != -2253
                && code != -2254
                && code != -2255
                && code != -2256
                && code != -2257
                && code != -2258
                && code != -2259
                && code != -2260
                && code != -2261
                && code != -2262
                && code != -2263)) {

            try {
                // Every key whose first code matches gets a preview, so a code used by two keys
                // shows two previews.
                for (Keyboard.Key key : keys) {
                    if (key.codes[0] == code) {
                        try {
                            showPreviewPopup(key, code);
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives the theme drawables, colors and preferences, then rebuilds the popups and redraws.
     */
    public void setOnlineKeyboard(NinePatchDrawable keyUnpressed,
                                  NinePatchDrawable keyPressed,
                                  NinePatchDrawable keyBgShift,
                                  NinePatchDrawable shiftOffDrawable,
                                  NinePatchDrawable shiftOnDrawable,
                                  NinePatchDrawable backButton,
                                  NinePatchDrawable doneKeyDrawable,
                                  Drawable drawable,
                                  NinePatchDrawable altKeyDrawable, NinePatchDrawable arrow1,
                                  NinePatchDrawable arrow4,
                                  NinePatchDrawable arrow3,
                                  NinePatchDrawable spaceKeyPressed,
                                  NinePatchDrawable spaceKeyUnpressed,
                                  NinePatchDrawable delKeyPressed,
                                  NinePatchDrawable deleteKeyPressed,
                                  NinePatchDrawable sideKeyPressed,
                                  NinePatchDrawable sideKeyUnpressed,
                                  NinePatchDrawable dotKeyUnpressed,
                                  NinePatchDrawable dotKeyPressed) {
        // The drawables are replaced only when all of them are non-null; if any is missing, the
        // previous set stays, but the background below is still assigned.
        if (keyUnpressed != null && keyPressed != null && keyBgShift != null
                && shiftOffDrawable != null && shiftOnDrawable != null
                && backButton != null && doneKeyDrawable != null
                && drawable != null && altKeyDrawable != null && arrow1 != null && arrow4 != null && arrow3 != null && spaceKeyPressed != null && spaceKeyUnpressed != null && delKeyPressed != null && deleteKeyPressed != null && sideKeyPressed != null && sideKeyUnpressed != null && dotKeyUnpressed != null && dotKeyPressed != null) {
            this.dotKeyUnpressed = dotKeyUnpressed;
            this.dotKeyPressed = dotKeyPressed;
            this.keyUnpressed = keyUnpressed;
            this.keyPressed = keyPressed;
            this.spaceKeyUnpressed = spaceKeyUnpressed;
            this.spaceKeyPressed = spaceKeyPressed;
            this.deleteKeyPressed = deleteKeyPressed;
            this.delKeyPressed = delKeyPressed;
            this.sideKeyUnpressed = sideKeyUnpressed;
            this.sideKeyPressed = sideKeyPressed;
            this.backButton = backButton;
            this.doneKeyDrawable = doneKeyDrawable;
            this.shiftOffDrawable = shiftOffDrawable;
            this.shiftOnDrawable = shiftOnDrawable;
            this.keyBgShift = keyBgShift;
            this.altKeyDrawable = altKeyDrawable;
            this.arrow1 = arrow1;
            this.arrow4 = arrow4;
            this.arrow3 = arrow3;
        }
        prefs1 = getContext().getSharedPreferences(
                PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // Swipe stays off and the hint color is 0 when these preferences have never been saved.
        enableSwipe = prefs1.getBoolean("swipeEnable", false);
        textColor = Utils.textColorCode;
        hintColor = prefs1.getInt("hintColorCode", 0);

        keyboardBackground = drawable;
        // The comparison with "true" needs getStringData to return a non-null string.
        if (PreferenceManager.getStringData(context, "rgb_keyboard_on").equals("true")) {
            mPaint_text.setColor(Utils.textColorCode);
        } else {
            labelPaint.setColor(Utils.textColorCode);
            defaultPaint.setColor(Utils.textColorCode);
        }


        try {
            // SRC_IN keeps each icon's shape and alpha but paints it entirely in the text color;
            // the catch covers icons that are still null because no complete set has been given
            // yet.
            this.shiftOnDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.shiftOffDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.keyBgShift.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.doneKeyDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.backButton.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.altKeyDrawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.arrow1.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.arrow4.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            this.arrow3.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
        } catch (Exception e2) {
        }


        // Popups are rebuilt after the colors are set, and invalidate then redraws the keys with
        // the new drawables.
        setPopup();
        setPopup1();
        invalidate();
    }
    public int selectedRow;
    private float previewScale;
    public Drawable mPreviewBackground;
    public NinePatchDrawable back_button;
    public NinePatchDrawable done_key_drawable;
    public NinePatchDrawable btn_alt_drawable;
    public NinePatchDrawable btn_arrow1;
    public NinePatchDrawable btn_arrow4;
    public NinePatchDrawable btn_arrow3;
    private float cornerRadius;

    @SuppressLint({"NewApi"})
    public void setPopup() {
        this.popupInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // Popup clipping is switched on only on API 29 and above; on older versions the popup may
        // extend past the screen edge.
        boolean z = Build.VERSION.SDK_INT >= 29;
        try {
            if (Utils.popup == null) {
                Utils.popup = new PopupWindow(this.context);
            }
        } catch (Exception e) {
        }
        try {
            if (Utils.popupnew == null) {
                Utils.popupnew = new PopupWindow(this.context);
            }
        } catch (Exception e) {
        }
        if (Utils.tt == null) {
            Utils.tt = (TextView) this.popupInflater.inflate(R.layout.view_popup_text_preview10, null, false);
        }
        // A missing "hintColorCode" gives 0, which is fully transparent text.
        Utils.tt.setTextColor(this.prefs1.getInt("hintColorCode", 0));
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            Utils.tt.setBackground(this.mPreviewBackground);
        } else {
            Utils.tt.setBackgroundDrawable(this.mPreviewBackground);
        }
        // Adds 8dp of top padding for non-default font styles. With style 0 the padding is left as
        // it was, so a value set by an earlier call stays.
        if (Utils.CurrentFontStyle != 0) {
            Utils.tt.setPadding(0, Utils.pxFromDp(this.context, 8.0f), 0, 0);
        }
        try {
            // An exception anywhere in this block skips every later step in it, including
            // setContentView.
            if (PreferenceManager.getStringData(this.context, "rgb_keyboard_on").equals("true")) {
                Utils.tt.setLayerPaint(mPaint_text);
            }
            Utils.popup.setContentView(Utils.tt);
            // A null background drops the popup's own frame, so only the preview view's background
            // is drawn.
            Utils.popup.setBackgroundDrawable(null);
            Utils.popupnew.setBackgroundDrawable(null);
            Utils.popup.setClippingEnabled(z);
            // A non-touchable popup lets touches pass through to the keyboard underneath.
            Utils.popup.setTouchable(false);
        } catch (Exception e3) {
        }
        try {
            // Utils.popupAnim chooses between the two animation styles; the style is reset on
            // every call.
            if (Utils.popupAnim) {
                Utils.popup.setAnimationStyle(R.style.PreviewPopupAnimation);
            } else {
                Utils.popup.setAnimationStyle(R.style.KeyPreviewAnimation);
            }
        } catch (Exception e4) {
        }
    }

    @SuppressLint({"NewApi"})
    public void setPopup1() {
        this.keyInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        boolean z = Build.VERSION.SDK_INT >= 29;
        try {
            if (Utils.popup1 == null) {
                Utils.popup1 = new PopupWindow(this.context);
            }
        } catch (Exception e) {
        }
        if (Utils.tt1 == null) {
            Utils.tt1 = (TextView) this.keyInflater.inflate(R.layout.view_popup_text_preview11, null, false);
        }
        Utils.tt1.setTextColor(this.prefs1.getInt("hintColorCode", 0));
        if (Build.VERSION.SDK_INT >= 16) {
            Utils.tt1.setBackground(this.mPreviewBackground);
        } else {
            Utils.tt1.setBackgroundDrawable(this.mPreviewBackground);
        }
        if (Utils.CurrentFontStyle != 0) {
            Utils.tt1.setPadding(0, Utils.pxFromDp(this.context, 8.0f), 0, 0);
        }
        try {
            if (PreferenceManager.getStringData(this.context, "rgb_keyboard_on").equals("true")) {
                Utils.tt1.setLayerPaint(mPaint_text);
            }
            Utils.popup1.setContentView(Utils.tt1);
            Utils.popup1.setBackgroundDrawable(null);
            Utils.popup1.setClippingEnabled(z);
            Utils.popup1.setTouchable(false);
        } catch (Exception e3) {
        }
        try {
            if (Utils.popupAnim) {
                Utils.popup1.setAnimationStyle(R.style.PreviewPopupAnimation);
            } else {
                Utils.popup1.setAnimationStyle(R.style.KeyPreviewAnimation);
            }
        } catch (Exception e4) {
        }
    }

    public void setEffect(EffectView effect) {
    }

    // Stores the listener statically, replacing any earlier one, so the last view to register it
    // serves all instances.
    public void set_longPressed(LongpressListener listner) {
        Utils.LongpressListener = listner;
    }

    /** The RGB theme's neon paint, colours and gradient from the saved theme; the keyboard calls it again after an apply. */
    @SuppressLint({"ResourceType"})
    public void setupNeonPaint(AttributeSet attrs) {
        if (PreferenceManager.getStringData(this.context, "rgb_keyboard_on").equals("true")) {
            try {
                Log.w("msg", "RGB : Set All  paintNeon Val ");
                // Runs only in RGB mode. Any exception, such as a malformed stored colour, aborts
                // the rest of the block and keeps whatever was already assigned.
                mPaintMultiply = new Paint();
                mPaintMultiply.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                this.paintNeon = new Paint(1);
                this.paintNeon.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                this.typedArry = getContext().obtainStyledAttributes(attrs, RainbowTextView);
                // Without a colorSpace attribute, the radius comes from getRoundValue(60).
                this.cornerRadius = this.typedArry.getDimension(0, (float) getRoundValue(60));
                this.animationSpeed = this.typedArry.getDimension(1, (float) PreferenceManager.getIntData(this.context, "rgb_animation_speed"));
                Log.w("msg", "RGB :  color rgb_animation_speed :  ---- " + PreferenceManager.getIntData(this.context, "rgb_animation_speed"));
                this.previewScale = this.typedArry.getFloat(1, this.previewScale);
                // The TypedArray is recycled after its last read, and neither path reads it again.
                this.typedArry.recycle();
                this.matrix = new Matrix();
                Log.w("msg", "RGB :  color rgb_r_color_Val Value :  ---- " + PreferenceManager.getStringData(this.context, "rgb_r_color_Val"));
                // Each slot reads its own preference with a hex fallback. Color.parseColor throws
                // on an unparsable string, which skips every step after it.
                this.neonColors = new int[]{Color.parseColor(PreferenceManager.getStringData(this.context, "rgb_r_color_Val", "#ffff00")), Color.parseColor(PreferenceManager.getStringData(this.context, "rgb_g_color_Val", "#00aeef")), Color.parseColor(PreferenceManager.getStringData(this.context, "rgb_b_color_Val", "#39b54a")), Color.parseColor(PreferenceManager.getStringData(this.context, "rgb_r1_color_Val", "#ff00ff")), Color.parseColor(PreferenceManager.getStringData(this.context, "rgb_r2_color_Val", "#ff00ff")), Color.parseColor(PreferenceManager.getStringData(this.context, "rgb_r3_color_Val", "#fa0000"))};
                // "linear" is both the default and the first branch. The gradient runs between
                // stored endpoints that default to (300,500) and (720,0), with MIRROR tiling
                // repeating it beyond them.
                if (PreferenceManager.getStringData(this.context, "paint_shader", "linear").equals("linear")) {
                    Log.w("msg", "RGB :  paint_shader Linear " + PreferenceManager.getIntData(this.context, "rgb_linear_X0_start", 300));
                    this.linearGradient = new LinearGradient((float) PreferenceManager.getIntData(this.context, "rgb_linear_X0_start", 300), (float) PreferenceManager.getIntData(this.context, "rgb_linear_Y0_start", 500), (float) PreferenceManager.getIntData(this.context, "rgb_linear_X1_end", 720), (float) PreferenceManager.getIntData(this.context, "rgb_linear_Y1_end", 0), this.neonColors, (float[]) null, Shader.TileMode.MIRROR);
                    this.paintNeon.setShader(this.linearGradient);
                    this.paintNeon.setAlpha(255);
                } else if (PreferenceManager.getStringData(this.context, "paint_shader", "linear").equals("radial")) {
                    Log.w("msg", "RGB :  paint_shader RadialGradient ");
                    this.paintNeon.setShader(new RadialGradient((float) (getWidth() / 2), (float) (getHeight() / 2), (float) (getHeight() / 3), 0, this.neonColors[0], Shader.TileMode.CLAMP));
                } else {
                    // Any other value selects a sweep gradient around the centre, with the six
                    // colours spaced evenly because positions are null.
                    Log.w("msg", "RGB :  paint_shader SweepGradient ");
                    this.linearGradient = new SweepGradient(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, this.neonColors, (float[]) null);
                    this.paintNeon.setShader(this.linearGradient);
                    this.paintNeon.setAlpha(255);
                }
            } catch (Exception e20) {
            }
        }
    }

    public MyKeyboardView(Context context2, AttributeSet attrs) {
        super(context2, attrs);
        // Chained assignment: tempSwipe and the local z, later copied to enableSwipe, hold the
        // same snapshot of Utils.swipeEnable.
        boolean z = this.tempSwipe = Utils.swipeEnable;
        this.pointerCount = 1;
        this.keyLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":", ";", "/", "?"};
        this.altKeyLabels = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":", ";", "/", "?"};
        this.enableSwipe = z;
        this.keyListCopy = null;
        this.keys = null;
        this.currentKeyIndex = 0;
        this.lastKeyHeight = 0;
        this.textColor = -1;
        this.hintColor = -1;
        this.swipePaths = new ArrayList<>();
        this.iconOffsetX = 0;
        this.horizontalOffset = 0;
        this.defaultPaint = new Paint();
        this.keyTypeface = null;
        this.labelPaint = new Paint();
        this.abcPaint = new Paint();
        this.keyColors = null;
        this.activeKeyState = 0;
        this.charKeyWidth = 0;
        this.charKeyHeight = 0;
        this.labelText = "";
        this.charKeyXs = null;
        this.charKeyYs = null;
        this.reduceSize = 1.0f;
        this.baseDpi = 0;
        this.handler = new Handler();
        this.neonColors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
        this.fullRoundPaddingLeft = 0;
        this.fullRoundPaddingTop = 0;
        this.fullRoundPaddingRight = 0;
        this.fullRoundPaddingBottom = 0;
        this.glowSize = 0;
        this.glowSpread = 0;
        this.glowBlur = 0;
        this.glowAlpha = 0;
        this.previewScale = 1.0f;
        // Catches every exception so a failing listener only logs and never propagates into the
        // handler's message loop.
        this.longPressRunnable = new Runnable() {
            public void run() {
                try {
                    LongpressListener listener = Utils.LongpressListener;
                    if (listener != null) {
                        listener.LongClickListenerForLanguageDialog(true);
                    }
                    Log.w("msg", "Long Pressed............");
                } catch (Exception e) {
                    Log.e("msg", "MyKeyboardView " + e.getMessage());
                }
            }
        };
        this.context = context2;
        // When the DIY flag is "true", RGB mode is written off in preferences before the check at
        // the RGB block. As a result a DIY keyboard never builds the neon paint.
        if (PreferenceManager.getStringData(this.context, "isKeyFromDIy").equals("true")) {
            PreferenceManager.saveData(this.context, "rgb_keyboard_on", "false");
        }
        init();
        setupPaint();
        // Both coordinate arrays get 126 slots.
        this.charKeyXs = new int[126];
        this.charKeyYs = new int[126];
        // Each drawable loads in its own try block. A missing resource, an out-of-memory error or
        // a failed NinePatchDrawable cast leaves only that field null, and loading continues.
        try {
            this.dotKeyUnpressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.dotkey_unpresed28);
        } catch (OutOfMemoryError | Exception e) {
        }
        try {
            this.dotKeyPressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.dotkey_presed28);
        } catch (OutOfMemoryError | Exception e2) {
        }
        try {
            this.keyUnpressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.key_unpresed28);
        } catch (OutOfMemoryError | Exception e3) {
        }
        try {
            this.keyPressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.key_presed28);
        } catch (OutOfMemoryError | Exception e4) {
        }
        try {
            this.spaceKeyUnpressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.spacekey_unpresed28);
        } catch (OutOfMemoryError | Exception e5) {
        }
        try {
            this.spaceKeyPressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.spacekey_presed28);
        } catch (OutOfMemoryError | Exception e6) {
        }
        try {
            this.delKeyPressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.delkey_presed28);
        } catch (OutOfMemoryError | Exception e7) {
        }
        try {
            this.sideKeyUnpressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.sidekey_unpresed28);
        } catch (OutOfMemoryError | Exception e8) {
        }
        try {
            this.sideKeyPressed = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.sidekey_presed28);
        } catch (OutOfMemoryError | Exception e9) {
        }
        try {
            // Not cast, so any drawable type works as the preview background; setPopup and
            // setPopup1 apply it later.
            this.mPreviewBackground = getResources().getDrawable(previewRes[0]);
        } catch (OutOfMemoryError | Exception e10) {
        }
        try {
            this.shiftOffDrawable = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.btn_shift_off20);
        } catch (OutOfMemoryError | Exception e11) {
        }
        try {
            this.shiftOnDrawable = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.btn_shift_on20);
        } catch (OutOfMemoryError | Exception e12) {
        }
        try {
            this.keyBgShift = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.btn_space20);
        } catch (OutOfMemoryError | Exception e13) {
        }
        try {
            this.back_button = this.backButton = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.btn_back20);
        } catch (OutOfMemoryError | Exception e14) {
        }
        try {
            this.done_key_drawable = this.doneKeyDrawable = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.btn_enter20);
        } catch (OutOfMemoryError | Exception e15) {
        }
        try {
            this.btn_alt_drawable = this.altKeyDrawable = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.arrow_2);
        } catch (OutOfMemoryError | Exception e16) {
        }
        try {
            this.btn_arrow1 = this.arrow1 = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.arrow_1);
        } catch (OutOfMemoryError | Exception e17) {
        }
        try {
            this.btn_arrow4 = this.arrow4 = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.arrow_4);
        } catch (OutOfMemoryError | Exception e18) {
        }
        try {
            this.btn_arrow3 = this.arrow3 = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.arrow_3);
        } catch (OutOfMemoryError | Exception e19) {
        }
        // The view has not been laid out during construction, so these logs report 0 width and
        // height.
        Log.d("binhdt", " w " + (float) getWidth());
        Log.d("binhdt", " h " + (float) getHeight());
        setupNeonPaint(attrs);
        try {
            // The popups are configured after mPreviewBackground is loaded, since both methods
            // apply it to the preview views.
            setPopup();
            setPopup1();
        } catch (Exception e22) {
        }
        // Example: Utils.w of 400 fails the first test and passes the second, giving 0.5; a width
        // of 490 or more gives 1.0.
        if (Utils.w < 330) {
            this.reduceSize = 0.25f;
        } else if (Utils.w < 490) {
            this.reduceSize = 0.5f;
        } else {
            this.reduceSize = 1.0f;
        }
        // These four swipe values are read last and do not depend on RGB mode or popup setup.
        this.strokeWidth = (int) context2.getResources().getDimension(R.dimen.swipe_stroke_width);
        this.strokeIncrement = (int) context2.getResources().getDimension(R.dimen.swipe_increment_int);
        this.defCount = (int) context2.getResources().getDimension(R.dimen.swipe_count);
        this.maxCount = (int) context2.getResources().getDimension(R.dimen.swipe_max_count);
    }

    // Seeds the same defaults as the two-argument constructor but skips init, setupPaint, drawable
    // loading, the neon paint and popup setup. Instead it creates fresh static paints and resets
    // the translate, rotate and matrix state.
    public MyKeyboardView(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        boolean z = this.tempSwipe = Utils.swipeEnable;
        this.pointerCount = 1;
        this.keyLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":", ";", "/", "?"};
        this.altKeyLabels = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":", ";", "/", "?"};
        this.enableSwipe = z;
        this.keyListCopy = null;
        this.keys = null;
        this.currentKeyIndex = 0;
        this.lastKeyHeight = 0;
        this.textColor = -1;
        this.hintColor = -1;
        this.swipePaths = new ArrayList<>();
        this.iconOffsetX = 0;
        this.horizontalOffset = 0;
        this.defaultPaint = new Paint();
        this.keyTypeface = null;
        this.labelPaint = new Paint();
        this.abcPaint = new Paint();
        this.keyColors = null;
        this.activeKeyState = 0;
        this.charKeyWidth = 0;
        this.charKeyHeight = 0;
        this.labelText = "";
        this.charKeyXs = null;
        this.charKeyYs = null;
        this.reduceSize = 1.0f;
        this.baseDpi = 0;
        this.handler = new Handler();
        this.neonColors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
        this.fullRoundPaddingLeft = 0;
        this.fullRoundPaddingTop = 0;
        this.fullRoundPaddingRight = 0;
        this.fullRoundPaddingBottom = 0;
        this.glowSize = 0;
        this.glowSpread = 0;
        this.glowBlur = 0;
        this.glowAlpha = 0;
        this.previewScale = 1.0f;
        this.longPressRunnable = new Runnable() {
            public void run() {
                try {
                    LongpressListener listener = Utils.LongpressListener;
                    if (listener != null) {
                        listener.LongClickListenerForLanguageDialog(true);
                    }
                    Log.w("msg", "Long Pressed............");
                } catch (Exception e) {
                    Log.e("msg", "MyKeyboardView " + e.getMessage());
                }
            }
        };
        this.context = context2;
        if (PreferenceManager.getStringData(this.context, "isKeyFromDIy").equals("true")) {
            PreferenceManager.saveData(this.context, "rgb_keyboard_on", "false");
        }
        // These paints are static, so replacing them here changes them for every existing
        // instance.
        mPaint_text = new Paint();
        mPaintMultiply = new Paint();
        mPaintMultiply.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        this.mTranslate_paint = 0;
        this.rotate_paint = 0;
        this.matrixT = new Matrix();
    }
}
