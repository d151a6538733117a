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
    public final Handler handler = new Handler();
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
        previewBackground = getResources().getDrawable(previewRes[0]);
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


}
