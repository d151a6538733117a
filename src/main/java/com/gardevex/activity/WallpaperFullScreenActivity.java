/*
 * Shows one category's wallpapers in a full-screen ViewPager and lets the user download, share or
 * apply the current one. onCreate reuses the shared Data.arrayItemCategory list when it already
 * holds items; otherwise it fetches the category JSON over HTTP and keeps the entries whose
 * category matches allURL.CATEGORY_TITLE. All three floating buttons go through onClick. onClick
 * checks storage permission and network before DownloadWallpaper saves the image with
 * PRDownloader. By the action string it was given, DownloadWallpaper then shows a toast, opens a
 * share sheet or opens a "Use As" chooser, possibly after an ad screen. The field file carries the
 * saved image path from DownloadWallpaper to ShareImage, onActivityResult and the download
 * callbacks, while remote config flags control banner, interstitial and navigation-bar behaviour.
 */
package com.gardevex.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.gardevex.Helper.LegacyCompatFileProvider;
import com.gardevex.Helper.MimeTypeUtils;
import com.gardevex.Model.WallpaperCategorymodel;
import com.gardevex.Utility.Utils;
import com.gardevex.adapter.WallpaperAdapterSubCategory;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.gardevex.view.CustomTextViewMainTitle;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.vn.neon.gardevex.R;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the three action buttons share one handler keyed on view id;
 * the header ripple has its own listener that just finishes the activity.
 */
