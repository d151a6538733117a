/*
 * Inflates a native-ad layout into this FrameLayout and binds one UnifiedNativeAd to its headline,
 * body, call-to-action, icon and media views. The layout id comes from the first TemplateView
 * attribute, or admob_leave_dialog_view when that attribute is absent. When this view is inflated
 * from XML, the template is inflated in the constructor first, and onFinishInflate then finds the
 * child views. setNativeAd fills and registers those children, and setStyles applies fonts,
 * colours, sizes and backgrounds to the headline and call-to-action views. destroyNativeAd
 * destroys the held ad and asks BigNativeAdLoader to reload ads.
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
import android.view.View;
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

import java.util.Iterator;
import java.util.Set;

public class LeaveDialogTemplateView extends FrameLayout {


    private static final String MEDIUM_TEMPLATE = "medium_template";
    private static final String SMALL_TEMPLATE = "small_template";

    /**
     * The last ad passed to setNativeAd, kept so destroyNativeAd can destroy it; null until then.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Layout resource id inflated into this view by initView.
     */
    private int templateType;
    private UnifiedNativeAdView nativeAdView;
    private TextView primaryView;
    private TextView tertiaryView;
    private ImageView iconView;
    private TextView callToActionView;
    private NativeTemplateStyle styles;
    private MediaView mediaView;

    /**
     * Unlike the other constructors this one does not call initView, so no template is inflated
     * and the child-view fields stay null.
     */
    public LeaveDialogTemplateView(Context context) {
        super(context);
    }

    public LeaveDialogTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LeaveDialogTemplateView(Context context, @Nullable AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }


    public LeaveDialogTemplateView(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attributeSet, R.styleable.TemplateView, 0, 0);

        try {

            // getResourceId returns the fallback layout when index 0 of the TemplateView
            // attributes is not set in XML or theme.
            templateType = attributes.getResourceId(
                    0, com.vn.neon.gardevex.R.layout.admob_leave_dialog_view);
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if reading the
            // attribute throws.
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the template's views as children, so the findViewById
        // calls in onFinishInflate can reach them.
        inflater.inflate(templateType, this);

    }

    /**
     * To prevent memory leaks, make sure to destroy your ad when you don't need it anymore. This
     * method does not destroy the template view.
     */
    public void destroyNativeAd(Context activity) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        // The reload runs whether or not an ad was ever set.
        BigNativeAdLoader.reloadAds(activity);

    }

    /**
     * Null until onFinishInflate has found the native_ad_view child.
     */
    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    @Override
    public void onFinishInflate() {
        // Runs after the constructor, so the template inflated by initView is already attached;
        // views missing from the template leave their fields null.
        super.onFinishInflate();
        nativeAdView = findViewById(com.vn.neon.gardevex.R.id.native_ad_view);
        primaryView = findViewById(com.vn.neon.gardevex.R.id.primary);
        tertiaryView = findViewById(com.vn.neon.gardevex.R.id.body);
        callToActionView = findViewById(com.vn.neon.gardevex.R.id.cta);
        iconView = findViewById(ir.mahdi.mzip.R.id.icon);
        mediaView = findViewById(com.vn.neon.gardevex.R.id.media_view);
    }


    /**
     * The ad must be non-null, because getExtras is called on it directly; the views looked up in
     * onFinishInflate must also exist, except the body view, which is checked.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;

        // Log every extra the ad carries.
        Bundle ms = nativeAd.getExtras();
            if (ms != null) {
                Set<String> keys = ms.keySet();
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    Object e = ms.get(key);
                    Log.d("msg", String.format("%s %s (%s)", key,
                            e.toString(), e.getClass().getName()));
                }
            }

Log.w("msg","extras ");

        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        Log.w("msg","body "+body);
        Log.w("msg","headline "+headline);

        String cta = nativeAd.getCallToAction();
        nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();
            // Registering each asset view with the ad view links it to the ad, so the SDK treats
            // clicks on these views as ad clicks.
            nativeAdView.setCallToActionView(callToActionView);
            nativeAdView.setHeadlineView(primaryView);
            nativeAdView.setMediaView(mediaView);
            primaryView.setText(headline);
            callToActionView.setText(cta);

        // Show the icon if the ad has one.
        if (icon != null) {
            // When the ad has no icon, this view keeps whatever visibility and drawable it already
            // had.
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        }



        // The body is optional: with no body view in the template, the body text is dropped and no
        // body asset is registered.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }

        // Called last, after every asset view has been filled and registered.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * styles must be non-null. Views that are still null are skipped, and setNativeAd does not
     * re-apply styles.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    /**
     * True only when a store name is present and the advertiser is empty, for example store "X"
     * with advertiser null.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    private void applyStyles() {
        // The main background is applied only to the headline view. If a primary text background
        // is also set, it overwrites this one further down.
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

        Typeface secondaryTextTypeface = styles.getCallToActionTextTypeface();
        if (secondaryTextTypeface != null) {
            if (callToActionView != null) {
                callToActionView.setTypeface(secondaryTextTypeface);
            }
        }

        int primaryTextTypefaceColor = styles.getPrimaryTextTypefaceColor();
        // Zero means unset, so only non-zero colours are applied.
        if (primaryTextTypefaceColor != 0) {
            if (primaryView != null) {
                primaryView.setTextColor(primaryTextTypefaceColor);
            }
        }

        int secondaryTextTypefaceColor = styles.getCallToActionTypefaceColor();
        if (secondaryTextTypefaceColor != 0) {
            if (callToActionView != null) {
                callToActionView.setTextColor(secondaryTextTypefaceColor);
            }
        }

        // Only positive sizes are applied; TextView.setTextSize(float) reads the value in sp.
        float secondaryTextSize = styles.getCallToActionTextSize();
        if (secondaryTextSize > 0) {
            if (callToActionView != null) {
                callToActionView.setTextSize(secondaryTextSize);
            }
        }

        float primaryTextSize = styles.getPrimaryTextSize();
        if (primaryTextSize > 0) {
            if (primaryView != null) {
                primaryView.setTextSize(primaryTextSize);
            }
        }

        ColorDrawable cta = styles.getCallToActionBackgroundColor();
        if (cta != null) {
            if (callToActionView != null) {
                callToActionView.setBackground(cta);
            }
        }

        ColorDrawable primaryTextBackgroundColor = styles.getPrimaryTextBackgroundColor();
        if (primaryTextBackgroundColor != null) {
            if (primaryView != null) {
                primaryView.setBackground(primaryTextBackgroundColor);
            }
        }

        // invalidate redraws the new colours, and requestLayout re-measures because typeface and
        // size changes can alter view sizes.
        invalidate();
        requestLayout();
    }
}
