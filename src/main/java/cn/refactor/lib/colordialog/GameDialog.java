/*
 * Shows a theme preview dialog with a title, a background image, an apply control and, unless the
 * user has removed ads, a native ad. Builder setters store the title, image path and placeholder,
 * colors, position, animation flag and apply listener in fields. onCreate reads these fields once
 * while it binds the inflated layout, so they must be set before the first show. The apply taps
 * call OnApplyListener with a position. The animation flow matches EnableDialog: onStart plays
 * mAnimIn, and dismiss plays mAnimOut, whose listener posts the real close through callDismiss.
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

public class GameDialog extends AlertDialog implements View.OnClickListener {

    private CharSequence mTitleText;
    private TextView mTitleTv;

    /**
     * Position reported to the apply listener when ripple_apply is tapped; it defaults to 0 and is
     * set by setpos.
     */
    private int mpos;

    private ImageView ivThemeBg;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private View mDialogView;
    private View mBtnGroupView;
    private View mBkgView;
    public AppCompatImageView ivApply;
    private boolean mApplied;
    private boolean mIsShowAnim;
    private Drawable mDrawable;
    /**
     * For these color fields 0 means "not set": setTextColor and setBackgroundColor skip a zero
     * value, so fully transparent black cannot be chosen.
     */
    private int mTitleTextColor;
    private int mContentTextColor;
    private int mBackgroundColor;
    /**
     * The image is loaded only when this path is non-null and mPlaceHolder is non-zero; setting
     * one without the other shows nothing.
     */
    private CharSequence mImagePath;
    private int mPlaceHolder;
    private OnApplyListener applyListener;
    private CharSequence mGifPath;
    private boolean mIsCustomGIFTheme = false;

    /**
     * The constructor's context, used for the preference read, the ad loader and Glide instead of
     * getContext().
     */
    private Context con;


    public GameDialog(Context context) {
        this(context, 0);
    }


    /**
     * Unlike EnableDialog, the out-animation listener is attached at construction, so even a
     * dialog that is never shown has it in place.
     */
    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
        initAnimListener();
    }

    public GameDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog_3);
        con = context;
        init();
    }

    public CharSequence getTitleText() {
        return mTitleText;
    }


    public GameDialog setTitleText(CharSequence titleText) {
        mTitleText = titleText;
        return this;
    }

    public GameDialog setImagePath(String imagePath, int placeHolder) {
        mImagePath = imagePath;
        mPlaceHolder = placeHolder;
        return this;
    }

    public GameDialog setContentImage(Drawable drawable) {
        mDrawable = drawable;
        return this;
    }

    public GameDialog setColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public GameDialog setColor(String color) {
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", for example
            // "#FF0000" gives 0xFFFF0000. Bad input throws IllegalArgumentException, which is
            // printed, and the previous color is kept.
            int parseColor = Color.parseColor(color);
            return setColor(parseColor);
        } catch (java.lang.IllegalArgumentException E) {
            E.printStackTrace();
        }
        return this;
    }

    public GameDialog setContentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return this;
    }

    public GameDialog setContentTextColor(String color) {
        try {
            // Same parsing and failure handling as setColor(String): an unparsable string leaves
            // mContentTextColor unchanged.
            int parseColor = Color.parseColor(color);
            return setContentTextColor(parseColor);
        } catch (java.lang.IllegalArgumentException E) {
            E.printStackTrace();
        }
        return this;
    }


    public GameDialog setTitleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public GameDialog setTitleTextColor(String color) {
        try {
            // Same parsing and failure handling as setColor(String): an unparsable string leaves
            // mTitleTextColor unchanged.
            int parseColor = Color.parseColor(color);
            return setTitleTextColor(parseColor);
        } catch (java.lang.IllegalArgumentException E) {
            E.printStackTrace();
        }
        return this;
    }


    public GameDialog setCustomGifTheme(boolean isCustomGIFTheme, String gifPath) {
        mIsCustomGIFTheme = isCustomGIFTheme;
        mGifPath = gifPath;
        return this;
    }

    public GameDialog setContentImage(int drawable) {

        return this;
    }

    public GameDialog setContentImage(Bitmap drawable) {

        return this;
    }

    private void setTextColor() {
        // Only the title TextView is recolored here, and only for a non-zero value.
        if (mTitleTextColor != 0) {
            mTitleTv.setTextColor(mTitleTextColor);
        }
    }

    private void setBackgroundColor() {
        // Returning early leaves whatever background the layout gave llBkg.
        if (mBackgroundColor == 0) {
            return;
        }
        int radius = (int) DisplayUtil.dp2px(getContext(), 6);
        // Rounds only the top-left and top-right corners (6 dp each); the bottom corners stay
        // square.
        float[] radii = {radius, radius, radius, radius, 0f, 0f, 0f, 0f};
        RoundRectShape rr = new RoundRectShape(radii, null, null);
        ShapeDrawable sd = new ShapeDrawable(rr);
        sd.getPaint().setColor(mBackgroundColor);
        sd.getPaint().setStyle(Paint.Style.FILL);
        mBkgView.setBackgroundDrawable(sd);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.layout_gamedialog, null);
        setContentView(view);

        // Taken after setContentView so it is the frame holding the inflated layout that the
        // animations move.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        mBkgView = view.findViewById(R.id.llBkg);
        ripple_apply = (MaterialRippleLayout) view.findViewById(R.id.ripple_apply);

        admob_native_template = (FontDialogTemplateView) findViewById(R.id.admob_native_template);
        // Reads the boolean "is_remove_ads" with a default of false, so an ad is requested unless
        // that flag has been set to true; otherwise the template is hidden.
        if (!PreferenceManager.getBooleanData(con, "is_remove_ads", false)) {
            BigNativeAdLoader.loadAd(con, new BigNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {
                    // The template is filled and shown only if the loader reports an ad ready.
                    // Otherwise, and on load failure, it keeps the visibility set in the layout.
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
        ivThemeBg = view.findViewById(R.id.ivThemeBg);
        ivApply = view.findViewById(R.id.ivApply);

        mBtnGroupView = view.findViewById(R.id.llBtnGroup);

        lay_apply = view.findViewById(R.id.lay_apply);

        // The two apply controls differ: lay_apply always reports position 0, while ripple_apply
        // reports mpos. Both call applyListener directly, so setApplyListener must be called
        // before the dialog is shown.
        lay_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                applyListener.onClick(GameDialog.this, 0);

            }
        });
        ripple_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyListener.onClick(GameDialog.this, mpos);
            }
        });


        // A null title leaves the text from the layout in place.
        if (mTitleText != null) {
            mTitleTv.setText(mTitleText);
        }


        if (mImagePath != null && mPlaceHolder != 0) {
            try {
                // Glide shows the placeholder while the image at mImagePath loads into ivThemeBg.
                // Any exception thrown here is printed and the dialog still opens.
                Glide.with(con).load(mImagePath.toString()).placeholder(mPlaceHolder).into(ivThemeBg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Colors are applied last because both helpers need mTitleTv and mBkgView bound.
        setTextColor();
        setBackgroundColor();
    }

    private LinearLayout lay_apply;

    private MaterialRippleLayout ripple_apply;


    public FontDialogTemplateView admob_native_template;

    public void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores into mTitleText instead of the AlertDialog's own title, so the text appears in
        // tvTitle; this takes effect only if called before onCreate.
        mTitleText = title;
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource with getText, keeping any styling, then stores it through
        // setTitle(CharSequence).
        setTitle(getContext().getText(titleId));
    }

    /**
     * 设置是否展示动画
     *
     * @param isShow 是否展示动画
     */
    public GameDialog setAnimationEnable(boolean isShow) {
        mIsShowAnim = isShow;
        return this;
    }

    public GameDialog setApplyListener(OnApplyListener applyListener) {
        // Must be set before the user can tap either apply control, since both click handlers call
        // it directly.
        this.applyListener = applyListener;
        return this;
    }

    public GameDialog setpos(int pos) {
        // Used only for taps on ripple_apply; taps on lay_apply always report 0.
        this.mpos = pos;
        return this;
    }

    public interface OnApplyListener {
        void onClick(GameDialog dialog, int pos);
    }

    /**
     * 设置 动画
     *
     * @param in start animation
     */
    public GameDialog setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    /**
     * 设置 消失动画
     *
     * @param out end animation
     */
    public GameDialog setAnimationOut(AnimationSet out) {
        mAnimOut = out;
        // A replacement set has no listener; re-attaching it keeps the animated dismiss able to
        // close the window.
        initAnimListener();
        return this;
    }

    public interface OnEditListener {
        void onClick(GameDialog dialog);
    }

    public interface OnShareListener {
        void onClick(GameDialog dialog);
    }

    public interface OnDeleteListener {
        void onClick(GameDialog dialog);
    }


    public interface OnDismissListener {
        void onClick(GameDialog dialog);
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
                // Posting runs callDismiss after the animation callback returns instead of closing
                // the window from inside it.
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
        // Calls AlertDialog.dismiss directly, bypassing the override that would otherwise restart
        // the out-animation.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // With animation on, this only starts mAnimOut; the window closes later from the animation
        // listener.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * 展示动画
     *
     * @param isAnim 是否具有动画
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            // mDialogView is bound in onCreate, which runs before onStart.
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
            // The close is deferred until mAnimOut ends; with animation off the window closes
            // immediately.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    private void setBottomCorners(View view) {
        int radius = (int) DisplayUtil.dp2px(getContext(), 10);
        float[] radii = {0f, 0f, 0f, 0f, radius, radius, radius, radius};
        RoundRectShape rr = new RoundRectShape(radii, null, null);
        ShapeDrawable sd = new ShapeDrawable(rr);
        sd.getPaint().setColor(getContext().getResources().getColor(R.color.diy_actionbar));
        sd.getPaint().setStyle(Paint.Style.FILL);
        view.setBackgroundDrawable(sd);
    }

    public GameDialog setOnlineTheme(final boolean isOnline) {


        return this;
    }

    public GameDialog setAllowDelete(boolean allowDelete) {

        return this;
    }

    public GameDialog setCustomTheme(final boolean isCustom) {

        return this;
    }

    public GameDialog setApplied(final boolean isApplied) {
        mApplied = isApplied;


        return this;
    }

    public GameDialog setDeleteListener(final OnDeleteListener deleteListener) {

        return this;
    }

    public GameDialog setEditListener(final OnEditListener editListener) {

        return this;
    }

    public GameDialog setShareListener(final OnShareListener shareListener) {

        return this;
    }


    @Override
    public void onClick(View v) {

    }

}
