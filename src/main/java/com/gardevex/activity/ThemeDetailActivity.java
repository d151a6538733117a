/*
 * Shows one online keyboard theme, downloads its zip archive, extracts and checks it, and applies
 * it by writing the theme's file paths and settings into preferences. onCreate binds views, reads
 * the launch extras and starts videoViewScale, which sizes the preview and then loads it as a GIF,
 * a looping video or a static image. A helper thread posts the recommended-theme request and the
 * native ad load back to the main thread. The main button's text acts as the state: the download
 * label leads through download_theme, unzip and CheckZIPisReady to APPLY, and APPLY runs
 * SetThemeInBgTask, which reads the theme's config.json through addDataTODataModel and ends at
 * APPLIED. isDowloading and themeModelSaved carry state between callbacks, and from_flg picks a
 * GIF or WebP keyboard background.
 */
package com.gardevex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.gardevex.Manager.ThemePrefrenceManager;
import com.gardevex.Model.NewThemeModel;
import com.gardevex.Model.OnlineThemeModel;
import com.gardevex.Model.ThemeSaveModel;
import com.gardevex.Retrofit.ApiClient;
import com.gardevex.Retrofit.ApiService;
import com.gardevex.Utility.Utils;
import com.gardevex.adapter.ThemeDetailAdapter;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.gardevex.view.ExpandableHeightGridView;
import com.gardevex.view.FontTextView;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThemeDetailActivity extends AppCompatActivity {
    /**
     * Width passed to Glide's override for the static preview. videoViewScale sets it to one third
     * of the screen height, and loadImg runs only after that task's background step, so the value
     * is in place before it is read.
     */
    public int thumbWidth;
    private ThemeDetailAdapter adapter;
    public FontTextView app_title;
    /**
     * Preview height in pixels, also one third of the screen height. For a 2400 px tall display,
     * both this and thumbWidth become 800.
     */
    public int previewHeight;
    public FontTextView downloadButton;
    public ImageView smallPreview;
    public RelativeLayout downloadDirLayout;
    private String effect;
    private String effect_download_link;
    private String effect_name;
    public MaterialRippleLayout downloadRipple;
    private String folder_name;
    public MaterialRippleLayout backRipple;
    public VideoView previewVideo;
    public ProgressBar recommendLoadingBar;
    private String img_preview;
    public FrameLayout contentMoveLayout;
    public ProgressBar downloadProgressBar;
    public TextView moreThemeText;
    public ThemeDetailTemplateView nativeAdView;
    private PackageManager pm;
    private ProgressDialog progressDialog;
    private ScrollView scroll_view1;
    private String theme_direct_download_link;
    private ExpandableHeightGridView theme_grid;
    private String theme_name;
    /**
     * Size of the copy buffer that unzip allocates: 8192 bytes.
     */
    private int BUFFER_SIZE = 8 * 1024;
    /**
     * Id returned by PRDownloader for the latest download. onBackPressed cancels downloads only
     * when this is non-zero, meaning a download was started from this screen.
     */
    private int downloadId = 0;
    /**
     * Guards against starting a second theme download. It is set when download_theme begins and
     * cleared on completion, error, cancel, or when the theme is already on disk.
     * DownloadButtonClick checks it both before and after the permission request.
     */
    public boolean isDowloading = false;
    /**
     * Recommended themes shown in the grid. Both GetRetroTheme and GetRecommandedTheme append to
     * this list and rebuild the adapter from it.
     */
    private ArrayList<OnlineThemeModel> models = new ArrayList<>();
    /**
     * Selects the Animated flow, where the keyboard background is keyboard_image.gif rather than
     * keyboard_image.webp. getExtras replaces this default with the intent extra.
     */
    private String from_flg = "";
    /**
     * Time of the last accepted download-button click, taken from SystemClock.elapsedRealtime and
     * used for a 500 ms debounce.
     */
    private long mLastClickTime = 0;
    /**
     * Set only when the preview is a video file, so that onResume restarts playback.
     */
    private boolean isGif = false;
    /**
     * Button text while the theme is not on disk. DownloadButtonClick starts a download only when
     * the button text contains this string, and the failure paths reset the button to it.
     */
    public String downloadLabel = "QUICK DOWNLOAD";
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and runs MainThread's posted work there.
     */
    public Handler uiHandler = new Handler();
    /**
     * Outcome of the last addDataTODataModel call. SetThemeInBgTask returns it so that
     * onPostExecute can choose between APPLIED and an error toast.
     */
    private boolean themeModelSaved = false;

    /**
     * Reads the system's default input method, a flattened component string of the form
     * package/class. Returns true only when that string names this app's LatinIME service; a
     * missing setting gives false.
     */
    private boolean KeyboardIsSet() {
        String defaultIME = Settings.Secure.getString(this.getContentResolver(), "default_input_method");
        return defaultIME != null && new ComponentName(ThemeDetailActivity.this, LatinIME.class).equals(ComponentName.unflattenFromString(defaultIME));
    }

    /**
     * Requests storage write permission through PermissionManager and, once it is granted,
     * downloads the effect archive. A refusal does nothing, and any exception is swallowed.
     */
    private void ZipRequest() {
        Log.w("msg", "Gravbox ZipRequest1---");
        try {
            PermissionManager.doPermissionTask(this, new PermissionManager.callBack() {
                @Override
                public void noPermission(boolean z) {
                }

                @Override
                public void doNext() {
                    Log.w("msg", "Gravbox download_theme1---");
                    download_gravityzip();
                }
            }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        } catch (Exception unused) {
        }
    }

    /**
     * Maps screen density to the folder name substituted into the effect link. 320 dpi or less
     * gives xhdpi; exactly 560, or 640 and above, gives xxxhdpi; anything else, such as 480, gives
     * xxhdpi. Any exception falls back to xhdpi.
     */
    private String checkdensity(Activity context) {
        try {
            int width = context.getResources().getDisplayMetrics().densityDpi;
            if (width <= 320) {
                return "xhdpi";
            }
            if (width == 560) {
                return "xxxhdpi";
            }
            if (width >= 640) {
                return "xxxhdpi";
            }
            return "xxhdpi";
        } catch (Exception e) {
            return "xhdpi";
        }
    }

    /**
     * Creates the destination first, then checks that the source exists and that neither path is a
     * plain file. If either check fails it throws IllegalArgumentException; otherwise it copies
     * recursively.
     */
    public static void copyDirectory(File file, File file2) throws IOException {
        if (!file2.exists()) {
            file2.mkdirs();
        }
        if (!file.exists()) {
            throw new IllegalArgumentException("sourceDir does not exist");
        } else if (file.isFile() || file2.isFile()) {
            throw new IllegalArgumentException("Either sourceDir or destDir is not a directory");
        } else {
            copyDirectoryImpl(file, file2);
        }
    }

    /**
     * Walks one level of the source. Subfolders are created in the destination and copied through
     * copyDirectory, which recurses back here. Files go through copyFileQuietly, so one failed
     * file is printed and the rest still copy. A null or empty listing copies nothing.
     */
    private static void copyDirectoryImpl(File file, File file2) throws IOException {
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File file3 : listFiles) {
                if (file3.isDirectory()) {
                    File file4 = new File(file2, file3.getName());
                    System.out.println("CREATED DIR: " + file4.getAbsolutePath());
                    file4.mkdir();
                    copyDirectory(file3, file4);
                } else {
                    File file5 = new File(file2 + "/", file3.getName());
                    copyFileQuietly(file3, file5);
                }
            }
        }
    }

    /**
     * Copies bytes in 1 KB chunks until read returns zero or less, then closes both streams.
     * FileOutputStream truncates an existing destination, so the copy replaces it.
     */
    public static void copyFile(File source, File destination) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(destination);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = in.read(buffer);
            if (read <= 0) {
                break;
            }
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }

    /**
     * Closes the download dialog only if it was created and is still showing. This lets onDestroy
     * and every download callback call it without checks of their own.
     */
    private void dismissProgressDialog() {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Downloads the effect archive, named by the effect field, into the effect folder after
     * replacing the text density in its link with checkdensity's result. On completion the archive
     * is extracted into a folder named by effect_name and then deleted, and temporary effect
     * preferences are written. On error a toast shows the library's error text. Both paths call
     * themeDataLoad to refresh the title and preview.
     */
    private void download_gravityzip() {
        Log.w("data", "Gravbox not download_theme---");
        if (!new File(Data.Effect_Download_Path).exists()) {
            new File(Data.Effect_Download_Path).mkdir();
        }
        downloadId = PRDownloader.download(
                effect_download_link.
                        replace("density", checkdensity(this)),
                Data.Effect_Download_Path,
                effect).build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    public void onStartOrResume() {
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    public void onCancel() {
                    }
                })
                .start(new OnDownloadListener() {
                    @SuppressLint("WrongConstant")
                    public void onDownloadComplete() {
                        ThemeDetailActivity.this.downloadProgressBar.setVisibility(View.GONE);
                        try {

                            String eff_path = Data.Effect_Download_Path + ThemeDetailActivity.this.effect;
                            String effect_path = Data.Effect_Download_Path + ThemeDetailActivity.this.effect_name;
                            File zipFile = new File(eff_path);
                            try {
                                // The archive is deleted in finally, so it is removed whether
                                // extraction finished or stopped early.
                                unzip(eff_path, effect_path);
                            } finally {
                                zipFile.delete();
                            }
                            ThemeDetailActivity.this.themeDataLoad();
                            Log.w("data", " Gravbox final comp---" + Data.Effect_Download_Path + ThemeDetailActivity.this.effect_name);
                            PreferenceManager.saveData(ThemeDetailActivity.this, "effect_path_tmp", Data.Effect_Download_Path + ThemeDetailActivity.this.effect_name);// save tmp effect path

                            PreferenceManager.saveData(ThemeDetailActivity.this, "effect_on_tmp", true);// save tmp effect set flg
                            applyMove();
                        } catch (Exception unused) {

                        }
                    }

                    public void onError(com.downloader.Error error) {
                        Toast.makeText(ThemeDetailActivity.this, "Server not connected try again !" + error.toString(), Toast.LENGTH_SHORT).show();
                        ThemeDetailActivity.this.themeDataLoad();
                    }
                });
    }

    /**
     * Downloads and extracts the theme archive unless it is already present. The presence test is
     * keyboard_image.webp inside the theme folder: when it is found, the button becomes APPLY and
     * no download starts. Otherwise, unless the label already reads APPLY, the zip is fetched into
     * Theme_Download_Path as the theme name plus .zip.
     */
    private void download_theme() {
        isDowloading = true;
        if (!new File(Data.Theme_Download_Path).exists()) {
            new File(Data.Theme_Download_Path).mkdir();
        }
        if (new File(Data.Theme_Download_Path + this.theme_name + "/keyboard_image.webp").exists()) {
            this.downloadButton.setText("APPLY");
            isDowloading = false;
        } else if (!this.downloadButton.getText().equals("APPLY")) {
            Log.w("msg", "Theme_Download_Path==" + Data.Theme_Download_Path + this.theme_name + ".zip");
            downloadId = PRDownloader.download(
                    this.theme_direct_download_link,
                    Data.Theme_Download_Path,
                    this.theme_name + ".zip")
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        // Starting or resuming marks the download as running again and shows the
                        // spinner dialog.
                        public void onStartOrResume() {
                            isDowloading = true;
                            ThemeDetailActivity.this.showProgressDialog();
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        public void onPause() {
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            isDowloading = false;
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        public void onProgress(com.downloader.Progress progress) {
                            // The button is hidden while bytes arrive. It reappears when the
                            // computed percentage is 0, and again at 100 with the text
                            // Extracting..., which stays until onDownloadComplete sets the final
                            // label.
                            ThemeDetailActivity.this.downloadButton.setVisibility(View.GONE);
                            Integer totalBytes = Integer.valueOf((int) progress.totalBytes);
                            // This is the percent of bytes received, computed in float. For
                            // example, 512 of 2048 bytes gives 25. The sizes are first cast to
                            // int, and a total of zero or less (unknown length) gives 0, so the
                            // button stays visible with its label.
                            int result = totalBytes.intValue() > 0 ? (int) ((((float) Integer.valueOf((int) progress.currentBytes).intValue()) * 100.0f) / ((float) totalBytes.intValue())) : 0;
                            if (result > 0) {
                                ThemeDetailActivity.this.downloadButton.setText("" + result);
                            } else {
                                ThemeDetailActivity.this.downloadButton.setVisibility(View.VISIBLE);
                            }
                            if (result == 100) {
                                ThemeDetailActivity.this.downloadButton.setVisibility(View.VISIBLE);
                                ThemeDetailActivity.this.downloadButton.setText("Extracting...");
                            }
                        }
                    })
                    .start(new OnDownloadListener() {
                        @SuppressLint("WrongConstant")
                        public void onDownloadComplete() {
                            Log.w("msg", "onDownloadComplete");
                            // The dialog is closed first, so it does not stay over the screen
                            // while the archive is extracted in this callback.
                            ThemeDetailActivity.this.dismissProgressDialog();
                            try {
                                ThemeDetailActivity.this.downloadButton.setVisibility(View.VISIBLE);
                                // The archive sits next to the folder it expands into; for
                                // example, Sunset.zip extracts into Sunset. The zip is removed
                                // afterwards in either case.
                                String eff_path = Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + ".zip";
                                String effect_path = Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name;
                                File zipFile = new File(eff_path);
                                try {
                                    unzip(eff_path, effect_path);
                                } finally {
                                    zipFile.delete();
                                }
                                // Extraction alone does not count as success. CheckZIPisReady must
                                // find all fifteen required files; otherwise the partial folder is
                                // deleted, so the next download starts from an empty folder.
                                if (ThemeDetailActivity.this.CheckZIPisReady()) {
                                    ThemeDetailActivity.this.isDowloading = false;
                                    Data.isMyThemeRefreshNeeded = true;
                                    ThemeDetailActivity.this.downloadButton.setText("APPLY");
                                } else {
                                    ThemeDetailActivity.this.isDowloading = false;
                                    ThemeDetailActivity.this.deleteRecursively(new File(Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name));
                                    Toast.makeText(ThemeDetailActivity.this, "Can not Downloaded  try again later ! ", Toast.LENGTH_LONG).show();
                                    ThemeDetailActivity.this.downloadButton.setText(ThemeDetailActivity.this.downloadLabel);
                                }
                                try {
                                    // This copies the effect folder into the theme's
                                    // gravity_object directory, the path SetThemeInBgTask saves as
                                    // "effect_path". Only a theme that came with an effect folder
                                    // has one to copy; a copy failure is ignored, and the button
                                    // state set above stays as it is.
                                    if (new File(Data.Theme_Download_Path + ThemeDetailActivity.this.effect_name).isDirectory())
                                    copyDirectory(new File(Data.Theme_Download_Path + ThemeDetailActivity.this.effect_name), new File(Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/gravity_object"));
                                } catch (IOException e) {
                                }
                            } catch (Exception unused) {
                                // Any other exception during completion returns the button to the
                                // download label and clears the busy flag.
                                ThemeDetailActivity.this.isDowloading = false;
                                ThemeDetailActivity.this.downloadButton.setText(ThemeDetailActivity.this.downloadLabel);
                            }
                        }

                        public void onError(com.downloader.Error error) {
                            ThemeDetailActivity.this.dismissProgressDialog();
                            Toast.makeText(ThemeDetailActivity.this, "Server not connected !", Toast.LENGTH_SHORT).show();
                            // After an error the label goes back to downloadLabel, so
                            // DownloadButtonClick will offer the download again. isDowloading is
                            // reset on this path too.
                            ThemeDetailActivity.this.isDowloading = false;
                            ThemeDetailActivity.this.downloadButton.setText(ThemeDetailActivity.this.downloadLabel);
                            ThemeDetailActivity.this.downloadDirLayout.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Reads the launch extras. The intent is expected to carry from_flg, because the field becomes
     * null when that extra is absent, and the later equals calls on it would then throw.
     */
    private void getExtras() {
        this.from_flg = getIntent().getStringExtra("from_flg");
        this.img_preview = getIntent().getStringExtra("img_preview");
        this.theme_name = getIntent().getStringExtra("name");
        this.theme_direct_download_link = getIntent().getStringExtra("theme_direct_download_link");
        this.effect_download_link = getIntent().getStringExtra("effect_download_link");
        Log.w("msg", "effect_download_link -" + this.effect_download_link);
    }

    /**
     * This runs after getExtras in onCreate, so theme_name is already set here.
     */
    private void initData() {
        this.pm = getPackageManager();
        // For a theme already on disk, the label is APPLIED when the stored ic_menu path lies
        // inside this theme's folder, which SetThemeInBgTask writes when applying it, and APPLY
        // otherwise.
        if (new File(Data.Theme_Download_Path + this.theme_name + "/keyboard_image.webp").exists()) {
            String selectedTheme = PreferenceManager.getStringData(this, "ic_menu");
            if (selectedTheme.contains(Data.Theme_Download_Path + this.theme_name))
                this.downloadButton.setText("APPLIED");
            else
                this.downloadButton.setText("APPLY");
            this.downloadRipple.setClickable(false);
        }
    }

    /**
     * Sets the grid to expanded and unfocusable. findViewByIds must have run first, or theme_grid
     * is null.
     */
    private void initializeView() {
        this.theme_grid.setExpanded(true);
        this.theme_grid.setFocusable(false);
    }

    /**
     * Returns true when the package manager knows the given package and false on
     * NameNotFoundException. It uses pm, which initData assigns, so it must run after initData.
     */
    private boolean isAppInsatlled(String str) {
        try {
            this.pm.getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Picks a loader from the text after the last dot of img_preview, compared case-sensitively.
     * .gif goes to GifLoader at full width and previewHeight; .webm, .mp4, .mov and .3gp play in
     * the looping VideoView; any other extension loads through Glide with a 10 percent thumbnail,
     * sized thumbWidth by previewHeight, skipping the memory cache. A null path, or one without a
     * dot, throws in substring, and the catch only hides the video.
     */
    public void loadImg() {
        try {
            int lastIndexOfName = this.img_preview.lastIndexOf(".");
            String ex = "" + this.img_preview.substring(this.img_preview.lastIndexOf("."));
            if (lastIndexOfName != -1 && ex.matches(".gif")) {

                this.smallPreview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.previewHeight));
                GlideTaskParams<ImageView> imagesParams = new GlideTaskParams<>(this.smallPreview, "" + this.img_preview);
                imagesParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                    @Override
                    public void success(@NonNull ImageView output, @NonNull Drawable drawable) {
                        output.setImageDrawable(drawable);
                    }

                    @Override
                    public void failure(@NonNull ImageView output, @NonNull Drawable drawable) {

                    }
                });
                this.previewVideo.setVisibility(View.GONE);
                GifLoader.loadGif(this,imagesParams);

            } else if (lastIndexOfName != -1 && (ex.matches(".webm") || ex.matches(".mp4") ||ex.matches(".mov") ||ex.matches(".3gp"))){
                // isGif is set only in this video branch. onResume reads it to restart playback.
                isGif = true;
                this.previewVideo.setVisibility(View.VISIBLE);
                this.previewVideo.setVideoPath(img_preview);
                this.previewVideo.start();
                // Restarting on completion and enabling looping once the player is prepared
                // together keep the preview playing continuously.
                this.previewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        Log.wtf("msg","onCompletion ");
                        mp.start();
                    }
                });
                previewVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(final MediaPlayer mp) {
                        Log.wtf("msg","onPrepared ");
                        mp.setLooping(true);
                    }
                });

            } else {
                this.previewVideo.setVisibility(View.GONE);
                Glide.with(this)
                        .load(this.img_preview)
                        .thumbnail(0.1f)
                        .override(this.thumbWidth, this.previewHeight)
                        .fitCenter()
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.theme_loding)
                        .into(this.smallPreview);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.previewVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the recommended themes. MainThread calls this on the main thread.
     */
    private void loadService() {
        GetRetroTheme();
    }

    private void applyMove() {
    }

    /**
     * Wires the back and download buttons. The scroll is posted so that it runs after the view has
     * been laid out.
     */
    private void setAllClick() {
        this.backRipple.setOnClickListener(new BackClick());
        this.downloadRipple.setOnClickListener(new DownloadButtonClick());
        this.scroll_view1.post(new Runnable() {
            public void run() {
                // The page opens scrolled to the top.
                ThemeDetailActivity.this.scroll_view1.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Builds the dialog once and reuses it, with a title, a message, spinner style 0 and no
     * dismissal on outside touch. It is shown only while the activity is not finishing.
     */
    private void showProgressDialog() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle("Downloading Theme");
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing()) {
            ProgressDialog progressDialog2 = this.progressDialog;
            if (progressDialog2 != null) {
                progressDialog2.show();
            }
        }
    }

    /**
     * Copies through commons-io FileUtils.copyFile and prints any IOException rather than throwing
     * it, so callers go on with the next file.
     */
    public static void copyFileQuietly(File orignalFile, File copyFile) {
        try {
            FileUtils.copyFile(orignalFile, copyFile);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }
    /**
     * Confirms that an extracted theme has all fifteen files the keyboard uses: eight key images,
     * six top-bar icons and the popup background. It returns false at the first missing file; for
     * example, a zip without popup_bg.png fails after the other fourteen are found. The loop bound
     * of 15 equals the array length.
     */
    public boolean CheckZIPisReady() {
        String[] resource_array = new String[]{"/key_unpresed.png", "/key_presed.png", "/delkey_unpresed.png", "/delkey_presed.png", "/dotkey_unpresed.png", "/dotkey_presed.png", "/spacekey_unpresed.png", "/spacekey_presed.png", "/Top_Icons/ic_theme11.webp", "/Top_Icons/ic_fancy11.webp", "/Top_Icons/ic_setting11.webp", "/Top_Icons/ic_emoji11.webp", "/Top_Icons/ic_voice11.webp", "/Top_Icons/ic_keyboard11.webp", "/popup_bg.png"};
        for (int i = 0; i < 15; i++) {
            Log.w("msg", "ThemeDeatil==" + new File(Data.Theme_Download_Path + this.theme_name + resource_array[i]).exists());
            if (!new File(Data.Theme_Download_Path + this.theme_name + resource_array[i]).exists()) {
                Log.w("msg", "ThemeDeatil==");
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the recommended list through Retrofit, passing the package name, the theme name and
     * the stored version code. The call is enqueued and its callbacks run later. A setup exception
     * or a network failure hides the more-themes heading.
     */
    public void GetRetroTheme() {
        try {
            Call<NewThemeModel> call = ApiClient.getClient().create(ApiService.class).getRecommThemeList(getPackageName(), this.theme_name, "" + PreferenceManager.getStringData(this, PreferenceKeys.APP_VERSION_CODE));
            call.enqueue(new Callback<NewThemeModel>() {
                public void onResponse(Call<NewThemeModel> call, Response<NewThemeModel> response) {
                    try {
                        // A null body or list throws inside the try and hides the heading. An
                        // empty list skips the loop and leaves the heading and grid unchanged.
                        List<NewThemeModel> movies = response.body().getRecommended_theme_list();
                        Log.w("msg", "Number of movies received: " + movies.size());
                        for (int i = 0; i < movies.size(); i++) {
                            String name = movies.get(i).getName();
                            String preview_img = movies.get(i).getPreviewImg();
                            String user_hit = movies.get(i).getUserHit();
                            String gravity_flag = null;
                            try {
                                gravity_flag = movies.get(i).getGravity();
                            } catch (Exception e) {
                            }
                            String theme_small_preview = null;
                            String theme_direct_download_link = null;
                            try {
                                theme_small_preview = movies.get(i).getThemeSmallPreview();
                            } catch (Exception e) {
                            }
                            try {
                                theme_direct_download_link = movies.get(i).getThemeDirectDownloadLink();
                            } catch (Exception e) {
                            }
                            // Themes whose folder already exists in the download path are left
                            // out, so the grid offers only themes not yet downloaded.
                            if (!new File(Data.Theme_Download_Path + name).exists())
                                ThemeDetailActivity.this.models.add(new OnlineThemeModel(name, preview_img, user_hit, theme_small_preview, theme_direct_download_link, gravity_flag));
                            // Heading visibility and the adapter are recomputed on every
                            // iteration, so after the loop they reflect the whole list.
                            if (ThemeDetailActivity.this.models.size() != 0) {
                                ThemeDetailActivity.this.moreThemeText.setVisibility(View.VISIBLE);
                            } else {
                                ThemeDetailActivity.this.moreThemeText.setVisibility(View.GONE);
                            }
                            ThemeDetailActivity.this.adapter = new ThemeDetailAdapter(ThemeDetailActivity.this, ThemeDetailActivity.this.models);
                            ThemeDetailActivity.this.theme_grid.setAdapter(ThemeDetailActivity.this.adapter);
                        }
                    } catch (Exception e) {
                        ThemeDetailActivity.this.moreThemeText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<NewThemeModel> call, Throwable t) {
                    ThemeDetailActivity.this.moreThemeText.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            this.moreThemeText.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Parses the theme's config JSON and stores it as the current theme. Each element of the
     * Themes array writes its pkg_name to folderName, turns effect_on on and builds a
     * ThemeSaveModel: the background is keyboard_image.gif in the Animated flow and
     * keyboard_image.webp otherwise, and the font file comes from the same folder. Later elements
     * overwrite earlier ones. themeModelSaved becomes true only when parsing reaches the end,
     * including for an empty array. An empty string, bad JSON or a color that Color.parseColor
     * rejects leaves it false, and a null argument throws after the flag is cleared.
     */
    public void addDataTODataModel(String jsonData) {
        this.themeModelSaved = false;
        if (jsonData.length() != 0) {
            try {
                JSONArray mainResultTabs = new JSONObject(jsonData).getJSONArray("Themes");
                Log.w("msg", "mainResultTabs==" + mainResultTabs);
                for (int i = 0; i < mainResultTabs.length(); i++) {
                    JSONObject themeObj = mainResultTabs.getJSONObject(i);
                    PreferenceManager.saveData(this, "folderName", themeObj.getString("pkg_name"));

                    PreferenceManager.saveData(this, "effect_on", true);

                    if (!this.from_flg.equals("Animated")) {
                        // The constant arguments are fixed defaults for this save.
                        // PreferenceManager supplies the preview toggle and the chosen sound id,
                        // which default to true and 0 when unset.
                        Utils.themeSaveModel = new ThemeSaveModel(this,
                                this.theme_name,
                                /*when saving path data*/
                                Data.Theme_Download_Path + this.theme_name + "/keyboard_image.webp",
                                false,
                                "sd_card",
                                themeObj.getString("pkg_name"),
                                Color.parseColor(themeObj.getString("text_color")),
                                Color.parseColor(themeObj.getString("hint_color")),
                                /*when saving font*/
                                Data.Theme_Download_Path + this.theme_name + "/" + themeObj.getString("font_file"),
                                false,
                                false,
                                false,
                                PreferenceManager.getBooleanData(this, "prevEnable", true),
                                -1,
                                -1,
                                255,
                                PreferenceManager.getIntData(this, "selectedSountID", 0),
                                50,
                                14,
                                -1,
                                "",
                                "",
                                "",
                                0);
                    } else {
                        Utils.themeSaveModel = new ThemeSaveModel(this,
                                this.theme_name,
                                /*when saving path data*/
                                Data.Theme_Download_Path + this.theme_name + "/keyboard_image.gif",
                                false,
                                "sd_card",
                                themeObj.getString("pkg_name"),
                                Color.parseColor(themeObj.getString("text_color")),
                                Color.parseColor(themeObj.getString("hint_color")),
                                /*when saving font*/
                                Data.Theme_Download_Path + this.theme_name + "/" + themeObj.getString("font_file"),
                                false,
                                false,
                                false,
                                PreferenceManager.getBooleanData(this, "prevEnable", true),
                                -1,
                                -1,
                                255,
                                PreferenceManager.getIntData(this, "selectedSountID", 0),
                                50,
                                14,
                                -1,
                                "",
                                "",
                                "",
                                0);
                    }
                    ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, false);
                }
                this.themeModelSaved = true;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the bottom banner only when the remote config flag is on and the user has not removed
     * ads. Otherwise the banner area is hidden.
     */
    public void checkAndShowAdWithRemote() {
        if (Data.remoteConfig.getBoolean(Data.is_theme_detail_screen_bottom_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this);
        } else {
            BannerAds.hideLay(this);
        }
    }

    /**
     * Binds every view field. It must run first in onCreate, because the other setup methods read
     * these fields.
     */
    public void findViewByIds() {
        this.smallPreview = findViewById(R.id.small_preview);
        this.previewVideo = findViewById(R.id.video_preview);
        this.downloadDirLayout = findViewById(R.id.lay_downloaddir);
        this.backRipple = findViewById(R.id.theme_back_lay);
        this.downloadButton = findViewById(R.id.button_downloaddir);
        this.downloadRipple = findViewById(R.id.ripple_download_diract);
        this.scroll_view1 = findViewById(R.id.scroll_view1);
        this.app_title = findViewById(R.id.app_title);
        this.contentMoveLayout = findViewById(R.id.contentmove_framelayout);
        this.downloadProgressBar = findViewById(com.yalantis.ucrop.R.id.progress);
        this.theme_grid = findViewById(R.id.theme_grid);
        this.recommendLoadingBar = findViewById(R.id.progressBar);
        this.moreThemeText = findViewById(R.id.more_theme);
        this.nativeAdView = findViewById(R.id.admob_native_template);
    }

    /**
     * Reads a file from storage, not from the app's assets. It appends .json to the given path,
     * memory-maps the whole file read-only and decodes it with the platform default charset. Any
     * failure returns null. String concatenation turns a null path into the name null.json.
     */
    public String loadJSONFromAsset(String path) {
        path += ".json";
        String json = null;
        try {
            File cachedFile = new File(path);
            FileInputStream ins = new FileInputStream(cachedFile);
            String decoded;
            try {
                FileChannel fc = ins.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                decoded = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception e) {
                return json;
            } finally {
                ins.close();
            }
            json = decoded;
            return json;
        } catch (IOException e) {
            return json;
        }
    }

    /**
     * Request code 1994 is the code both ad routes in DownloadButtonClick use when launching
     * CustomFirstActivity. Returning from that screen starts the download whatever the result code
     * is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1994) {
            download_theme();
        }
    }

    /**
     * When a download was started here, this cancels every PRDownloader download, not only this
     * screen's, and then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.downloadId != 0) {
            PRDownloader.cancelAll();
        }
        finish();
    }

    /**
     * Setup order matters. Views are bound before anything touches them. Extras are read before
     * initData and themeDataLoad use theme_name. themeDataLoad starts the sizing task that later
     * calls loadImg. The recommendation request and native ad load are posted from a new thread to
     * uiHandler, so they run on the main thread after onCreate returns. Click handlers are
     * attached last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewByIds();
        initializeView();
        getExtras();
        initData();
        themeDataLoad();
        checkAndShowAdWithRemote();
        Runnable task = new MainThread();

        new Thread(task).start();
        setAllClick();
    }

    /**
     * The dialog is dismissed before the activity is destroyed, so it is not left attached to the
     * closing window.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        BannerAds.destroyAd(this);
        super.onDestroy();
    }

    /**
     * Pauses the banner together with the activity; onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(this);
    }

    /**
     * VideoView.resume reopens the video after returning to the screen. For a video preview, the
     * path is also set again and playback restarted with the same looping listeners that loadImg
     * uses. Any error is ignored, so the banner still resumes.
     */
    @Override
    public void onResume() {
        try {
            VideoView videoView = this.previewVideo;
            if (videoView != null) {
                videoView.resume();
                if (this.isGif) {
                    String str = this.img_preview;
                    if (str != null) {
                        this.previewVideo.setVideoPath(str);
                        this.previewVideo.start();
                        this.previewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                Log.wtf("msg", "onCompletion ");
                                mp.start();
                            }
                        });
                        this.previewVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                Log.wtf("msg", "onPrepared ");
                                mp.setLooping(true);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
        }
        BannerAds.resumeAd(this);
        super.onResume();
    }

    /**
     * Before applying, the expected background file must exist: keyboard_image.gif in the Animated
     * flow and keyboard_image.webp otherwise. If it is missing, any partial theme folder is
     * deleted and a toast asks the user to try again. Otherwise SetThemeInBgTask writes the
     * settings off the main thread.
     */
    @SuppressLint("WrongConstant")
    public void setDownloadedThemeInBg() {
        if (!this.from_flg.equals("Animated")) {
            Log.w("msg", "Keyboard_image== " + new File(Data.Theme_Download_Path + this.theme_name + "/keyboard_image.webp").exists());
            if (!new File(Data.Theme_Download_Path + this.theme_name + "/keyboard_image.webp").exists()) {
                if (new File(Data.Theme_Download_Path + this.theme_name).exists()) {
                    deleteRecursively(new File(Data.Theme_Download_Path + this.theme_name));
                }
                Toast.makeText(this, "Theme is not downloaded yet try again ! ", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (!new File(Data.Theme_Download_Path + this.theme_name + "/keyboard_image.gif").exists()) {
            if (new File(Data.Theme_Download_Path + this.theme_name).exists()) {
                deleteRecursively(new File(Data.Theme_Download_Path + this.theme_name));
            }
            Toast.makeText(this, "Theme is not downloaded yet try again ! ", Toast.LENGTH_LONG).show();
            return;
        }
        new SetThemeInBgTask(this).execute(new Void[0]);
    }

    /**
     * Extracts every zip entry below toLocation and returns true, or returns false on any
     * IOException; other throwables are rethrown. The stream is closed on all three paths. Each
     * resolved entry path must equal the target folder or lie inside it; otherwise an IOException
     * ends extraction with false.
     */
    public boolean unzip(String zipFile, String toLocation) {
        ZipInputStream zin = null;
        try {
            zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            String basePath = new File(toLocation).getCanonicalPath();
            byte[] buffer = new byte[(this.BUFFER_SIZE)];
            while (true) {
                ZipEntry ze = zin.getNextEntry();
                if (ze == null) {
                    break;
                }
                // drop the archive's top-level folder from the entry path
                String zipFileName = ze.getName();
                // For example, Sunset/Top_Icons/ic_theme11.webp becomes Top_Icons/ic_theme11.webp.
                // A name with no slash keeps its full text, because indexOf gives -1 and the
                // substring starts at 0.
                zipFileName = zipFileName.substring(zipFileName.indexOf("/") + 1);

                File unzipFile = new File(toLocation, zipFileName);
                String unzipPath = unzipFile.getCanonicalPath();
                // Canonical paths resolve .. segments, so a name that still climbs out after
                // stripping resolves outside basePath and is rejected. The top-level folder entry
                // itself becomes an empty name, resolves to basePath and passes.
                if (!unzipPath.equals(basePath) && !unzipPath.startsWith(basePath + File.separator)) {
                    throw new IOException("Entry is outside the target directory: " + ze.getName());
                }
                // A directory entry creates its own folder, while a file entry creates its parent,
                // since a zip need not list folders before their files.
                File outputFile = ze.isDirectory() ? unzipFile : unzipFile.getParentFile();


                // mkdirs returning false with no folder present means the path could not be
                // created. This is reported as FileNotFoundException, an IOException, so unzip
                // returns false.
                if (!outputFile.isDirectory() && !outputFile.mkdirs()) {
                    throw new FileNotFoundException("Invalid path: " + outputFile.getAbsolutePath());
                } else if (ze.isDirectory()) {
                } else {
                    // Each file is written from the current entry until read returns -1, the end
                    // of that entry, and is closed in finally even if a write fails.
                    FileOutputStream fout = new FileOutputStream(unzipFile);
                    try {
                        while (true) {
                            int read = zin.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fout.write(buffer, 0, read);
                        }
                    } finally {
                        fout.close();
                    }
                }
            }
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                }
            }
            return true;
        } catch (IOException e2) {
            Log.w("msg", "Error_Theme" + e2.getMessage());
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                }
            }
            return false;
        } catch (Throwable th) {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                }
            }
            throw th;
        }
    }

    /**
     * Deletes the children before the folder, because File.delete removes only empty folders.
     * Individual delete failures are ignored.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
    /**
     * Starts videoViewScale, which sizes the preview and then calls loadImg, and shows the theme
     * name as the title. The SDK check passes on API 3 and later.
     */
    private void themeDataLoad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
            new videoViewScale().execute();
        try {
            this.app_title.setText("" + this.theme_name);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches recommended themes with a form POST to the URL given as the first parameter, using
     * five-second connect and read timeouts. It returns the trimmed response body, or null when
     * there is no body or an IOException occurs. onPostExecute hides the loading bar, skips null
     * and the server's internal-error page, and adds each theme not yet downloaded to models.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetRecommandedTheme extends AsyncTask<String, String, String> {
        private GetRecommandedTheme() {
        }

        /**
         * Shows the recommendation spinner on the main thread before the request starts.
         */
        public void onPreExecute() {
            super.onPreExecute();
            ThemeDetailActivity.this.recommendLoadingBar.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(params[0]);
            HttpParams httpParameters = httpclient.getParams();
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            try {
                nameValuePairs.add(new BasicNameValuePair("main_app_pkg_name", ThemeDetailActivity.this.getPackageName()));
                nameValuePairs.add(new BasicNameValuePair("theme_name", ThemeDetailActivity.this.theme_name));
                nameValuePairs.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(ThemeDetailActivity.this, PreferenceKeys.APP_VERSION_CODE)));
            } catch (Exception e) {

            }
            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpEntity entity = FirebasePerfHttpClient.execute(httpclient, httppost).getEntity();
                if (entity != null) {
                    return EntityUtils.toString(entity).trim();
                }
                return null;
            } catch (IOException e4) {
                return null;
            } finally {
                // The connection manager is shut down in finally, so each run releases its
                // connections whether the request succeeded or not.
                httpclient.getConnectionManager().shutdown();
            }
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            ThemeDetailActivity.this.recommendLoadingBar.setVisibility(View.GONE);
            Log.w("msg", "result " + result);
            if (result != null && !result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                try {
                    JSONArray recommended_theme = new JSONObject(result).getJSONArray("recommended_theme_list");
                    for (int i = 0; i < recommended_theme.length(); i++) {
                        String theme_small_preview;
                        String theme_direct_download_link;
                        JSONObject jsonobject = recommended_theme.getJSONObject(i);
                        String name = jsonobject.getString("name");
                        String preview_img = jsonobject.getString("preview_img");
                        String user_hit = jsonobject.getString("user_hit");
                        // theme_small_preview and theme_direct_download_link may be missing and
                        // then become null. name, preview_img, user_hit and gravity are required:
                        // a missing one throws JSONException, which stops the remaining entries.
                        try {
                            theme_small_preview = jsonobject.getString("theme_small_preview");
                        } catch (JSONException e) {
                            theme_small_preview = null;
                        }
                        try {
                            theme_direct_download_link = jsonobject.getString("theme_direct_download_link");
                        } catch (JSONException e2) {
                            theme_direct_download_link = null;
                        }
                        String gravity_flag = jsonobject.getString("gravity");
                        if (!new File(Data.Theme_Download_Path + name).exists())
                            ThemeDetailActivity.this.models.add(new OnlineThemeModel(name, preview_img, user_hit, theme_small_preview, theme_direct_download_link, gravity_flag));
                        if (ThemeDetailActivity.this.models.size() != 0) {

                            ThemeDetailActivity.this.moreThemeText.setVisibility(View.VISIBLE);
                        } else {

                            ThemeDetailActivity.this.moreThemeText.setVisibility(View.GONE);
                        }
                        ThemeDetailActivity.this.adapter = new ThemeDetailAdapter(ThemeDetailActivity.this, ThemeDetailActivity.this.models);
                        ThemeDetailActivity.this.theme_grid.setAdapter(ThemeDetailActivity.this.adapter);
                    }
                } catch (JSONException e3) {

                }
            }
        }
    }

    /**
     * Applies a downloaded theme. A non-cancelable dialog shows while doInBackground writes file
     * paths and flags into preferences and loads the theme config. onPostExecute then reports the
     * outcome based on themeModelSaved.
     */
    public class SetThemeInBgTask extends AsyncTask<Void, Void, Boolean> {
        public ProgressDialog saveDialog;

        /**
         * The dialog is built from the given context, which setDownloadedThemeInBg passes as this
         * activity.
         */
        public SetThemeInBgTask(Context mcontext) {
            this.saveDialog = new ProgressDialog(mcontext);
        }

        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only for a live activity. onPostExecute still calls dismiss,
            // which does nothing for a dialog that is not showing.
            if (!ThemeDetailActivity.this.isFinishing()) {
                this.saveDialog.setMessage("Saving image to SD Card");
                this.saveDialog.setIndeterminate(false);
                this.saveDialog.setProgressStyle(0);
                this.saveDialog.setCancelable(false);
                this.saveDialog.show();
            }
        }

        /**
         * Writes the background path, the flags that mark a custom online theme, the effect folder
         * gravity_object, and the touch effect folder. The touch effect folder is the theme's
         * Effect folder when present and empty text otherwise.
         */
        public Boolean doInBackground(Void... params) {
            if (!ThemeDetailActivity.this.from_flg.equals("Animated")) {
                PreferenceManager.saveData(ThemeDetailActivity.this, "keyboard_bg_path", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/keyboard_image.webp");
                PreferenceManager.saveData(ThemeDetailActivity.this, "iv_img_bg", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/keyboard_image.webp");
            } else {
                PreferenceManager.saveData(ThemeDetailActivity.this, "keyboard_bg_path", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/keyboard_image.gif");
                PreferenceManager.saveData(ThemeDetailActivity.this, "iv_img_bg", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/keyboard_image.gif");
            }
            PreferenceManager.saveData(ThemeDetailActivity.this, "DiyActivity.key", false);
            PreferenceManager.saveData(ThemeDetailActivity.this, "custom_theme", true);
            PreferenceManager.saveData(ThemeDetailActivity.this, "onlineThemeSelected", true);
            PreferenceManager.saveData(ThemeDetailActivity.this, "diy_bg", true);
            PreferenceManager.saveData(ThemeDetailActivity.this, "effect_path",Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/gravity_object");
            if(new File(Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/Effect/").exists())
            PreferenceManager.saveData(ThemeDetailActivity.this, "touch_effect_path",Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/Effect");
            else
                PreferenceManager.saveData(ThemeDetailActivity.this, "touch_effect_path","");

            // This writes the .webp path to iv_img_bg again for themes outside the Animated flow.
            if (!ThemeDetailActivity.this.from_flg.equals("Animated"))
                PreferenceManager.saveData(ThemeDetailActivity.this, "iv_img_bg", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/keyboard_image.webp");
            // Scans the download folder for a subfolder named exactly like the theme. A match sets
            // folder_name to the base name of its config file and stores the theme folder as
            // custom_theme_path.
            File themePackage = new File(Data.Theme_Download_Path);
            File[] List = themePackage.listFiles();
            if (themePackage.listFiles().length > 0) {
                for (int i = 0; i < List.length; i++) {
                    Log.w("msg", "Theme_pkg_name==" + ThemeDetailActivity.this.theme_name);
                    Log.w("msg", "Theme_getName==" + List[i].getName());
                    if (ThemeDetailActivity.this.theme_name.equals(List[i].getName())) {
                        ThemeDetailActivity.this.folder_name = Data.Theme_Download_Path + List[i].getName() + "/config";

                        PreferenceManager.saveData(ThemeDetailActivity.this, "custom_theme_path", Data.Theme_Download_Path + List[i].getName());

                    }
                }

            }
            // loadJSONFromAsset appends .json, so the file read is config.json in the theme
            // folder. With no matching folder, folder_name keeps its earlier value, null at first,
            // and the read returns null. addDataTODataModel then clears themeModelSaved before
            // throwing on the null, and the catch leaves the flag false.
            try {
                ThemeDetailActivity.this.addDataTODataModel(ThemeDetailActivity.this.loadJSONFromAsset(ThemeDetailActivity.this.folder_name));
            } catch (Exception e) {
            }
            // Each key image, top-bar icon and popup background path points into the theme folder.
            // These are the files CheckZIPisReady requires, and ic_menu is the key initData reads
            // to detect the applied theme.
            PreferenceManager.saveData(ThemeDetailActivity.this, "key_unpresed_bitmap", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/key_unpresed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "key_presed_bitmap", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/key_presed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "del_unpresed_bitmap", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/delkey_unpresed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "delkey_presed_bitmap", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/delkey_presed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "dot_unpresed_bitmap", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/dotkey_unpresed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "dotkey_presed_bitmap", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/dotkey_presed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "dotkey_presed_bitmap", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/dotkey_presed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "spacekey_unpresed", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/spacekey_unpresed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "spacekey_presed", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/spacekey_presed.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, "ic_menu", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/Top_Icons/ic_setting11.webp");
            PreferenceManager.saveData(ThemeDetailActivity.this, "ic_theme", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/Top_Icons/ic_theme11.webp");
            PreferenceManager.saveData(ThemeDetailActivity.this, "ic_fancy", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/Top_Icons/ic_fancy11.webp");
            PreferenceManager.saveData(ThemeDetailActivity.this, "ic_emoji", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/Top_Icons/ic_emoji11.webp");
            PreferenceManager.saveData(ThemeDetailActivity.this, "ic_voice", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/Top_Icons/ic_voice11.webp");
            PreferenceManager.saveData(ThemeDetailActivity.this, "ic_keyboard", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/Top_Icons/ic_keyboard11.webp");
            PreferenceManager.saveData(ThemeDetailActivity.this, "popup_bg", Data.Theme_Download_Path + ThemeDetailActivity.this.theme_name + "/popup_bg.png");
            PreferenceManager.saveData(ThemeDetailActivity.this, PreferenceKeys.IMAGE_PREVIEW_COLOR, false);
            PreferenceManager.saveData(ThemeDetailActivity.this, "KeyTrans", 255);
            // The result tells onPostExecute whether the theme model was saved.
            return Boolean.valueOf(ThemeDetailActivity.this.themeModelSaved);
        }

        /**
         * On false, only a toast appears and the button keeps its label. On true, the button shows
         * APPLIED, stops taking clicks, and showSoftKeyboard opens the keyboard test screen.
         */
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            this.saveDialog.dismiss();
            if (!result.booleanValue()) {
                Toast.makeText(ThemeDetailActivity.this, "Theme could not be applied, try again ! ", Toast.LENGTH_LONG).show();
                return;
            }
            ThemeDetailActivity.this.downloadButton.setText("APPLIED");
            ThemeDetailActivity.this.downloadRipple.setClickable(false);
            ThemeDetailActivity.this.showSoftKeyboard();
        }
    }

    /**
     * Measures the default display in doInBackground and stores one third of its height in both
     * thumbWidth and previewHeight. On the main thread it then applies that height to the video
     * view and calls loadImg, so the preview loads at these sizes.
     */
    public class videoViewScale extends AsyncTask<Void, Void, Void> {
        private videoViewScale() {
        }

        public Void doInBackground(Void... params) {
            DisplayMetrics dm = new DisplayMetrics();
            ThemeDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            ThemeDetailActivity.this.thumbWidth = dm.heightPixels / 3;
            ThemeDetailActivity.this.previewHeight = dm.heightPixels / 3;
            return null;
        }

        public void onPostExecute(Void aVoid) {
            ThemeDetailActivity.this.previewVideo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ThemeDetailActivity.this.previewHeight));
            ThemeDetailActivity.this.loadImg();
        }
    }

    /**
     * Drives the main button by its current text. A click within 500 ms of the last accepted one
     * is ignored. If this app's keyboard is not the default, the input method picker opens
     * instead. Otherwise APPLY applies the theme when all its files are present, a label
     * containing downloadLabel starts the download, and any other label, such as APPLIED, opens
     * the keyboard test screen.
     */
    public class DownloadButtonClick implements View.OnClickListener {
        private DownloadButtonClick() {
        }

        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - ThemeDetailActivity.this.mLastClickTime >= 500) {
                // mLastClickTime is updated only after this check, so opening the picker does not
                // count toward the debounce.
                if (!ThemeDetailActivity.this.KeyboardIsSet()) {
                    InputMethodManager imeManager = (InputMethodManager) ThemeDetailActivity.this.getSystemService("input_method");
                    if (imeManager != null) {
                        try {
                            imeManager.showInputMethodPicker();
                        } catch (Exception e) {
                            Toast.makeText(ThemeDetailActivity.this, "InputMethodManager", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    ThemeDetailActivity.this.mLastClickTime = SystemClock.elapsedRealtime();
                    if (ThemeDetailActivity.this.downloadButton.getText().equals("APPLY")) {
                        // If any required file is missing, the click does nothing.
                        if (ThemeDetailActivity.this.CheckZIPisReady()) {
                            ThemeDetailActivity.this.setDownloadedThemeInBg();
                        }
                    } else if (ThemeDetailActivity.this.downloadButton.getText().toString().contains(ThemeDetailActivity.this.downloadLabel)) {
                        try {
                            // isDowloading is checked here and again in doNext, because the
                            // permission result can arrive later, after another download may have
                            // begun.
                            if (!ThemeDetailActivity.this.isDowloading)
                                PermissionManager.doPermissionTask(ThemeDetailActivity.this, new PermissionManager.callBack() {
                                    @Override
                                    public void noPermission(boolean z) {
                                    }

                                    @Override
                                    public void doNext() {

                                        try {
                                            if (!ThemeDetailActivity.this.isDowloading) {
                                                Log.w("msg", "download_theme---------");
                                                // Three routes lead to download_theme. A loaded
                                                // interstitial either finishes and downloads
                                                // directly or hands off to CustomFirstActivity; a
                                                // ready native ad also goes to CustomFirstActivity;
                                                // with neither, the download starts at once.
                                                // CustomFirstActivity comes back through
                                                // onActivityResult with code 1994.
                                                if (DownloadClickIntAdmobAdLoader.isAdLoaded(ThemeDetailActivity.this)) {
                                                    DownloadClickIntAdmobAdLoader.newshowAd(ThemeDetailActivity.this, true, new DownloadClickIntAdmobAdLoader.newadfinish() {
                                                        @Override
                                                        public void nativeshow() {
                                                            Intent applyintent = new Intent(ThemeDetailActivity.this, CustomFirstActivity.class);
                                                            startActivityForResult(applyintent, 1994);
                                                        }


                                                        @Override
                                                        public void newadfinished() {

                                                            DownloadClickIntAdmobAdLoader.loadAd(ThemeDetailActivity.this);
                                                            download_theme();
                                                        }
                                                    });
                                                } else {
                                                    if (BigNativeAdLoader.isreadytoshow(ThemeDetailActivity.this)) {
                                                        Intent applyintent1 = new Intent(ThemeDetailActivity.this, CustomFirstActivity.class);
                                                        startActivityForResult(applyintent1, 1994);

                                                    } else {
                                                        download_theme();
                                                    }
                                                }

                                            }
                                        } catch (Exception unused) {
                                        }
                                    }
                                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});

                            // A refused permission reaches noPermission, which does nothing, so
                            // the button stays on the download label.
                            return;
                        } catch (Exception unused) {
                            return;
                        }

                    } else {
                        // Reached for APPLIED and for any label other than APPLY and the download
                        // label.
                        ThemeDetailActivity.this.showSoftKeyboard();
                    }
                }
            }

        }
    }

    /**
     * Finishes the screen without cancelling downloads, unlike onBackPressed.
     */
    public class BackClick implements View.OnClickListener {
        private BackClick() {
        }

        public void onClick(View v) {
            ThemeDetailActivity.this.finish();
        }
    }

    /**
     * Sets the keypad text size to 6 dp converted to pixels, turns the text shadow off and stores
     * KeyTrans as 255. After 200 ms it launches KeyboardOpenTestActivity; the Handler is created
     * on the main thread, so the launch runs there.
     */
    private void showSoftKeyboard() {
        Utils.keypadtextSize = (int) Utils.dp2px(this.getResources(), 6.0f);
        PreferenceManager.saveData(this, "text_shadow_value", 0);
        PreferenceManager.saveData(this, "text_shadow", false);
        PreferenceManager.saveData(this, "KeyTrans", 255);

        new Handler().postDelayed(new Runnable() { // open keyboard
            @Override
            public void run() {
                Intent launchIntent = new Intent(ThemeDetailActivity.this, KeyboardOpenTestActivity.class);
                ThemeDetailActivity.this.startActivity(launchIntent);
            }
        }, 200);

    }

    /**
     * Runs on its own thread only to post loadService and loadData to uiHandler, so both run on
     * the main thread after the current main-thread work.
     */
    public class MainThread implements Runnable {
        public void run() {
            ThemeDetailActivity.this.uiHandler.post(new Runnable() {
                public void run() {
                    ThemeDetailActivity.this.loadService();
                    ThemeDetailActivity.this.loadData();
                }
            });
        }
    }

    /**
     * Loads the big native ad when the remote flag is on and ads are not removed, and shows it in
     * nativeAdView only if the loader reports it ready. Otherwise the view is hidden. A load
     * failure leaves the view as the layout set it.
     */
    private void loadData() {
        if (Data.remoteConfig.getBoolean(Data.is_theme_detail_screen_native_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads", false)) {
            BigNativeAdLoader.loadAd(this, new BigNativeAdLoader.adCallback() {
                @Override
                public void adFaildToLoad() {
                }

                @Override
                public void adLoaded() {
                    if (BigNativeAdLoader.isreadytoshow(ThemeDetailActivity.this)) {
                        nativeAdView.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        nativeAdView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            nativeAdView.setVisibility(View.GONE);
        }
    }
}
