/*
 * Shows a theme preview dialog with a preview image, action buttons and an optional native ad.
 * Callers set it up through chained setters before the first show(), because onCreate reads those
 * fields once. onCreate inflates the layout, decides which buttons are visible and picks how to
 * load the preview: a local file chosen by its extension, a custom theme file with an optional GIF
 * overlay, or a drawable or raw GIF resource read from another installed package named by the
 * image path. Button clicks go to the matching listener, and when animations are enabled,
 * dismissal waits for the exit animation to end.
 */
package cn.refactor.lib.colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.refactor.lib.colordialog.util.DisplayUtil;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.view.FontDialogTemplateView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.ixdarex.android.core.loader.GlideLoader;
import com.ixdarex.android.core.loader.GlideTaskParams;
import com.ixdarex.android.core.loader.IDrawableLoaderTaskListener;
import com.ixdarex.android.core.loader.gif.GifLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RGbThemeDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Window content frame that the enter and exit animations run on, so the whole layout moves as
     * one.
     */
    private View mDialogView;

    private TextView mTitleTv;

    /**
     * Kept here and applied to mTitleTv only in onCreate, so later changes don't update a dialog
     * that is already built.
     */
    private CharSequence mTitleText;

    /**
     * Holds a file path for local and custom themes, but a package name for online themes;
     * onCreate reads it differently in each case.
     */
    private CharSequence mImagePath;

    /**
     * Drawable resource shown while loading; onCreate loads no preview at all unless this is
     * nonzero and mImagePath is set.
     */
    private int mPlaceHolder;

    private View mBtnGroupView;

    private View mBkgView;

    /**
     * mAnimIn plays on every onStart; mAnimOut must keep the listener from initAnimListener or the
     * dialog never closes after animating out.
     */
    private AnimationSet mAnimIn, mAnimOut;

    /**
     * Decides both whether the enter animation plays and whether dismiss waits for the exit
     * animation.
     */
    private boolean mIsShowAnim;

    private int mContentTextColor;

    private int mTitleTextColor;

    /**
     * Zero means keep the layout's own background for mBkgView.
     */
    private int mBackgroundColor;

    private boolean mIsOnlineTheme;

    private Drawable mDrawable;

    private Bitmap mContentBitmap;

    private int mResId;

    private OnEditListener mEditListener;

    private OnShareListener mShareListener;

    private OnApplyListener mApplyListener;

    private OnUploadListener mUploadListener;
    private OnDeleteListener mDeleteListener;

    private MaterialRippleLayout mLayDelete;

    private MaterialRippleLayout ripple_upload;

    private LinearLayout lay_apply, lay_edit, lay_share, lay_delete;

    /**
     * Read only in onCreate; false hides both the delete layout and its ripple wrapper.
     */
    private boolean mAllowDelete;

    private boolean mAllowUpload;

    /**
     * When true, onCreate relabels the apply button as "Applied".
     */
    private boolean mApplied;

    /**
     * Native ad container, shown only after an ad is loaded and ready and hidden on failure or
     * when ads are removed.
     */
    public FontDialogTemplateView admob_native_template;

    private ImageView ivThemeBg,ivThemeGIFBg,ivThemeGIFTag;

    public ImageView ivApply;

    /**
     * Selects the custom-theme branch of the preview loading in onCreate, where files are read
     * without caching.
     */
    private boolean mIsCustomTheme;
    private boolean mIsCustomGIFTheme = false;

    /**
     * File path of the animated overlay; it must be non-null whenever mIsCustomGIFTheme is true,
     * since onCreate calls toString on it.
     */
    private CharSequence mGifPath;
    /**
     * Opened from the THEME_PREFS file in onCreate and read here only for the is_remove_ads flag.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    private TextView tvApply;
    /**
     * Context given to the constructor, used for preferences, Glide requests, the ad loader and
     * the package manager.
     */
    private Context con;

    public RGbThemeDialog(Context context) {
        this(context, 0);
    }

    /**
     * Applies the library's color_dialog_2 style and loads the default animations right away, so
     * the setters can replace them before show().
     */
    public RGbThemeDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog_2);

        con = context;
        init();
    }

    /**
     * Calls the platform dismiss directly, skipping the overridden dismiss below, so the end of
     * the exit animation can close the window without starting the animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * With animation, the real dismiss happens later through the listener on mAnimOut; without it,
     * the window closes at once.
     */
    private void dismissWithAnimation(boolean withAnimation) {
        if (withAnimation) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            callDismiss();
        }
    }

    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
        initAnimListener();
    }

    /**
     * Attaches to whichever set mAnimOut holds right now, which is why setAnimationOut calls this
     * again after swapping the set.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting moves the real dismiss to a later message on the view's thread, outside
                // the animation callback.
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

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so the first
     * four values round only the top corners by 6 dp and the bottom stays square.
     */
    private void setBackgroundColor() {
        if (mBackgroundColor == 0) {
            return;
        }
        int r = DisplayUtil.dp2px(getContext(), 6);
        float[] rads = new float[]{r, r, r, r, 0, 0, 0, 0};
        RoundRectShape rr = new RoundRectShape(rads, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(mBackgroundColor);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        mBkgView.setBackgroundDrawable(drawable);
    }

    /**
     * Mirror of setBackgroundColor: the last four values round only the bottom corners by 10 dp,
     * filled with the diy_actionbar color.
     */
    private void setBottomCorners(View v) {
        int r = DisplayUtil.dp2px(getContext(), 10);
        float[] rads = new float[]{0, 0, 0, 0, r, r, r, r};
        RoundRectShape rr = new RoundRectShape(rads, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(getContext().getResources().getColor(R.color.diy_actionbar));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        v.setBackgroundDrawable(drawable);
    }

    /**
     * Zero counts as unset, so fully transparent 0x00000000 can't be used as a title color; any
     * other value replaces the layout color.
     */
    private void setTextColor() {

        if (mTitleTextColor != 0) {
            mTitleTv.setTextColor(mTitleTextColor);
        }

    }

    /**
     * When animations are off, nothing runs and the dialog simply appears.
     */
    private void startWithAnimation(boolean withAnimation) {
        if (withAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * Every dismiss, including one called from a listener, goes through the exit animation when
     * mIsShowAnim is true.
     */
    @Override
    public void dismiss() {

        dismissWithAnimation(mIsShowAnim);
    }

    public CharSequence getTitleText() {
        return mTitleText;
    }

    /**
     * Sends each button to its listener with this dialog; the listener for any visible button must
     * be set first, since it is called without a check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.lay_apply == id) {

            mApplyListener.onClick(RGbThemeDialog.this);


        } else if (R.id.lay_edit == id) {
            mEditListener.onClick(RGbThemeDialog.this);

        } else if (R.id.lay_share == id) {
            mShareListener.onClick(RGbThemeDialog.this);

        } else if (R.id.lay_delete == id) {
            mDeleteListener.onClick(RGbThemeDialog.this);

        } else if (R.id.lay_upload == id) {
            mUploadListener.onClick(RGbThemeDialog.this);

        }
    }

    /**
     * Runs on the first show(), so every setter must be called before that. It binds views, sets
     * up the ad, applies the button visibility flags, loads the preview and finally applies the
     * colors and corners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = View.inflate(getContext(), R.layout.layout_rgbthemedialog, null);
        setContentView(rootView);

        prefs = con.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        if (prefs != null) {
            edit = prefs.edit();
        }


        // The platform content frame rather than rootView, so the animations cover the whole
        // dialog content.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mBkgView = rootView.findViewById(R.id.llBkg);
        admob_native_template = findViewById(R.id.admob_native_template);


        // The ad is requested unless is_remove_ads has been stored as true; a missing key defaults
        // to false.
        if (!prefs.getBoolean("is_remove_ads", false)) {
            BigNativeAdLoader.loadAd(con, new BigNativeAdLoader.adCallback() {
                @Override
                public void adFaildToLoad() {
                    admob_native_template.setVisibility(View.GONE);
                }

                @Override
                public void adLoaded() {
                    // Being loaded is not enough: the ad is attached and shown only when the
                    // loader also reports it ready.
                    if (BigNativeAdLoader.isreadytoshow(con)) {
                        admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        admob_native_template.setVisibility(View.VISIBLE);
                    }

                }
            });
        } else {
            admob_native_template.setVisibility(View.GONE);
        }
        mTitleTv = (TextView) rootView.findViewById(R.id.tvTitle);
        tvApply = rootView.findViewById(R.id.tvApply);
        ivThemeBg = rootView.findViewById(R.id.ivThemeBg);
        ivThemeGIFBg = rootView.findViewById(R.id.ivThemeGIFBg);
        ivApply = rootView.findViewById(R.id.ivApply);
        ivThemeGIFTag = rootView.findViewById(R.id.ivThemeGIFTag);
        mLayDelete = (MaterialRippleLayout) rootView.findViewById(R.id.ripple_delete);
        ripple_upload = (MaterialRippleLayout) rootView.findViewById(R.id.ripple_upload);
        mBtnGroupView = rootView.findViewById(R.id.llBtnGroup);

        lay_apply = rootView.findViewById(R.id.lay_apply);
        lay_edit = rootView.findViewById(R.id.lay_edit);
        lay_share = rootView.findViewById(R.id.lay_share);
        lay_delete = rootView.findViewById(R.id.lay_delete);
        lay_apply.setOnClickListener(this);
        lay_edit.setOnClickListener(this);
        lay_share.setOnClickListener(this);
        lay_delete.setOnClickListener(this);
        ripple_upload.setOnClickListener(this);
        if (mTitleText != null) {
            mTitleTv.setText(mTitleText);
        }

        // Both the inner delete layout and its ripple wrapper are hidden, so no empty ripple area
        // is left behind.
        if (!mAllowDelete) {
            lay_delete.setVisibility(View.GONE);
            mLayDelete.setVisibility(View.GONE);
        }

        if (mAllowUpload) {
            ripple_upload.setVisibility(View.VISIBLE);
        } else {
            ripple_upload.setVisibility(View.GONE);
        }

        if (mApplied) {
            tvApply.setText("Applied");
            tvApply.setTextColor(con.getResources().getColor(R.color.black));
        }

        // The llBtnGroup view is hidden only when neither edit nor share has a listener; setting
        // either one keeps it.
        if (mEditListener == null && mShareListener == null) {
            mBtnGroupView.setVisibility(View.GONE);
        }


        Log.w("msg", " RGb  : mImgPath mIsOnlineTheme " + mIsOnlineTheme);
        Log.w("msg", "RGb  : mImgPath mIsOnlineTheme " + mImagePath);
        // Three cases follow: a local theme (neither online nor custom), a custom theme, and an
        // online theme whose path is a package name.
        if (mImagePath != null && mPlaceHolder != 0) {
            Log.w("msg", " RGb  : mImgPath mIsOnlineTheme 11 ");
            if (!mIsOnlineTheme && !mIsCustomTheme) {
                // The extension is the text after the last dot, matched without case:
                // "/x/theme.bg.PNG" gives "PNG" and loads as a still image, while a path with no
                // dot gives the whole path, which matches nothing.
                String[] filenameArray = mImagePath.toString().split("\\.");
                Log.w("msg", " RGb  : mImgPath filenameArray 11 " + filenameArray);
                String extension = filenameArray[filenameArray.length - 1];

                Log.w("msg", "RGb  : mImgPath extension " + extension);
                if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("webp") || extension.equalsIgnoreCase("png")) {
                    Log.w("msg", "RGb  : mImgPath jpg " + mImagePath.toString());
                    try {
                        Glide.with(con).load(mImagePath.toString()).placeholder(mPlaceHolder).into(ivThemeBg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (extension.equalsIgnoreCase("gif")) {
                    Log.w("msg", "RGb  : mImgPath gif " + Uri.fromFile(new File(mImagePath.toString())));
                    try {
                        GlideTaskParams $drawablePathLoaderTaskParams = new GlideTaskParams<>(ivThemeBg, "" + Uri.fromFile(new File(mImagePath.toString())));
                        $drawablePathLoaderTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                            @Override
                            public void success(@NonNull ImageView view, @NonNull Drawable dr) {

                            }

                            @Override
                            public void failure(@NonNull ImageView view, @NonNull Drawable errorDrawable) {
                                view.setImageDrawable(errorDrawable);
                            }
                        });

                        // The GIF request caches every variant on disk and is handed to
                        // GlideLoader together with the params that hold the target view and the
                        // listener.
                        GlideLoader.load(GlideLoader.applyDimens(Glide.with(con).load($drawablePathLoaderTaskParams.getPath()).asGif().diskCacheStrategy(DiskCacheStrategy.ALL), $drawablePathLoaderTaskParams), $drawablePathLoaderTaskParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // For a custom GIF, ivThemeBg is reloaded straight from the file with both caches
                // off, which replaces the request made above for the same view, and mGifPath plays
                // in ivThemeGIFBg.
                if (mIsCustomGIFTheme) {
                    Log.w("msg", "RGb  : mImgPath mIsCustomGIFTheme ");
                    ivThemeGIFTag.setVisibility(View.VISIBLE);
                    // Both listener methods return false, so Glide still handles the error or
                    // result itself and updates the target.
                    Glide.with(con).load(Uri.fromFile(new File(mImagePath.toString()))).listener(new RequestListener<Uri, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, Uri model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                            e.printStackTrace();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, Uri model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).placeholder(mPlaceHolder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivThemeBg);

                    Log.w("msg", "ivThemeGIFBg " + mGifPath.toString());
                    GlideTaskParams $drawablePathLoaderTaskParams = new GlideTaskParams<>(ivThemeGIFBg, "" + Uri.fromFile(new File(mGifPath.toString())));
                    $drawablePathLoaderTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                        @Override
                        public void success(@NonNull ImageView view, @NonNull Drawable dr) {
                            view.setImageDrawable(dr);
                        }

                        @Override
                        public void failure(@NonNull ImageView view, @NonNull Drawable errorDrawable) {

                        }
                    });
                    GifLoader.loadGif(con, $drawablePathLoaderTaskParams);
                }

            } else if (mIsCustomTheme) {
                Log.w("msg", "RGb  : mImgPath mIsCustomTheme ");
                // Every exception in the custom theme branch is swallowed, so a failure just
                // leaves the preview empty.
                try {

                    // This line logs mGifPath even for custom themes that are not GIF; a null
                    // path is logged as "null".
                    Log.w("msg", "RGb  : mImgPath ivThemeGIFBg " + mGifPath);
                    Log.w("msg", "RGb  : mImgPath mImagePath " + mImagePath.toString());

                    // A still custom theme loads only the background; a GIF custom theme also
                    // shows the GIF tag and plays mGifPath in its own view.
                    if (!mIsCustomGIFTheme) {
                        Log.w("msg", "RGb  : mImgPath mIsCustomGIFTheme     2q  " +mIsCustomGIFTheme);
                        Glide.with(con).load(Uri.fromFile(new File(mImagePath.toString()))).listener(new RequestListener<Uri, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, Uri model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, Uri model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        }).placeholder(mPlaceHolder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivThemeBg);
                    } else {
                        Log.w("msg", "RGb  : mImgPath mIsCustomTheme else " +mIsCustomGIFTheme);
                        ivThemeGIFTag.setVisibility(View.VISIBLE);
                        Glide.with(con).load(Uri.fromFile(new File(mImagePath.toString()))).listener(new RequestListener<Uri, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, Uri model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, Uri model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        }).placeholder(mPlaceHolder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivThemeBg);

                        Log.w("msg", "ivThemeGIFBg " + mGifPath.toString());
                        GlideTaskParams $drawablePathLoaderTaskParams = new GlideTaskParams<>(ivThemeGIFBg, "" + Uri.fromFile(new File(mGifPath.toString())));
                        $drawablePathLoaderTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                            @Override
                            public void success(@NonNull ImageView view, @NonNull Drawable dr) {
                                view.setImageDrawable(dr);
                            }

                            @Override
                            public void failure(@NonNull ImageView view, @NonNull Drawable errorDrawable) {

                            }
                        });
                        GifLoader.loadGif(con, $drawablePathLoaderTaskParams);
                    }
                } catch (Exception e) {

                }

            } else {
                // Online theme: mImagePath names an installed package whose resources hold the
                // preview.
                Log.w("msg", "RGb  : mImgPath else else ");
                PackageManager manager = con.getPackageManager();
                try {

                    // Throws NameNotFoundException when no such package is installed; it is caught
                    // below and the preview stays empty.
                    Resources res = manager.getResourcesForApplication(mImagePath.toString());
                    // now access the app resources...
                    int resources = res.getIdentifier("small_preview", "drawable", mImagePath.toString());
                    if (resources == 0) {
                        int resourceID = res.getIdentifier("album_icon", "raw", mImagePath.toString());
                        if (resourceID == 0) {
                            // When neither raw nor drawable "album_icon" exists, resourceID stays
                            // 0 and the preview is left empty.
                            resourceID = res.getIdentifier("album_icon", "drawable", mImagePath.toString());
                            if (resourceID != 0) {
                                ivThemeBg.setImageDrawable(res.getDrawable(resourceID));
                            }
                        } else {

                            // A one-level Gif_Preview folder under the app's internal files dir;
                            // mkdir is enough because the files dir already exists.
                            File file = new File(con.getFilesDir().getAbsolutePath() + "/Gif_Preview/");
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            // Named after the package, so package "a.b" is cached as
                            // Gif_Preview/a.b.gif; once it exists, later openings reuse it and
                            // never copy again.
                            File newfile = new File(file + "/" + mImagePath.toString() + ".gif");

                            // copy the raw GIF preview into app storage once
                            if (!newfile.exists()) {

                                InputStream in = res.openRawResource(resourceID);
                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(newfile.getAbsolutePath());
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Copies in 1 KB chunks until read returns -1 at the end of the
                                // stream.
                                byte[] buff = new byte[1024];
                                int read = 0;

                                try {
                                    while ((read = in.read(buff)) > 0) {
                                        out.write(buff, 0, read);
                                    }
                                } catch (IOException e) {
                                    // a failed copy only closes the streams
                                } finally {
                                    try {
                                        in.close();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }


                            // The copied file, not the package resource, is what gets decoded as a
                            // GIF, with the same placeholder shown while it loads.
                            GlideTaskParams gifPreviewTaskParams = new GlideTaskParams<>(ivThemeBg, "" + Uri.fromFile(newfile));
                            gifPreviewTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                                @Override
                                public void success(@NonNull ImageView view, @NonNull Drawable dr) {
                                    view.setImageDrawable(dr);
                                }

                                @Override
                                public void failure(@NonNull ImageView view, @NonNull Drawable errorDrawable) {

                                }
                            });
                            gifPreviewTaskParams.setPlaceholder(mPlaceHolder);

                            GlideLoader.load(GlideLoader.applyDimens(Glide.with(con).load(gifPreviewTaskParams.getPath()).asGif().diskCacheStrategy(DiskCacheStrategy.ALL), gifPreviewTaskParams), gifPreviewTaskParams);

                        }
                    } else {
                        ivThemeBg.setImageDrawable(res.getDrawable(resources));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
        // Styling runs after all views are bound; the bottom corners go on mBtnGroupView even when
        // it was hidden above.
        setTextColor();
        setBackgroundColor();
        setBottomCorners(mBtnGroupView);
    }

    /**
     * Runs on every show, so a dialog shown again plays the enter animation again.
     */
    @Override
    public void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Like every setter here, this only takes effect if called before the first show(), because
     * onCreate reads the field once.
     */
    public RGbThemeDialog setAllowDelete(boolean allowDelete) {
        this.mAllowDelete = allowDelete;
        return this;
    }

    public RGbThemeDialog setAllowUpload(boolean allowUpload) {
        this.mAllowUpload = allowUpload;
        return this;
    }

    public RGbThemeDialog setAnimationEnable(boolean enable) {
        this.mIsShowAnim = enable;
        return this;
    }

    public RGbThemeDialog setAnimationIn(AnimationSet in) {
        this.mAnimIn = in;
        return this;
    }

    /**
     * A new exit set needs the dismiss listener, so it is attached again here; the enter set needs
     * none.
     */
    public RGbThemeDialog setAnimationOut(AnimationSet out) {
        this.mAnimOut = out;
        initAnimListener();
        return this;
    }

    public RGbThemeDialog setApplied(boolean applied) {
        this.mApplied = applied;
        return this;
    }

    public RGbThemeDialog setApplyListener(OnApplyListener applyListener) {
        this.mApplyListener = applyListener;
        return this;
    }

    /**
     * Zero leaves the layout's background as it is, since setBackgroundColor ignores it.
     */
    public RGbThemeDialog setColor(int color) {
        this.mBackgroundColor = color;
        return this;
    }

    /**
     * Accepts strings Color.parseColor understands, such as "#FF0000"; an invalid string throws,
     * the stack trace is printed, and the previous color stays.
     */
    public RGbThemeDialog setColor(String color) {
        try {
            setColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RGbThemeDialog setContentImage(Bitmap bitmap) {
        this.mContentBitmap = bitmap;
        return this;
    }

    public RGbThemeDialog setContentImage(Drawable drawable) {
        this.mDrawable = drawable;
        return this;
    }

    public RGbThemeDialog setContentImage(int resId) {
        this.mResId = resId;
        return this;
    }

    public RGbThemeDialog setContentTextColor(int color) {
        this.mContentTextColor = color;
        return this;
    }

    public RGbThemeDialog setContentTextColor(String color) {
        try {
            setContentTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Turning the flag on also shows the GIF tag; the path is played over the background in
     * ivThemeGIFBg.
     */
    public RGbThemeDialog setCustomGifTheme(boolean isCustomTheme, String mGifPath) {
        this.mIsCustomGIFTheme = isCustomTheme;
        this.mGifPath = mGifPath;
        Log.w("msg", "RGB : MYTHeme name  mGifPath"+this.mGifPath);
        return this;
    }

    public RGbThemeDialog setCustomTheme(boolean isCustomTheme) {
        this.mIsCustomTheme = isCustomTheme;
        return this;
    }

    public RGbThemeDialog setDeleteListener(OnDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
        return this;
    }

    public RGbThemeDialog setEditListener(OnEditListener editListener) {
        this.mEditListener = editListener;
        return this;
    }

    /**
     * How onCreate reads imgURL depends on the online and custom flags, and a zero placeholder
     * turns off preview loading completely.
     */
    public RGbThemeDialog setImagePath(String imgURL, int placeholerDraw) {
        this.mImagePath = imgURL;
        this.mPlaceHolder = placeholerDraw;
        return this;
    }

    public RGbThemeDialog setOnlineTheme(boolean isOnlineTheme) {
        this.mIsOnlineTheme = isOnlineTheme;
        return this;
    }

    public RGbThemeDialog setShareListener(OnShareListener shareListener) {
        this.mShareListener = shareListener;
        return this;
    }

    /**
     * Resolves the string resource and passes it to the override below, so both forms end up in
     * mTitleText.
     */
    @Override
    public void setTitle(int titleRes) {
        setTitle(getContext().getText(titleRes));
    }

    /**
     * Stores the text instead of calling the platform setTitle, so it appears only in mTitleTv,
     * and only if set before onCreate.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.mTitleText = title;
    }

    /**
     * Same effect as setTitle(CharSequence), but returns this so calls can be chained.
     */
    public RGbThemeDialog setTitleText(CharSequence title) {
        this.mTitleText = title;
        return this;
    }

    public RGbThemeDialog setTitleTextColor(int color) {
        this.mTitleTextColor = color;
        return this;
    }

    /**
     * Same parsing rule as setColor(String): an invalid string leaves the previous title color in
     * place.
     */
    public RGbThemeDialog setTitleTextColor(String color) {
        try {
            setTitleTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RGbThemeDialog setUploadListener(OnUploadListener uploadListener) {
        mUploadListener = uploadListener;
        return this;
    }

    /**
     * Each callback gets the dialog itself, so the handler can dismiss it or change it.
     */
    public interface OnApplyListener {
        void onClick(RGbThemeDialog dialog);
    }

    public interface OnDeleteListener {
        void onClick(RGbThemeDialog dialog);
    }

    public interface OnDismissListener {
        void onClick(RGbThemeDialog dialog);
    }

    public interface OnEditListener {
        void onClick(RGbThemeDialog dialog);
    }

    public interface OnShareListener {
        void onClick(RGbThemeDialog dialog);
    }

    public interface OnUploadListener {
        void onClick(RGbThemeDialog dialog);
    }


}
