/*
 * Shows a sectioned list of background themes fetched from a server, and lets the user get a
 * background image from the gallery, the camera or a URL and send it to uCrop for cropping. On the
 * first view creation a worker thread posts to the main handler, which calls
 * setBackground_Service. Its Retrofit callback groups entries by category into items and
 * sectionHeaderTitles, the same collections the BackgroundAdp was built on, then notifies the
 * adapter. Image sources are started with startActivityForResult and return through
 * onActivityResult under request codes 1000 (gallery), 111 (camera) and 1234 (URL), and each ends
 * in a uCrop session. When the page becomes visible, setMenuVisibility fills DiyActivity's setting
 * titles for the background tab.
 */
package com.gardevex.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.gardevex.Model.BackgroundThemeModel;
import com.gardevex.Model.CustomBgClass;
import com.gardevex.Model.CustomBgTitle;
import com.gardevex.Retrofit.ApiClient;
import com.gardevex.Retrofit.ApiService;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.DiyActivity;
import com.gardevex.adapter.BackgroundAdp;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundThemeFragment extends Fragment {

    /**
     * Passed to every BackgroundAdp this fragment creates, together with items and
     * sectionHeaderTitles.
     */
    private final static int NUMBER_OF_COLS = 6;
    /**
     * Set by each non-empty fetch: true when the first returned entry's category is not "DEFAULT",
     * which makes the fetch insert a placeholder DEFAULT section. Being static, it holds the last
     * value set by any instance.
     */
    public static boolean checkDef;
    public Context mContext;
    /**
     * Reset to null at the start of each fetch and set when an entry is added; setMenuVisibility
     * shows the progress bar only while it is null.
     */
    public Object models = null;
    /**
     * Fields rather than locals: the placeholder DEFAULT entry goes into this list, which is
     * stored in map under "DEFAULT" and map is added to items.
     */
    public List<Object> list = new ArrayList<>();
    public MaterialRippleLayout refresh_layout_click;
    public View v1;
    /**
     * Holds "file:" plus the absolute path of the file last made by createImageFile; the camera
     * branch of onActivityResult parses it back into a URI.
     */
    public String mCurrentPhotoPath;
    public RelativeLayout NoInternetlayout, server_lay, simpleProgressBar1;
    public ListView gv;
    public ProgressBar progress, progreess;
    /**
     * Starts true so the first view creation fetches; a fetch with at least one entry sets it
     * false, and an empty or null response sets it true again.
     */
    private boolean isEnded = true;
    /**
     * Set true when a fetch starts and false in onResponse; the click handlers only log it.
     */
    private boolean mLoading = false;
    private String cat_name, preview_img, background_img, mImagename;
    private ArrayList<CustomBgClass> bg;
    private ArrayList<CustomBgTitle> bg_title;
    /**
     * Request code for the picker started in getImage and matched in onActivityResult.
     */
    private int requestMode = 1000;
    /**
     * Running total of entries over all fetches; a fetch of 5 entries after one of 12 leaves it at
     * 17.
     */
    private int LastThemeCount = 0;
    /**
     * Destination of the current crop, also stored under "crop_path" in preferences.
     */
    private String path;
    private BackgroundAdp adapter;
    private ProgressDialog progressDialog;
    private Button server_retry;
    /**
     * Section name to header text; onResponse maps each category to itself, e.g. "DEFAULT" to
     * "DEFAULT".
     */
    public Map<String, String> sectionHeaderTitles = new HashMap<>();
    /**
     * Section names in display order: "DEFAULT" first, then each category in the order it first
     * appears in the response.
     */
    public List<String> itemTypesList = new ArrayList<>();
    public Map<String, List<Object>> map = new HashMap<>();
    /**
     * One single-entry map per section, in section order; the adapter holds this list, so it is
     * cleared and refilled in place rather than replaced.
     */
    public List<Map<String, List<Object>>> items = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the fragment; MainThread posts its UI work
     * here.
     */
    public Handler handler = new Handler();


    /**
     * Only this constructor sets mContext, which must be a DiyActivity for the casts in
     * setMenuVisibility. With the no-argument constructor mContext stays null, so onViewCreated
     * skips its adapter setup and setMenuVisibility skips the DiyActivity calls.
     */
    @SuppressLint("ValidFragment")
    public BackgroundThemeFragment(Context mContext) {
        this.mContext = mContext;

    }

    public BackgroundThemeFragment() {
    }

    public View.OnClickListener mItemClickListener;

    /**
     * Creates an empty, uniquely named temp*.jpg in Data.file_path, which must already exist or
     * createTempFile throws IOException. The "file:" prefix lets Uri.parse give a file URI later.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File storageDir = new File(Data.file_path);
        File image = File.createTempFile("temp", ".jpg", storageDir);
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        Log.w("msg", " this.mCurrentPhotoPath -------------" + mCurrentPhotoPath);
        return image;
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both download
     * callbacks can call it.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns false when the fragment is detached, when there is no connected active network, or
     * when any exception is thrown, so callers treat every failure as offline.
     */
    private boolean isNetworkAvailable() {
        boolean isAvailable = false;
        try {
            if (getActivity() != null && isAdded()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    isAvailable = true;
                }
            }
        } catch (Exception e) {
        }
        return isAvailable;
    }

    /**
     * Starts one fetch of the background list. The shared collections are emptied first, so the
     * adapter shows nothing until the response refills them. The Retrofit callback then rebuilds
     * items section by section. Any exception here or in the callback hides both progress views
     * and shows the server error layout.
     */
    private void setBackground_Service() {
        try {
            mLoading = true;
            simpleProgressBar1.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            // Replaced rather than cleared; the adapter is given items and sectionHeaderTitles but
            // not this list.
            itemTypesList = new ArrayList<>();
            sectionHeaderTitles.clear();
            hideNetwordErrorLayout();
            items.clear();
            // Covers a fetch that starts when onViewCreated made no adapter, as happens when
            // mContext was null there.
            if (adapter == null) {
                adapter = new BackgroundAdp((LayoutInflater) getLayoutInflater(), mContext, BackgroundThemeFragment.this, R.layout.list_item, items, sectionHeaderTitles, NUMBER_OF_COLS);
                gv.setAdapter(adapter);
            }
            // Cleared so that onResponse puts "DEFAULT" first in itemTypesList again.
            models = null;
            // Sends the string "1" and the app version code saved in preferences under
            // APP_VERSION_CODE.
            ApiClient.getClient().create(ApiService.class).getBackgroundList("1", PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE)).enqueue(new Callback<BackgroundThemeModel>() {
                @Override
                public void onResponse(Call<BackgroundThemeModel> call, Response<BackgroundThemeModel> response) {
                    try {
                        // Cleared before the body is read, so mLoading is false even when reading
                        // the body then throws.
                        mLoading = false;
                        simpleProgressBar1.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        try {
                            if (models == null) {
                                // models was reset to null in setBackground_Service, so each
                                // response starts itemTypesList with "DEFAULT".
                                itemTypesList.add("DEFAULT");
                                sectionHeaderTitles.put("DEFAULT", "DEFAULT");
                            }
                        } catch (Exception e) {
                        }
                        // A null body is not checked: response.body() then throws, and the outer
                        // catch shows the server error layout.
                        if (response != null) {
                            ArrayList<BackgroundThemeModel.Background> objBackgroundList = response.body().getObjBackgroundList();
                            LastThemeCount = LastThemeCount + objBackgroundList.size();
                            // An empty list counts as the end of the data: isEnded
                            // is set and the method returns before any section is built or the
                            // adapter is notified. The DEFAULT header added above is kept.
                            if (objBackgroundList.size() < 1) {
                                isEnded = true;
                                return;
                            }
                            isEnded = false;
                            if (objBackgroundList == null) {
                                isEnded = false;
                            }
                            if (objBackgroundList.size() > 0) {
                                cat_name = objBackgroundList.get(0).getCatName();
                                // Example: a first entry of category "Nature" gives checkDef true;
                                // "DEFAULT" gives false.
                                checkDef = !(cat_name.equals("DEFAULT"));
                            }
                            // The placeholder has empty name and image fields and category
                            // "DEFAULT", so the adapter gets a DEFAULT section even when the
                            // server sends none.
                            if (checkDef) {
                                models = new BackgroundThemeModel("", "", "", "DEFAULT");
                                list.add(models);
                                map.put("DEFAULT", list);
                                items.add(map);
                            }
                            // Collects distinct categories in first-seen order; for entries of
                            // categories A, B, A the list becomes DEFAULT, A, B.
                            for (int i = 0; i < objBackgroundList.size(); i++) {
                                cat_name = objBackgroundList.get(i).getCatName();
                                if (!itemTypesList.contains(cat_name)) {
                                    itemTypesList.add(cat_name);
                                    sectionHeaderTitles.put(cat_name, cat_name);
                                }
                            }
                            // Builds each section by scanning every entry, so the work grows as
                            // sections times entries. For sections DEFAULT, A, B and entries A, B,
                            // A, items receives DEFAULT with no entries, A with two and B with
                            // one, each in its own new map and list.
                            for (String sectionName : itemTypesList) {
                                Map<String, List<Object>> map = new HashMap<>();
                                List<Object> list = new ArrayList<>();
                                for (int j = 0; j < objBackgroundList.size(); j++) {
                                    // models keeps the last entry added. After the loops it is
                                    // non-null whenever any section received an entry.
                                    // setMenuVisibility reads that value to decide whether to show
                                    // the progress bar.
                                    objBackgroundList.get(j).getId();
                                    String tital = objBackgroundList.get(j).getName();
                                    preview_img = objBackgroundList.get(j).getPreviewImg();
                                    background_img = objBackgroundList.get(j).getBackgroundImg();
                                    cat_name = objBackgroundList.get(j).getCatName();
                                    if (sectionName.equals(cat_name)) {
                                        models = new BackgroundThemeModel(tital, preview_img, background_img, cat_name);
                                        list.add(models);
                                    }
                                }
                                map.put(sectionName, list);
                                items.add(map);
                            }
                            // The adapter reads the same items and sectionHeaderTitles objects, so
                            // notifying it is enough to show the rebuilt sections.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            isEnded = true;
                            showServerErrorLyout();
                        }
                    } catch (Exception e) {
                        progress.setVisibility(View.GONE);
                        simpleProgressBar1.setVisibility(View.GONE);
                        showServerErrorLyout();
                    }
                }

                @Override
                public void onFailure(Call<BackgroundThemeModel> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                    simpleProgressBar1.setVisibility(View.GONE);
                    showServerErrorLyout();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.setVisibility(View.GONE);
            simpleProgressBar1.setVisibility(View.GONE);
            showServerErrorLyout();
        }
    }

    /**
     * Builds the spinner dialog on first use and reuses it afterwards; touches outside it do not
     * cancel it. It is shown only while the activity is not finishing, and getActivity must be
     * non-null here.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle("Please Wait For SomeTime");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!(getActivity().isFinishing())) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    /**
     * Picks a crop destination under DIYBackground and starts uCrop on the activity, so the crop
     * result is delivered to the activity rather than to this fragment.
     */
    private void startCropActivity(@NonNull Uri uri) {
        File dir = new File(Data.file_path);
        if (!dir.exists()) {
            // directory is not exists
            dir.mkdirs();
        }
        mImagename = "image" + Calendar.getInstance().getTimeInMillis() + ".png";
        Log.w("msg", "mImagename----------" + mImagename);
        // nextInt(10000) gives 0 to 9999; a value of 42 yields "DIYBackground/CameraImage42.jpg"
        // under Data.file_path.
        String fname = "DIYBackground/CameraImage" + new Random().nextInt(10000) + ".jpg";
        Log.w("msg", "fname==" + fname);
        path = Data.file_path + fname;
        // Records the destination under "crop_path" in preferences before the crop starts.
        PreferenceManager.saveData(mContext, "crop_path", path);
        Log.w("msg", "path==" + path);
        Uri Des_path = Uri.parse(path);
        if (uri != null) {
            Log.w("msg", "Des_path==" + path);
            UCrop.Options options = new UCrop.Options();
            // Quality 100 and a maximum output of DiyActivity.crop_weight by
            // Utils.DynamicKeyboardHeight; the gallery branch of onActivityResult starts uCrop
            // without these options.
            options.setCompressionQuality(100);
            options.withMaxResultSize(DiyActivity.crop_weight, Utils.DynamicKeyboardHeight);
            UCrop.of(uri, Des_path).withOptions(options).start(getActivity());
        }
    }

    /**
     * Launches the camera to write its photo into a file from createImageFile, shared through the
     * FileProvider authority in R.string.file_provider. Each activity that can take the capture
     * intent gets read and write permission on that URI, since it writes through it. The result
     * returns with request code 111. If no camera app resolves or the file cannot be made, it only
     * logs.
     */
    @SuppressLint("WrongConstant")
    public void getCaptureImage() {
        Log.w("msg", " getCaptureImage--------------");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Ensure that there's a camera activity to handle the intent
            Context context = getActivity();
            if (context != null) {
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    try {
                        File photoFile = null;
                        photoFile = createImageFile();
                        if (photoFile != null) {
                            // createImageFile runs again here, so the camera gets a second temp
                            // file, and mCurrentPhotoPath, which now holds that later path,
                            // matches it.
                            Uri photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.file_provider), createImageFile());
                            List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, 111);
                        }
                    } catch (IOException ex) {
                        Log.e("diy_capture", ex.getMessage());
                    }
                } else {
                    Log.e("diy_capture", "takePictureIntent resolve null");
                }
            }
        } catch (Resources.NotFoundException e) {
            Log.e("diy_capture", e.getMessage());
        } catch (Exception e) {
            Log.e("diy_capture", e.getMessage());
        }
    }

    /**
     * Opens the image picker through a chooser; on API 19 and up the type is also passed as
     * EXTRA_MIME_TYPES. The pick returns with requestMode.
     */
    public void getImage() {
        Log.w("msg", "getImage==");
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= 19) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        }
        startActivityForResult(Intent.createChooser(intent, "Select Image"), requestMode);
    }

    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        server_lay.setVisibility(View.GONE);
    }

    /**
     * Acts only on RESULT_OK and handles three request codes: gallery picks (requestMode), camera
     * captures (111) and image URLs (1234). Each ends in a uCrop session started on the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.w("msg", "OnActivityResult===" + requestCode + "--" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // Needs both an Intent and its data URI; otherwise the pick is ignored.
            if (requestCode == requestMode && data != null && data.getData() != null) {
                Uri source_path = data.getData();
                String fname = "DIYBackground/Image" + new Random().nextInt(10000) + ".jpg";
                path = Data.file_path + fname;
                Log.w("msg", "path====" + path);
                // Creates DIYBackground and any missing parents so uCrop has a folder to write
                // into.
                File sdCard = new File(Data.file_path + "DIYBackground");
                if (!sdCard.exists()) {
                    sdCard.mkdirs();
                }
                PreferenceManager.saveData(mContext, "crop_path", path);
                Log.w("msg", "2 selectedUri " + source_path);
                Uri Des_path = Uri.parse(path);
                if (source_path != null) {
                    UCrop.of(source_path, Des_path).start(getActivity());
                    // The same path is also stored under "bg_bitmap_tmp", only for gallery picks.
                    PreferenceManager.saveData(mContext, "bg_bitmap_tmp", path);
                }
            } else if (requestCode == 111) {
                Log.w("msg", "requestCode-------------------------");
                try {
                    // The camera has filled the file named in mCurrentPhotoPath; getPath drops the
                    // "file:" scheme and gives the absolute path.
                    Uri uri = Uri.parse(mCurrentPhotoPath);
                    File file = new File(uri.getPath());
                    // The scan only registers the photo with the media store; its callback is
                    // empty, and cropping starts without waiting for it.
                    MediaScannerConnection.scanFile(getActivity(),
                            new String[]{
                                    uri.getPath()
                            },
                            null, new MediaScanListener());
                    startCropActivity(Uri.fromFile(new File(file.getAbsolutePath())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1234 && data != null) {
                try {
                    // The URL arrives in the "key" extra; the dialog stays up until the download
                    // completes or fails.
                    final String url = data.getStringExtra("key");
                    Log.w("msg", "Back photo1111111--" + url);
                    showProgressDialog();
                    // A name such as "/temp42.jpg", effectively final so both download callbacks
                    // refer to the same file.
                    String fname = "/temp" + new Random().nextInt(10000) + ".jpg";
                    // The app's folder (with its missing parents), then its DIYBackground folder.
                    if (!new File(Data.file_path).exists()) {
                        new File(Data.file_path).mkdirs();
                    }
                    if (!new File(Data.file_path + "DIYBackground/").exists()) {
                        new File(Data.file_path + "DIYBackground/").mkdir();
                    }
                    Log.w("msg", "back  11 ====" + new File(Data.file_path + "/DIYBackground", fname));
                    // Downloads into Data.file_path plus "DIYBackground" under fname; progress
                    // updates are ignored.
                    AndroidNetworking.download(url, Data.file_path + "DIYBackground", fname).setTag("downloadTest").setPriority(Priority.IMMEDIATE).build().setDownloadProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalSize) {
                        }
                    }).startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            Log.w("msg", "onDownloadComplete== ");
                            dismissProgressDialog();
                            Uri yourUri = Uri.fromFile(new File(Data.file_path + "/DIYBackground", fname));
                            Log.w("msg", " back  yourUri ====" + yourUri);
                            // The downloaded file then goes through the same crop setup as a
                            // camera photo.
                            startCropActivity(yourUri);
                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.w("msg", "error1== " + anError.getMessage());
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Inflates the layout and finds its views. Both retry controls refetch when online; offline,
     * the refresh control shows the no-internet layout while server_retry shows the server error
     * layout.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v1 = inflater.inflate(R.layout.fragment_diy_background, container, false);
        gv = v1.findViewById(R.id.gridView1);
        NoInternetlayout = v1.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = v1.findViewById(R.id.refresh_layout_click);
        server_retry = v1.findViewById(R.id.server_retry);
        // The id comes from uCrop's R class, not the app's.
        progress = v1.findViewById(com.yalantis.ucrop.R.id.progress);
        simpleProgressBar1 = v1.findViewById(R.id.simpleProgressBar1);
        server_lay = v1.findViewById(R.id.server_lay);
        progreess = v1.findViewById(R.id.progreess);
        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("msg", "net_avialable_bg==" + isNetworkAvailable());
                Log.w("msg", "net_endend_bg==" + isEnded);
                Log.w("msg", "net_mLoading_bg==" + mLoading);
                if (isNetworkAvailable()) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);
                    setBackground_Service();
                } else {
                    showNetwordErrorLayout();
                }
            }
        });
        server_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("msg", "net_avialable_bg==" + isNetworkAvailable());
                Log.w("msg", "net_endend_bg==" + isEnded);
                Log.w("msg", "net_mLoading_bg==" + mLoading);
                if (isNetworkAvailable()) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);
                    setBackground_Service();
                } else {
                    showServerErrorLyout();
                }
            }
        });
        return v1;
    }

    /**
     * Glide is told to destroy for the activity only when the activity itself is finishing; any
     * exception is ignored. getActivity must be non-null here.
     */
    @Override
    public void onDestroy() {
        if (getActivity().isFinishing()) {
            try {
                Glide.with(getActivity()).onDestroy();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each view creation makes a new adapter over the same items and sectionHeaderTitles, so data
     * fetched earlier shows again without a refetch. MainThread then decides whether to fetch.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAdded() && mContext != null) {
            try {
                adapter = new BackgroundAdp(getLayoutInflater(), mContext, BackgroundThemeFragment.this, R.layout.list_item, items, sectionHeaderTitles, NUMBER_OF_COLS);
                gv.setAdapter(adapter);
            } catch (Exception e) {
            }
        }
        // The thread only posts to handler, so the tinting and fetch run on the handler's thread.
        Runnable runnable = new MainThread();
        new Thread(runnable).start();
    }

    /**
     * Runs both when the page becomes visible and when it stops being visible; only the visible
     * case does work.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            try {
                if (getActivity() != null) {
                    if (isNetworkAvailable()) {
                        // models stays null until a fetch adds an entry, so the spinner shows only
                        // while nothing has loaded.
                        if (models == null) {
                            progress.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        if (menuVisible) {
            // The title list ends with three entries, or four with "Blur" when Data.diyGfSelected
            // is false, each tagged "from_bg".
            bg_title = new ArrayList<>();
            bg_title = new ArrayList<>();
            bg_title.add(new CustomBgTitle("Text Color", "from_bg"));
            bg_title.add(new CustomBgTitle("Menu Color", "from_bg"));
            if (!Data.diyGfSelected)
                bg_title.add(new CustomBgTitle("Blur", "from_bg"));
            bg_title.add(new CustomBgTitle("Bg Color", "from_bg"));
            // Flags are set before DiyActivity shows its settings for the background tab, with
            // "from_bg" and 0 passed to getDiy_bgsetting.
            Data.isMenuColor = true;
            Data.fragSettingvisible = true;
            // mContext must be a DiyActivity here; after the no-argument constructor it is null
            // and these calls are skipped.
            if (mContext != null) {
                ((DiyActivity) mContext).settitle_Bg(bg_title);
                ((DiyActivity) mContext).getDiy_bgsetting("from_bg", 0);
                ((DiyActivity) mContext).ShowDiySetting();
                DiyActivity.hideDiyhintText();
            }
        }
    }

    /**
     * Shows the no-internet layout and hides the server layout, so at most one error layout is
     * visible.
     */
    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
    }

    /**
     * The reverse of showNetwordErrorLayout: the server layout shows and the no-internet layout
     * hides.
     */
    public void showServerErrorLyout() {
        NoInternetlayout.setVisibility(View.GONE);
        server_lay.setVisibility(View.VISIBLE);
    }


    /**
     * Serves only as scanFile's callback; the scan result is not used.
     */
    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Started on a plain thread from onViewCreated, it only posts to handler, so the work below
     * runs on the handler's looper.
     */
    public class MainThread implements Runnable {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Tints the progreess spinner gray with MULTIPLY blending.
                    int colorThemeSelected = Color.parseColor("#9B9B9B");
                    progreess.getIndeterminateDrawable().setColorFilter(colorThemeSelected, android.graphics.PorterDuff.Mode.MULTIPLY);

                    // isEnded starts true, so the first view creation fetches. After a fetch that
                    // returned at least one entry it is false, so recreating the view does not
                    // fetch again.
                    if (isEnded) {
                        setBackground_Service();
                        // setBackground_Service has already hidden both error layouts; this check
                        // decides whether the no-internet layout appears while the request is
                        // pending.
                        if (isNetworkAvailable()) {
                            hideNetwordErrorLayout();
                        } else {
                            showNetwordErrorLayout();
                        }
                    }
                }
            });
        }
    }
}
