/*
 * Implements a custom KeyboardView that seeds its drawing state and loads nine-patch key
 * backgrounds when constructed. When the stored "rgb_keyboard_on" flag is "true", it also builds a
 * neon gradient paint from stored preferences. It configures key-preview popups that live in
 * static Utils fields, so every instance shares them. The two-argument constructor does the full
 * setup, and it must run its steps in order: field defaults, then drawables, then neon paint, then
 * popups, because setPopup and setPopup1 apply the preview background loaded earlier. Long presses
 * reach a static listener in Utils, which set_longPressed registers and longPressRunnable invokes.
 */
package com.gardevex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceManager;
import com.vn.neon.gardevex.R;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi"})
public class MyKeyboardView extends KeyboardView {
    // Drawable ids for the preview background; the constructor only ever reads index 0.
    public static int[] previewRes = {R.drawable.popup_bg28};
    // Attribute ids passed to obtainStyledAttributes. TypedArray index 0 maps to colorSpace and
    // index 1 to colorSpeed, following this array's order.
    public static final int[] RainbowTextView = {R.attr.colorSpace, R.attr.colorSpeed};
    // Static, so all instances share it; each constructor replaces it with a fresh paint using
    // MULTIPLY transfer mode.
    private static Paint mPaintMultiply;
    // Static and shared. Only the three-argument constructor assigns it here; setPopup uses it as
    // the preview's layer paint when RGB mode is on.
    private static Paint mPaint_text;
    public int selectedRow;
    public LayoutInflater popupInflater;
    public LayoutInflater keyInflater;
    private SharedPreferences prefs1;
    // Both this and enableSwipe copy Utils.swipeEnable once at construction, so later changes to
    // that flag do not reach an existing view.
    public boolean tempSwipe;
    public int pointerCount;
    // Holds 26 entries: the ten digits followed by sixteen symbols.
    public String[] keyLabels;
    // Holds 36 entries. The first 20 are empty, and the same sixteen symbols follow, shifted by
    // ten from keyLabels: keyLabels[10] and altKeyLabels[20] are both "@".
    public String[] altKeyLabels;
    public boolean enableSwipe;
    public List<Keyboard.Key> keyListCopy;
    public List<Keyboard.Key> keys;
    public int currentKeyIndex;
    public int lastKeyHeight;
    public int textColor;
    public int hintColor;
    public ArrayList<Path> swipePaths;
    public int iconOffsetX;
    public int horizontalOffset;
    public Paint defaultPaint;
    public Typeface keyTypeface;
    public Paint labelPaint;
    public Paint abcPaint;
    public int[] keyColors;
    public int activeKeyState;
    public int charKeyWidth;
    public int charKeyHeight;
    public String labelText;
    // Stays null until the two-argument constructor allocates 126 slots for it and charKeyYs.
    public int[] charKeyXs;
    public int[] charKeyYs;
    // Scale factor picked from Utils.w in the two-argument constructor: 0.25, 0.5 or 1.0.
    private float reduceSize;
    public int baseDpi;
    // Created in the constructor, so it is bound to the constructing thread's looper.
    public final Handler handler;
    // Default six hues. In RGB mode each one is replaced by a colour parsed from preferences, with
    // a fixed hex fallback per slot.
    private int[] neonColors;
    public int fullRoundPaddingLeft;
    public int fullRoundPaddingTop;
    public int fullRoundPaddingRight;
    public int fullRoundPaddingBottom;
    public int glowSize;
    public int glowSpread;
    public int glowBlur;
    public int glowAlpha;
    private float previewScale;
    public Runnable longPressRunnable;
    public Context context;
    public NinePatchDrawable dotKeyUnpressed;
    public NinePatchDrawable dotKeyPressed;
    public NinePatchDrawable keyUnpressed;
    public NinePatchDrawable keyPressed;
    public NinePatchDrawable spaceKeyUnpressed;
    public NinePatchDrawable spaceKeyPressed;
    public NinePatchDrawable delKeyPressed;
    public NinePatchDrawable sideKeyUnpressed;
    public NinePatchDrawable sideKeyPressed;
    public Drawable mPreviewBackground;
    public NinePatchDrawable shiftOffDrawable;
    public NinePatchDrawable shiftOnDrawable;
    public NinePatchDrawable keyBgShift;
    public NinePatchDrawable back_button;
    public NinePatchDrawable done_key_drawable;
    public NinePatchDrawable btn_alt_drawable;
    public NinePatchDrawable btn_arrow1;
    public NinePatchDrawable btn_arrow4;
    public NinePatchDrawable btn_arrow3;
    // Created only when RGB mode is on at construction; otherwise it stays null.
    private Paint paintNeon;
    private TypedArray typedArry;
    private float cornerRadius;
    private float animationSpeed;
    private Matrix matrix;
    private Shader linearGradient;
    // This and the three counters below come from dimension resources cast to int, so any
    // fractional pixels are dropped.
    private int strokeWidth;
    private int strokeIncrement;
    private int defCount;
    private int maxCount;
    // This, rotate_paint and matrixT are initialised only by the three-argument constructor.
    private int mTranslate_paint;
    private int rotate_paint;
    private Matrix matrixT;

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
                Utils.tt.setLayerPaint(mPaint_text);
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

    @SuppressLint({"ResourceType"})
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
            this.back_button = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.btn_back20);
        } catch (OutOfMemoryError | Exception e14) {
        }
        try {
            this.done_key_drawable = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.btn_enter20);
        } catch (OutOfMemoryError | Exception e15) {
        }
        try {
            this.btn_alt_drawable = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.arrow_2);
        } catch (OutOfMemoryError | Exception e16) {
        }
        try {
            this.btn_arrow1 = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.arrow_1);
        } catch (OutOfMemoryError | Exception e17) {
        }
        try {
            this.btn_arrow4 = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.arrow_4);
        } catch (OutOfMemoryError | Exception e18) {
        }
        try {
            this.btn_arrow3 = (NinePatchDrawable) context2.getResources().getDrawable(R.drawable.arrow_3);
        } catch (OutOfMemoryError | Exception e19) {
        }
        // The view has not been laid out during construction, so these logs report 0 width and
        // height.
        Log.d("binhdt", " w " + (float) getWidth());
        Log.d("binhdt", " h " + (float) getHeight());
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

    // Callback for long presses; longPressRunnable always passes true.
    public interface LongpressListener {
        void LongClickListenerForLanguageDialog(boolean longPressed);
    }
}
