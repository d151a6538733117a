/*
 * Shows a full-screen native ad screen that always finishes with result code 100, either when the
 * close button is pressed or when the native ad fails to load. onCreate inflates the layout and
 * finds its views. Unless the "is_remove_ads" preference is true, it starts an interstitial load
 * through DownloadClickIntAdmobAdLoader and a native load through BigNativeAdLoader. The native
 * callback then swaps the loader layout for the filled ad view, or ends the screen on failure.
 */
package com.gardevex.prefixAd;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gardevex.preference.PreferenceManager;
import com.vn.neon.gardevex.R;

public class CustomFirstActivity extends AppCompatActivity {

    public Context context = this;
    private RelativeLayout admob_native_main_layout;
    public static boolean isAdmobNativeAdLoaded;
    public LinearLayout adLoaderLayout;
    public static UnifiedNativeAd AdmobNativeAd;
    public CustomAdView nativeAdView;
    private Button close_ad;

    /**
     * Static accessor for the private main layout; the anonymous callback in onCreate reaches the
     * layout through it.
     */
    public static RelativeLayout getAdmobNativeMainLayout(CustomFirstActivity activity) {
        return activity.admob_native_main_layout;
    }



    /**
     * Ends the screen with result 100, the same code the close button uses, so the caller cannot
     * tell a failed ad from a closed one. The log line still runs after finish and only records
     * whether an interstitial or fallback native ad is ready.
     */
    public void checkAdAndShow() {
        try {
            setResult(100);
            finish();
            Log.e("MSG", DownloadClickIntAdmobAdLoader.isAdLoaded(this) + "");
        } catch (OutOfMemoryError ignored) {
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_first);

        nativeAdView = findViewById(R.id.admob_native_template);
        admob_native_main_layout = (RelativeLayout) findViewById(R.id.admob_native_main_layout);
        adLoaderLayout = (LinearLayout) findViewById(R.id.admob_ad_loader_layout);


        // When the preference is true no ad is requested, so the loader layout stays visible and
        // only the close button leaves the screen.
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            DownloadClickIntAdmobAdLoader.loadAd(this);
            BigNativeAdLoader.loadAd(this, new BigNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {
                    // Both the readiness check and the null check must pass before the ad view is
                    // filled; otherwise the loading layout stays on screen.
                    if (BigNativeAdLoader.isreadytoshow(CustomFirstActivity.this)) {
                        if (BigNativeAdLoader.AdmobNativeAd != null) {
                            nativeAdView.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                            nativeAdView.setVisibility(View.VISIBLE);
                            getAdmobNativeMainLayout(CustomFirstActivity.this).setVisibility(View.VISIBLE);
                            adLoaderLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void adFaildToLoad() {
                    checkAdAndShow();
                }
            });
        }

        close_ad = (Button) findViewById(R.id.close_ad);
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(100);
                finish();
            }
        });
    }
}
