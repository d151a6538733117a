/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): no network, it serves one plain placeholder ad and calls the listeners as the SDK does. */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/** The placeholder native ad: plain text fields and a solid icon. */
public class UnifiedNativeAd extends NativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "An ad would be shown here.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(255, 160, 0));
            }
        };
    }

    public Double getStarRating() {
        return 4.0;
    }

    public String getStore() {
        return "Store";
    }

    public String getPrice() {
        return "";
    }

    public String getAdvertiser() {
        return "Advertiser";
    }

    public Bundle getExtras() {
        return new Bundle();
    }

    public void destroy() {
    }
}
