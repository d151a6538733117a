/*
 * Shows a one-button notice dialog with a title, an optional logo and fixed bold-formatted content
 * text, and can animate its content in and out. Builder-style setters store the title, button
 * text, icon, click listener and animation flag in fields. onCreate reads those fields once to
 * fill the inflated layout, so the setters must be called before the dialog is first shown. With
 * animation on, onStart plays the in-animation on the window's content frame. dismiss only starts
 * the out-animation, whose end listener posts the real close through callDismiss.
 */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.refactor.lib.colordialog.util.DisplayUtil;

public class EnableDialog extends Dialog {


    /**
     * Read by both onStart and dismiss; it defaults to false, so the dialog appears without
     * animation and closes at once unless setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mPositiveBtn;

    /**
     * Default sets come from AnimationLoader at construction and can be replaced by setAnimationIn
     * or setAnimationOut. mAnimOut must carry the listener that finishes dismissal.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * The window's content frame, not the inflated layout itself, so the animations move the whole
     * dialog body. It is null until initView runs in onCreate.
     */
    private View mDialogView;

    /**
     * Copied into the views only in initView, so title and button text set after the dialog is
     * created do not show.
     */
    private CharSequence mTitle;

    /**
     * Corner radius in dp, converted to pixels by DisplayUtil.dp2px in setTopCorners and
     * setBottomCorners.
     */
    private int DEFAULT_RADIUS = 6;
    private Config BITMAP_CONFIG = Config.ARGB_8888;


    private CharSequence mBtnText;

    /**
     * Stored by setDialogType and returned by getDialogType; the default 0 equals DIALOG_TYPE_INFO
     * and DIALOG_TYPE_DEFAULT.
     */
    private int mDialogType;


    /**
     * A drawable resource id for the logo; 0 means no call is made and the layout's own logo
     * background stays.
     */
    private int mIcon;


    /**
     * May be null, in which case a tap on the positive button does nothing; a non-null listener is
     * not followed by an automatic dismiss.
     */
    private OnPositiveListener mOnPositiveListener;


    /**
     * DIALOG_TYPE_DEFAULT and DIALOG_TYPE_INFO share the value 0, so a caller cannot tell them
     * apart once stored.
     */
    public int DIALOG_TYPE_INFO = 0;
    public int DIALOG_TYPE_HELP = 1;
    public int DIALOG_TYPE_WRONG = 2;
    public int DIALOG_TYPE_SUCCESS = 3;
    public int DIALOG_TYPE_WARNING = 4;
    public int DIALOG_TYPE_DEFAULT = 0;

    public EnableDialog(Context context) {
        this(context, 0);
    }


