/*
 * Shows one RGB keyboard theme passed in through intent extras, lists other online RGB themes that
 * are not yet on disk, and downloads, unzips and applies the chosen theme. onCreate reads the
 * extras, sizes and loads the preview, then posts a network check to the main-thread handler that
 * starts GetRecommandedTheme and the native ad. A download-button click goes through
 * KeyboardIsSet, a storage permission request, download_theme and unzip, and finally
 * SetThemeInBgTask, which reads the theme's config.json and copies its values into preferences.
 * The button's text doubles as state: QUICK DOWNLOAD, a percent figure, Extracting..., APPLY or
 * APPLIED decide what the next click does, while isDowloading keeps a second download from
 * starting while one runs.
 */
package com.gardevex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Model.OnlineRGBModel;
import com.gardevex.Utility.Utils;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.gardevex.view.CustomTextViewSubTitle;
import com.gardevex.view.ExpandableHeightGridView;
import com.gardevex.view.ThemeDetailTemplateView;
import com.ixdarex.android.core.loader.GlideTaskParams;
import com.ixdarex.android.core.loader.IDrawableLoaderTaskListener;
import com.ixdarex.android.core.loader.gif.GifLoader;
import com.vn.neon.gardevex.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RgbThemeDetailActivity extends AppCompatActivity {
    private ExpandableHeightGridView theme_grid;
    private OnlineThemeDetailAdapter adapter;
    /**
     * Recommended themes gathered by GetRecommandedTheme; items are only ever appended, and the
     * grid adapter is rebuilt over this same list.
     */
    private ArrayList<OnlineRGBModel> models = new ArrayList<>();
    private ProgressDialog progressDialog;

    public CustomTextViewSubTitle app_title;
    public CustomTextViewSubTitle downloadButton;
    public RelativeLayout downloadDirLayout;
    public MaterialRippleLayout backLayout,downloadRipple;
    public ImageView smallPreview;
    public ProgressBar loadingBar;

    /**
     * theme_name is both the folder name under Data.RGbTheme_Download_Path and the zip file name;
     * theme_name_data keeps a copy so the recommendation list can leave out the theme shown here.
     */
    private String theme_name, img_preview, big_preview, theme_name_data, rgb_theme, font_file;
    /**
     * Stays 0 until PRDownloader returns an id; onBackPressed cancels downloads only when it is
     * non-zero.
     */
    private int downloadId = 0;
    /**
     * Both are set to one third of the display's heightPixels, first in onCreate and again in
     * videoViewScale; e.g. a height of 1920 gives 640 for each.
     */
    public int previewWidth, previewHeight;
    /**
     * Set true at the start of download_theme and reset to false on every completion, cancel or
     * error path, so the click handler will not queue another download meanwhile.
     */
    public boolean isDowloading = false;
    /**
     * The RgbThemes download folder; the click handler assigns it before download_theme runs, and
     * download_theme reads it, so the order matters.
     */
    private File file;
    public Handler handler = new Handler();
    /**
     * The click handler checks whether the button text contains this label before it starts a
     * download; error and failure paths put it back on the button.
     */
    public String downloadLabel = "QUICK DOWNLOAD";
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime; it is updated only when
     * this keyboard is already the default input method.
     */
    private long mLastClickTime = 0;
    private PackageManager pm;
    private String app_name;
    /**
     * Set true by loadImg only for video previews (webm, mp4, mov, 3gp); onResume reads it to
     * restart playback.
     */
    private boolean isGif = false;
    public VideoView videoPreview;
    public ThemeDetailTemplateView nativeAdTemplate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rgbtheme_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewByIds();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The display height, not its width, feeds the preview size; with heightPixels 2400 each
        // preview side becomes 800.
        int screenWidth = displaymetrics.heightPixels;
        previewWidth = screenWidth / 3;
        previewHeight = screenWidth / 3;
        theme_grid.setExpanded(true);
        theme_grid.setFocusable(false);
        getExtras();
        initData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // videoViewScale recomputes the preview size on a worker thread and then runs loadImg
            // on the main thread.
            new videoViewScale().execute(new Void[0]);
        }

        // MainThread only posts back to handler, which was created with the activity on the main
        // thread, so loadService and loadData still run on the UI thread.
        MainThread thread = new MainThread();
        Thread mythread = new Thread(thread);
        mythread.start();

        pm = getPackageManager();
        // Loads or hides the bottom banner according to remote config before the click listeners
        // are attached.
        checkAndShowAdWithRemote();
        setAllClick();
    }

    @Override
    public void onDestroy() {

        // The download dialog is dismissed before super.onDestroy so it is not left attached to a
        // destroyed window.
        dismissProgressDialog();
        BannerAds.destroyAd(RgbThemeDetailActivity.this);

        super.onDestroy();
    }

    @Override
    public void onResume() {

        try {
            // Any exception while resuming or restarting the video is swallowed, so the banner is
            // still resumed below.
            if (videoPreview != null) {
                videoPreview.resume();

                // For a video preview, the source is set again and restarted on each resume; the
                // prepared listener turns on looping and the completion listener restarts playback
                // as well.
                if (isGif  && big_preview != null) {
                    videoPreview.setVideoPath(big_preview);
                    videoPreview.start();


                    videoPreview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        public void onCompletion(MediaPlayer mp) {

                            Log.wtf("msg", "onCompletion ");
                            mp.start();

                        }

                    });
                    videoPreview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        public void onPrepared(MediaPlayer mp) {

                            Log.wtf("msg", "onPrepared ");
                            mp.setLooping(true);
                        }

                    });

                }
            }
        } catch (Exception e) {

        }
        BannerAds.resumeAd(RgbThemeDetailActivity.this);
        super.onResume();

    }

    public void findViewByIds() {
        // Must run after setContentView, since each lookup searches the layout inflated there.
        smallPreview = (ImageView) findViewById(R.id.small_preview);
        downloadDirLayout = (RelativeLayout) findViewById(R.id.lay_downloaddir);
        backLayout = (MaterialRippleLayout) findViewById(R.id.theme_back_lay);
        downloadButton = (CustomTextViewSubTitle) findViewById(R.id.button_downloaddir);
        downloadRipple = (MaterialRippleLayout) findViewById(R.id.ripple_download_diract);
        app_title = (CustomTextViewSubTitle) findViewById(R.id.app_title);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        videoPreview = (VideoView) findViewById(R.id.video_preview);
        theme_grid = (ExpandableHeightGridView) findViewById(R.id.theme_grid);
        nativeAdTemplate = findViewById(R.id.admob_native_template);
    }

    private void setAllClick() {

        // Only the back and download controls get listeners; the grid items are handled by
        // OnlineThemeDetailAdapter.
        backLayout.setOnClickListener(new BackClick());
        downloadRipple.setOnClickListener(new DownloadButtonClick());

    }

    private void initData() {
        pm = getPackageManager();

        // The theme counts as downloaded when its keyboard_image.webp exists under the download
        // path; it counts as applied when the saved ic_menu path contains this theme's folder,
        // which addDataTODataModelDiy writes as <folder>/Top_Icons/ic_menu11.webp.
        if (new File(Data.RGbTheme_Download_Path + theme_name + "/keyboard_image.webp").exists()) {
            if ((PreferenceManager.getStringData(RgbThemeDetailActivity.this, "ic_menu")).contains(Data.RGbTheme_Download_Path + theme_name)) {
                downloadButton.setText("APPLIED");
            } else {
                downloadButton.setText("APPLY");
            }
            downloadRipple.setClickable(false);
        }
    }

    private void getData() {
        // Non-gif previews go through Glide with both the memory cache and the disk cache turned
        // off; gif previews go through GifLoader at full width and previewHeight.
        if (!big_preview.endsWith(".gif")) {
            Log.w("msg", " Rgb Detail ------" + big_preview);
            Glide.with(RgbThemeDetailActivity.this)
                    .load(big_preview)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.theme_loding)
                    .into(smallPreview);
        } else {
            Log.w("msg", " Rgb Detail else------" + big_preview);
            smallPreview.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, previewHeight));
            GlideTaskParams<ImageView> glideTaskParams = new GlideTaskParams<ImageView>(smallPreview, ""+big_preview);
            glideTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {

                @Override
                public void success(@NonNull ImageView templ, @NonNull Drawable res) {
                    templ.setImageDrawable(res);
                }

                @Override
                public void failure(@NonNull ImageView targetView, @NonNull Drawable drawable) {
                }
            });
            GifLoader.loadGif(this, glideTaskParams);
        }
    }

    private void loadData() {

        Log.w("msg","is_theme_detail_screen_native_ad_enabled== "+Data.remoteConfig.getBoolean(Data.is_theme_detail_screen_native_ad_enabled));
        // The native ad is requested only when the remote flag is on and the user has not bought
        // ad removal; otherwise the template is hidden.
        if(Data.remoteConfig.getBoolean(Data.is_theme_detail_screen_native_ad_enabled)
                && !PreferenceManager.getBooleanData(RgbThemeDetailActivity.this, "is_remove_ads", false)) {

            BigNativeAdLoader.loadAd(RgbThemeDetailActivity.this, new BigNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {
                    // The template becomes visible only once the loader reports an ad ready to
                    // show; a failed load leaves the view as it is.
                    if (BigNativeAdLoader.isreadytoshow(RgbThemeDetailActivity.this)) {
                        nativeAdTemplate.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        nativeAdTemplate.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void adFaildToLoad() {

                }
            });

        }else {
            nativeAdTemplate.setVisibility(View.GONE);
        }

    }

    public class MainThread implements Runnable {

        @Override
        public void run() {

            handler.post(new Runnable() {
                public void run() {
                    // Offline, both the recommendation grid and its spinner are hidden, and no
                    // request is made; the native-ad check runs in either case.
                    if (Utils.isNetworkAvailable(RgbThemeDetailActivity.this))
                    {
                        loadService();
                    } else {
                        theme_grid.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                    loadData();
                }

            });

        }
    }

    private void getExtras() {

        // A missing extra leaves its field null; a null big_preview makes loadImg throw and hide
        // the video view.
        img_preview = getIntent().getStringExtra("preview_image");
        Log.w("msg", " Rgb : img_preview------------" + img_preview);
        big_preview = getIntent().getStringExtra("big_preview");
        Log.w("msg", " Rgb : big_preview------------" + big_preview);

        theme_name = getIntent().getStringExtra("theme_name");
        theme_name_data = theme_name;

        rgb_theme = getIntent().getStringExtra("rgb_theme");

        font_file = getIntent().getStringExtra("font_file");
        app_name = getIntent().getStringExtra("app_name");
    }

    //---------------RGB Theme call API----------------------//
    private void loadService() {

        // The request runs on the thread pool rather than the default serial executor, so it does
        // not wait behind videoViewScale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new GetRecommandedTheme().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    allURL.allRGbThme);
        } else {
            new GetRecommandedTheme().execute(allURL.allRGbThme);
        }
    }

    public class GetRecommandedTheme extends AsyncTask<String, String, String> {

        private GetRecommandedTheme() {
        }

        @Override
        public String doInBackground(String... params) {
            HttpEntity httpEntity = null;
            String result = null;
            HttpClient httpClient = new DefaultHttpClient();
            try {

                HttpPost httpPost = new HttpPost(params[0]);

                HttpParams httpParameters = httpClient.getParams();
                // The same 5000 ms limit applies both to opening the connection and to waiting for
                // data.
                int timeoutSocket = 5000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);

                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // The call goes through Firebase Performance's wrapper so the request is traced;
                // it still returns the normal HttpResponse.
                HttpResponse httpResponse = FirebasePerfHttpClient.execute(httpClient, httpPost);
                httpEntity = httpResponse.getEntity();

                if (httpEntity != null) {
                    result = EntityUtils.toString(httpEntity).trim();
                }

            } catch (IOException e) {
                return null;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            loadingBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // The spinner is hidden before any early return, so it never stays up after a null or
            // error result.
            loadingBar.setVisibility(View.GONE);
            Log.w("msg", "result " + result);
            if (result != null) {
                // matches needs the whole body to equal this server error text; any other body
                // goes on to JSON parsing, where a JSONException is caught and ignored.
                if (result.matches("The page cannot be displayed because an internal server error has " + "occurred.")) {
                    return;
                }
            } else {
                return;
            }
            try {
                JSONObject json_data = new JSONObject(result);
                // Each array item must have all seven keys; the first missing key throws, ending
                // the loop, while themes added before it stay in the grid.
                JSONArray jsonArray = json_data.getJSONArray("rgb_theme");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object_data = jsonArray.getJSONObject(i);

                    String id = object_data.getString("id");
                    String preview_image = object_data.getString("preview_image");
                    String big_preview = object_data.getString("big_preview");
                    String theme_name = object_data.getString("theme_name");
                    String rgb_theme = object_data.getString("rgb_theme");
                    String font_file = object_data.getString("font_file");
                    String app_name = object_data.getString("app_name");

                    // Themes whose folder already exists, and the theme shown on this screen, are
                    // skipped; the four file paths get allURL.URL_PREFIX, and app_name is kept as
                    // sent.
                    if (!new File(Data.RGbTheme_Download_Path + theme_name).exists() && !theme_name_data.equals(theme_name)) {
                        models.add(new OnlineRGBModel(id, allURL.URL_PREFIX + preview_image, allURL.URL_PREFIX + big_preview, theme_name, allURL.URL_PREFIX + rgb_theme, allURL.URL_PREFIX + font_file, app_name));
                        // A new adapter over the shared list is set for each added item, so after
                        // the loop the grid shows every accepted theme.
                        adapter = new OnlineThemeDetailAdapter(RgbThemeDetailActivity.this, models);
                        theme_grid.setAdapter(adapter);
                    }
                }

            } catch (JSONException e) {
            }
        }
    }
    //---------------RGB Theme call API----------------------//






    //---------------RGB Theme click button----------------------//
    public class DownloadButtonClick implements View.OnClickListener {

        private DownloadButtonClick() {
        }

        @Override
        public void onClick(View v) {
            // This flag is written on every tap, even one that the debounce then ignores.
            PreferenceManager.saveData(RgbThemeDetailActivity.this, "isKeyFromDIy", "false");
            // A tap within 500 ms of the last accepted tap is ignored; e.g. last tap at 10000 ms
            // and a new one at 10300 ms gives 300, which is below 500.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                return;
            } else {
                // If this app's keyboard is not the default input method, the system picker is
                // shown instead and no theme work is done.
                if (KeyboardIsSet()) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    file = new File(Data.file_path + "/RgbThemes");
                    // mkdir creates only the last folder, so Data.file_path must already exist for
                    // RgbThemes to be created.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    if ((downloadButton.getText()).equals("APPLY")) {
                        // APPLY applies the theme only when its config file is on disk; if it is
                        // missing, the tap does nothing.
                        if (new File(Data.RGbTheme_Download_Path + theme_name + "/" + Data.RgbThemeDiyConfigName).exists()) {

                            setDownloadedThemeInBg();
                        }

                    } else if (downloadButton.getText().toString().contains(downloadLabel)) {
                        try {
                            // isDowloading is checked both before asking for permission and again
                            // in doNext, because the callback can arrive after another download
                            // has started.
                            if (!isDowloading) {
                                PermissionManager.doPermissionTask(RgbThemeDetailActivity.this, new PermissionManager.callBack() {
                                    @Override
                                    public void doNext() {
                                        try {
                                            if (!isDowloading) {

                                                Log.w("msg", "download_theme---------");
                                                download_theme();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void noPermission(boolean isRational) {
                                    }
                                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // Any other text, such as APPLIED, a percent figure or Extracting..., just
                        // opens the keyboard test screen.
                        showSoftKeyboard();
                    }

                } else {
                    InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imeManager != null) {
                        try {
                            // Some devices can throw from the picker call; the error is shown as a
                            // toast instead of crashing the click.
                            imeManager.showInputMethodPicker();
                        } catch (Exception exx) {
                            Toast.makeText(RgbThemeDetailActivity.this, "InputMethodManager", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    private void setDownloadedThemeInBg() {
        // These two preferences are written on the UI thread before the background task copies the
        // rest of the theme settings.
        PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_keyboard_on", "true");
        PreferenceManager.saveData(RgbThemeDetailActivity.this, "theme_name_pos", app_name);
        new SetThemeInBgTask(this).execute();
    }
    public class SetThemeInBgTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * This dialog belongs to the task and is separate from the activity's download dialog.
         */
        public ProgressDialog progressDialog;

        public SetThemeInBgTask(Context context) {
            this.progressDialog = new ProgressDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only while the activity is not finishing; onPostExecute still
            // calls dismiss on it.
            if (!isFinishing()) {
                progressDialog.setMessage("Saving image to SD Card");
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(Void... arg0) {

            // Reads config.json from the theme folder and writes its values to preferences on the
            // worker thread; the returned false is not used by onPostExecute.
            String str = loadJSONFromAsset(Data.RGbTheme_Download_Path + theme_name);

            addDataTODataModelDiy(str);

            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // After the settings are saved, the button is marked APPLIED and made unclickable,
            // then the keyboard is refreshed.
            downloadButton.setText("APPLIED");
            downloadRipple.setClickable(false);

            showSoftKeyboard();
        }
    }

    private void showSoftKeyboard() {

        ((LatinIME) LatinIME.ims).refreshKeyboard();

        Handler handler = new Handler();
        // The keyboard test screen opens one second after the refresh.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(RgbThemeDetailActivity.this, KeyboardOpenTestActivity.class);
                RgbThemeDetailActivity.this.startActivity(intent);
            }
        }, 1000);

    }

    /**
     * Expects a "Themes" array; every entry writes the same preference keys, so the last entry
     * wins. File paths use this screen's theme_name, not the app_name from the JSON.
     */
    public void addDataTODataModelDiy(String result) {
        Log.w("msg", " rgb result " + result);
        if (result != null && result.length() != 0) {
            try {
                JSONObject json_data = new JSONObject(result);
                JSONArray jsonArray = json_data.getJSONArray("Themes");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object_data = jsonArray.getJSONObject(i);

                    String themeName = object_data.getString("app_name");
                    Log.w("msg", "Rgb Get data " + object_data.getString("pkg_name"));

                    String text_color = object_data.getString("text_color");
                    String hint_color = object_data.getString("hint_color");

                    // This local font_file shadows the field and names the font inside the theme
                    // folder; e.g. "abc.ttf" gives <download path><theme_name>/abc.ttf.
                    String font_file = object_data.getString("font_file");


                    String rgb_animation_speed = object_data.getString("rgb_animation_speed");
                    String is_key_round = object_data.getString("is_key_round");
                    String key_corner_val = object_data.getString("key_corner_val");
                    String is_key_inside_animtion = object_data.getString("is_key_inside_animtion");
                    String is_key_visible = object_data.getString("is_key_visible");
                    String key_trasnparancy = object_data.getString("key_trasnparancy");
                    String is_key_full_round = object_data.getString("is_key_full_round");

                    String paint_shader = object_data.getString("paint_shader");

                    String matrix_translate = object_data.getString("matrix_translate");

                    String rgb_linear_X0_start = object_data.getString("rgb_linear_X0_start");
                    String rgb_linear_Y0_start = object_data.getString("rgb_linear_Y0_start");
                    String rgb_linear_X1_end = object_data.getString("rgb_linear_X1_end");
                    String rgb_linear_Y1_end = object_data.getString("rgb_linear_Y1_end");

                    String rgb_r_color = object_data.getString("rgb_r_color");
                    String rgb_g_color = object_data.getString("rgb_g_color");
                    String rgb_b_color = object_data.getString("rgb_b_color");
                    String rgb_r1_color = object_data.getString("rgb_r1_color");
                    String rgb_r2_color = object_data.getString("rgb_r2_color");
                    String rgb_r3_color = object_data.getString("rgb_r3_color");
                    String key_stroke = object_data.getString("key_stroke");
                    Log.w("msg", "rgb click theme name" + themeName);

                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "themeName", themeName);

                    Utils.themeSaveModel.setThemeName(themeName);


                    // Numeric settings are stored as ints; a value that is not a number throws
                    // NumberFormatException, which the general catch logs, leaving the keys
                    // written so far in place and skipping the rest.
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_animation_speed", Integer.parseInt(rgb_animation_speed));
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "is_key_round", is_key_round);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "key_corner_val", Integer.parseInt(key_corner_val));
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "is_key_inside_animtion", is_key_inside_animtion);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "is_key_visible", is_key_visible);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "key_trasnparancy", Integer.parseInt(key_trasnparancy));
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "is_key_full_round", is_key_full_round);

                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "paint_shader", paint_shader);

                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "matrix_translate", matrix_translate);

                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_linear_X0_start", Integer.parseInt(rgb_linear_X0_start));
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_linear_Y0_start", Integer.parseInt(rgb_linear_Y0_start));
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_linear_X1_end", Integer.parseInt(rgb_linear_X1_end));
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_linear_Y1_end", Integer.parseInt(rgb_linear_Y1_end));

                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_r_color_Val", rgb_r_color);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_g_color_Val", rgb_g_color);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_b_color_Val", rgb_b_color);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_r1_color_Val", rgb_r1_color);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_r2_color_Val", rgb_r2_color);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "rgb_r3_color_Val", rgb_r3_color);

                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "key_stroke", Integer.parseInt(key_stroke));

                    // Marks the keyboard as using an online custom theme and clears the DIY flag.
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "custom_theme", true);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "onlineThemeSelected", true);
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "DiyActivity.key", false);

                    // Colors are stored as ARGB ints; e.g. "#FFFFFF" parses to 0xFFFFFFFF, which
                    // is -1, while an unparseable string throws IllegalArgumentException into the
                    // general catch.
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "textColorCode", Color.parseColor(text_color));
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "hintColorCode", Color.parseColor(hint_color));




                    // All top-bar icons come from the theme's Top_Icons folder; the ic_menu value
                    // is also what initData checks to tell whether this theme is applied.
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "custom_theme_path", Data.RGbTheme_Download_Path + theme_name + "/Top_Icons");
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "ic_menu", Data.RGbTheme_Download_Path + theme_name + "/Top_Icons/ic_menu11.webp");
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "ic_theme", Data.RGbTheme_Download_Path + theme_name + "/Top_Icons/ic_theme11.webp");
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "ic_emoji", Data.RGbTheme_Download_Path + theme_name + "/Top_Icons/ic_emoji11.webp");
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "ic_voice", Data.RGbTheme_Download_Path + theme_name + "/Top_Icons/ic_voice11.webp");
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "ic_keyboard", Data.RGbTheme_Download_Path + theme_name + "/Top_Icons/ic_keyboard11.webp");
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "ic_simfonts11", Data.RGbTheme_Download_Path + theme_name + "/Top_Icons/ic_simfonts11.webp");

                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "keyboard_bg_path", Data.RGbTheme_Download_Path + theme_name + "/Keyboard_image.webp");
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "popup_bg", Data.RGbTheme_Download_Path + theme_name + "/popup_bg.png");
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "font_path", Data.RGbTheme_Download_Path + theme_name + "/" + font_file);

                    // Key text size is fixed at 7 for every RGB theme rather than read from the
                    // config.
                    PreferenceManager.saveData(RgbThemeDetailActivity.this, "keypadtextSize", 7);
                    Log.w("msg", "rgb animation  " + Integer.parseInt(rgb_animation_speed));
                    Log.w("msg", "rgb keyboard_bg_path  " + Data.RGbTheme_Download_Path + theme_name + "/Keyboard_image.webp");
                    Log.w("msg", "rgb font_file-----------------  " + Data.RGbTheme_Download_Path + theme_name + "/" + font_file);
                    Log.w("msg", "rgb keyboard_bg_path-----------------  " + Data.RGbTheme_Download_Path + theme_name + "/Keyboard_image.webp");
                    Log.w("msg", "rgb is_key_visible  " + is_key_visible);
                    Log.w("msg", "rgb is_key_round  " + is_key_round);
                    Log.w("msg", "rgb key_corner_val  " + Integer.parseInt(key_corner_val));
                    Log.w("msg", "rgb key_trasnparancy  " + Integer.parseInt(key_trasnparancy));
                    Log.w("msg", "rgb is_key_full_round  " + is_key_full_round);

                    Log.w("msg", "rgb paint_shader  " + paint_shader);

                    Log.w("msg", "rgb matrix_translate  " + matrix_translate);

                    Log.w("msg", "rgb rgb_linear_X0_start  " + Integer.parseInt(rgb_linear_X0_start));
                    Log.w("msg", "rgb rgb_linear_Y0_start  " + Integer.parseInt(rgb_linear_Y0_start));
                    Log.w("msg", "rgb rgb_linear_X1_end  " + Integer.parseInt(rgb_linear_X1_end));
                    Log.w("msg", "rgb rgb_linear_Y1_end  " + Integer.parseInt(rgb_linear_Y1_end));

                    Log.w("msg", "rgb rgb_r_color_Val  " + rgb_r_color);
                    Log.w("msg", "rgb rgb_g_color_Val  " + rgb_g_color);
                    Log.w("msg", "rgb rgb_b_color_Val  " + rgb_b_color);

                    Log.w("msg", "rgb rgb_r1_color_Val  " + rgb_r1_color);
                    Log.w("msg", "rgb rgb_r2_color_Val  " + rgb_r2_color);
                    Log.w("msg", "rgb rgb_r3_color_Val  " + rgb_r3_color);


                    // These log lines read the ints back from preferences to confirm what was
                    // stored.
                    Log.w("msg", "rgb valure rgb_keyboard_on   -----" + PreferenceManager.getIntData(RgbThemeDetailActivity.this, "rgb_animation_speed"));
                    Log.w("msg", "rgb valure rgb_linear_X0_start-----" + PreferenceManager.getIntData(RgbThemeDetailActivity.this, "rgb_linear_X0_start"));
                    Log.w("msg", "rgb valure rgb_linear_Y0_start-----" + PreferenceManager.getIntData(RgbThemeDetailActivity.this, "rgb_linear_Y0_start"));
                    Log.w("msg", "rgb valure rgb_linear_X1_end-----" + PreferenceManager.getIntData(RgbThemeDetailActivity.this, "rgb_linear_X1_end"));
                    Log.w("msg", "rgb valure rgb_linear_Y1_end-----" + PreferenceManager.getIntData(RgbThemeDetailActivity.this, "rgb_linear_Y1_end"));
                    Log.w("msg", "rgb valure key_trasnparancy-----" + PreferenceManager.getIntData(RgbThemeDetailActivity.this, "key_trasnparancy"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends /config.json to the given folder, memory-maps the whole file read-only and decodes
     * it with the platform default charset; returns null if the file is missing or cannot be
     * mapped or decoded.
     */
    public String loadJSONFromAsset(String path) {

        String json = null;
        try {
            path=path+"/config.json";
            File f = new File(path);

            FileInputStream stream = new FileInputStream(f);
            try {
                FileChannel fc = stream.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                json = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception ex) {

            } finally {
                // The stream is closed whether or not mapping succeeded; a failure to close falls
                // to the outer catch, which still returns whatever json holds.
                stream.close();
            }

        } catch (IOException ex) {

        }
        return json;
    }
    //---------------RGB Theme click button----------------------//
    public class BackClick implements View.OnClickListener {

        private BackClick() {
        }

        @Override
        public void onClick(View v) {
            // Closing the screen is all the back control does; any running download is not
            // cancelled here, unlike onBackPressed.
            finish();

        }
    }

    private void download_theme() {
        // Set before the existence check so the click handler's guard is already up; the
        // already-downloaded path resets it right away.
        isDowloading = true;
        Log.w("msg", "theme details Rgb 1 : --- " + rgb_theme);
        Log.w("msg", "theme details Rgb 12 : --- " + theme_name);
        Log.w("msg", "theme details Rgb getApp_name : --- " + app_name);
        // An existing keyboard_image.webp means the theme is already unpacked, so the button
        // switches to APPLY without any network work.
        if (new File(Data.RGbTheme_Download_Path + theme_name + "/keyboard_image.webp").exists()) {
            Log.w("msg", "theme details pathe exist : --- ");
            downloadButton.setText("APPLY");
            isDowloading = false;
        } else {
            Log.w("msg", "theme details button_downloaddir getText()  --- " + downloadButton.getText());
            if (!downloadButton.getText().equals("APPLY")) {
                // Downloads the rgb_theme URL as <theme_name>.zip into the RgbThemes folder; file
                // must already be set by the click handler.
                downloadId = PRDownloader.download(rgb_theme,
                        file.getAbsolutePath(), theme_name + ".zip").build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                Log.w("msg", "theme details onStartOrResume  --- ");
                                isDowloading = true;
                                // The spinner dialog is shown on start and on each resume;
                                // showProgressDialog reuses one instance.
                                showProgressDialog();

                            }
                        }).setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {
                                Log.w("msg", "theme details onPause  --- ");
                            }
                        }).setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                Log.w("msg", "theme details onCancel  --- ");
                                // Cancelling only clears the flag; the button keeps whatever text
                                // it last had.
                                isDowloading = false;
                            }
                        }).setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                Log.w("msg", "theme details setOnProgressListener  --- ");

                                // Progress is currentBytes * 100 / totalBytes in float math, cut
                                // to int; e.g. 2621440 of 5242880 bytes gives 50. With totalBytes
                                // 0 the division gives NaN (cast to 0) or Infinity (cast to
                                // Integer.MAX_VALUE).
                                int currentProgress = (int) (progress.totalBytes);

                                int progcess = 0;
                                Integer progress_int = Integer.valueOf((int) progress.currentBytes);
                                Integer progresstotal_int = (int) currentProgress;
                                progcess = (int) (progress_int * 100.0f / progresstotal_int);
                                if (progcess > 0) {
                                    downloadButton.setText("" + progcess);
                                } else {
                                    downloadButton.setVisibility(View.VISIBLE);
                                }
                                // At 100 percent the button reads Extracting..., although the
                                // unzip itself runs only in onDownloadComplete.
                                if (progcess == 100) {
                                    downloadButton.setVisibility(View.VISIBLE);
                                    downloadButton.setText("Extracting...");
                                }

                            }
                        })
                        .start(new OnDownloadListener() {

                            @SuppressLint("WrongConstant")
                            @Override
                            public void onDownloadComplete() {
                                Log.w("msg", "theme details onDownloadComplete  --- ");

                                dismissProgressDialog();
                                try {
                                    downloadButton.setVisibility(View.VISIBLE);

                                    Log.w("msg", "File_Delete  11 " + file.getAbsolutePath() + "/" + theme_name + ".zip");
                                    String zipFile = file.getAbsolutePath() + "/" + theme_name + ".zip";
                                    String unzipLocation = file.getAbsolutePath() + "/" + theme_name;

                                    File file1 = new File(zipFile);
                                    try {
                                        unzip(zipFile, unzipLocation);
                                    } finally {
                                        file1.delete();
                                    }
                                    // This check uses Data.RGbTheme_Download_Path, so that path
                                    // and the RgbThemes folder must point to the same place for a
                                    // finished download to show APPLY.
                                    if (new File(Data.RGbTheme_Download_Path + theme_name + "/" + Data.RgbThemeDiyConfigName).exists()) {
                                        Log.w("msg", "theme details onDownloadComplete  path exist-- ");
                                        isDowloading = false;
                                        // Tells other screens that list downloaded themes to
                                        // reload.
                                        Data.isMyThemeRefreshNeeded = true;

                                        downloadButton.setText("APPLY");

                                    } else {
                                        Log.w("msg", "theme details onDownloadComplete  path exist else-- ");
                                        isDowloading = false;
                                        Toast.makeText(RgbThemeDetailActivity.this, "Can not Downloaded  try again later ! ", Toast.LENGTH_LONG).show();
                                        downloadButton.setText(downloadLabel);
                                    }
                                } catch (Exception ee) {
                                    Log.w("msg", "theme details onDownloadComplete  path exist exception-- ");

                                    ee.printStackTrace();
                                    isDowloading = false;
                                    downloadButton.setText(downloadLabel);
                                }
                            }

                            @Override
                            public void onError(Error error) {
                                dismissProgressDialog();
                                // Both kinds of error show the same toast; afterwards the button
                                // goes back to the download label and the download area is made
                                // visible.
                                if (error.isServerError()) {
                                    Toast.makeText(RgbThemeDetailActivity.this, "Server not connected !", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(RgbThemeDetailActivity.this, "Server not connected !", Toast.LENGTH_SHORT).show();
                                }
                                isDowloading = false;
                                downloadButton.setText(downloadLabel);
                                downloadDirLayout.setVisibility(View.VISIBLE);

                            }
                        });

            }
        }

    }

    private void showProgressDialog() {
        // The dialog is created once and reused for later downloads; it is shown only while the
        // activity is not finishing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(RgbThemeDetailActivity.this);
            progressDialog.setTitle("Downloading Theme");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && progressDialog != null)
            progressDialog.show();

    }

    private void dismissProgressDialog() {
        // Dismisses only a dialog that is showing, so it is harmless to call from onDestroy,
        // onDownloadComplete and onError alike.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Extracts every entry of the zip under the target folder and returns true, or logs the
     * IOException and returns false, leaving any files already written in place.
     */
    public boolean unzip(String _zipFile, String _targetLocation) {

        //create target directory.
        File targetDirectory = new File(_targetLocation);

        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(_zipFile)));

            //create a buffer to improve copy performance later.
            byte[] buffer = new byte[8192];
            ZipEntry ze = zis.getNextEntry();

            while (ze != null) {

                //name of the file to unzip, without the top-level folder
                String fileName = ze.getName();
                // Drops the first path segment; e.g. "Neon/Top_Icons/ic_menu11.webp" becomes
                // "Top_Icons/ic_menu11.webp", and a name with no slash stays whole because indexOf
                // gives -1 and the substring starts at 0.
                fileName = fileName.substring(fileName.indexOf("/") + 1);

                File newFile = new File(targetDirectory, fileName);

                // reject entries that would land outside the target directory
                String targetPath = targetDirectory.getCanonicalPath();
                String newPath = newFile.getCanonicalPath();
                // Canonical paths resolve ".." and links; any entry that ends up outside the
                // target folder stops the whole extraction. The equality case allows the top
                // folder itself, e.g. "Neon/" reduced to an empty name.
                if (!newPath.equals(targetPath) && !newPath.startsWith(targetPath + File.separator)) {
                    throw new FileNotFoundException("Invalid path: " + newFile.getAbsolutePath());
                }

                if (ze.isDirectory()) {
                    if (!newFile.isDirectory() && !newFile.mkdirs()) {
                        throw new FileNotFoundException("Invalid path: " + newFile.getAbsolutePath());
                    }
                } else {
                    File parent = newFile.getParentFile();
                    // Parent folders are created for file entries, since a zip may list a file
                    // before or without its folder entry.
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        throw new FileNotFoundException("Invalid path: " + parent.getAbsolutePath());
                    }
                }

                //only if not directory
                if (!ze.isDirectory()) {
                    FileOutputStream fos = new FileOutputStream(newFile);
                    try {
                        int n;
                        // read returns -1 at the end of the current entry, so each file gets only
                        // its own bytes.
                        while ((n = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, n);
                        }

                    } finally {
                        fos.close();

                    }
                }

                // Moves to the next entry; the loop ends when getNextEntry returns null.
                ze = zis.getNextEntry();
            }

            return true;
        } catch (IOException e) {
            Log.w("msg", "Error_Theme" + e.getMessage());

        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }

        }

        return false;
    }



    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; cancelAll then stops every
        // PRDownloader download, not only this screen's.
        super.onBackPressed();

        if (downloadId != 0) {
            PRDownloader.cancelAll();
        }

        finish();
    }

    public class videoViewScale extends AsyncTask<Void, Void, Void> {

        private videoViewScale() {
        }

        @Override
        public Void doInBackground(Void... voids) {

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            int screenWidth = displaymetrics.heightPixels;
            previewWidth = screenWidth / 3;
            previewHeight = screenWidth / 3;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The video view's parent must be a FrameLayout, since it gets FrameLayout params;
            // with previewHeight 640 it fills the width and is 640 pixels tall.
            videoPreview.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    previewHeight));
            loadImg();
        }
    }


    /**
     * Picks how to show big_preview by its extension: gif through GifLoader, video through the
     * VideoView, anything else through Glide. A URL with no dot throws in substring and lands in
     * the catch, which hides the video view.
     */
    public void loadImg() {
        try {
            int extindex = big_preview.lastIndexOf(".");
            String child = "";
            child = big_preview.substring(big_preview.lastIndexOf("."));
            child = "" + child;
            // The gif view is 40 pixels taller than previewHeight; if the gif load fails, Glide
            // loads the same URL as a still image sized previewWidth by previewHeight-40, e.g. 640
            // by 600 when both are 640.
            if (extindex != -1 && child.matches(".gif")) {
                Log.w("msg", " Rgb gif------");

                smallPreview.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, previewHeight+40));
                GlideTaskParams<ImageView> glideTaskParams = new GlideTaskParams<ImageView>(smallPreview, ""+big_preview);
                glideTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {

                    @Override
                    public void success(@NonNull ImageView templ, @NonNull Drawable res) {
                        Log.w("msg", " Rgb sucess ------"+res);
                        templ.setImageDrawable(res);
                    }


                    @Override
                    public void failure(@NonNull ImageView targetView, @NonNull Drawable drawable) {
                        Log.w("msg", " Rgb failure image- "+big_preview);
                        Glide.with(RgbThemeDetailActivity.this)
                                .load(big_preview)
                                .thumbnail(0.1f)
                                .override(previewWidth, previewHeight-40)
                                .fitCenter()
                                .skipMemoryCache(true)
                                .placeholder(R.drawable.theme_loding)
                                .into(smallPreview);
                    }
                });
                GifLoader.loadGif(this, glideTaskParams);
            } else if (extindex != -1 && (child.matches(".webm") ||child.matches(".mp4") || child.matches(".mov") || child.matches(".3gp"))) {
                Log.w("msg", " Rgb mp4------");
                // Marks a video preview so onResume restarts it; looping is turned on when the
                // player is prepared, and the completion listener restarts it as well.
                isGif = true;
                videoPreview.setVisibility(View.VISIBLE);
                videoPreview.setVideoURI(Uri.parse(big_preview));
                videoPreview.start();
                videoPreview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    public void onCompletion(MediaPlayer mp) {

                        Log.wtf("msg", "onCompletion ");
                        mp.start();

                    }

                });
                videoPreview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        Log.wtf("msg", "onPrepared ");
                        mp.setLooping(true);
                    }

                });

            } else {
                videoPreview.setVisibility(View.GONE);
                Log.w("msg", " Rgb Detail ------" + big_preview);
                // Still images load a 10 percent thumbnail first, bypass the memory cache and are
                // scaled to previewWidth by previewHeight-40.
                Glide.with(RgbThemeDetailActivity.this)
                        .load(big_preview)
                        .thumbnail(0.1f)
                        .override(previewWidth, previewHeight-40)
                        .fitCenter()
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.theme_loding)
                        .into(smallPreview);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any load error leaves only the image view visible.
            videoPreview.setVisibility(View.GONE);
        }
    }

    public void checkAndShowAdWithRemote() {
        // The banner loads only when the remote flag is on and ads have not been removed;
        // otherwise its layout is hidden.
        if (Data.remoteConfig.getBoolean(Data.is_theme_detail_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(RgbThemeDetailActivity.this,"is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(RgbThemeDetailActivity.this);
        } else {
            BannerAds.hideLay(RgbThemeDetailActivity.this);
        }
    }

    private boolean KeyboardIsSet(){
        // The default input method setting holds a flattened component name; a null setting gives
        // null here, which never equals this app's LatinIME component, so the method returns
        // false.
        String defaultIME = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName componentName = defaultIME == null ? null : ComponentName.unflattenFromString(defaultIME);
        return new ComponentName(this, LatinIME.class).equals(componentName);
    }
}
