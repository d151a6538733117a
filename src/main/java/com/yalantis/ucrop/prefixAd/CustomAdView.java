/*
 * A FrameLayout that inflates a native ad template and fills it from a UnifiedNativeAd. initView
 * inflates the layout given by the gnt_template_type attribute, or ucrop_custom_ad_layout without
 * it. onFinishInflate then looks up the child views and wires the close button. setNativeAd copies
 * headline, body, call to action, rating, store, price and icon into those views, registers the
 * asset views with the UnifiedNativeAdView and hands it the ad. The close button destroys the
 * shown ad and asks BigNativeAdLoader for a new one.
 */
package com.yalantis.ucrop.prefixAd;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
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
import androidx.annotation.RequiresApi;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yalantis.ucrop.R;

import java.util.Set;

public class CustomAdView extends FrameLayout {

    private static final String MEDIUM_TEMPLATE = "medium_template";
    private static final String SMALL_TEMPLATE = "small_template";
    private UnifiedNativeAdView nativeAdView;
    private TextView primaryView;
    private TextView titleView;
    private TextView tertiaryView;
    private ImageView iconView;
    private ImageView iconView1;
    private TextView download_txt;
    private TextView show_store;
    private MediaView mediaView;
    private Button close_ad;

    private Button callToActionView;
    private TextView ratingBar;
    private TextView rate_txt;
    private UnifiedNativeAd nativeAd;
    /**
     * Holds a layout resource id, which is passed straight to inflate.
     */
    private int templateType;

    /**
     * This constructor inflates no template, so the child lookups in onFinishInflate only find
     * views when one of the attribute-taking constructors built this view.
     */
    public CustomAdView(Context context) {
        super(context);
    }

    public CustomAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // The read is wrapped so that recycle runs even if it throws; a TypedArray must be
        // returned to its pool after use.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TemplateView, 0, 0);
        try {
            templateType = styledAttributes.getResourceId(R.styleable.TemplateView_gnt_template_type, R.layout.ucrop_custom_ad_layout);
        } finally {
            styledAttributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the template's views as children, where
        // onFinishInflate finds them by id.
        inflater.inflate(templateType, this);

    }
    /**
     * After releasing the ad shown here, reloadAds clears BigNativeAdLoader's held ad and starts a
     * new primary load, which can later refill this view through adLoaded.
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
        super.onFinishInflate();
        // Runs after the constructor has inflated the template, so each id must exist in it. A
        // view the template lacks stays null; only tertiaryView is checked for that later.
        nativeAdView = (UnifiedNativeAdView) findViewById(R.id.native_ad_view);
        titleView = (TextView) findViewById(R.id.title);
        primaryView = (TextView) findViewById(R.id.primary);
        tertiaryView = (TextView) findViewById(R.id.tertiaryView);
        callToActionView = (Button) findViewById(R.id.cta);
        iconView = (ImageView) findViewById(R.id.icon);
        iconView1 = (ImageView) findViewById(R.id.icon1);
        ratingBar = (TextView) findViewById(R.id.rating_bar);
        rate_txt = (TextView) findViewById(R.id.rate_txt);
        show_store = (TextView) findViewById(R.id.show_store);
        download_txt = (TextView) findViewById(R.id.download_txt);
        mediaView = (MediaView) findViewById(R.id.media_view);
        close_ad = (Button) findViewById(R.id.close_ad);

        // Clicking close before setNativeAd has run does nothing because nativeAd is still null.
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nativeAd != null) {
                    destroyNativeAd(v.getContext());
                    // Clearing the field makes further taps do nothing until setNativeAd is called
                    // again.
                    nativeAd = null;
                }
            }
        });

    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {

        this.nativeAd = nativeAd;
        // Extras are only logged, one line per key with its value and class name; they do not
        // change what is shown.
        Bundle b = nativeAd.getExtras();
        if (null != b) {
            final Set<String> keys = b.keySet();
            for (final String key : keys) {
                final Object s = b.get(key);
                Log.d("msg", String.format("%s %s (%s)", key,
                        s.toString(), s.getClass().getName()));
            }
        }
        Log.w("msg", "extras ");

        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody() ;
        Log.w("msg", "body "+body);
        Log.w("msg", "headline "+headline);
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        Log.w("msg", "starRating "+starRating);


        NativeAd.Image icon = nativeAd.getIcon();
        String price = nativeAd.getPrice();
        String store = nativeAd.getStore();


        // Registering these views tells the ad view which child plays each asset role, so clicks
        // and impressions are attributed to them. nativeAdView.setNativeAd comes last, after this
        // wiring.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setStarRatingView(ratingBar);
        nativeAdView.setIconView(iconView);
        nativeAdView.setMediaView(mediaView);


        // The headline fills both the title and the primary view, but only primaryView is
        // registered as the headline view.
        titleView.setText(headline);
        primaryView.setText(headline);
        callToActionView.setText(cta);

        try {
            // Double.toString takes a primitive, so a null starRating throws while unboxing. The
            // catch absorbs it and leaves both rating and store text unset. With a rating of 4.5,
            // the rating view shows "4.5" and the store view shows the store name.
            String star=Double.toString(starRating);
            if(star!=null) {
                ratingBar.setText(star);
                show_store.setText(store);
            }

        }catch (Exception e)
        {

        }

        try
        {
            // A null or empty price leaves download_txt with whatever text the layout gave it.
            if(price!=null &&!price.equals("")) {

                download_txt.setText(price);
            }
        }catch (Exception e)
        {

        }

        // The same icon drawable feeds both image views, but only iconView is registered with the
        // ad view and made visible.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
            iconView1.setImageDrawable(icon.getDrawable());
        }

        // Without a tertiaryView in the template, the body text is not shown and no body view is
        // registered.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }

        nativeAdView.setNativeAd(nativeAd);

    }
    /**
     * True when a store name is present and the advertiser is empty; for example, store "S" with a
     * null advertiser gives true, and adding advertiser "A" gives false.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser));
    }
}
