/*
 * Builds the settings menu screen and routes each tapped row to another screen or to a share or
 * store intent. onCreate binds the views, attaches listeners, optionally hides the navigation bar,
 * sets the row icons and then loads ads, in that order, because each later step dereferences the
 * fields bound by the first. Most row listeners share the mLastClickTime field as a 700 ms guard,
 * so a second tap on any guarded row shortly after another is dropped. The banner ad follows the
 * activity lifecycle through BannerAds, and a native ad fills nativeAdTemplate once loaded.
 */
package com.gardevex.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.staticData.Data;
import com.gardevex.view.SettingTemplateView;
import com.vn.neon.gardevex.R;

public class DiySettingActivity extends AppCompatActivity {
    public LinearLayout backgroundLayout, aboutUsLayout, shareAppLayout, rateUsLayout, preferenceLayout, fontLayout;

    public LinearLayout soundLayout, typingLayout, donateLayout, removeAdsLayout, noAdLayout;
    /**
     * Time in elapsedRealtime milliseconds of the last accepted tap, shared by every guarded
     * listener; starting at 0 lets the first tap through, since elapsed time since boot is well
     * past 700 ms by then.
     */
    private long mLastClickTime = 0;
    public AppCompatImageView diyIcon, preferenceIcon, fontIcon, aboutIcon,backButton;
    public AppCompatImageView shareIcon, rateIcon;
    public AppCompatImageView soundIcon, typingIcon, donateIcon, removeAdIcon;
    public ImageView noAdImage;
    public SettingTemplateView nativeAdTemplate;
    public LinearLayout adLayout;
    public MaterialRippleLayout backRippleLayout;
    public String purchaseAppKey = "purchase_app_key";

    /**
     * Binds every view field from the layout; it must run after setContentView and before
     * setAllClick and loadIcon, which call methods on these fields and would throw if any id were
     * absent from the layout.
     */
    private void allFindViewbyId() {
        diyIcon = findViewById(R.id.ic_setting_diy);
        preferenceIcon = findViewById(R.id.ic_setting_preference);
        fontIcon = findViewById(R.id.ic_setting_font);
        aboutIcon = findViewById(R.id.ic_setting_about);
        soundLayout = findViewById(R.id.layoutsound);
        typingLayout = findViewById(R.id.layoutyping);
        donateLayout = findViewById(R.id.layoudonate);
        removeAdsLayout = findViewById(R.id.layouremovead);
        soundIcon = findViewById(R.id.ic_setting_sound);
        typingIcon = findViewById(R.id.ic_setting_typing);
        donateIcon = findViewById(R.id.ic_setting_donate);
        removeAdIcon = findViewById(R.id.ic_setting_remove_ad);
        noAdImage = findViewById(R.id.ic_noAd);
        shareIcon = findViewById(R.id.ic_setting_share);
        rateIcon = findViewById(R.id.ic_setting_rate);
        backgroundLayout = findViewById(R.id.layoutbackground);
        aboutUsLayout = findViewById(R.id.layoutaboutus);
        shareAppLayout = findViewById(R.id.layoutshareapp);
        rateUsLayout = findViewById(R.id.layoutrateus);
        preferenceLayout = findViewById(R.id.layoutpreference);
        fontLayout = findViewById(R.id.layoutfont);
        noAdLayout = findViewById(R.id.layoutnoAd);
        backButton= findViewById(R.id.BackButton);
        backRippleLayout=findViewById(R.id.back_rel_layout);
        nativeAdTemplate = findViewById(R.id.admob_native_template);
        adLayout = findViewById(R.id.layoutad);
    }

