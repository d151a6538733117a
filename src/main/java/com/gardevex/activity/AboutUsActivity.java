/*
 * Shows an about screen whose rows open a privacy policy page, a mail app, a share chooser and a
 * store listing, and can start an in-app update check. onCreate binds the views, decides on the
 * banner ad, may hide the navigation bar, wires the click handlers and fills in font, name and
 * version, in that order, since each later step reads fields set by findViewByIds. The update row
 * compares a version code stored in preferences with one from remote config, and only then builds
 * an InAppUpdateManager, which reports back through the two handler callbacks. When a download
 * finishes, a snackbar's action completes the update. The banner ad is paused, resumed and
 * destroyed along with the activity's lifecycle.
 */
package com.gardevex.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.snackbar.Snackbar;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

/**
 * Implements InAppUpdateHandler so that errors and status changes from the manager built in
 * updateChecker come back to this activity.
 */
public class AboutUsActivity extends AppCompatActivity implements InAppUpdateManager.InAppUpdateHandler {
    public MaterialRippleLayout privacyLayout;
    public MaterialRippleLayout updateLayout;
    public MaterialRippleLayout shareFriendLayout;
    public MaterialRippleLayout contactLayout;
    public MaterialRippleLayout rateLayout;
    public AppCompatImageView privacyIcon;
    public AppCompatImageView updateIcon;
    public AppCompatImageView emailIcon;
    public AppCompatImageView shareIcon;
    public AppCompatImageView rateIcon;
    public AppCompatImageView backButton;
    /**
     * Set only by showUpdatenDialog; onDestroy cancels it when it is non-null.
     */
    public AlertDialog updateDialog;
    private TextView app_version;
    private TextView share;
    private MaterialRippleLayout back_rel_layout;
    private TextView rate;
    private TextView contact;
    private TextView app_name;
    /**
     * Null until updateChecker runs. restartAfterUpdate uses it, and that only happens from a
     * snackbar shown in a status callback of this same manager, so the field is set by then.
     */
    private InAppUpdateManager inAppUpdateManager;
    /**
     * Request code passed to the update manager's builder for the update flow it starts.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;

    /**
     * Static entry point that the update row's listener uses to run updateChecker on the given
     * activity.
     */
    public static void checkForUpdate(AboutUsActivity aboutUsActivity) {
        aboutUsActivity.updateChecker();
    }

    /**
     * Snackbar action target; the view argument is ignored and the manager is asked to finish
     * installing the downloaded update.
     */
    private void restartAfterUpdate(View view) {
        inAppUpdateManager.completeUpdate();
    }

    /**
     * Must run right after setContentView and before the other setup methods, because they all
     * dereference these fields. The icon images are assigned here in code.
     */
    private void findViewByIds() {
        app_version = findViewById(R.id.app_version);
        share = findViewById(R.id.share);
        back_rel_layout = findViewById(R.id.back_rel_layout);
        privacyIcon =  findViewById(R.id.ic_privacy_about);
        emailIcon = findViewById(R.id.ic_email);
        updateIcon =  findViewById(R.id.ic_update);
        shareIcon = findViewById(R.id.ic_setting_share);
        rateIcon =  findViewById(R.id.ic_rateus);

        privacyIcon.setImageResource(R.drawable.ic_privacy_about);
        updateIcon.setImageResource(R.drawable.ic_update);
        emailIcon.setImageResource(R.drawable.ic_email);
        rateIcon.setImageResource(R.drawable.ic_rateus);
        shareIcon.setImageResource(R.drawable.ic_setting_share);
        backButton =  findViewById(R.id.BackButton);
        rate = findViewById(R.id.rate);
        contact =  findViewById(R.id.contact);
        app_name =  findViewById(R.id.app_name);
        rateLayout =  findViewById(R.id.rate_lyout);
        contactLayout =  findViewById(R.id.contact_layout);
        updateLayout =  findViewById(R.id.update_lyout);
        privacyLayout =  findViewById(R.id.privacy_lyout);
        shareFriendLayout =  findViewById(R.id.sharefriend_layout);
    }

