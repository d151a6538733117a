/*
 * Hosts a native ad inside an inflated template layout and binds the ad's headline, body,
 * call-to-action, icon and media to the template's views. The attribute constructors inflate the
 * layout in initView, then onFinishInflate looks up the ad view and its children; setNativeAd
 * relies on those fields, and setStyles skips any that are still null. setStyles copies the set
 * values of a NativeTemplateStyle onto the headline and call-to-action views. destroyNativeAd
 * releases the current ad and asks BigNativeAdLoader to load again.
 */
package com.gardevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.led.colorful.keyboard.R;
import com.gardevex.prefixAd.BigNativeAdLoader;

public class FontDialogTemplateView extends FrameLayout {
    private static final String MEDIUM_TEMPLATE = "medium_template";
    private static final String SMALL_TEMPLATE = "small_template";
    private UnifiedNativeAdView nativeAdView;
    private TextView tertiaryView;
    private TextView primaryView;
    private TextView callToActionView;
    private UnifiedNativeAd nativeAd;
    private ImageView iconView;
    private MediaView mediaView;
    private NativeTemplateStyle styles;
    /**
     * Layout resource inflated into this view, read from the first TemplateView attribute and
     * falling back to the dialog layout when the attribute is absent.
     */
    private int templateType;

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public FontDialogTemplateView(Context context) {
        super(context);
    }

    public FontDialogTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FontDialogTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FontDialogTemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);
        // Recycling in finally returns the TypedArray to the framework even if reading the
        // attribute throws.
        try {
            templateType = attributes.getResourceId(0, com.vn.neon.gardevex.R.layout.theme_admob_dialog_view);
        } finally {
            attributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the template's views as children, so findViewById on
        // this view can reach them.
        inflater.inflate(templateType, this);
    }

    /**
     * Destroys the current ad when one was set, then triggers a reload; an exception thrown by the
     * reload is caught and ignored, so callers see only failures from destroy itself.
     */
    public void destroyNativeAd(Context context) {

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        try {
            BigNativeAdLoader.reloadAds(context);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinishInflate() {
        // Called by the framework after this view and its XML children are inflated; the
        // template's views were attached in the constructor, so the lookups here can find them.
        super.onFinishInflate();
        nativeAdView = (UnifiedNativeAdView) findViewById(com.vn.neon.gardevex.R.id.native_ad_view);

        primaryView = findViewById(com.vn.neon.gardevex.R.id.primary);
        tertiaryView = findViewById(com.vn.neon.gardevex.R.id.body);
        callToActionView = findViewById(com.vn.neon.gardevex.R.id.cta);
        iconView = findViewById(ir.mahdi.mzip.R.id.icon);
        mediaView = findViewById(com.vn.neon.gardevex.R.id.media_view);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // Styles are applied at once rather than stored for later; views that have not been looked
        // up yet are skipped inside applyStyles.
        this.styles = styles;
        applyStyles();
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // onFinishInflate must have run first; the headline, call-to-action and media views are
        // registered with the ad view before setNativeAd so they are in place when the ad is
        // attached.
        this.nativeAd = nativeAd;

        Bundle extras = nativeAd.getExtras();

        // Each extra is logged with its key, value and runtime class, and a missing Bundle is
        // skipped.
        if (extras != null) {
            for(String key : extras.keySet()) {
                Object value = extras.get(key);
                Log.d("msg", String.format("%s %s (%s)", key,
                        value.toString(), value.getClass().getName()));
            }
        }
        Log.w("msg", "extras ");

        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        Log.w("msg", "body "+body);
        Log.w("msg", "headline "+headline);
        String cta = nativeAd.getCallToAction();
        nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);

        primaryView.setText(headline);
        callToActionView.setText(cta);

        // The icon view is shown when an icon exists and hidden otherwise.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }

        // The body is bound and registered only when the template contains a body view, so layouts
        // without one still work.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }

        nativeAdView.setNativeAd(nativeAd);
    }


    /**
     * Applies only the style values that are set. Null drawables, colors of zero and sizes of zero
     * or less are skipped, and styles must not be null.
     */
    private void applyStyles() {
        // Both this and primaryTextBackgroundColor set the headline background; the later check
        // wins, so a set text background replaces the main background.
        ColorDrawable mainBackgroundColor = styles.getMainBackgroundColor();
        if (mainBackgroundColor != null) {

            if (primaryView != null) {
                primaryView.setBackground(mainBackgroundColor);
            }
        }

        Typeface primaryTextTypeface = styles.getPrimaryTextTypeface();
        if (primaryTextTypeface != null) {
            if (primaryView != null) {
                primaryView.setTypeface(primaryTextTypeface);
            }
        }

        Typeface callToActionTextTypeface = styles.getCallToActionTextTypeface();
        if (callToActionTextTypeface != null) {
            if (callToActionView != null) {
                callToActionView.setTypeface(callToActionTextTypeface);
            }
        }

        int primaryTextTypefaceColor = styles.getPrimaryTextTypefaceColor();
        // Opaque ARGB colors are negative ints, so only an unset color of zero is skipped.
        if (primaryTextTypefaceColor != 0) {
            if (primaryView != null) {
                primaryView.setTextColor(primaryTextTypefaceColor);
            }
        }

        int callToActionTypefaceColor = styles.getCallToActionTypefaceColor();
        if (callToActionTypefaceColor != 0) {
            if (callToActionView != null) {
                callToActionView.setTextColor(callToActionTypefaceColor);
            }
        }

        // The one-argument setTextSize interprets the value in scaled pixels.
        float callToActionTextSize = styles.getCallToActionTextSize();
        if (callToActionTextSize > 0) {
            if (callToActionView != null) {
                callToActionView.setTextSize(callToActionTextSize);
            }
        }

        float primaryTextSize = styles.getPrimaryTextSize();
        if (primaryTextSize > 0) {
            if (primaryView != null) {
                primaryView.setTextSize(primaryTextSize);
            }
        }


        ColorDrawable callToActionBackgroundColor = styles.getCallToActionBackgroundColor();
        if (callToActionBackgroundColor != null) {

            if (callToActionView != null) {

                callToActionView.setBackground(callToActionBackgroundColor);
            }
        }

        ColorDrawable primaryTextBackgroundColor = styles.getPrimaryTextBackgroundColor();
        if (primaryTextBackgroundColor != null) {
            if (primaryView != null) {
                primaryView.setBackground(primaryTextBackgroundColor);
            }
        }

        // Typeface and text-size changes can alter the views' dimensions, so a new layout pass is
        // requested along with the redraw.
        invalidate();
        requestLayout();

    }

    /**
     * Returns true only when a store is named and no advertiser is: store "X" with advertiser ""
     * gives true, while any non-empty advertiser gives false.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

}