public class WallpaperFullScreenActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used only by the permission-result logging.
     */
    private String TAG = "msg";

    /**
     * Horizontal download-progress dialog, created anew each time a download starts or resumes; it
     * is separate from dialog and is dismissed in onDestroy if one was ever created.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the position of the first page on screen, updated by the scroll listeners while the
     * pager moves; the download code reads mViewPager.getCurrentItem() rather than this value.
     */
    public int currentPage = 0;
    /**
     * A new client is created on each GetAllAppData call and kept in this field.
     */
    private AsyncHttpClient client;
    private ViewPager mViewPager;
    /**
     * Rebuilt on every data load, backed by either the shared list or wallpaperModelArrayList.
     */
    private WallpaperAdapterSubCategory mWallpaperAdapterSubCategory;
    /**
     * Full-screen loading dialog shown from onCreate; ShowProgressDialog must create it before
     * DismissProgressDialog runs, because that method dereferences it without a null check.
     */
    private Dialog dialog;
    /**
     * Target of the latest DownloadWallpaper call, set before the download has finished;
     * ShareImage, onActivityResult and the completion callback all read it.
     */
    private File file;
    /**
     * Wallpapers the pager shows, indexed by the pager's current item when downloading. On the
     * cached path onCreate points this at the shared list itself; on the network path it starts as
     * this empty list and loadData appends to it.
     */
    private ArrayList<WallpaperCategorymodel> wallpaperModelArrayList = new ArrayList<>();

    /**
     * Header area that acts as a back control.
     */
    public MaterialRippleLayout rippleLayout;
    public CustomTextViewMainTitle titleView;

    /**
     * Closes the loading dialog only while it is showing, so it can be called again after it is
     * gone, as loadData's loop, its finally block and the download callbacks all do.
     */
    private void DismissProgressDialog() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Expandable menu holding the three action buttons; every button click collapses it first.
     */
    public FloatingActionsMenu actionsMenu;
    public FloatingActionButton setWallpaperButton;
    public FloatingActionButton downloadButton;
    public FloatingActionButton shareButton;

    /**
     * Order matters: the loading dialog is shown before any branch that dismisses it. The pager is
     * then filled from cached data, or left empty until GetAllAppData's response arrives. Example:
     * with 12 cached items and CATEGORY_POSITION 5, the pager opens on the sixth wallpaper and the
     * dialog closes at once. With no cached items and no network, the dialog closes and the pager
     * stays empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_activity_subcategory);
        ShowProgressDialog();
        rippleLayout = findViewById(R.id.font_ripple_lay);
        titleView = findViewById(R.id.txt_wallpaper);
        // Title is the category name in upper case plus WALLPAPERS, so nature becomes NATURE
        // WALLPAPERS.
        titleView.setText(allURL.CATEGORY_TITLE.toUpperCase() + " WALLPAPERS");
        mViewPager = findViewById(R.id.pager);
        actionsMenu = findViewById(R.id.multiple_actions_down);
        setWallpaperButton = findViewById(R.id.button_set_wallpaper);
        downloadButton = findViewById(R.id.button_download);
        shareButton = findViewById(R.id.action_share);
        // Applies the remote-config navigation hiding once, before content loads.
        hideView();
        // A non-empty shared list is shown as it is, with no request and no filtering by category.
        if (Data.arrayItemCategory.size() != 0) {
            mWallpaperAdapterSubCategory = new WallpaperAdapterSubCategory
                    (this, Data.arrayItemCategory);
            mViewPager.setAdapter(mWallpaperAdapterSubCategory);
            // Assigns the same list object rather than a copy, so the adapter and the download
            // code see identical items.
            wallpaperModelArrayList = Data.arrayItemCategory;
            mViewPager.setCurrentItem(allURL.CATEGORY_POSITION);
            DismissProgressDialog();
            // ViewPager reports the position of the first page currently displayed in
            // onPageScrolled; it equals the selected page once a swipe settles.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    currentPage = arg0;
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } else {
            if (Utils.isNetworkConnected(this)) {
                // Fetches the category endpoint; the pager is filled later from the response in
                // loadData.
                GetAllAppData(allURL.DefURL + allURL.getCategory);
            } else {
                DismissProgressDialog();
            }
        }
        setWallpaperButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        // Ads are decided once per creation, from remote config and the remove-ads preference.
        checkAndShowAdWithRemote();
    }

    /**
     * Dismisses any download progress dialog before the window goes away, then releases the banner
     * ahead of the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        BannerAds.destroyAd(WallpaperFullScreenActivity.this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the banner after the superclass call.
        BannerAds.pauseAd(WallpaperFullScreenActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the banner after the superclass call.
        BannerAds.resumeAd(WallpaperFullScreenActivity.this);
    }

    /**
     * Issues an asynchronous GET with no parameters. A failure status or network error only closes
     * the loading dialog, with no message shown and the pager left empty.
     */
    private void GetAllAppData(String _getCategory) {
        client = new AsyncHttpClient();
        client.get(_getCategory, new RequestParams(), new TextHttpResponseHandler() {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                DismissProgressDialog();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String _response) {
                if (_response.equals(null)) {
                    DismissProgressDialog();
                } else {
                    loadData(_response);
                }
            }
        });
    }

    /**
     * Creates and shows a loading dialog that a back press cannot dismiss; the code closes it
     * through DismissProgressDialog.
     */
    private void ShowProgressDialog() {
        dialog = new Dialog(this, R.style.WallpaperCustomDialog);
        dialog.setContentView(R.layout.wallpaper_custom_progress_dialog);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Loads a banner only when the remote flag is on and the is_remove_ads preference is false;
     * otherwise it hides the banner area.
     */
    public void checkAndShowAdWithRemote() {
        if ((Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled)) && !PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this);
        } else {
            BannerAds.hideLay(this);
        }
    }

    /**
     * Expects a JSON object whose DIY_background array holds objects with id, category,
     * preview_img and background_img. It keeps those whose category equals CATEGORY_TITLE,
     * ignoring case. Example: with title nature, an entry with category Nature and id 7 becomes a
     * WallpaperCategorymodel with id 7 appended to the list. The outer loop runs once per
     * top-level key, and each pass reads the same array. Non-JSON input or a missing key ends in
     * the catch blocks with a stack trace; if no adapter was set before that, the pager stays
     * empty.
     */
    public void loadData(String _response) {
        try {
            JSONObject json = new JSONObject(_response);
            for (int i = 0; i < json.length(); i++) {
                JSONArray jsonarray = json.getJSONArray("DIY_background");
                for (int k = 0; k < jsonarray.length(); k++) {
                    JSONObject obj = jsonarray.getJSONObject(k);

                    if (allURL.CATEGORY_TITLE.equalsIgnoreCase(obj.getString("category"))) {

                        // getInt and getString throw JSONException when a field is missing or
                        // cannot be converted, which abandons the rest of the parse.
                        int IDWallpaper = obj.getInt("id");
                        String RemoteJsonCategoryTitle = obj.getString("category");
                        String WallpaperSmall = obj.getString("preview_img");
                        String WallpaperBig = obj.getString("background_img");

                        wallpaperModelArrayList.add(new WallpaperCategorymodel(IDWallpaper, RemoteJsonCategoryTitle, WallpaperSmall, WallpaperBig));

                    }
                }
                // The adapter is rebuilt and the loading dialog closed inside the loop. Any parse
                // error jumps to the catch blocks before this, and the finally block then closes
                // the dialog.
                mWallpaperAdapterSubCategory = new WallpaperAdapterSubCategory
                        (WallpaperFullScreenActivity.this, wallpaperModelArrayList);
                mViewPager.setAdapter(mWallpaperAdapterSubCategory);
                mViewPager.setCurrentItem(allURL.CATEGORY_POSITION);
                DismissProgressDialog();
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1,
                                               int arg2) {
                        currentPage = arg0;
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DismissProgressDialog();
        }
    }

    /**
     * Static forwarders through which the anonymous download callbacks reach this instance's
     * dialog, file and share members via an explicit reference.
     */
    public static void dismissDialog(WallpaperFullScreenActivity wallpaperFullScreenActivity) {
        wallpaperFullScreenActivity.DismissProgressDialog();
    }

    public static File getFile(WallpaperFullScreenActivity wallpaperFullScreenActivity) {
        return wallpaperFullScreenActivity.file;
    }

    public static void shareImageFrom(WallpaperFullScreenActivity wallpaperFullScreenActivity, String path) {
        wallpaperFullScreenActivity.ShareImage(path);
    }

    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Returns true without asking on API 33 and later and below 23. On 23 to 32 it returns the
     * current grant, or, when the grant is missing, fires a request with code 3 and returns false.
     * The calling click then does nothing, and the user has to tap again after answering the
     * system dialog.
     */
    public boolean isReadStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Works like the read check but for write permission, with request code 2. onClick calls it
     * only after the read check passes, so on a fresh install the first tap asks for read and a
     * later tap asks for write.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Results are only logged, and nothing retries the action that triggered the request. Codes 2
     * and 3 match the write and read requests made above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            }
        } else if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            }
        }
    }

    /**
     * Request code 0 comes back from the ad screen started on the set-wallpaper path; the method
     * then offers the saved file to apps that accept ACTION_ATTACH_DATA. Code 1, used on the
     * download path, passes through with no action. The chooser depends on file still holding the
     * path set by DownloadWallpaper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, file), MimeTypeUtils.getMimeType(file.getAbsolutePath()));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Use As"));
        }
    }

    /**
     * Works out the target path, then either downloads the image or, when the file is already on
     * disk, acts on it at once. value picks the follow-up (Download, share or setwallpaper,
     * compared ignoring case). message, when not empty, is shown as a toast after a fresh
     * download. Example: category Nature on page 4 under API 30 gives
     * Pictures/wallpaper/Wallpaper_Nature4.jpg in shared storage. Under API 33 the same name goes
     * into the app's own external files directory.
     */
    private void DownloadWallpaper(Context _context, String message, String value) {
        String fileName;
        // The name depends only on the category and the page index, so the same page of a category
        // always maps to one file, which is downloaded once.
        fileName = "Wallpaper_" + allURL.CATEGORY_TITLE + mViewPager.getCurrentItem() + ".jpg";

        String myDirectory = "";
        // From API 33 the app-specific directory is used, which needs no storage permission; older
        // versions write to the shared Pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            myDirectory = getExternalFilesDir(null).getAbsolutePath();
        } else {
            myDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }
        String loc1 = myDirectory + "/wallpaper/";
        File wallRoot = new File(loc1);

        // Creates the wallpaper folder and any missing parents on first use.
        if (!wallRoot.exists()) {
            wallRoot.mkdirs();
        }
        // loc1 already ends in a slash, and File collapses the doubled separator, giving
        // .../wallpaper/Wallpaper_<title><index>.jpg.
        file = new File(loc1 + File.separator + fileName);

        // An existing file skips the network entirely and goes to the else branch below.
        if (!file.exists()) {
            try {
                String dirPath = loc1;
                // When the current index is past the end of the list, nothing is downloaded and no
                // message appears.
                if (wallpaperModelArrayList.size() > mViewPager.getCurrentItem()) {
                    // The remote path is appended to allURL.DefURL; PRDownloader writes into
                    // dirPath under fileName and reports through the listeners chained below.
                    PRDownloader.download(allURL.DefURL + (wallpaperModelArrayList.get(mViewPager.getCurrentItem())).getBackground_img(), dirPath, fileName)
                            .build()
                            .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                    // Skips showing the dialog once the activity is finishing.
                                    if (!isFinishing()) {
                                        progressDialog = new ProgressDialog(WallpaperFullScreenActivity.this);
                                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                        progressDialog.setTitle(R.string.wallpaper_set);
                                        // Cancelling only closes the bar; no listener ties it to
                                        // the download, which keeps running.
                                        progressDialog.setCancelable(true);
                                        progressDialog.show();
                                    }
                                }
                            })
                            .setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {

                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                }
                            })
                            .setOnCancelListener(new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    if (progressDialog != null)
                                        progressDialog.cancel();
                                }
                            })
                            .setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    // Percent is current * 100 / total in float arithmetic, so
                                    // current * 100 cannot overflow an int. Example: 1,500,000 of
                                    // 6,000,000 bytes gives 25.0 and a bar at 25. The dialog
                                    // closes at exactly 100, and any exception, including a
                                    // missing progressDialog, is swallowed.
                                    try {
                                        Integer total = (int) progress.totalBytes;
                                        Integer current = (int) progress.currentBytes;
                                        float percentage = current * 100.0F / total;
                                        int currentPercentage = (int) percentage;
                                        progressDialog.setProgress(currentPercentage);
                                        if (currentPercentage == 100) {
                                            progressDialog.dismiss();
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }
                            })
                            .start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    dismissDialog(WallpaperFullScreenActivity.this);
                                    if (!message.equalsIgnoreCase("")) {
                                        Toast.makeText(WallpaperFullScreenActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                    if (value.equalsIgnoreCase("setwallpaper")) {
                                        // The ad route needs the remote flag on and the
                                        // is_remove_ads preference off. A loaded interstitial is
                                        // then preferred, a ready native ad screen comes next, and
                                        // with neither the chooser opens at once.
                                        if (Data.remoteConfig.getBoolean(Data.wallpaper_download_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(WallpaperFullScreenActivity.this, "is_remove_ads")) {
                                            if (DownloadClickIntAdmobAdLoader.isAdLoaded(WallpaperFullScreenActivity.this)) {
                                                DownloadClickIntAdmobAdLoader.newshowAd(WallpaperFullScreenActivity.this, true,
                                                        new DownloadClickIntAdmobAdLoader.newadfinish() {
                                                            @Override
                                                            public void nativeshow() {
                                                                Intent intent = new Intent(WallpaperFullScreenActivity.this, CustomFirstActivity.class);
                                                                startActivityForResult(intent, 0);
                                                            }

                                                            @Override
                                                            public void newadfinished() {
                                                                // Starts loading the next interstitial before
                                                                // handing the file to the chooser.
                                                                DownloadClickIntAdmobAdLoader.loadAd(WallpaperFullScreenActivity.this);
                                                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                                                intent.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, getFile(WallpaperFullScreenActivity.this)), MimeTypeUtils.getMimeType(getFile(WallpaperFullScreenActivity.this).getAbsolutePath()));
                                                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                startActivity(Intent.createChooser(intent, "Use As"));
                                                            }
                                                        });
                                            } else if (BigNativeAdLoader.isreadytoshow(WallpaperFullScreenActivity.this)) {
                                                Intent intent = new Intent(WallpaperFullScreenActivity.this, CustomFirstActivity.class);
                                                startActivityForResult(intent, 0);
                                            } else {
                                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                                intent.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, getFile(WallpaperFullScreenActivity.this)), MimeTypeUtils.getMimeType(getFile(WallpaperFullScreenActivity.this).getAbsolutePath()));
                                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                startActivity(Intent.createChooser(intent, "Use As"));
                                            }
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                            intent.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, getFile(WallpaperFullScreenActivity.this)), MimeTypeUtils.getMimeType(getFile(WallpaperFullScreenActivity.this).getAbsolutePath()));
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            startActivity(Intent.createChooser(intent, "Use As"));
                                        }
                                    } else if (value.equalsIgnoreCase("Download")) {
                                        // Same ad choice as above, but with request code 1, which
                                        // onActivityResult ignores, so nothing follows the ad;
                                        // when no ad is ready the toast is the only feedback.
                                        if (Data.remoteConfig.getBoolean(Data.wallpaper_download_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(WallpaperFullScreenActivity.this, "is_remove_ads")) {
                                            if (DownloadClickIntAdmobAdLoader.isAdLoaded(WallpaperFullScreenActivity.this)) {
                                                DownloadClickIntAdmobAdLoader.newshowAd(WallpaperFullScreenActivity.this, true,
                                                        new DownloadClickIntAdmobAdLoader.newadfinish() {
                                                            @Override
                                                            public void nativeshow() {
                                                                Intent intent = new Intent(WallpaperFullScreenActivity.this, CustomFirstActivity.class);
                                                                startActivityForResult(intent, 1);
                                                            }

                                                            @Override
                                                            public void newadfinished() {
                                                                DownloadClickIntAdmobAdLoader.loadAd(WallpaperFullScreenActivity.this);
                                                            }
                                                        });
                                            } else if (BigNativeAdLoader.isreadytoshow(WallpaperFullScreenActivity.this)) {
                                                Intent intent = new Intent(WallpaperFullScreenActivity.this, CustomFirstActivity.class);
                                                startActivityForResult(intent, 1);
                                            }
                                        }
                                    }
                                    // A separate if rather than else-if; the three values are
                                    // distinct, so only one branch runs.
                                    if (value.equalsIgnoreCase("share")) {
                                        String myDirectory2 = "";
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            myDirectory2 = getExternalFilesDir(null).getAbsolutePath();
                                        } else {
                                            myDirectory2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                                        }
                                        // the file was downloaded into the "wallpaper" subfolder
                                        String loc3 = myDirectory2 + "/wallpaper/" + File.separator + fileName;
                                        shareImageFrom(WallpaperFullScreenActivity.this, loc3);
                                    }
                                }

                                @Override
                                public void onError(com.downloader.Error error) {
                                    // Closes both dialogs and shows the failure string followed by
                                    // the library's error description.
                                    dismissDialog(WallpaperFullScreenActivity.this);
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    Toast.makeText(WallpaperFullScreenActivity.this, getString(R.string.toast_saved_failed) + error.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            } catch (Exception e) {
                // Any exception while building or starting the request only produces a failure
                // toast.
                Toast.makeText(this, getString(R.string.toast_saved_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            // With the file already present, message is not shown and no ad is offered. Download
            // reports that the file exists, setwallpaper opens the chooser and share shares the
            // file.
            if (value.equalsIgnoreCase("Download")) {
                Toast.makeText(this, "Already Downloaded...", Toast.LENGTH_SHORT).show();
            } else if (value.equalsIgnoreCase("setwallpaper")) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, file), MimeTypeUtils.getMimeType(file.getAbsolutePath()));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Use As"));
            } else if (value.equalsIgnoreCase("share")) {
                ShareImage(file.getAbsolutePath());
            }
        }
    }

    /**
     * Builds an ACTION_SEND intent with the image as EXTRA_STREAM and a line of text containing a
     * link built from the package name. getUriForFile needs the authority to match a FileProvider
     * declared in the manifest whose paths cover the file; otherwise it throws
     * IllegalArgumentException. The later setType replaces the type and clears the data URI set
     * just before it, so receivers get the image through EXTRA_STREAM.
     */
    private void ShareImage(String _mAbsolutePath) {
        final String APP_LINK = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareText = "Hey Look at My Awesome Wallpaper at: " + APP_LINK;
        Uri imageUri = FileProvider.getUriForFile(
                this,
                "com.vn.neon.gardevex.provider",  //(use your app signature + ".provider" )
                new File(_mAbsolutePath));
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setDataAndType(LegacyCompatFileProvider.getUri(this, file), MimeTypeUtils.getMimeType(file.getAbsolutePath()));
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share image..."));
    }

    /**
     * Every action collapses the menu, then needs read and write permission (read checked first)
     * and a network connection, even when the file is already saved. A missing permission ends the
     * tap after the system request, and no connection shows a toast. Download and share pass a
     * success text for the toast, while set wallpaper passes an empty message, so no toast
     * appears.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_download:
                actionsMenu.collapse();
                if (isReadStoragePermissionGranted() && isWriteStoragePermissionGranted()) {
                    if (Utils.isNetworkConnected(this)) {
                        DownloadWallpaper(this, "Wallpaper Download Successfull...", "Download");
                    } else {
                        Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.action_share:
                actionsMenu.collapse();
                if (isReadStoragePermissionGranted() && isWriteStoragePermissionGranted()) {
                    if (Utils.isNetworkConnected(this)) {
                        DownloadWallpaper(this, "Wallpaper Ready to Share...", "share");
                    } else {
                        Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.button_set_wallpaper:
                actionsMenu.collapse();
                if (isReadStoragePermissionGranted() && isWriteStoragePermissionGranted()) {
                    if (Utils.isNetworkConnected(this)) {
                        DownloadWallpaper(this, "", "setwallpaper");
                    } else {
                        Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

}