    /**
     * Runs from the constructor, so the default animations exist before any setter, and
     * setAnimationIn or setAnimationOut called before show replace them rather than being
     * overwritten later.
     */
    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());

    }

    public EnableDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog_2);
        init();
    }

    private Bitmap createTriangel(int width, int height) {
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            int color = getContext().getResources().getColor(getColorResId(mDialogType));
            bitmap = getBitmap(width, height, color);
        }

        return bitmap;
    }

    //简单的画一个三角形
    private Bitmap getBitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, BITMAP_CONFIG);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(color);

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width / 2, height);
        path.close();

        canvas.drawPath(path, paint);

        return bitmap;
    }

    private void initView() {
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view =View.inflate(getContext(), R.layout.layout_enabledialog, null);

        setContentView(view);

        // Looked up after setContentView so it is the frame that now holds the inflated layout;
        // startWithAnimation and dismissWithAnimation animate this view.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        mTitleTv = (TextView) view.findViewById(R.id.tvTitle);
        mContentTv = (TextView) view.findViewById(R.id.tvContent);

        mPositiveBtn = (TextView) view.findViewById(R.id.btnPositive);
        View mBtnGroupView = findViewById(R.id.llBtnGroup);

        ImageView logoIv = (ImageView) view.findViewById(R.id.logoIv);
        // Only a non-zero resource id is applied, matching the "unset" meaning of 0 in mIcon.
        if (mIcon != 0)
            logoIv.setBackgroundResource(mIcon);
        // The content is this fixed string; Html.fromHtml turns the <b> tag into bold styling in
        // the TextView.
        mContentTv.setText(Html.fromHtml("LED Keyboard will <b>NEVER</b> collect any personal data like passwords and credit card numbers."));
        LinearLayout mTopView = (LinearLayout) findViewById(R.id.llTop);
        // The button strip gets rounded bottom corners and the top block rounded top corners, so
        // together they read as one white card with DEFAULT_RADIUS corners.
        setBottomCorners(mBtnGroupView);
        setTopCorners(mTopView);

        // A null title or button text makes TextView.setText show an empty string.
        mTitleTv.setText(mTitle);
        mPositiveBtn.setText(mBtnText);


    }


    /**
     * 弹窗自适应放大
     */
    private void resizeDialog() {
        LayoutParams lp = getWindow().getAttributes();

        Point size = DisplayUtil.getScreenSize(getContext());

        double width = size.x * 0.7;

        lp.width = (int) width;

        getWindow().setAttributes(lp);
    }

    /**
     * initView must run first because initListener attaches the click handler to mPositiveBtn,
     * which initView binds.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Runs every time the dialog is shown, so the in-animation replays on each show when enabled.
     */
    public void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Goes through the overridden dismiss, so with animation enabled the out-animation starts here
     * and the window closes when it ends.
     */
    public void onStop() {
        super.onStop();
        dismiss();
    }

    public EnableDialog setContentText(int strId) {
        // Resolves the string resource and delegates to the CharSequence overload.
        return setContentText(getContext().getString(strId));
    }

    public EnableDialog setContentText(CharSequence text) {
        return this;
    }

    public EnableDialog setOtherContentText(CharSequence text) {
        return this;
    }

    public EnableDialog setNegativeListener(OnNegativeListener listener) {
        return this;
    }

    public EnableDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    /**
     * 设置标题文字内容
     *
     * @param strId 文字资源ID
     */
    public EnableDialog setTitleText(int strId) {
        // Resolves the string resource and delegates to the CharSequence overload, which only
        // stores the text.
        return setTitleText(getContext().getString(strId));
    }

    public EnableDialog setPositiveListener(int strId, OnPositiveListener listener) {
        // Resolves the button text resource, then sets both text and listener through the
        // CharSequence overload.
        return setPositiveListener(getContext().getString(strId), listener);
    }

    public EnableDialog setTitleText(CharSequence text) {
        // Only stored here; initView copies it into mTitleTv when the dialog is created.
        mTitle = text;

        return this;
    }

    public EnableDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        // The text is stored first, then the listener is stored by the single-argument overload,
        // so both land in fields before onCreate reads them.
        mBtnText = text;
        return setPositiveListener(listener);
    }

    /**
     * 设置积极按钮事件
     *
     * @param listener 回调
     */
    public EnableDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * 设置是否展示动画
     *
     * @param isShow 是否展示动画
     */
    public EnableDialog setAnimationEnable(boolean isShow) {
        mIsShowAnim = isShow;
        return this;
    }

    /**
     * 设置 动画
     *
     * @param in start animation
     */
    public EnableDialog setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    /**
     * 设置 消失动画
     *
     * @param out end animation
     */
    public EnableDialog setAnimationOut(AnimationSet out) {
        mAnimOut = out;
        // A newly supplied set has no listener of its own; without re-attaching it, an animated
        // dismiss would play the animation but never close the window.
        initAnimListener();
        return this;
    }

    /**
     * 监听事件初始化
     */
    private void initListener() {
        // The callback gets the dialog so it can close it; the handler itself never calls dismiss.
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(EnableDialog.this);
                }
            }
        });


        // Attaches the dismissal listener to whatever mAnimOut is at creation time, covering both
        // the default set and one supplied before show.
        initAnimListener();
    }



    /**
     * 消失动画事件初始化
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting to the view's queue runs callDismiss after the animation callback has
                // returned, rather than tearing the window down from inside it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 调用 dismiss()
     */
    private void callDismiss() {
        // Calls Dialog.dismiss directly; routing through the overridden dismiss here would start
        // the out-animation again instead of closing.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // With animation on, this only starts mAnimOut and returns; the window actually closes
        // later from the animation listener. With animation off it closes immediately.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * 展示动画
     *
     * @param isAnim 是否具有动画
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            // mDialogView is already bound because onCreate runs before onStart.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * 隐藏动画
     *
     * @param isAnim 是否展示动画
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            // The close is deferred; callers that need to know when the window is gone cannot rely
            // on it being closed when this returns.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }

    }

    /**
     * 获取标题TextView
     */
    public TextView getTitleTextView() {
        // Returns null until onCreate has run initView.
        return mTitleTv;
    }

    /**
     * 获取内容TextView
     */
    public TextView getContentTextView() {
        // Returns null until onCreate has run initView.
        return mContentTv;
    }


    /**
     * 设置dialog类型，以区分颜色、按钮状态等
     */
    public EnableDialog setDialogType(int dialogType) {
        mDialogType = dialogType;
        return this;
    }

    public int getDialogType() {
        return mDialogType;
    }

    private int getColorResId(int type) {
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.color.color_type_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.color.color_type_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.color.color_type_success;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.color.color_type_warning;
        } else
            return R.color.color_type_info;

    }


    private int getLogoResId(int type) {
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.mipmap.ic_info;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.mipmap.ic_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.mipmap.ic_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.mipmap.ic_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.mipmap.ic_success;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.mipmap.icon_warning;
        } else
            return R.mipmap.ic_info;

    }

    private void setBottomCorners(View view) {
        // dp2px turns DEFAULT_RADIUS (6 dp) into a pixel radius for the current screen.
        int radius = DisplayUtil.dp2px(getContext(), DEFAULT_RADIUS);
        // RoundRectShape takes eight values as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left in that order, so four zeros then four radii give square top corners and
        // rounded bottom ones.
        float[] radii = {0f, 0f, 0f, 0f, radius, radius, radius, radius};
        RoundRectShape rr = new RoundRectShape(radii, null, null);
        ShapeDrawable sd = new ShapeDrawable(rr);
        sd.getPaint().setColor(Color.WHITE);
        sd.getPaint().setStyle(Paint.Style.FILL);
        // Replaces any background the layout gave this view with a solid white fill.
        view.setBackgroundDrawable(sd);
    }

    private void setTopCorners(View view) {
        int radius = DisplayUtil.dp2px(getContext(), DEFAULT_RADIUS);
        // The mirror of setBottomCorners: the radii come first, so only the top-left and top-right
        // corners are rounded.
        float[] radii = {radius, radius, radius, radius, 0f, 0f, 0f, 0f};
        RoundRectShape rr =new RoundRectShape(radii, null, null);
        ShapeDrawable sd =new ShapeDrawable(rr);
        sd.getPaint().setColor(Color.WHITE);
        sd.getPaint().setStyle(Paint.Style.FILL);
        view.setBackgroundDrawable(sd);
    }

    private int getSelBtn(int type) {
        if (DIALOG_TYPE_DEFAULT == type) {
            return R.drawable.sel_btn;
        } else if (DIALOG_TYPE_INFO == type) {
            return R.drawable.sel_btn_info;
        } else if (DIALOG_TYPE_HELP == type) {
            return R.drawable.sel_btn_help;
        } else if (DIALOG_TYPE_WRONG == type) {
            return R.drawable.sel_btn_wrong;
        } else if (DIALOG_TYPE_SUCCESS == type) {
            return R.drawable.sel_btn_success;
        } else if (DIALOG_TYPE_WARNING == type) {
            return R.drawable.sel_btn_warning;
        } else
            return R.drawable.sel_btn;

    }

    private void setBtnBackground(TextView btn) {
        int color = getContext().getResources().getColor(getColorResId(mDialogType));
        ColorStateList textColorStateList = createColorStateList(color, getContext().getResources().getColor(R.color.color_dialog_gray));
        btn.setTextColor(textColorStateList);
        btn.setBackgroundDrawable(getContext().getResources().getDrawable(getSelBtn(mDialogType)));
    }

    private ColorStateList createColorStateList(int normal, int pressed) {
        return createColorStateList(normal, pressed, Color.BLACK, Color.BLACK);
    }

    private ColorStateList createColorStateList(int defaultColor, int normal, int pressed, int disEnableColor) {
        int[] colors = new int[]{
                normal,
                pressed,
                defaultColor,
                pressed,
                disEnableColor,
                defaultColor
        };
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public EnableDialog setIcon(int icon) {
        mIcon = icon;
        return this;
    }


    /**
     * 积极按钮
     */
    public interface OnPositiveListener {
        /**
         * Receives the dialog so the callback can close it, since the button handler does not.
         */
        void onClick(EnableDialog dialog);
    }

    /**
     * 消极按钮
     */
    public interface OnNegativeListener {
        void onClick(EnableDialog dialog);
    }


}
