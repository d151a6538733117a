/*
 * Fills the effect grid and turns a tap into the selected effect. Each cell shows a preview, a
 * tick on the position stored as effect_pos in the THEME_PREFS preferences, and a lock when that
 * effect is not yet unpacked under DIRPath. Tapping position 0 switches the effect off. Tapping
 * another position records it, downloads its zip with PRDownloader if needed, and lets openAfterAd
 * unpack it, store effect_path and open KeyboardOpenTestActivity after 200 ms. isInsideDir and
 * extractZip keep paths built from item names and archive entries inside DIRPath.
 */
package com.gardevex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.gardevex.Model.GravityThemeModel;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

public class GravityListDataAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<GravityThemeModel> themes;

    private final LayoutInflater infalter;
    private final SharedPreferences prefs1;
    /**
     * One editor is created and reused for every change; each change is saved with commit, which
     * writes synchronously.
     */
    private final SharedPreferences.Editor edit1;
    private File DIRPath;
    private final HashMap<Integer, Integer> downloads = new HashMap<>();
    private int prevEffectPos;
    private boolean prevEffectOn;

    public GravityListDataAdapter(Context context, ArrayList<GravityThemeModel> themes) {
        this.context = context;
        this.themes = themes;
        prefs1 = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit1 = prefs1.edit();
        // Effects are downloaded and unpacked into a GravityEffect folder under
        // Data.effect_file_path, one folder per effect name.
        DIRPath = new File(Data.effect_file_path + "/GravityEffect/");
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled row may still show another position's tick or lock, so both are set
        // explicitly on every call.
        if (view == null) {
            view = infalter.inflate(R.layout.item_effectlist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.position = i;
        // With nothing stored, position 0, the off option, is ticked.
        if (i == prefs1.getInt("effect_pos", 0)) {
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            holder.tick.setVisibility(View.GONE);
        }
        // Position 0 has no server item, so it shows a built-in off image and its download
        // progress bar is always hidden.
        if (i == 0) {
            Glide.with(context).load(R.drawable.off_effect).placeholder(R.drawable.ic_loading_effect).into(holder.preview);
            holder.getProgressBar(holder).setVisibility(View.GONE);
        } else {
            Glide.with(context).load(themes.get(i).getPreview()).placeholder(R.drawable.ic_loading_effect).into(holder.preview);
            Integer progress = downloads.get(i);
            holder.getProgressBar(holder).setVisibility(progress != null ? View.VISIBLE : View.GONE);
            if (progress != null) {
                holder.getProgressBar(holder).setProgress(progress);
            }
        }
        final File Dir_Path = new File(DIRPath.getAbsolutePath() + "/" + themes.get(i).getName());
        // A missing folder means the effect was never downloaded and unpacked, so a lock is shown;
        // position 0 is never locked.
        if (!Dir_Path.exists()) {
            if (i == 0) {
                holder.lock.setVisibility(View.GONE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }
        } else {
            holder.lock.setVisibility(View.GONE);
        }
        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both base folders are ensured on every tap, before anything is written under
                // them.
                File file = new File(Data.file_path);
                if (!file.exists()) {
                    file.mkdir();
                }
                File Dir = new File(Data.effect_file_path);
                if (!Dir.exists()) {
                    Dir.mkdir();
                }
                // Off: stores effect_on as false and position 0, then opens the test screen after
                // 200 ms.
                if (i == 0) {
                    edit1.putBoolean("effect_on", false);
                    edit1.putInt("effect_pos", i);
                    edit1.commit();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, KeyboardOpenTestActivity.class);
                            context.startActivity(intent);
                        }
                    }, 200);
                } else {
                    String entryName = themes.get(i).getName();
                    // Both the folder name and the zip name must resolve inside DIRPath. A name
                    // such as ../x resolves outside, so the tap is ignored without touching
                    // preferences.
                    if (!isInsideDir(new File(DIRPath, entryName)) || !isInsideDir(new File(DIRPath, entryName + ".zip"))) {
                        return;
                    }
                    // The selection is saved before any download starts, so the tick moves to this
                    // item at once.
                    if (prefs1.getInt("effect_pos", 0) != i) {
                        prevEffectOn = prefs1.getBoolean("effect_on", false);
                        prevEffectPos = prefs1.getInt("effect_pos", 0);
                    }
                    edit1.putBoolean("effect_on", true);
                    edit1.putInt("effect_pos", i);
                    edit1.commit();
                    if (!DIRPath.exists()) {
                        DIRPath.mkdir();
                    }
                    final File Dir_Path = new File(DIRPath.getAbsolutePath() + "/" + themes.get(i).getName());
                    // If the effect is not unpacked yet, its zip is downloaded into DIRPath and
                    // unpacked in openAfterAd. If it is already unpacked, only the path is stored
                    // and the test screen opened.
                    if (!Dir_Path.exists()) {
                        downloads.put(i, 0);
                        holder.getProgressBar(holder).setVisibility(View.VISIBLE);
                        PRDownloader.download(themes.get(i).getZipFilePath(), DIRPath.getAbsolutePath(), themes.get(i).getName() + ".zip")
                                .build()
                                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                    @Override
                                    public void onStartOrResume() {

                                    }
                                })
                                .setOnPauseListener(new OnPauseListener() {
                                    @Override
                                    public void onPause() {

                                    }
                                })
                                .setOnCancelListener(new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .setOnProgressListener(new OnProgressListener() {
                                    @Override
                                    public void onProgress(Progress progress) {
                                        // Whole percent from bytes: for example, 512000 of 2048000
                                        // bytes gives 25.
                                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                        downloads.put(i, (int) progressPercent);
                                        if (holder.position == i) {
                                            holder.getProgressBar(holder).setProgress((int) progressPercent);
                                        }
                                    }
                                }).start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                openAfterAd(holder, i);
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                downloadFailed(i);
                            }
                        });
                    } else {
                        String name = themes.get(i).getName();
                        Log.w("msg", "Dir_Path==" + DIRPath.getAbsolutePath() + "/" + name);
                        // effect_path points at this effect's unpacked folder, the same path the
                        // lock check looks for.
                        edit1.putString("effect_path", DIRPath.getAbsolutePath() + "/" + name);
                        edit1.commit();
                        notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(context, KeyboardOpenTestActivity.class);
                                context.startActivity(intent);
                            }
                        }, 200);
                    }
                }
                // Refreshes right after the tap, so the tick and progress bar change without
                // waiting for the download.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Unpacks the downloaded zip into DIRPath, deletes the zip, hides the progress bar, stores
     * effect_path, and opens the test screen after 200 ms. If extraction fails, the zip and any
     * partly unpacked folder are removed, the previous selection is restored and nothing is opened.
     */
    public void openAfterAd(ViewHolder holder, int i) {
        try {
            String filePath = DIRPath.getAbsolutePath() + "/" + themes.get(i).getName() + ".zip";
            // Entries are unpacked straight into DIRPath, so effect_path and the lock check find
            // the effect only if the archive holds its files under a top-level folder named after
            // the effect.
            extractZip(filePath, DIRPath);
        } catch (Exception e) {
            e.printStackTrace();
            new File(DIRPath.getAbsolutePath() + "/" + themes.get(i).getName() + ".zip").delete();
            FileUtils.deleteQuietly(new File(DIRPath.getAbsolutePath() + "/" + themes.get(i).getName()));
            downloadFailed(i);
            return;
        }
        boolean isdelete = new File(DIRPath.getAbsolutePath() + "/" + themes.get(i).getName() + ".zip").delete();
        Log.w("msg", "File_Delete" + isdelete);
        downloads.remove(i);
        holder.getProgressBar(holder).setVisibility(View.GONE);
        String name = themes.get(i).getName();
        Log.w("msg", "Dir_Path==" + DIRPath.getAbsolutePath() + "/" + name);
        edit1.putString("effect_path", DIRPath.getAbsolutePath() + "/" + name);
        edit1.commit();
        notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, KeyboardOpenTestActivity.class);
                context.startActivity(intent);
            }
        }, 200);
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, against DIRPath followed by a
     * separator. The separator also rejects DIRPath itself and sibling folders whose names merely
     * begin the same way. An IOException counts as outside.
     */
    private void downloadFailed(int i) {
        downloads.remove(i);
        if (prefs1.getInt("effect_pos", 0) == i) {
            edit1.putBoolean("effect_on", prevEffectOn);
            edit1.putInt("effect_pos", prevEffectPos);
            edit1.commit();
        }
        notifyDataSetChanged();
        Toast.makeText(context, "Effect could not be loaded", Toast.LENGTH_SHORT).show();
    }

    private boolean isInsideDir(File file) {
        try {
            String base = DIRPath.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Streams each entry to a file under destDir in 8192-byte chunks. An entry that resolves
     * outside destDir throws and stops the whole extraction: entries before it stay written and
     * later ones are skipped.
     */
    private static void extractZip(String zipPath, File destDir) throws IOException {
        String destCanonical = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File outFile = new File(destDir, entry.getName());
                if (!outFile.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                // Directory entries only create folders; file entries create their own parent
                // folders too, because an archive need not list its directories.
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                File parent = outFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(outFile)) {
                    int len;
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                }
            }
        }
    }

    public class ViewHolder {
        private final CircleProgressBar progressBar_download;
        public int position;
        public ImageView preview;
        public ImageView tick;
        public ImageView lock;

        public ViewHolder(View view) {
            preview = view.findViewById(R.id.imageView1);
            tick = view.findViewById(R.id.imageTick);
            progressBar_download = view.findViewById(R.id.progress_download);
            lock = view.findViewById(R.id.diy_image_lock);
        }

        /**
         * Returns the progress bar of the holder passed in, which need not be this one.
         */
        public CircleProgressBar getProgressBar(ViewHolder vh) {
            return vh.progressBar_download;
        }
    }
}
