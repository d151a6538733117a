/*
 * Backs a list of gravity touch-effect rows: each row shows a preview, a tick on the selected
 * position, a lock while the effect's folder is missing, and a progress ring while its zip
 * downloads. Tapping row 0 turns the effect off; tapping another row either applies an already
 * extracted effect or downloads `<name>.zip`, checks its entries stay inside the effect folder,
 * extracts it and deletes the zip. The selection is kept in the SharedPreferences keys
 * `effect_pos_tmp`, `effect_on_tmp` and `effect_path_tmp`, and is copied into
 * `Utils.themeSaveTmpModel` when that is set. After that the callback and `DiyActivity` preview
 * are told. The `downloads` map survives row recycling and stops a second download of the same
 * position.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.gardevex.Fragment.GravityThemeFragment;
import com.gardevex.Model.GravityThemeModel;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.DiyActivity;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The context must be a DiyActivity, because applying or clearing an effect casts it to call
 * showPreviewForGravity.
 */
public class GravityDIYAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<GravityThemeModel> themes;
    public GravityThemeFragment fragment;
    private SharedPreferences prefs;
    /**
     * One editor is shared by every click and download callback, and each change is written with
     * commit(), so the preferences are updated before the following reads.
     */
    private SharedPreferences.Editor editor;
    private Random random;
    /**
     * Download and extraction folder: each effect is expected to unpack into a subfolder named
     * after its getName(), and the existence of that subfolder is what marks an effect as
     * downloaded.
     */
    private File dirPath;
    public DiyActivity.effectCallback effectCallback;
    // Progress of downloads in flight, keyed by row position.
    private final HashMap<Integer, Integer> downloads = new HashMap<>();

    /**
     * Any exception here is only printed, so fields assigned after the failing step stay null.
     */
    public GravityDIYAdapter(Context context, GravityThemeFragment fragment, ArrayList<GravityThemeModel> themes, DiyActivity.effectCallback callback) {
        try {
            this.context = context;
            this.fragment = fragment;
            this.themes = themes;
            this.prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
            this.editor = prefs.edit();
            dirPath = new File(Data.effect_file_path + "/GravityEffect/");
            this.effectCallback = callback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached child views of one row; position records which row the view shows now, so late
     * download callbacks can tell whether it still belongs to them.
     */
    public class ViewHolder {
        public ImageView preview, lock;
        private final CircleProgressBar progressBar;
        public ImageView tick;
        public int position;


        public ViewHolder(View view) {
            this.preview = (ImageView) view.findViewById(R.id.imageView1);
            this.tick = (ImageView) view.findViewById(R.id.imageTick);
            this.progressBar = (CircleProgressBar) view.findViewById(R.id.progress_download);
            this.lock = (ImageView) view.findViewById(R.id.diy_image_lock);
        }
    }

    /**
     * Runs after a zip has fully downloaded, despite the name: unzippedFolderPath actually holds
     * the zip file and zipedFile the destination folder. For name "Fire" it extracts
     * `<dir>/Fire.zip` into `<dir>`, expecting a `<dir>/Fire` folder, then stores that path as the
     * selected effect.
     */
    private void dowloadnEffectClick(CircleProgressBar progressBar, int i) {
        try {
            String unzippedFolderPath = this.dirPath.getAbsolutePath() + "/" + this.themes.get(i).getName() + ".zip";
            String zipedFile = this.dirPath.getAbsolutePath();
            // Runs before unzip. If it throws, the catch below skips extraction, deletes the zip
            // and returns without storing the effect path.
            checkZipEntries(unzippedFolderPath, this.dirPath);
            ZipArchive.unzip(unzippedFolderPath, zipedFile, "");
        } catch (Exception e) {
            e.printStackTrace();
            new File(this.dirPath.getAbsolutePath() + "/" + this.themes.get(i).getName() + ".zip").delete();
            Toast.makeText(this.context, "Effect download failed", Toast.LENGTH_SHORT).show();
            this.notifyDataSetChanged();
            return;
        }
        // The zip is removed on success as well, so only the extracted folder remains for later
        // existence checks.
        new File(this.dirPath.getAbsolutePath() + "/" + this.themes.get(i).getName() + ".zip").delete();
        progressBar.setVisibility(View.GONE);
        String name = this.themes.get(i).getName();
        Log.w("msg", "Effect Dir_Path==" + this.dirPath.getAbsolutePath() + "/" + name);
        // `effect_on_tmp` is not set here because the click handler already stored it as true
        // before starting the download.
        this.editor.putString("effect_path_tmp", this.dirPath.getAbsolutePath() + "/" + name);
        this.editor.putInt("effect_pos_tmp", i);
        this.editor.commit();
        this.notifyDataSetChanged();

        // The temporary theme model may be absent; the preferences are updated regardless.
        if (Utils.themeSaveTmpModel !=null)
        {
            Utils.themeSaveTmpModel.effect_on = true;
            Log.w("msg","Effect Utils.themeSaveTmpModel.effect_on=="+Utils.themeSaveTmpModel.effect_on);
            Utils.themeSaveTmpModel.effect_path = this.dirPath.getAbsolutePath() + "/" + name;
            Utils.themeSaveTmpModel.effect_pos=i;
        }

       this.effectCallback.changeTouchEffect();
        ((DiyActivity)this.context).showPreviewForGravity();
    }

    /**
     * Canonical paths resolve `..` segments and symbolic links, so an entry like `../a.txt` under
     * `/x/GravityEffect` becomes `/x/a.txt` and throws. The trailing separator in basePrefix keeps
     * a sibling such as `/x/GravityEffectOld` from passing the prefix test.
     */
    private void checkZipEntries(String zipPath, File destDir) throws IOException {
        String baseDir = destDir.getCanonicalPath();
        String basePrefix = baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator;
        // try-with-resources closes the zip even when an entry is rejected.
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                String target = new File(destDir, entryName).getCanonicalPath();
                if (!target.equals(baseDir) && !target.startsWith(basePrefix)) {
                    throw new IOException("Zip entry outside target folder: " + entryName);
                }
            }
        }
    }

    /**
     * Both branches of onDownloadComplete end in the same extraction, since this only delegates.
     */
    private void loadDataWithAds(final CircleProgressBar progressBar, final int pos) {
        dowloadnEffectClick(progressBar, pos);
    }


    @Override
    public int getCount() {
        return this.themes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.themes.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Rows are identified by their position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        try {
            ViewHolder viewHolder;
            if (view == null) {
                view = fragment.getLayoutInflater().inflate(R.layout.item_diy_effect, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Set on every bind, including reuse, so download callbacks compare against the row
            // this view shows now.
            viewHolder.position = i;

            // With nothing stored the default 0 ticks the off row.
            if (i == prefs.getInt("effect_pos_tmp", 0)) {
                viewHolder.tick.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tick.setVisibility(View.GONE);
            }

            random = new Random();
            // Position 0 is the "effect off" entry
            if (i == 0) {
                Glide.with(fragment.getActivity()).load(R.drawable.off_effect).placeholder(R.drawable.ic_loading_effect).into(viewHolder.preview);
                // The off row always hides the progress bar; other rows show it only while their
                // download runs.
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                Glide.with(fragment.getActivity()).load(themes.get(i).getPreview()).placeholder(R.drawable.ic_loading_effect).into(viewHolder.preview);
                // Progress is read from the map rather than the view, so a recycled view shows the
                // state of its new row.
                Integer p = downloads.get(i);
                viewHolder.progressBar.setVisibility(p != null ? View.VISIBLE : View.GONE);
                if (p != null) {
                    viewHolder.progressBar.setProgress(p);
                }
            }

            // The lock ends up hidden when the effect's folder exists or for row 0, and visible
            // otherwise. For example, row 3 "Fire" with no `<dir>/Fire` folder keeps its lock.
            viewHolder.lock.setVisibility(View.VISIBLE);
            if (!new File(this.dirPath.getAbsolutePath() + "/" + this.themes.get(i).getName()).exists()) {
                if (i == 0) {
                    viewHolder.lock.setVisibility(View.GONE);
                } else {
                    viewHolder.lock.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.lock.setVisibility(View.GONE);
            }
            viewHolder.preview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.w("Click","");
                    // mkdir creates only one level, so each folder's parent must already exist for
                    // it to be created.
                    File file = new File(Data.file_path);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(Data.effect_file_path);
                    if (!file2.exists()) {
                        file2.mkdir();
                    }
                    // Clearing the effect resets only the flag and position; `effect_path_tmp` and
                    // the temporary theme model keep their last values.
                    if (i == 0) {
                        GravityDIYAdapter.this.editor.putBoolean("effect_on_tmp", false);
                        GravityDIYAdapter.this.editor.putInt("effect_pos_tmp", i);
                        GravityDIYAdapter.this.editor.commit();
                        effectCallback.changeTouchEffect();
                        ((DiyActivity)context).showPreviewForGravity();
                    } else {
                        // Every row other than 0 needs write-storage permission first; on refusal
                        // nothing happens.
                        PermissionManager.doPermissionTask(GravityDIYAdapter.this.context, new PermissionManager.callBack() {
                            public void doNext() {
                                // The previous selection is captured before it is overwritten, so
                                // a failed download can restore it.
                                final int prevPos = GravityDIYAdapter.this.prefs.getInt("effect_pos_tmp", 0);
                                final boolean prevOn = GravityDIYAdapter.this.prefs.getBoolean("effect_on_tmp", false);
                                // The selection is saved before any download, so the tick moves to
                                // this row at once.
                                GravityDIYAdapter.this.editor.putBoolean("effect_on_tmp", true);
                                GravityDIYAdapter.this.editor.putInt("effect_pos_tmp", i);
                                GravityDIYAdapter.this.editor.commit();
                                if (!GravityDIYAdapter.this.dirPath.exists()) {
                                    GravityDIYAdapter.this.dirPath.mkdir();
                                }
                                String checkfileName = dirPath.getAbsolutePath() + "/" + themes.get(i).getName();
                                Log.w("Effect checkfileName", checkfileName);
                                if (!new File(checkfileName).exists()) {
                                    // A second tap during a download only updates the selection;
                                    // it does not start another transfer.
                                    if (downloads.containsKey(i)) {
                                        return;
                                    }
                                    // Progress 0 marks the row as in flight, which getView uses to
                                    // keep its ring visible.
                                    downloads.put(i, 0);
                                    Log.w("msg", "Effect file exist------ ");
                                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                                    Log.w("Effect Keyboard---", dirPath.getAbsolutePath());
                                    Log.w("Effect Keyboard Name---", themes.get(i).getName());
                                    String apkName = themes.get(i).getZipFilePath();
                                    String filePath = dirPath.getAbsolutePath();
                                    // The zip is saved as `<dirPath>/<name>.zip`, the same path
                                    // dowloadnEffectClick reads and deletes.
                                    AndroidNetworking.download(apkName, filePath, themes.get(i).getName() +".zip")
                                            .setTag("downloadTest")
                                            .setPriority(Priority.MEDIUM)
                                            .build()
                                            .setDownloadProgressListener(new DownloadProgressListener() {
                                                @Override
                                                public void onProgress(long downloadedBytes, long totalBytes) {
                                                    // An unknown total length (0 or less) skips the
                                                    // update. Otherwise 512000 of 2048000 bytes gives
                                                    // 512000*100/2048000 = 25 percent, computed in long
                                                    // before the int cast.
                                                    if (totalBytes > 0 ){
                                                        long progress = (downloadedBytes * 100 / totalBytes);
                                                        // viewHolder belongs to a row view that may have
                                                        // been recycled for another position by the time
                                                        // this callback runs, so its bar is only updated
                                                        // while it still shows this row.
                                                        downloads.put(i, (int) progress);
                                                        if (viewHolder.position == i) {
                                                            viewHolder.progressBar.setProgress((int)progress) ;
                                                        }
                                                    }

                                                }
                                            })
                                            .startDownload(new DownloadListener() {
                                                @Override
                                                public void onDownloadComplete() {
                                                    // The map entry is cleared first, so a rebind no
                                                    // longer shows this row as downloading.
                                                    downloads.remove(i);
                                                    // The branch depends on a remote-config flag and the
                                                    // `is_remove_ads` preference, but both routes
                                                    // extract the zip the same way.
                                                    if (Data.remoteConfig.getBoolean(Data.all_downlaod_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(context, "is_remove_ads"))
                                                    {
                                                        loadDataWithAds(viewHolder.progressBar, i);
                                                    }else {
                                                        dowloadnEffectClick(viewHolder.progressBar, i);
                                                    }


                                                }
                                                @Override
                                                public void onError(ANError error) {
                                                    downloads.remove(i);
                                                    // The previous selection is restored only if this
                                                    // row is still selected. For instance, if row 4 is
                                                    // downloading, the user taps row 6, and row 4 then
                                                    // fails, `effect_pos_tmp` stays 6.
                                                    if (prefs.getInt("effect_pos_tmp", 0) == i) {
                                                        editor.putInt("effect_pos_tmp", prevPos);
                                                        editor.putBoolean("effect_on_tmp", prevOn);
                                                        editor.commit();
                                                    }
                                                    Toast.makeText(context, "Effect download failed", Toast.LENGTH_SHORT).show();
                                                    notifyDataSetChanged();
                                                }
                                            });



                                }else {
                                    // The effect folder already exists, so it is applied directly
                                    // without a download.
                                    Log.w("msg", "Effect file not exist------ ");
                                    String name;
                                    name = themes.get(i).getName();
                                    Log.w("msg"," Effect Dir_Path else==" + dirPath.getAbsolutePath() + "/" + name);
                                    editor.putString("effect_path_tmp", dirPath.getAbsolutePath() + "/" + name);
                                    editor.putInt("effect_pos_tmp", i);
                                    editor.commit();
                                    notifyDataSetChanged();
                                    if (Utils.themeSaveTmpModel !=null) {
                                        Utils.themeSaveTmpModel.effect_on = true;
                                        Utils.themeSaveTmpModel.effect_path = dirPath.getAbsolutePath() + "/" + name;
                                        Utils.themeSaveTmpModel.effect_pos = i;
                                    }
                                    effectCallback.changeTouchEffect();
                                    ((DiyActivity)context).showPreviewForGravity();

                                }

                            }

                            public void noPermission(boolean never_ask_again) {
                            }
                        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                    // Runs right after the tap, so the list is refreshed even though the
                    // permission callback may finish later.
                    GravityDIYAdapter.this.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
