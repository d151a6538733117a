/*
 * Builds a settings screen inside a fragment. onCreateView inflates the layout, binds every view
 * to a field, attaches click listeners, hides the top bar, sets the row icons and then decides
 * which ads to show. Most rows open another activity, while the rate and share rows build platform
 * intents from the package name. The font, preference, rate, share, about and background rows
 * share the single mLastClickTime field, so an accepted tap on any of them blocks taps on all of
 * them for 700 ms. Ad display depends on remote config flags and the stored "is_remove_ads"
 * preference.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gardevex.activity.AboutUsActivity;
import com.gardevex.activity.DiyActivity;
import com.gardevex.activity.DiySoundActivity;
import com.gardevex.activity.DiyTypinActivity;
import com.gardevex.activity.FontListActivity;
import com.gardevex.activity.PreferenceActivity;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.staticData.Data;
import com.gardevex.view.SettingTemplateView;

import com.vn.neon.gardevex.R;

public class DiySettingFragment extends Fragment {
    /**
     * Root of the inflated layout, kept after onCreateView returns.
     */
    private View rootView;
    public LinearLayout
            layoutbackground,
            layoutaboutus,
            layoutshareapp,
            layoutrateus,
            layoutpreference,
            layoutfont,
            layoutsound, layoutyping, layoudonate, layouremovead, layoutnoAd;
    public AppCompatImageView BackButton, ic_setting_diy, ic_setting_preference, ic_setting_font, ic_setting_about,
            ic_setting_sound, ic_setting_typing, ic_setting_donate, ic_setting_remove_ad, ic_setting_share, ic_setting_rate;
    public RelativeLayout top;
    public MaterialRippleLayout back_rel_layout;
    /**
     * Elapsed-realtime stamp of the last accepted tap on a debounced row; starting at 0 lets the
     * first tap through unless the device booted less than 700 ms ago.
     */
    private long mLastClickTime = 0;
    /**
     * Stays in its layout-defined visibility until a native ad has loaded and is reported ready.
     */
    public SettingTemplateView admob_native_template;
    public String skuList = "purchase_app_key";
    public ImageView ic_noAd;
    public LinearLayout layoutad;

    /**
     * Resolves every view field from the inflated root; setAllClick, hideView, loadIcon and the
     * native-ad callback all dereference these fields, so this must run first or they throw
     * NullPointerException.
     */
    private void allfindViewById(View view) {
        top = view.findViewById(ir.mahdi.mzip.R.id.top);
        ic_setting_diy = view.findViewById(R.id.ic_setting_diy);
        ic_setting_preference = view.findViewById(R.id.ic_setting_preference);
        ic_setting_font = view.findViewById(R.id.ic_setting_font);
        ic_setting_about = view.findViewById(R.id.ic_setting_about);
        layoutsound = view.findViewById(R.id.layoutsound);
        layoutyping = view.findViewById(R.id.layoutyping);
        layoudonate = view.findViewById(R.id.layoudonate);
        layouremovead = view.findViewById(R.id.layouremovead);
        ic_setting_sound = view.findViewById(R.id.ic_setting_sound);
        ic_setting_typing = view.findViewById(R.id.ic_setting_typing);
        ic_setting_donate = view.findViewById(R.id.ic_setting_donate);
        ic_setting_remove_ad = view.findViewById(R.id.ic_setting_remove_ad);
        ic_noAd = view.findViewById(R.id.ic_noAd);
        ic_setting_share = view.findViewById(R.id.ic_setting_share);
        ic_setting_rate = view.findViewById(R.id.ic_setting_rate);

        layoutbackground = view.findViewById(R.id.layoutbackground);
        layoutaboutus = view.findViewById(R.id.layoutaboutus);
        layoutshareapp = view.findViewById(R.id.layoutshareapp);
        layoutrateus = view.findViewById(R.id.layoutrateus);
        layoutpreference = view.findViewById(R.id.layoutpreference);
        layoutfont = view.findViewById(R.id.layoutfont);
        layoutnoAd = view.findViewById(R.id.layoutnoAd);
        BackButton = view.findViewById(R.id.BackButton);
        back_rel_layout = view.findViewById(R.id.back_rel_layout);
        admob_native_template = view.findViewById(R.id.admob_native_template);
        layoutad = view.findViewById(R.id.layoutad);

    }

    /**
     * Always removes the top bar; the system navigation bar is hidden as well only when the remote
     * flag hide_navigation_view_enabled is true.
     */
    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
        top.setVisibility(View.GONE);
    }

    private void hidenavView() {
        // With IMMERSIVE_STICKY the navigation bar reappears briefly on a swipe from the edge and
        // then hides again; getActivity() is non-null here because this runs from onCreateView.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void onclick() {

    }

    /**
     * Only the icon images are set here; the click targets are the enclosing row layouts wired in
     * setAllClick.
     */
    private void loadIcon() {
        ic_setting_diy.setImageResource(R.drawable.iv_custom_theme);
        ic_setting_font.setImageResource(R.drawable.iv_font);
        ic_setting_preference.setImageResource(R.drawable.iv_prefrence);
        ic_setting_about.setImageResource(R.drawable.ic_setting_about);
        ic_setting_share.setImageResource(R.drawable.ic_setting_share);
        ic_setting_rate.setImageResource(R.drawable.ic_setting_rate);
        ic_setting_sound.setImageResource(R.drawable.ic_setting_sound);
        ic_setting_typing.setImageResource(R.drawable.ic_setting_typing);
        ic_setting_donate.setImageResource(R.drawable.ic_setting_donate);
        ic_setting_remove_ad.setImageResource(R.drawable.ic_setting_ads);
    }

    /**
     * Makes two independent ad decisions. The banner loads only when the remote flag is on and the
     * user has not removed ads, otherwise its layout is hidden. The native ad is requested
     * whenever ads are not removed, whatever the flag says. Example: flag false and is_remove_ads
     * false hides the banner but still requests the native ad.
     */
    public void checkAndShowAdWithRemote() {
        Log.w("msg", "is_all_screen_bottom_ad_enabled== " + Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled));
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(getActivity(), "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(getActivity());
        } else {
            BannerAds.hideLay(getActivity());
        }
        if (!PreferenceManager.getBooleanData(getActivity(), "is_remove_ads")) {
            // A failed load leaves the template untouched, so nothing changes on screen.
            BigNativeAdLoader.loadAd(getActivity(), new BigNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {
                    // The template is shown only when isreadytoshow also reports true at callback
                    // time; otherwise it keeps its current visibility.
                    if (BigNativeAdLoader.isreadytoshow(getActivity())) {
                        admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        admob_native_template.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void adFaildToLoad() {
                }
            });
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_diy_setting, container, false);
        allfindViewById(rootView);
        // Listeners are attached right after binding, before icons and ads, so the rows respond as
        // soon as the view is shown.
        setAllClick();
        hideView();
        loadIcon();
        checkAndShowAdWithRemote();
        return rootView;
    }

    /**
     * Binds each row layout to its listener; layoutnoAd and layoutad get no listener here.
     */
    public void setAllClick() {

        layoutbackground.setOnClickListener(new BackgroundClick());
        layoutaboutus.setOnClickListener(new AboutUsClick());
        layoutshareapp.setOnClickListener(new ShareAppClick());
        layoutrateus.setOnClickListener(new RateUsClick());
        layoutpreference.setOnClickListener(new PreferanceClick());
        layoutfont.setOnClickListener(new FontLayClick());
        layoutsound.setOnClickListener(new SoundClick());

        layoutyping.setOnClickListener(new TypingClick());

        layouremovead.setOnClickListener(new RemoveAdsClick());
        layoudonate.setOnClickListener(new DonateClick());
    }

    public class RemoveAdsClick implements View.OnClickListener {

        private RemoveAdsClick() {
        }

        @Override
        public void onClick(View v) {

        }
    }

    public class DonateClick implements View.OnClickListener {

        private DonateClick() {
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Opens the typing screen on every tap; unlike most rows it does not check mLastClickTime.
     */
    public class TypingClick implements View.OnClickListener {

        private TypingClick() {
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), DiyTypinActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Opens the sound screen on every tap without the shared debounce.
     */
    public class SoundClick implements View.OnClickListener {

        private SoundClick() {
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), DiySoundActivity.class);
            startActivity(intent);
        }
    }

    public class FontLayClick implements View.OnClickListener {

        private FontLayClick() {
        }

        @Override
        public void onClick(View v) {
            // Debounce example: an accepted tap at 10,000 ms and a new one at 10,500 ms gives 500
            // < 700, so the tap is ignored and the stamp is kept; a tap at 10,800 ms gives 800, is
            // accepted and opens the font list.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            // The stamp is updated before starting the activity, so a second quick tap on any
            // debounced row is dropped.
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(getActivity(), FontListActivity.class);
            startActivity(intent);
        }
    }


    public class PreferanceClick implements View.OnClickListener {

        private PreferanceClick() {
        }

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(getActivity(), PreferenceActivity.class);
            startActivity(intent);
        }
    }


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
            // Tries the store app first through a market: URI built from this app's package name.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getActivity().getPackageName()));
            intent.addFlags(1208483840);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }
        }
    }


    public class ShareAppClick implements View.OnClickListener {

        private ShareAppClick() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            // Shares the stamp with the other debounced rows, so tapping share right after rate
            // does nothing.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                // The shared text is the share_text string, a blank line and then the store web
                // link for this package.
                intent.putExtra("android.intent.extra.TEXT", new StringBuilder(getResources().getString(R.string.share_text)).append("\n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName()).toString());
                // The chooser is shown each time, even if the user has picked a default app for
                // text/plain.
                Intent createChooser = Intent.createChooser(intent, "Share via");
                createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(createChooser);
            } catch (Exception unused) {

            }
        }
    }

    public class AboutUsClick implements View.OnClickListener {

        private AboutUsClick() {
        }

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(intent);
        }
    }


    public class BackgroundClick implements View.OnClickListener {

        private BackgroundClick() {
        }

        @Override
        public void onClick(View v) {

            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Opens DiyActivity with both the fromDiyList and thmeEdit extras set to false; the
            // row is debounced like the others.
            Intent intent = new Intent(getActivity(), DiyActivity.class);
            intent.putExtra("fromDiyList", false);
            intent.putExtra("thmeEdit", false);
            startActivity(intent);
        }
    }

}
