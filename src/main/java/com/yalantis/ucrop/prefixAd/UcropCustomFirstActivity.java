/*
 * A screen that shows a native ad with a close button that ends the activity with result code 100.
 * Unless the is_remove_ads preference is set, onCreate starts an interstitial preload and asks
 * BigNativeAdLoader for a native ad. When one arrives, it fills the CustomAdView, reveals the ad
 * layout and hides the loading container. If the native ad fails, checkAdAndShow shows the
 * interstitial when one is already loaded.
 */
package com.yalantis.ucrop.prefixAd;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.yalantis.ucrop.PreferenceManager;
import com.yalantis.ucrop.R;

public class UcropCustomFirstActivity extends AppCompatActivity {

    public LinearLayout loaderContainer;

    public CustomAdView admob_native_template;

    public Button close_ad;

    private RelativeLayout admob_native_main_layout;
    public static boolean isAdmobNativeAdLoaded = false;

    public static UnifiedNativeAd AdmobNativeAd;
    public Context context =this;

     public void checkAdAndShow() {
        // Any exception or OutOfMemoryError while checking or showing is swallowed, leaving the
        // screen as it is.
        try {

            Log.e("MSG", ""+DownloadClickIntAdLoader.isAdLoaded(this));
            // Nothing happens when no interstitial is loaded yet. Because isAdLoaded was just
            // true, showAd takes its interstitial path, so the empty nativeshow is not expected to
            // run. After adfinished, a new interstitial is requested.
            if (DownloadClickIntAdLoader.isAdLoaded(this)) {
                DownloadClickIntAdLoader.showAd(this, new DownloadClickIntAdLoader.adfinish() {
                    @Override
                    public void adfinished() {
                         DownloadClickIntAdLoader.loadAd(UcropCustomFirstActivity.this);
                    }
                    @Override
                    public void nativeshow() {
                    }
                });
            }
        } catch (OutOfMemoryError exception) {

        } catch (Exception exception) {

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_custom_first);


        admob_native_template = (CustomAdView) findViewById(R.id.admob_native_template);
        admob_native_main_layout = (RelativeLayout) findViewById(R.id.admob_native_main_layout);
        loaderContainer = (LinearLayout) findViewById(R.id.admob_ad_loader_layout);

        // A missing preference reads as false, so ads load by default. With the flag set, the ad
        // and loader layouts keep their initial visibility.
        if (!PreferenceManager.getBooleanData(this,"is_remove_ads")) {

            DownloadClickIntAdLoader.loadAd(this);
            BigNativeAdLoader.loadAd(this, new BigNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {

                    // Rechecked here because this callback also fires immediately from loadAd when
                    // an ad is already held.
                    if (BigNativeAdLoader.isreadytoshow(UcropCustomFirstActivity.this)) {

                       UnifiedNativeAd AdmobNativeAd = BigNativeAdLoader.AdmobNativeAd;
                        if (AdmobNativeAd != null) {
                            admob_native_template.setNativeAd(AdmobNativeAd);
                            admob_native_template.setVisibility(View.VISIBLE);
                            admob_native_main_layout.setVisibility(View.VISIBLE);
                            loaderContainer.setVisibility(View.GONE);
                        }
                    }


                }

                @Override
                public void adFaildToLoad() {

                    // Reached only after both native unit ids have failed to load.
                    checkAdAndShow();
                }
            });

        }


        // The close button is wired whether or not ads load; the caller receives result code 100
        // when the screen is closed this way.
        close_ad = (Button) findViewById(R.id.close_ad);
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setResult(100);
                finish();

            }
        });

    }
}