    /**
     * Hides the navigation bar only when the remote config flag is true; otherwise the system bars
     * stay as the theme leaves them.
     */
    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled))
            hidenavView();
    }

    /**
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY lets a swipe from the edge show the bar briefly, after which
     * it hides again without this code running again.
     */
    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void loadIcon() {
        diyIcon.setImageResource(R.drawable.iv_custom_theme);
        fontIcon.setImageResource(R.drawable.iv_font);
        preferenceIcon.setImageResource(R.drawable.iv_prefrence);
        aboutIcon.setImageResource(R.drawable.ic_setting_about);
        shareIcon.setImageResource(R.drawable.ic_setting_share);
        rateIcon.setImageResource(R.drawable.ic_setting_rate);
        soundIcon.setImageResource(R.drawable.ic_setting_sound);
        typingIcon.setImageResource(R.drawable.ic_setting_typing);
        donateIcon.setImageResource(R.drawable.ic_setting_donate);
        removeAdIcon.setImageResource(R.drawable.ic_setting_ads);
    }

    /**
     * The banner needs both the remote flag and no "is_remove_ads" preference, while the native ad
     * is requested whenever "is_remove_ads" is false, whatever the flag says.
     */
    public void checkAndShowAdWithRemote() {
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads")){
            BannerAds.loadAdmob_BannerADs(this);
        }else {
            BannerAds.hideLay(this);
        }

        if (!PreferenceManager.getBooleanData(this, "is_remove_ads"))
            BigNativeAdLoader.loadAd(this, new BigNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {
                    // The template is filled from the static BigNativeAdLoader.AdmobNativeAd only
                    // after isreadytoshow confirms it, and it is made visible only on success, so
                    // a failed load leaves it in its layout state.
                    if (BigNativeAdLoader.isreadytoshow(DiySettingActivity.this)) {
                        nativeAdTemplate.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        nativeAdTemplate.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void adFaildToLoad() {

                }
            });
    }

    /**
     * Layout, binding, listeners, immersive mode, icons and then ads, in that order; swapping
     * binding after any of the later steps would dereference null fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setting);
        allFindViewbyId();
        setAllClick();
        hideView();
        loadIcon();
        checkAndShowAdWithRemote();
    }

    /**
     * The banner is released before super.onDestroy while the activity is still a valid context
     * for BannerAds.
     */
    @Override
    public void onDestroy() {
        BannerAds.destroyAd(this);
        super.onDestroy();
    }

    /**
     * Pausing and resuming the banner with the activity keeps it from refreshing while the screen
     * is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(this);
    }


    /**
     * Each row gets its own listener instance; the inner classes have private constructors, so
     * only this activity creates them.
     */
    public void setAllClick() {

        // Both the back icon and its surrounding ripple layout close the screen, so a tap on
        // either edge of the back area works.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        backRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        backgroundLayout.setOnClickListener(new BackgroundClick());
        aboutUsLayout.setOnClickListener(new AboutUsClick());
        shareAppLayout.setOnClickListener(new ShareAppClick());
        rateUsLayout.setOnClickListener(new RateUsClick());
        preferenceLayout.setOnClickListener(new PreferanceClick());
        fontLayout.setOnClickListener(new FontLayClick());
        soundLayout.setOnClickListener(new SoundClick());
        typingLayout.setOnClickListener(new TypingClick());
        removeAdsLayout.setOnClickListener(new RemoveAdsClick());
        donateLayout.setOnClickListener(new DonateClick());
    }

    private void onclick() {

    }

    /**
     * Opens DiyActivity with "fromDiyList" and "thmeEdit" both false, after the shared tap guard.
     */
    public class BackgroundClick implements View.OnClickListener {
        private BackgroundClick() {
        }

        @Override
        public void onClick(View v) {

            // Example: a tap accepted at 5000 ms stores 5000; a tap on this or any other guarded
            // row at 5500 gives 500 < 700 and returns, while one at 5800 gives 800 and proceeds
            // and stores 5800.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent intent = new Intent(DiySettingActivity.this, DiyActivity.class);
            intent.putExtra("fromDiyList", false);
            intent.putExtra("thmeEdit", false);
            startActivity(intent);

        }
    }

    /**
     * Opens AboutUsActivity after the shared tap guard.
     */
    public class AboutUsClick implements View.OnClickListener {
        private AboutUsClick() {
        }

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(DiySettingActivity.this, AboutUsActivity.class);
            startActivity(intent);

        }
    }

    /**
     * Sends a plain text share through the system chooser, made of the share_text string, a blank
     * line and a store link built from this app's package name, so the link follows the installed
     * package.
     */
    public class ShareAppClick implements View.OnClickListener {
        private ShareAppClick() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // Any exception while building or starting the chooser is caught, so a failed share
            // leaves the screen unchanged.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                String subjectText = getResources().getString(R.string.share_text);
                intent.putExtra(Intent.EXTRA_TEXT, subjectText + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser, not the inner intent, is what is started, so its own flags decide
                // how it launches; both carry FLAG_ACTIVITY_NEW_TASK.
                Intent chooser = Intent.createChooser(intent, "Share via");
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
            } catch (Exception exception) {

            }
        }
    }

    /**
     * Opens this package's store listing through the market scheme first, which only an installed
     * store app handles.
     */
    public class RateUsClick implements View.OnClickListener {
        private RateUsClick() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with
            // NEW_DOCUMENT opens it as a separate document task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                // No store app installed: open the store page in a browser instead
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
    }

    /**
     * The target class is named with its package, so it refers to this app's PreferenceActivity
     * rather than any other class of that simple name.
     */
    public class PreferanceClick implements View.OnClickListener {
        private PreferanceClick() {
        }

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(DiySettingActivity.this, com.gardevex.activity.PreferenceActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Opens FontListActivity after the shared tap guard.
     */
    public class FontLayClick implements View.OnClickListener {
        private FontLayClick() {
        }

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(DiySettingActivity.this, FontListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Unlike the guarded rows, this one has no time check and does not update mLastClickTime, so
     * every tap starts DiySoundActivity.
     */
    public class SoundClick implements View.OnClickListener {
        private SoundClick() {
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(DiySettingActivity.this, DiySoundActivity.class);
            startActivity(intent);

        }
    }

    /**
     * Like SoundClick, it starts DiyTypinActivity on every tap without the shared time check.
     */
    public class TypingClick implements View.OnClickListener {
        private TypingClick() {
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(DiySettingActivity.this, DiyTypinActivity.class);
            startActivity(intent);

        }
    }

    public class DonateClick implements View.OnClickListener {
        private DonateClick() {
        }

        @Override
        public void onClick(View v) {
        }
    }

    public class RemoveAdsClick implements View.OnClickListener {
        private RemoveAdsClick() {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
