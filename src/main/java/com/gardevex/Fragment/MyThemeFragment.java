/*
 * Builds the my-themes screen, which has three sections: a grid with the bundled default theme and
 * downloaded template themes, a list of RGB themes and a list of DIY themes. Lifecycle and
 * visibility callbacks start worker Runnables, and these post back to mainHandler to run the
 * GetTHemes task. Its onPreExecute replaces the static lists, doInBackground fills them from the
 * app assets and from download folders on storage, and onPostExecute binds new adapters to them.
 * Each theme folder's config.json is read by loadJSONFromAsset and parsed by one of three
 * addDataTODataModel methods. isLoading allows one task at a time, and Data.isMyThemeRefreshNeeded
 * decides whether coming back to the screen reloads the lists or only redraws them.
 */
package com.gardevex.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.RgbOnlineThemeModel;
import com.gardevex.Model.StaticThemeModel;
import com.gardevex.Utility.Utils;
import com.gardevex.adapter.CustomThemeAdapter;
import com.gardevex.adapter.MyThemeAdapter;
import com.gardevex.adapter.RgbOnlineThemeAdapter;
import com.gardevex.crashLog.LogException;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.staticData.Data;
import com.gardevex.view.ExpandableHeightGridView;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyThemeFragment extends Fragment {
    /**
     * Set in onViewCreated from getActivity() and getContext(). GetTHemes and the parse methods
     * read them, so a load depends on onViewCreated having run first.
     */
    public Activity activity;
    public Context mContext;
    public View v;
    /**
     * Taken from mContext in onPreExecute and used by doInBackground to list the bundled
     * staticTheme asset folder.
     */
    private AssetManager assetManager;
    /**
     * Path of the theme folder that doInBackground is scanning. addDataTODataModel builds its
     * preview, keyboard image and font paths from this field rather than from its arguments, so it
     * must hold the matching folder before each call.
     */
    private String folder_name;
    /**
     * Static, so these lists outlive this fragment instance and are shared with any other
     * instance. onPreExecute replaces each with a new list, doInBackground appends to them on a
     * worker thread, onPostExecute binds adapters to them, and onResume reads their sizes.
     */
    public static ArrayList<StaticThemeModel> assetThemeData = new ArrayList<>();
    public static ArrayList<StaticThemeModel> CustomThemeData = new ArrayList<>();
    public static ArrayList<RgbOnlineThemeModel> rgbOnlineThemeModels = new ArrayList<>();
    /**
     * Static adapters built in onPostExecute. MainThread treats a null adapter as a sign that no
     * load has finished yet.
     */
    public static MyThemeAdapter adapter;
    public static CustomThemeAdapter customThemeAdapter;
    public static RgbOnlineThemeAdapter rgbOnlineThemeAdapter;
    /**
     * Set true when doInBackground starts. MainThread combines it with isDefThemeInit to tell that
     * a load ran without storage permission.
     */
    public boolean isInit = false;
    /**
     * True from onPreExecute until onPostExecute. Every place that starts GetTHemes checks it
     * first.
     */
    public boolean isLoading = false;
    /**
     * Records whether the last doInBackground had read permission, which is whether the storage
     * folders were scanned at all.
     */
    public boolean isDefThemeInit = false;
    /**
     * Set true by the DIY scan when it adds a DIY theme and false when the scan ends with none.
     * onPostExecute shows or hides diy_customizeLayout from it.
     */
    public boolean checkCustomThemeExist = false;

    /**
     * Set on each subThread run. folderName is packName with ".png" removed, so "staticTheme"
     * stays "staticTheme". folderPosition comes from the host activity's intent extra and defaults
     * to 0.
     */
    public static String packName;
    public static String folderName;
    public static int folderPosition;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. The worker Runnables use it to get back to that thread for view
     * work and for executing GetTHemes, which AsyncTask requires on the UI thread.
     */
    public Handler mainHandler = new Handler();
    public RecyclerView diy_customRecyler;
    private ExpandableHeightGridView defaulttheme_gridView;
    public RecyclerView diy_RgbThemedata;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // MainThread is started here and again on each setUserVisibleHint(true). The reload check
        // therefore runs when the view is first created and whenever the page becomes visible.
        v = inflater.inflate(R.layout.my_theme_fragment, container, false);
        Log.w("msg", " first onCreateView ");
        new Thread(new MainThread()).start();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View references are looked up before subThread starts, because subThread's posted setup
        // and the later GetTHemes run both use them.
        static_progress = view.findViewById(R.id.static_progress);
        Log.w("msg", " first onViewCreated ");


        diy_customizeLayout = view.findViewById(R.id.diy_customizeLayout);
        defaulttheme_gridView = view.findViewById(R.id.defaulttheme_gridView);
        diy_customRecyler = view.findViewById(R.id.diy_customRecyler);
        diy_RgbThemedata = view.findViewById(R.id.diy_RgbThemedata);
        activity = getActivity();
        mContext = getContext();
        new Thread(new subThread()).start();

    }


    /**
     * Runs on a worker thread once per onViewCreated. It records the folder values and posts the
     * one-time layout setup. It then asks PermissionManager for write-storage permission and
     * starts a load whatever the answer, since both callbacks do the same thing.
     */
    public class subThread implements Runnable {

        @Override
        public void run() {
            packName = "staticTheme";
            folderName = packName.replace(".png", "");
            folderPosition = getActivity().getIntent().getIntExtra("folderPosition", 0);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    defaulttheme_gridView.setExpanded(true);
                    defaulttheme_gridView.setFocusable(false);

                    // Both RecyclerViews use a two-column grid with nested scrolling turned off,
                    // so they do not scroll on their own.
                    diy_customRecyler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    diy_customRecyler.setHasFixedSize(true);
                    diy_customRecyler.setNestedScrollingEnabled(false);

                    diy_RgbThemedata.setLayoutManager(new GridLayoutManager(mContext, 2));
                    diy_RgbThemedata.setHasFixedSize(true);
                    diy_RgbThemedata.setNestedScrollingEnabled(false);

                }
            });

            // Both outcomes start a load. Without permission, doInBackground still adds the
            // bundled theme, and isDefThemeInit records that storage was skipped so MainThread can
            // reload later.
            PermissionManager.doPermissionTask(mContext, new PermissionManager.callBack() {
                @Override
                public void doNext() {
                    Log.w("msg", "permsion doPermissionTask-------");
                    // isLoading keeps a second GetTHemes from starting while one is running. It is
                    // read on the UI thread, where onPreExecute sets it, so a run started meanwhile
                    // (onResume) is seen.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading) new GetTHemes().execute();
                        }
                    });
                }

                @Override
                public void noPermission(boolean isForever) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading) new GetTHemes().execute();
                        }
                    });
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.w("msg", " first setUserVisibleHint ");
        if (isVisibleToUser) {
            Log.w("msg", "setUserVisibleHint isMyThemeRefreshNeeded " + Data.isMyThemeRefreshNeeded);
            new Thread(new MainThread()).start();
        }
    }

    /**
     * Decides, on a worker thread, whether the theme lists need loading, and posts
     * getThemeListData to mainHandler when they do.
     */
    public class MainThread implements Runnable {

        @Override
        public void run() {
            Log.w("msg", " MyTheme MainThread run");


            // adapter is static, so it stays null until some instance finishes a load. Forcing the
            // refresh flag here makes the first resumed display load the lists.
            if (adapter == null) {
                Log.w("msg", " MyTheme main adptyer" + Data.isMyThemeRefreshNeeded);
                Data.isMyThemeRefreshNeeded = true;
            } else {
                Log.w("msg", "setUserVisibleHint  " + adapter.getCount());
            }
            // The else branch reloads when the fragment is resumed and a refresh is flagged, or
            // when a permission dialog is open and read permission is still missing. Example:
            // resumed with Data.isMyThemeRefreshNeeded true gives (false || false) && ... = false,
            // so the lists reload.
            boolean isHasPermissions = isHasAndroidPermissions(getContext());
            if ((!isResumed() || !Data.isMyThemeRefreshNeeded) && (!Data.isPermiationDialogOpen || isHasPermissions)) {
                // Reload only when the first load ran without storage permission
                if (isInit && !isDefThemeInit && !Data.isPermiationDialogOpen) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getThemeListData();
                        }
                    });
                }
            } else {
                Log.w("msg", "MyTheme  my freagment on refresh load  ");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getThemeListData();
                    }
                });
            }
        }
    }

    /**
     * GetTHemes is executed directly inside the callbacks, so callers post this method to
     * mainHandler. Both permission outcomes start a load unless one is already running.
     */
    public void getThemeListData() {

        Log.w("msg", "getThemeListData ");
        PermissionManager.doPermissionTask(getContext(), new PermissionManager.callBack() {
            @Override
            public void doNext() {
                if (!isLoading)
                    new GetTHemes().execute();
            }

            @Override
            public void noPermission(boolean isForever) {
                if (!isLoading)
                    new GetTHemes().execute();
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        Log.w("msg", "MyTheme onresume==  addd " + Data.isMyThemeRefreshNeeded);
        if (Data.isMyThemeRefreshNeeded) {
            Log.w("msg", "MyTheme onresrefresh need ");
            if (!isLoading) {
                Log.w("msg", "MyTheme isLoading");
                new GetTHemes().execute();
            }
        } else {
            try {


                Log.w("msg", " gardevex  theme onResume ----");

                adapter.notifyDataSetChanged();
                customThemeAdapter.notifyDataSetChanged();
                rgbOnlineThemeAdapter.notifyDataSetChanged();

                if (CustomThemeData != null) {
                    if (CustomThemeData.size() == 0) {
                        hideCustomThemeTitle();
                    }
                }
                if (rgbOnlineThemeModels != null) {
                    if (rgbOnlineThemeModels.size() == 0) {
                        hideRgbThemeTitle();
                    }
                }

            } catch (Exception e) {
                Log.w("msg", " gardevex  theme onResume error ----");
            }
        }

        super.onResume();
    }


    /**
     * From API 33 (TIRAMISU) this returns true without any check. Below that it tests
     * READ_EXTERNAL_STORAGE. The result decides whether doInBackground scans the download folders
     * at all.
     */
    private boolean isHasAndroidPermissions(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else {
            return PermissionManager.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    /**
     * One full reload of all three lists. onPreExecute and onPostExecute run on the UI thread and
     * set and clear isLoading around doInBackground, which appends to the static lists on a worker
     * thread. The constructor is private, so only code in this fragment creates the task.
     */
    public class GetTHemes extends AsyncTask<String, Void, ArrayList<StaticThemeModel>> {

        /**
         * Names in the bundled staticTheme asset folder, as returned by AssetManager.list.
         */
        private String[] imgPath;

        private GetTHemes() {
        }

        @Override
        public void onPreExecute() {
            Log.w("msg", "pre GetTHemes onPreExecute---");
            super.onPreExecute();
            isLoading = true;
            // The flag is cleared as soon as a load starts, so onResume and MainThread do not
            // start another load for the same request.
            Data.isMyThemeRefreshNeeded = false;
            // New list objects are created rather than the old ones cleared. Adapters still bound
            // to the old lists keep their items until onPostExecute replaces those adapters.
            assetThemeData = new ArrayList<>();
            CustomThemeData = new ArrayList<>();
            rgbOnlineThemeModels = new ArrayList<>();
            // The grid and the DIY list are hidden while loading and shown again in onPostExecute.
            diy_customRecyler.setVisibility(View.GONE);
            defaulttheme_gridView.setVisibility(View.GONE);
            assetManager = mContext.getAssets();
            diy_RgbThemedata.setLayoutManager(new GridLayoutManager(mContext, 2));
            diy_RgbThemedata.setHasFixedSize(true);
            diy_RgbThemedata.setNestedScrollingEnabled(false);
            diy_RgbThemedata.setVisibility(View.VISIBLE);
            // The RGB adapter is bound now to an empty list of its own. doInBackground fills
            // rgbOnlineThemeModels, and onPostExecute binds a new adapter to it.
            rgbOnlineThemeAdapter = new RgbOnlineThemeAdapter(mContext, activity, new ArrayList<RgbOnlineThemeModel>());
            diy_RgbThemedata.setAdapter(rgbOnlineThemeAdapter);
        }


        @Override
        public ArrayList<StaticThemeModel> doInBackground(String... params) {
            // Marks that a load has run. MainThread combines this with isDefThemeInit.
            isInit = true;
            try {
                // Only the first asset name is used. Its text up to the first dot becomes the
                // theme name: for example, "blue.png" gives "blue". The same asset URI is passed
                // as both the image path and the preview path.
                imgPath = assetManager.list("staticTheme");
                String nemeTh = imgPath[0].split("\\.")[0];
                assetThemeData.add(new StaticThemeModel(mContext, nemeTh, "", "file:///android_asset/staticTheme/" + imgPath[0], "file:///android_asset/staticTheme/" + imgPath[0], "", -1, -1, "Default", false, false, false, PreferenceManager.getBooleanData(mContext, "prevEnable", true), -1, -1, 255, PreferenceManager.getIntData(mContext, "selectedSountID", 0), 50, 14, -1, "", "", "", Utils.KeyboardHeight, true, "static"));

                // When the remote flag is on, a placeholder entry named ads_data follows the
                // default theme, so it takes the second grid position.
                if (Data.remoteConfig.getBoolean(Data.listdefaultTheme_native_ad_enabled)) {
                    assetThemeData.add(new StaticThemeModel(mContext, "ads_data", "", "", "", "", -1, -1, "", false, false, false, false, -1, -1, 0, 0, 50, 14, -1, "", "", "", Utils.KeyboardHeight, false, "static"));
                }
            } catch (IOException e) {
            }
            // Without permission nothing below runs, and the result holds only the asset entries.
            boolean isHasPermissions = isHasAndroidPermissions(mContext);
            isDefThemeInit = isHasPermissions;
            try {

                if (isHasPermissions) {

                    try {

                        // mkdir creates only the last directory in the path. If a parent is
                        // missing, the folder stays absent, listFiles returns null, and the null
                        // check skips the scan.
                        if (!new File(Data.RGbTheme_Download_Path).exists()) {
                            new File(Data.RGbTheme_Download_Path).mkdir();
                        }
                        File themesZIP = new File(Data.RGbTheme_Download_Path);
                        File[] zipfile = themesZIP.listFiles();
                        if (zipfile != null) {
                            if (themesZIP.listFiles().length > 0) {
                                for (int i = 0; i < zipfile.length; i++) {
                                    // folder_name is updated for every entry before use, since
                                    // loadJSONFromAsset reads config.json from that folder.
                                    folder_name = Data.RGbTheme_Download_Path + zipfile[i].getName();
                                    Log.w("msg", " Rgb  : Folder Name folder_name " + folder_name);

                                    RgbOnlineThemeModel rgbOnlineThemeModel = new RgbOnlineThemeModel();

                                    if (new File(Data.RGbTheme_Download_Path + zipfile[i].getName()).exists()) {

                                        Log.w("msg", " Rgb  : Folder Name1 " + Data.RGbTheme_Download_Path + zipfile[i].getName());
                                        // An album image is preferred, and a GIF is used only when
                                        // no album exists. A folder with neither is skipped. Each
                                        // folder gets a new model, which addDataTODataModelRGB
                                        // fills from the first theme in its config.
                                        if (new File(Data.RGbTheme_Download_Path + zipfile[i].getName() + "/" + Data.DefaultThemeAlbum).exists()) {
                                            addDataTODataModelRGB(loadJSONFromAsset(folder_name), zipfile[i].getName(), Data.RGbTheme_Download_Path + zipfile[i].getName() + "/" + Data.DefaultThemeAlbum, Data.RGbTheme_Download_Path + zipfile[i].getName() + "/" + Data.ThemePreviewAlbum, rgbOnlineThemeModel);

                                        } else if (new File(Data.RGbTheme_Download_Path + zipfile[i].getName() + "/" + Data.DefaultThemeGif).exists()) {
                                            addDataTODataModelRGB(loadJSONFromAsset(folder_name), zipfile[i].getName(), Data.RGbTheme_Download_Path + zipfile[i].getName() + "/" + Data.DefaultThemeGif, Data.RGbTheme_Download_Path + zipfile[i].getName() + "/" + Data.ThemePreviewGif, rgbOnlineThemeModel);

                                        }
                                    }
                                }
                            }
                        }


                        // Template theme folders. An album or GIF folder is added only if
                        // CheckZIPisReady finds all of its required files. A folder holding the
                        // resized DIY background is added without that check and uses that
                        // background as its preview.
                        if (!new File(Data.Theme_Download_Path).exists()) {
                            new File(Data.Theme_Download_Path).mkdir();
                        }
                        File ThemeDownload = new File(Data.Theme_Download_Path);
                        File[] zipfile1 = ThemeDownload.listFiles();
                        if (zipfile1 != null) {
                            if (ThemeDownload.listFiles().length > 0) {
                                for (int i = 0; i < zipfile1.length; i++) {
                                    // Paths are joined by plain concatenation, so
                                    // Data.Theme_Download_Path needs a trailing separator for
                                    // these paths to point inside it.
                                    folder_name = Data.Theme_Download_Path + zipfile1[i].getName();

                                    if (new File(Data.Theme_Download_Path + zipfile1[i].getName()).exists()) {

                                        if (new File(Data.Theme_Download_Path + zipfile1[i].getName() + "/" + Data.DefaultThemeAlbum).exists()) {
                                            if (CheckZIPisReady(zipfile1[i].getName())) {
                                                addDataTODataModel(loadJSONFromAsset(folder_name), zipfile1[i].getName(), Data.Theme_Download_Path + zipfile1[i].getName() + "/" + Data.DefaultThemeAlbum);

                                            }
                                        } else if (new File(Data.Theme_Download_Path + zipfile1[i].getName() + "/" + Data.DefaultThemeGif).exists()) {
                                            if (CheckZIPisReady(zipfile1[i].getName())) {
                                                addDataTODataModel(loadJSONFromAsset(folder_name), zipfile1[i].getName(), Data.Theme_Download_Path + zipfile1[i].getName() + "/" + Data.DefaultThemeGif);

                                            }
                                        } else if (new File(Data.Theme_Download_Path + zipfile1[i].getName() + "/" + Data.DiyThemeDiyBgResizeName).exists()) {
                                            String bgPath = "";
                                            if (new File(Data.Theme_Download_Path + zipfile1[i].getName() + "/" + Data.DiyThemeDiyBgResizeName).exists()) {
                                                bgPath = Data.Theme_Download_Path + zipfile1[i].getName() + "/" + Data.DiyThemeDiyBgResizeName;
                                            } else {
                                                bgPath = Data.Theme_Download_Path + zipfile1[i].getName() + "/DiyGifBg.gif";

                                            }

                                            addDataTODataModel(loadJSONFromAsset(folder_name), zipfile1[i].getName(), bgPath);
                                        }
                                    }
                                }
                            }
                        }

                        // DIY themes: each entry under Data.DiyDefaultTheme that exists becomes
                        // one model, whether or not it has a config file.
                        File diyStaticFile = new File(Data.DiyDefaultTheme);
                        if (diyStaticFile.exists()) {
                            File[] files = diyStaticFile.listFiles();
                            // The sort uses String.compareTo, which is case sensitive, so "Zed"
                            // sorts before "apple".
                            if (files != null && files.length > 1) {
                                Arrays.sort(files, new Comparator<File>() {
                                    @Override
                                    public int compare(File o1, File o2) {
                                        return o1.getName().compareTo(o2.getName());
                                    }
                                });
                            }

                            if (files != null && files.length > 0) {
                                for (int i = 0; i < files.length; i++) {
                                    // Each field is set only when its file exists, so a missing
                                    // file leaves that field at the model's default. For the
                                    // preview, the still image is preferred over the GIF.
                                    StaticThemeModel Mytheme = new StaticThemeModel();

                                    if (files[i] != null) {
                                        if (files.length != 0) {
                                            if (new File(Data.DiyDefaultTheme + files[i].getName() + "/").exists()) {
                                                checkCustomThemeExist = true;

                                                if (new File(Data.DiyDefaultTheme + files[i].getName() + "/").exists()) {
                                                    Mytheme.folderName = files[i].getAbsolutePath();
                                                    Mytheme.name = files[i].getName();
                                                }
                                                if (new File(Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeKeyName).exists()) {
                                                    Mytheme.keyPath = Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeKeyName;
                                                }
                                                if (new File(Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemePreviewName).exists()) {
                                                    Mytheme.itemPath = Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemePreviewName;
                                                } else if (new File(Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeGifPreviewName).exists()) {
                                                    Mytheme.itemPath = Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeGifPreviewName;
                                                }
                                                if (new File(Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeDiyBgName).exists()) {
                                                    Mytheme.bgPath = Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeDiyBgName;
                                                }
                                                if (new File(Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeDiyBgResizeName).exists()) {
                                                    Mytheme.resizebgPath = Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeDiyBgResizeName;
                                                }
                                                // Models from this scan are tagged "Diy" and marked
                                                // as not coming from assets.
                                                Mytheme.fromAsset = false;
                                                Mytheme.from = "Diy";
                                                // Without a config file, the model is still added,
                                                // with only the names and paths set above.
                                                if (new File(Data.DiyDefaultTheme + files[i].getName() + "/" + Data.DiyThemeDiyConfigName).exists()) {
                                                    addDataTODataModelDiy(Mytheme, loadJSONFromAsset(files[i].getAbsolutePath()));
                                                }
                                                CustomThemeData.add(Mytheme);
                                            }
                                        }

                                    }
                                }
                            }
                            // checkCustomThemeExist ends up matching whether this scan added any
                            // DIY model.
                            if (CustomThemeData.size() == 0) {
                                checkCustomThemeExist = false;
                            }

                        }
                    } catch (Exception e) {
                        LogException.logError("Error in getThemeData", e);
                    }
                }

            } catch (OutOfMemoryError ex) {
            } catch (Exception e) {
                LogException.logError("Error in getThemeData", e);

            }

            // The returned list is the static assetThemeData itself, which onPostExecute reads
            // through the class name.
            return assetThemeData;
        }


        @Override
        public void onPostExecute(ArrayList<StaticThemeModel> assetThemeData) {
            Log.w("msg", "pre GetTHemes onPostExecute---");
            defaulttheme_gridView.setVisibility(View.VISIBLE);
            static_progress.setVisibility(View.GONE);
            isLoading = false;
            try {

                adapter = new MyThemeAdapter(activity, MyThemeFragment.assetThemeData);
                defaulttheme_gridView.setAdapter(adapter);
                rgbOnlineThemeAdapter = new RgbOnlineThemeAdapter(mContext, activity, rgbOnlineThemeModels);
                diy_RgbThemedata.setAdapter(rgbOnlineThemeAdapter);
                customThemeAdapter = new CustomThemeAdapter(activity, CustomThemeData);
                diy_customRecyler.setAdapter(customThemeAdapter);
                diy_customRecyler.setVisibility(View.VISIBLE);
                if (checkCustomThemeExist) {
                    diy_customizeLayout.setVisibility(View.VISIBLE);
                } else {
                    diy_customizeLayout.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {

            }
            super.onPostExecute(assetThemeData);
        }
    }

    /**
     * Parses one template config and appends one grid entry to assetThemeData, returning the
     * package name found. Null or empty input, an empty "Themes" array or an empty object returns
     * null and adds nothing. The add is the last step before each return, so a failure adds
     * nothing.
     */
    public String addDataTODataModel(String nemeTh, String Name, String themePreviewPathPrent) {
        if (nemeTh != null) {
            if (nemeTh.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(nemeTh);

                    // Two layouts are accepted. The first is a "Themes" array, of which only
                    // element 0 is read; its colors are strings such as "#FFFFFF" for
                    // Color.parseColor. The second is a flat object.
                    if (jsonObject.has("Themes")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("Themes");
                        if (jsonArray.length() > 0) {
                            JSONObject obj = jsonArray.getJSONObject(0);


                            int text_color = Color.parseColor(obj.getString("text_color"));
                            int hint_color = Color.parseColor(obj.getString("hint_color"));
                            String pkg_name = obj.getString("pkg_name");
                            String font_file = obj.getString("font_file");

                            // Array form: the keyboard image and the font come from folder_name,
                            // not from Name. Every style value after the three false flags is
                            // fixed, except prevEnable and the sound ID, which are read from
                            // preferences.
                            assetThemeData.add(new StaticThemeModel(getActivity(), Name, folder_name, folder_name + "/keyboard_image.webp", themePreviewPathPrent, pkg_name, text_color, hint_color, folder_name + "/" + font_file, false, false, false, PreferenceManager.getBooleanData(mContext, "prevEnable", true), -1, -1, 255, PreferenceManager.getIntData(mContext, "selectedSountID", 0), 50, 14, -1, "", "", "", Utils.KeyboardHeight, true, "template"));
                            return obj.getString("pkg_name");
                        }

                    } else if (jsonObject.length() > 0) {
                        // Flat form: colors are integers stored as text, such as "-1" for white,
                        // and every key read below is required.
                        int text_color = Integer.parseInt(jsonObject.get("text_color").toString());
                        int hint_color = Integer.parseInt(jsonObject.get("hint_color").toString());
                        String pkg_name = jsonObject.get("pkg_name").toString();
                        String font_path = jsonObject.get("font_path").toString();

                        String Item_path = "";
                        // The list preview prefers DiyPreview.jpg, then DiyPreview.gif, and stays
                        // empty when neither exists.
                        if (new File(folder_name + "/DiyPreview.jpg").exists()) {
                            Item_path = folder_name + "/DiyPreview.jpg";
                        } else if (new File(folder_name + "/DiyPreview.gif").exists()) {
                            Item_path = folder_name + "/DiyPreview.gif";
                        }

                        // Every style value comes from the config. The config's selectedSountID is
                        // passed as the default to the selectedSountID preference lookup.
                        assetThemeData.add(new StaticThemeModel(getActivity(), Name, folder_name, Item_path, themePreviewPathPrent, pkg_name, text_color, hint_color, font_path, Boolean.parseBoolean(jsonObject.get("isPreviewColorChange").toString()), Boolean.parseBoolean(jsonObject.get("menu_color_check_save").toString()), Boolean.parseBoolean(jsonObject.get("text_shadow").toString()), Boolean.parseBoolean(jsonObject.get("prevEnable").toString()), Integer.parseInt(jsonObject.get("live_preview_color").toString()), Integer.parseInt(jsonObject.get("menu_color_final").toString()), Integer.parseInt(jsonObject.get("KeyTrans").toString()), PreferenceManager.getIntData(mContext, "selectedSountID", Integer.parseInt(jsonObject.get("selectedSountID").toString())), Integer.parseInt(jsonObject.get("suggestiontextsize").toString()), Integer.parseInt(jsonObject.get("textsize").toString()), Integer.parseInt(jsonObject.get("text_shadow_value").toString()), jsonObject.get("keyboard_gif_bigPreview").toString(), jsonObject.get("keyboard_gif_smallPreview").toString(), jsonObject.get("gif_bg_image").toString(), Integer.parseInt(jsonObject.get("keyboardHeight").toString()), true, "template"));
                        return pkg_name;

                    }
                } catch (JSONException ignored) {
                    // A JSON error, a missing key, a bad color string or a bad number all end
                    // here. The method then returns the host app's package name from
                    // getActivity().
                    return getActivity().getPackageName();

                } catch (Exception e) {
                    return getActivity().getPackageName();
                }
            }
        }

        return null;
    }

    /**
     * Fills the RgbOnlineThemeModel that was passed in from the first element of "Themes", and a
     * new model from each later element, and adds each to rgbOnlineThemeModels. A missing key throws
     * JSONException, which is logged, and the elements processed before it stay added.
     */
    private void addDataTODataModelRGB(String loadJSONFromAsset, String pkg_name, String Ablbum_icon, String themePreviewPathPrent, RgbOnlineThemeModel zipfile) {
        if (loadJSONFromAsset != null) {
            if (loadJSONFromAsset.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(loadJSONFromAsset);
                    JSONArray jsonArray = jsonObject.getJSONArray("Themes");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // The caller's model is reused for element 0, so that object is the one
                        // added to the list. Each later element gets a new model.
                        if (i > 0) zipfile = new RgbOnlineThemeModel();


                        String app_name = obj.getString("app_name");
                        String tPackName = obj.getString("pkg_name");
                        String text_color = obj.getString("text_color");
                        String hint_color = obj.getString("hint_color");
                        String font_file = obj.getString("font_file");
                        String rgb_animation_speed = obj.getString("rgb_animation_speed");
                        String is_key_round = obj.getString("is_key_round");
                        String key_corner_val = obj.getString("key_corner_val");
                        String is_key_inside_animtion = obj.getString("is_key_inside_animtion");
                        String is_key_visible = obj.getString("is_key_visible");
                        String key_trasnparancy = obj.getString("key_trasnparancy");
                        String is_key_full_round = obj.getString("is_key_full_round");
                        String paint_shader = obj.getString("paint_shader");
                        String matrix_translate = obj.getString("matrix_translate");
                        String rgb_linear_X0_start = obj.getString("rgb_linear_X0_start");
                        String rgb_linear_Y0_start = obj.getString("rgb_linear_Y0_start");
                        String rgb_linear_X1_end = obj.getString("rgb_linear_X1_end");
                        String rgb_linear_Y1_end = obj.getString("rgb_linear_Y1_end");
                        String rgb_r_color = obj.getString("rgb_r_color");
                        String rgb_g_color = obj.getString("rgb_g_color");
                        String rgb_b_color = obj.getString("rgb_b_color");
                        String rgb_r_1_color = obj.getString("rgb_r1_color");
                        String rgb_r_2_color = obj.getString("rgb_r2_color");
                        String rgb_r_3_color = obj.getString("rgb_r3_color");
                        String key_stroke = obj.getString("key_stroke");
                        zipfile.app_name = app_name;
                        zipfile.packName = tPackName;
                        zipfile.text_color = text_color;
                        zipfile.hint_color = hint_color;
                        // pkg_name here is the folder name passed by the caller, not the config's
                        // pkg_name, so every path below points into that downloaded folder.
                        // Example: folder "neon" with font_file "a.ttf" gives
                        // Data.RGbTheme_Download_Path + "neon/a.ttf".
                        zipfile.font_file = Data.RGbTheme_Download_Path + pkg_name + "/" + font_file;
                        Log.w("msg", " RGB : MYTHeme font_file  " + zipfile.font_file);

                        zipfile.rgb_animation_speed = rgb_animation_speed;

                        zipfile.is_key_round = is_key_round;
                        zipfile.key_corner_val = key_corner_val;
                        zipfile.is_key_inside_animtion = is_key_inside_animtion;
                        zipfile.is_key_visible = is_key_visible;
                        zipfile.key_trasnparancy = key_trasnparancy;
                        zipfile.is_key_full_round = is_key_full_round;
                        zipfile.paint_shader = paint_shader;
                        zipfile.key_stroke = key_stroke;
                        zipfile.matrix_translate = matrix_translate;
                        zipfile.rgb_linear_X0_start = rgb_linear_X0_start;
                        zipfile.rgb_linear_Y0_start = rgb_linear_Y0_start;
                        zipfile.rgb_linear_X1_end = rgb_linear_X1_end;
                        zipfile.rgb_linear_Y1_end = rgb_linear_Y1_end;
                        zipfile.rgb_r_color = rgb_r_color;
                        zipfile.rgb_g_color = rgb_g_color;
                        zipfile.rgb_b_color = rgb_b_color;
                        zipfile.rgb_r1_color = rgb_r_1_color;
                        zipfile.rgb_r2_color = rgb_r_2_color;
                        zipfile.rgb_r3_color = rgb_r_3_color;


                        // Icon and image paths use fixed file names inside the folder and are
                        // stored whether or not those files exist.
                        zipfile.custom_theme_path = Data.RGbTheme_Download_Path + pkg_name + "/Top_Icons";
                        zipfile.ic_menu = Data.RGbTheme_Download_Path + pkg_name + "/Top_Icons/ic_menu11.webp";
                        zipfile.ic_theme = Data.RGbTheme_Download_Path + pkg_name + "/Top_Icons/ic_theme11.webp";
                        zipfile.ic_emoji = Data.RGbTheme_Download_Path + pkg_name + "/Top_Icons/ic_emoji11.webp";
                        zipfile.ic_voice = Data.RGbTheme_Download_Path + pkg_name + "/Top_Icons/ic_voice11.webp";
                        zipfile.ic_keyboard = Data.RGbTheme_Download_Path + pkg_name + "/Top_Icons/ic_keyboard11.webp";
                        zipfile.ic_simfonts11 = Data.RGbTheme_Download_Path + pkg_name + "/Top_Icons/ic_simfonts11.webp";
                        zipfile.popup_bg = Data.RGbTheme_Download_Path + pkg_name + "/popup_bg.png";
                        zipfile.keyboard_bg_path = Data.RGbTheme_Download_Path + pkg_name + "/Keyboard_image.webp";

                        // Every element from one config shares the same album icon and preview
                        // path.
                        zipfile.album_icon = Ablbum_icon;
                        zipfile.themePreview = themePreviewPathPrent;

                        zipfile.fromAsset = false;
                        zipfile.folderName = pkg_name;
                        rgbOnlineThemeModels.add(zipfile);

                        Log.w("msg", " RGB : menu add data  " + zipfile.ic_menu);
                        Log.w("msg", " RGB : MYTHeme is_key_round  " + is_key_round);
                        // Integer.parseInt runs after the model has been added. A non-numeric
                        // key_corner_val or key_trasnparancy throws NumberFormatException, caught
                        // below, which ends the loop for the remaining elements.
                        Log.w("msg", " RGB : MYTHeme key_corner_val  " + Integer.parseInt(key_corner_val));
                        Log.w("msg", " RGB : MYTHeme key_trasnparancy  " + Integer.parseInt(key_trasnparancy));

                        if (rgbOnlineThemeModels.size() == 0) {
                            checkCustomThemeExist = false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Copies a DIY config's values into the given model in place, and errors are only printed.
     * pkg_name is optional and becomes empty when missing; every other key is required. Every read
     * except prevEnable and keyboardHeight happens before any field is set. A missing early key
     * therefore leaves the model untouched, while a missing prevEnable leaves only the colors and
     * font path updated.
     */
    public void addDataTODataModelDiy(StaticThemeModel staticThemeModel, String nemeTh) {
        if (nemeTh != null) {
            if (nemeTh.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(nemeTh);

                    String pkg_name = "";
                    try {
                        pkg_name = jsonObject.getString("pkg_name");

                    } catch (Exception e) {
                    }

                    int text_color = jsonObject.getInt("text_color");
                    int hint_color = jsonObject.getInt("hint_color");
                    int live_preview_color = jsonObject.getInt("live_preview_color");
                    String font_path = jsonObject.getString("font_path");
                    String keyboard_gif_bigPreview = jsonObject.getString("keyboard_gif_bigPreview");
                    String keyboard_gif_smallPreview = jsonObject.getString("keyboard_gif_smallPreview");
                    String gif_bg_image = jsonObject.getString("gif_bg_image");
                    boolean isPreviewColorChange = jsonObject.getBoolean("isPreviewColorChange");
                    boolean menu_color_check_save = jsonObject.getBoolean("menu_color_check_save");
                    boolean text_shadow = jsonObject.getBoolean("text_shadow");
                    int menu_color_final = jsonObject.getInt("menu_color_final");
                    int text_shadow_value = jsonObject.getInt("text_shadow_value");
                    int KeyTrans = jsonObject.getInt("KeyTrans");
                    int selectedSountID = jsonObject.getInt("selectedSountID");
                    int suggestiontextsize = jsonObject.getInt("suggestiontextsize");
                    int textsize = jsonObject.getInt("textsize");
                    staticThemeModel.textColor = text_color;
                    staticThemeModel.hintColor = hint_color;
                    staticThemeModel.fontPath = font_path;
                    staticThemeModel.prevEnable = jsonObject.getBoolean("prevEnable");
                    staticThemeModel.packName = pkg_name;
                    staticThemeModel.isPreviewColorChange = isPreviewColorChange;
                    staticThemeModel.live_preview_color = live_preview_color;
                    staticThemeModel.menu_color_check_save = menu_color_check_save;
                    staticThemeModel.menu_color_final = menu_color_final;
                    staticThemeModel.KeyTrans = KeyTrans;
                    staticThemeModel.selectedSountID = selectedSountID;
                    staticThemeModel.text_shadow = text_shadow;
                    staticThemeModel.text_shadow_value = text_shadow_value;
                    staticThemeModel.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
                    staticThemeModel.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
                    staticThemeModel.gif_bg_image = gif_bg_image;
                    staticThemeModel.suggestiontextsize = suggestiontextsize;
                    staticThemeModel.textsize = textsize;
                    staticThemeModel.keyboardHeight = jsonObject.getInt("keyboardHeight");


                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only when all 16 listed files exist under Data.Theme_Download_Path + Name. It
     * returns false at the first missing one: a folder lacking only popup_bg.png fails after the
     * other 15 checks pass.
     */
    public boolean CheckZIPisReady(String Name) {

        String[] FiList = {"/keyboard_image.webp", "/key_unpresed.png", "/key_presed.png", "/delkey_unpresed.png", "/delkey_presed.png", "/dotkey_unpresed.png", "/dotkey_presed.png", "/spacekey_unpresed.png", "/spacekey_presed.png", "/Top_Icons/ic_theme11.webp", "/Top_Icons/ic_fancy11.webp", "/Top_Icons/ic_setting11.webp", "/Top_Icons/ic_emoji11.webp", "/Top_Icons/ic_voice11.webp", "/Top_Icons/ic_keyboard11.webp", "/popup_bg.png"};
        for (int i = 0; i < FiList.length; i++) {
            if (!new File(Data.Theme_Download_Path + Name + FiList[i]).exists()) {
                return false;
            }
        }


        return true;
    }

    /**
     * Found in onViewCreated and hidden by onPostExecute when a load finishes.
     */
    public ProgressBar static_progress;

    /**
     * The null check allows onResume to call this before onViewCreated has set the header. It
     * hides the DIY section header.
     */
    public void hideCustomThemeTitle() {
        if (diy_customizeLayout != null) {
            diy_customizeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Header of the DIY section. onPostExecute shows it only when checkCustomThemeExist is true.
     */
    public RelativeLayout diy_customizeLayout;

    /**
     * Hides the whole RGB list, not just a header. onPreExecute makes the list visible again on
     * the next load.
     */
    public void hideRgbThemeTitle() {
        if (diy_RgbThemedata != null) {
            diy_RgbThemedata.setVisibility(View.GONE);
        }
    }

    /**
     * Reads folder + "/config.json" from the file system, memory-maps it read-only and decodes it
     * with the platform default charset. A missing file or any read failure returns null, and an
     * empty file returns an empty string. All three parse methods treat both results as no data.
     */
    public String loadJSONFromAsset(String folder) {
        String json = null;


        try {
            File f = new File(folder + "/config.json");
            // A missing file throws FileNotFoundException, an IOException caught below, so the
            // method returns null.
            FileInputStream stream = new FileInputStream(f);
            try {
                FileChannel fc = stream.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

                json = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception ignored) {


            } finally {
                // Once opened, the stream is closed on every path. If close fails, the outer
                // handler catches it, and any text already decoded is still returned.
                stream.close();
            }

        } catch (IOException ignored) {

        }
        return json;
    }

}
