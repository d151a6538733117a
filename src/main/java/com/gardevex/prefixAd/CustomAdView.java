/*
 * A FrameLayout that inflates a native ad template and binds a UnifiedNativeAd's assets into it.
 * Constructors that receive attributes read the layout id from the TemplateView styleable and
 * inflate it into this view. onFinishInflate then finds the child views by id, and setNativeAd
 * fills them and registers them with the UnifiedNativeAdView before giving it the ad.
 * destroyNativeAd releases the bound ad and asks BigNativeAdLoader for a replacement.
 */
package com.gardevex.prefixAd;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.led.colorful.keyboard.R;
import com.gardevex.view.NativeTemplateStyle;

public class CustomAdView extends FrameLayout {

    private static final String SMALL_TEMPLATE = "small_template";

    private static final String MEDIUM_TEMPLATE = "medium_template";

    /**
     * Layout resource id inflated by initView; custom_ad_layout is used when the attribute is
     * absent.
     */
    private int templateType;
    private NativeTemplateStyle styles;
    private UnifiedNativeAdView nativeAdView;
    private TextView primaryView, tertiaryView;
    private TextView rate_txt, show_store, download_txt;
    private TextView ratingBar;
    private TextView titleView;
    private ImageView iconView, iconView1;

    private UnifiedNativeAd nativeAd;
    private MediaView mediaView;
    private Button callToActionView, close_ad;

    /**
     * Inflates nothing, so the child view fields stay null and setNativeAd cannot be used on a
     * view built this way.
     */
    public CustomAdView(Context context) {
        super(context);
    }

    public CustomAdView(
            Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomAdView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CustomAdView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs);
    }

    /**
     * Inflates the layout given by the TemplateView attributes, or the default ad layout.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray attributes =
                context
                        .getTheme()
                        .obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);

        try {
            // Index 0 is the first attribute of the TemplateView styleable; the default id applies
            // when the XML sets none.
            templateType = attributes.getResourceId(0, com.vn.neon.gardevex.R.layout.custom_ad_layout);

        } finally {
            // Recycling in finally releases the TypedArray even if reading it throws.
            attributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the template's root a child of this FrameLayout, which
        // onFinishInflate searches afterwards.
        inflater.inflate(templateType, this);
    }

    /**
     * Checks if the store value exists and the advertiser is empty.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd unifiedNativeAd) {
        // Example: store "X" with a null or empty advertiser gives true; any non-empty advertiser
        // gives false.
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();
        return (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser));
    }


    /**
     * Destroys the ad bound to this view, then asks BigNativeAdLoader.reloadAds to replace its
     * cached ad, which it does only if one is cached.
     */
    public void destroyNativeAd(Context context) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        BigNativeAdLoader.reloadAds(context);
    }

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }


    @Override
    public void onFinishInflate() {
        // Runs after XML inflation, once the template from initView is in place; any id the
        // template lacks leaves its field null.
        super.onFinishInflate();


        nativeAdView = findViewById(com.vn.neon.gardevex.R.id.native_ad_view);


        titleView = findViewById(com.like.view.R.id.title);


        primaryView = findViewById(com.vn.neon.gardevex.R.id.primary);


        tertiaryView = findViewById(com.vn.neon.gardevex.R.id.tertiaryView);


        callToActionView = findViewById(com.vn.neon.gardevex.R.id.cta);


        iconView = (ImageView) findViewById(ir.mahdi.mzip.R.id.icon);


        iconView1 = findViewById(com.vn.neon.gardevex.R.id.icon1);


        ratingBar = findViewById(com.vn.neon.gardevex.R.id.rating_bar);
        rate_txt = findViewById(com.vn.neon.gardevex.R.id.rate_txt);
        show_store = findViewById(com.vn.neon.gardevex.R.id.show_store);
        download_txt = findViewById(com.vn.neon.gardevex.R.id.download_txt);


        mediaView = findViewById(com.vn.neon.gardevex.R.id.media_view);


        close_ad = findViewById(com.vn.neon.gardevex.R.id.close_ad);


    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // The ad must be non-null, and the child views must already have been found by
        // onFinishInflate. Extras are logged first, then text is set and asset views are
        // registered before the final setNativeAd call.
        this.nativeAd = nativeAd;
        Bundle extras = nativeAd.getExtras();
        if (extras != null)
            for (String key : extras.keySet()) {
                Object value = extras.get(key);

                // Null extras values are logged as "null".
                Log.d("msg", String.format("%s %s (%s)", key,
                        String.valueOf(value), value == null ? null : value.getClass().getName()));
            }
        Log.w("msg", "extras ");
        String headline = nativeAd.getHeadline();


        String store, body;

        body = nativeAd.getBody();
        Log.w("msg", "body " + body);
        Log.w("msg", "headline " + headline);


        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        Log.w("msg", "starRating " + starRating);
        NativeAd.Image icon = nativeAd.getIcon();


        String price = nativeAd.getPrice();
        store = nativeAd.getStore();


        // Registration tells the SDK which view holds which asset; primaryView is registered as
        // the headline, while titleView gets the same text without being registered.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setStarRatingView(ratingBar);
        nativeAdView.setMediaView(mediaView);
        titleView.setText(headline);
        primaryView.setText(headline);
        callToActionView.setText(cta);


        // ratingBar is a TextView, so a rating of 4.5 shows as "4.5"; the store name is written
        // only when a rating exists, so an ad without one leaves show_store with its layout text.
        if (starRating != null) try {
            String s = Double.toString(starRating);
            if (s != null) {
                ratingBar.setText(s);
                show_store.setText(store);
            }
        } catch (Exception ignored) {

        }
        try {

            // An empty or missing price leaves download_txt with its layout text.
            if (price != null && !price.equals("")) {
                download_txt.setText(price);
            }
        } catch (Exception ignored) {

        }


        // Both icon views get the same drawable; with no icon they keep their layout content and
        // visibility.
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
            iconView1.setImageDrawable(icon.getDrawable());
        }

        // The body view is optional in templates, so it is filled and registered only when the
        // layout provides tertiaryView.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }
        // Called last, after all asset views are registered, so the SDK links the ad to them.
        nativeAdView.setNativeAd(nativeAd);

    }



}