    /**
     * Reads the flag from the shared remote config in Data; when it is false, the system bars are
     * left unchanged.
     */
    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        // Sticky immersive mode hides the navigation bar; a swipe shows it briefly without
        // clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void setAllClick() {
        // The back layout and the back button both just finish the activity.
        back_rel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The policy address comes from a string resource. A missing browser gets its own
                // message; any other failure, such as an unparsable address, gets the generic
                // toast.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AboutUsActivity.this.getString(R.string.privacy_policy)));
                    AboutUsActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutUsActivity.this, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
                } catch (Exception e2) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty remote version code means no update is advertised. Otherwise the value
                // is parsed and compared with the stored code: stored 12 and remote "13" starts
                // the update check, while stored 13 or higher shows the toast. Integer.valueOf
                // throws NumberFormatException on a non-numeric value, and this listener does not
                // catch it.
                if (Data.remoteConfig.getString(Data.version_code).equals("")) {
                    Toast.makeText(AboutUsActivity.this.getApplicationContext(), "No Update Avaiable", Toast.LENGTH_SHORT).show();
                } else if (PreferenceManager.getIntData(AboutUsActivity.this,PreferenceKeys.VERSION_CODE) < Integer.valueOf(Data.remoteConfig.getString(Data.version_code)).intValue()) {
                    AboutUsActivity.checkForUpdate(AboutUsActivity.this);
                } else {
                    Toast.makeText(AboutUsActivity.this.getApplicationContext(), "No Update Avaiable", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                try {
                    // The share text is the share_text resource, then a blank line, then the web
                    // store link for this package name. It is wrapped in a chooser titled "Share
                    // via" and started from the application context, with the same flag set on
                    // both intents.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", new StringBuilder(getApplicationContext().getResources().getString(R.string.share_text)).append("\n\nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()).toString());
                    Intent intent4 = Intent.createChooser(intent, "Share via");
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent4);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                } catch (Exception e2) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Opens a mail app on a mailto URI; both catch branches show the same toast.
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:support@keyboard.example"));
                    AboutUsActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                } catch (Exception e2) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                // Tries the market scheme first so that a store app can handle it. If no activity
                // accepts it, the listing is opened as a plain web VIEW intent without the extra
                // flags.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + AboutUsActivity.this.getPackageName()));
                // NO_HISTORY | NEW_DOCUMENT | MULTIPLE_TASK
                intent.addFlags(1208483840);
                try {
                    AboutUsActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AboutUsActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + AboutUsActivity.this.getPackageName())));
                } catch (Exception e2) {
                    Toast.makeText(AboutUsActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setTypeFaceAndText() {
        // Loads the font from assets on every call and applies it to the four text views. The
        // app_name text is taken from the app_name string referenced through com.wang.avi.R.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "Poppins-Medium.ttf");
        app_version.setTypeface(createFromAsset);
        share.setTypeface(createFromAsset);
        rate.setTypeface(createFromAsset);
        contact.setTypeface(createFromAsset);
        app_name.setTypeface(createFromAsset, 1);
        app_name.setText(com.wang.avi.R.string.app_name);
        PackageInfo packageInfo = null;
        // Reads this package's own info so the label can show the literal "Version " followed by
        // versionName.
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String str = packageInfo.versionName;
        app_version.setText("Version " + str);
    }

    /**
     * Builds an update prompt that uses the remote message when it is non-empty, and otherwise a
     * generic sentence containing the app name. The Update button always opens the web store
     * listing, and touching outside the dialog does not dismiss it.
     */
    private void showUpdatenDialog(final String forceupdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        builder.setTitle("Update");
        if (!Data.remoteConfig.getString(Data.massage).equals("")) {
            builder.setMessage(Data.remoteConfig.getString(Data.massage));
        } else {
            builder.setMessage("You Need To Update " + getResources().getString(com.wang.avi.R.string.app_name) + " For New Features.");
        }
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                dialogInterface.dismiss();
            }
        });
        // A Cancel button is added only when forceupdate is exactly "0"; with any other value,
        // Update is the only button.
        if (forceupdate.matches("0")) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        updateDialog = builder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    private void updateChecker() {
        // Configures the manager for immediate mode, resumes an update already in progress, uses a
        // custom notification and registers this activity as handler, then asks for a check.
        // Results arrive later through onInAppUpdateStatus and onInAppUpdateError.
        inAppUpdateManager = InAppUpdateManager.Builder(this, REQ_CODE_VERSION_UPDATE).resumeUpdates(true).mode(Constants.UpdateMode.IMMEDIATE).snackBarMessage("An update has just been downloaded.").snackBarAction("RESTART").useCustomNotification(true).handler(this);
        inAppUpdateManager.checkForAppUpdate();
    }

    /**
     * Hides the banner container when the remote flag turns bottom ads off or the is_remove_ads
     * preference is true. An AdMob banner is loaded only when the flag is on and the preference is
     * off.
     */
    public void checkAndShowAdWithRemote() {
        if (!Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled) || PreferenceManager.getBooleanData(AboutUsActivity.this , "is_remove_ads")) {
            BannerAds.hideLay(this);
        } else {
            BannerAds.loadAdmob_BannerADs(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_us);
        findViewByIds();
        // The ad decision and the bar hiding run before the listeners are attached; none of these
        // steps depends on the text setup that follows.
        checkAndShowAdWithRemote();
        hideView();
        setAllClick();
        setTypeFaceAndText();
    }

    @Override
    public void onDestroy() {
        // updateDialog stays null unless showUpdatenDialog has run. The ad is destroyed before
        // super.onDestroy.
        if (updateDialog != null) {
            updateDialog.cancel();
        }
        BannerAds.destroyAd(this);
        super.onDestroy();
    }

    @Override
    public void onInAppUpdateError(int i, Throwable th) {
        // Only the error code is logged; the Throwable itself is not used.
        Log.w("msg", "inApp onInAppUpdateError about: " + i);
    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus inAppUpdateStatus) {
        Log.w("msg", "inApp onInAppUpdateStatus about: " + inAppUpdateStatus);
        try {
            // Only the downloaded state is acted on, and its RESTART action calls
            // restartAfterUpdate. Any exception raised while building the snackbar is logged and
            // swallowed.
            if (inAppUpdateStatus.isDownloaded()) {
                Log.w("msg", "inApp isDownloaded about: ");
                Snackbar make = Snackbar.make(findViewById(android.R.id.content), "An update has just been downloaded.", -2);
                make.setAction("RESTART", view -> restartAfterUpdate(view));
                make.show();
            }
        } catch (Exception e) {
            Log.w("msg", "inApp isDownloaded  about error: ");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner after the activity itself has paused; onResume resumes it in the
        // matching order.
        BannerAds.pauseAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(this);
    }
}
