/*
 * Builds a themed dialog that shows a title, a preview image loaded with Glide, an apply button
 * and, unless ads are switched off in preferences, a native ad block. Callers configure it through
 * chained setters that only record values. onCreate inflates the layout and applies those values,
 * so the setters must run before the dialog is first shown. onStart can play an in-animation on
 * the window content, and dismiss can play an out-animation whose listener then performs the real
 * dismiss.
 */
package cn.refactor.lib.colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.refactor.lib.colordialog.util.DisplayUtil;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.view.FontDialogTemplateView;
import com.gardevex.preference.PreferenceManager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;

/**
 * Extends AlertDialog but replaces its content view entirely, so the title and buttons come from
 * the custom layout, and setTitle is redirected to that layout's title view.
 */
public class ShortCutDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Context from the constructor, kept for the preference read, the ad loader and the Glide
     * request.
     */
    private Context con;

    /**
     * Resolves the string resource and passes it to the CharSequence overload, so this overload
     * also only stores the title for onCreate.
     */
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public interface OnDeleteListener {
        void onClick(ShortCutDialog dialog);
    }

    public interface OnShareListener {
        void onClick(ShortCutDialog dialog);
    }

    public interface OnEditListener {
        void onClick(ShortCutDialog dialog);
    }

    public interface OnDismissListener {
        void onClick(ShortCutDialog dialog);
    }

    /**
     * The click handlers in this class always pass 0 as which.
     */
    public interface OnApplyListener {
        void onClick(ShortCutDialog dialog, int which);
    }

    private View mDialogView;             // 整个dialog布局
    private AnimationSet mAnimIn;           // dialog进入动画
    private AnimationSet mAnimOut;          // dialog消失动画

    private int mBackgroundColor;           // 顶部区域背景色
    private Drawable mDrawable;             // 预览图的内容
    private int mPlaceHolder;          //placeholder图片资源
    private CharSequence mImagePath;   //图片路径
    private ImageView ivThemeBg;
    public AppCompatImageView ivApply;

    private CharSequence mGifPath;   //gif路径


    private int mResId;             // 预览图的内容资源ID
    private int mContentTextColor;          // 文字颜色
    private boolean mApplied;       // 是否已经应用
    private CharSequence mTitleText;        // 标题文本

    private TextView mTitleTv;             // 标题view
    private View mBkgView;                // 背景view
    private View mBtnGroupView;           // 按钮组

    private LinearLayout lay_apply;
    private MaterialRippleLayout ripple_apply;
    private OnApplyListener applyListener;

    /**
     * Read by both onStart and dismiss. It defaults to false, so unless setAnimationEnable(true)
     * is called the dialog appears and disappears without animation.
     */
    private boolean mIsShowAnim;            // 是否开启动画

    /**
     * Zero counts as unset, so setTextColor leaves the layout's color when this is 0.
     */
    private int mTitleTextColor;

    private boolean mIsCustomGIFTheme = false;


    public FontDialogTemplateView admob_native_template;


    public ShortCutDialog(Context context) {
        this(context, 0);
    }

    /**
     * The theme argument is not passed on, and the style color_dialog_3 is used instead. init runs
     * here, before onCreate, so setAnimationIn or setAnimationOut called later replace the default
     * animations.
     */
    public ShortCutDialog(Context con, int theme) {
        super(con, R.style.color_dialog_3);
        this.con = con;
        init();
    }

    /**
     * When animating, the real dismiss waits for the out-animation's listener; otherwise the
     * superclass dismiss runs at once.
     */
    private void dismissWithAnimation(boolean animation) {
        if (animation) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Calls AlertDialog's dismiss directly. Going through the overridden dismiss instead would
     * start the out-animation again and never close the window.
     */
    private void callDismiss() {
        super.dismiss();

    }

    private void startWithAnimation(boolean animation) {
        if (animation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }


    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
        initAnimListener();
    }

    /**
     * The listener belongs to the current mAnimOut object, so it must be attached again whenever
     * mAnimOut is replaced; setAnimationOut does this.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the dismiss in a later pass of the view's message queue, not inside
                // the animation callback itself.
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

    public void onClick(View v) {
        switch (v.getId()) {

            default:

                break;
        }
    }

    /**
     * Runs each time the dialog starts, after onCreate has set mDialogView, so the in-animation
     * has a view to play on.
     */
    public void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.layout_gamedialog, null);
        setContentView(view);

        // The window's content frame is animated rather than the inflated layout, so the whole
        // dialog body moves as one.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mBkgView = view.findViewById(R.id.llBkg);
        ripple_apply = (MaterialRippleLayout) view.findViewById(R.id.ripple_apply);

        admob_native_template = findViewById(R.id.admob_native_template);


        // Ads are requested only when the is_remove_ads flag is false or absent; otherwise the ad
        // template is hidden.
        if (!PreferenceManager.getBooleanData(con, "is_remove_ads", false)) {
            BigNativeAdLoader.loadAd(con, new BigNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {
                    // The ready check is made again after loading, so the template is shown only
                    // when the loader reports an ad it can show; if loading fails, the template
                    // keeps the visibility set in the layout.
                    if (BigNativeAdLoader.isreadytoshow(con)) {
                        admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        admob_native_template.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void adFaildToLoad() {

                }
            });
        } else {
            admob_native_template.setVisibility(View.GONE);
        }


        mTitleTv = (TextView) view.findViewById(R.id.tvTitle);

        ivThemeBg = (ImageView) view.findViewById(R.id.ivThemeBg);

        ivApply = (AppCompatImageView) view.findViewById(R.id.ivApply);


        mBtnGroupView = view.findViewById(R.id.llBtnGroup);
        lay_apply = (LinearLayout) view.findViewById(R.id.lay_apply);
        // The row and its ripple wrapper both forward to the listener from setApplyListener, with
        // which set to 0.
        lay_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyListener.onClick(ShortCutDialog.this, 0);
            }
        });

        ripple_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyListener.onClick(ShortCutDialog.this, 0);
            }
        });


        if (mTitleText != null) {
            mTitleTv.setText(mTitleText);
        }

        // Runs only when setImagePath gave both a path and a non-zero placeholder. An exception
        // while starting the request is printed, and the view keeps its image from the layout.
        if (mImagePath != null && mPlaceHolder != 0) {
            try {
                Glide.with(con).load(mImagePath.toString()).placeholder(mPlaceHolder).into(ivThemeBg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Applied after the views are bound, so a color given before show replaces the layout's
        // default.
        setTextColor();
        setBackgroundColor();
    }

    /**
     * RoundRectShape takes radii as x/y pairs clockwise from the top-left corner, so the last four
     * values round only the two bottom corners, by 10 dp each. The fill uses the diy_actionbar
     * color.
     */
    private void setBottomCorners(View bottomView) {


        int radius = DisplayUtil.dp2px(getContext(), 10);
        float[] OuterR = new float[]{0, 0, 0, 0, radius,
                radius, radius, radius};
        RoundRectShape rr = new RoundRectShape(OuterR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(getContext().getResources().getColor(R.color.diy_actionbar));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        bottomView.setBackgroundDrawable(drawable);


    }

    /**
     * Returns early when no color was set (0). Only the first four radii are non-zero, so the
     * top-left and top-right corners are rounded by 6 dp. For example, a header set with
     * setColor("#FF5722") stays square along its bottom edge.
     */
    private void setBackgroundColor() {
        if (mBackgroundColor == 0) return;

        int radius = DisplayUtil.dp2px(getContext(), 6);
        float[] OuterR = new float[]{radius, radius, radius, radius,
                0, 0, 0, 0};
        RoundRectShape rr = new RoundRectShape(OuterR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(mBackgroundColor);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        mBkgView.setBackgroundDrawable(drawable);
    }


    /**
     * 设置文字颜色
     */
    private void setTextColor() {
        if (mTitleTextColor != 0) {
            mTitleTv.setTextColor(mTitleTextColor);
        }
    }

    public CharSequence getTitleText() {
        return mTitleText;
    }

    public ShortCutDialog setCustomTheme(boolean isCustomTheme) {
        return this;
    }

    public ShortCutDialog setOnlineTheme(boolean isOnlineTheme) {
        return this;
    }

    public ShortCutDialog setCustomGifTheme(boolean isCustomGIFTheme, String mGifPath) {

        mIsCustomGIFTheme = isCustomGIFTheme;
        this.mGifPath = mGifPath;

        return this;
    }



    public ShortCutDialog setContentImage(int resId) {
        mResId = resId;
        return this;
    }

    public ShortCutDialog setContentImage(Drawable drawable) {
        mDrawable = drawable;
        return this;
    }

    public ShortCutDialog setContentImage(Bitmap bitmap) {
        return this;
    }

    public ShortCutDialog setColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. For a string it rejects with
     * IllegalArgumentException, the error is printed and the stored color stays as it was.
     */
    public ShortCutDialog setColor(String color) {
        try {
            setColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ShortCutDialog setAllowDelete(boolean isAllowDelete) {
        return this;
    }

    public ShortCutDialog setApplied(boolean isApplied) {
        mApplied = isApplied;
        return this;
    }

    public ShortCutDialog setAnimationEnable(boolean isEnable) {
        mIsShowAnim = isEnable;
        return this;
    }

    /**
     * Takes effect at the next onStart. No listener is attached because the in-animation triggers
     * nothing when it ends.
     */
    public ShortCutDialog setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    /**
     * Attaches the dismiss listener to the new set, so a custom out-animation still closes the
     * dialog when it finishes.
     */
    public ShortCutDialog setAnimationOut(AnimationSet mAnimOut) {
        this.mAnimOut = mAnimOut;
        initAnimListener();
        return this;
    }


    public ShortCutDialog setTitleTextColor(int selectedColor) {
        mTitleTextColor = selectedColor;
        return this;
    }

    /**
     * Same parsing rule as setColor(String): a string that fails to parse leaves the previous
     * title color in place.
     */
    public ShortCutDialog setTitleTextColor(String color) {
        try {
            setTitleTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ShortCutDialog setContentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    public ShortCutDialog setContentTextColor(String color) {
        try {
            setContentTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ShortCutDialog setTitleText(CharSequence text) {
        mTitleText = text;
        return this;
    }

    public ShortCutDialog setApplyListener(OnApplyListener applyListener) {
        this.applyListener = applyListener;
        return this;
    }


    public ShortCutDialog setDeleteListener(OnDeleteListener deleteListener) {
        return this;
    }

    public ShortCutDialog setShareListener(OnShareListener shareListener) {
        return this;
    }

    public ShortCutDialog setEditListener(OnEditListener editListener) {
        return this;
    }

    /**
     * The second argument is the drawable resource Glide shows as a placeholder. It must be
     * non-zero for onCreate to load the path at all.
     */
    public ShortCutDialog setImagePath(String mImagePath, int TRANSPARENT) {
        this.mImagePath = mImagePath;
        this.mPlaceHolder = TRANSPARENT;
        return this;
    }

    /**
     * Only stores the text, and onCreate later puts it in the custom title view. A call after
     * onCreate changes the stored field but not the text on screen.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleText = title;
    }

}
