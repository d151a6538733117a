/*
 * Backs a grid or list of touch-effect themes on the DIY screen. Each row shows a preview, shows a
 * tick when its position matches the one saved in the THEME_PREFS preferences, and shows a lock
 * while the effect's folder is missing from the effect directory. Tapping the first row switches
 * the effect off. Tapping any other row first asks for storage-write permission. It then either
 * applies an already extracted folder, or downloads the theme's zip, checks that every entry stays
 * inside the effect directory, unzips it, and saves the path and position. Before a download the
 * old position and on flag are kept so onEffectFailed can restore them.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.gardevex.Fragment.EffectThemeFragment;
import com.gardevex.Model.EffectThemeModel;
import com.gardevex.Utility.FabricLog;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.DiyActivity;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.FabricLogKey;
import com.vn.neon.gardevex.R;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EffectListDIYAdapter extends BaseAdapter {
    public Context context;
    /**
     * Root for all effects: each theme is unzipped into a subfolder named by its getName(), and
     * its archive is saved beside it as that name plus ".zip".
     */
    private File dirPath;
    /**
     * One editor is reused for every write in this adapter; each group of puts ends in commit(),
     * which writes synchronously before the next line runs.
     */
    private SharedPreferences.Editor edit;
    public DiyActivity.touchEffectCallback effectCallback;
    public EffectThemeFragment fragment;
    private SharedPreferences prefs;
    /**
     * Held by reference, not copied; position 0 is treated as the "off" entry everywhere in
     * getView.
     */
    public ArrayList<EffectThemeModel> themes;

    /**
     * Caches a row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    public class ViewHolder {
        private final CircleProgressBar progressBar;
        public ImageView previewImage;
        public ImageView tickImage;
        public ImageView lockImage;

        public ViewHolder(View view) {
            this.previewImage = view.findViewById(R.id.imageView1);
            this.tickImage = view.findViewById(R.id.imageTick);
            this.lockImage = view.findViewById(R.id.diy_image_lock);
            this.progressBar = view.findViewById(R.id.progress_download);
        }

        /**
         * Gives the download callbacks access to the private progress bar of the holder they
         * captured.
         */
        public static CircleProgressBar getProgressBar(ViewHolder holder) {
            return holder.progressBar;
        }
    }

    public EffectListDIYAdapter(Context context2, EffectThemeFragment f_theme, ArrayList<EffectThemeModel> arrayList, DiyActivity.touchEffectCallback effectCallback2) {
        try {
            this.context = context2;
            this.fragment = f_theme;
            this.themes = arrayList;
            // Mode 0 is the private mode, so these preferences are visible only to this app.
            SharedPreferences sharedPreferences = context2.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
            this.prefs = sharedPreferences;
            this.edit = sharedPreferences.edit();
            // The trailing slash is dropped when File normalizes the path, so later joins with "/"
            // yield single separators.
            this.dirPath = new File(Data.effect_file_path + "/");
            this.effectCallback = effectCallback2;
        } catch (Exception e) {
        }
    }

    public int getCount() {
        return this.themes.size();
    }

    public Object getItem(int i) {
        return this.themes.get(i);
    }

    public long getItemId(int i) {
        // The id is just the position, so ids are not stable if the list is reordered.
        return (long) i;
    }

    public View getView(final int i, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        try {
            // Inflates a new row only when there is no recycled view; otherwise the holder saved
            // in the tag is reused.
            if (convertView == null) {
                view = this.fragment.getLayoutInflater().inflate(R.layout.item_diy_effect, (ViewGroup) null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            // With nothing saved the stored position defaults to 0, so the "off" row carries the
            // tick.
            if (i == this.prefs.getInt("touch_effect_pos_tmp", 0)) {
                holder.tickImage.setVisibility(View.VISIBLE);
            } else {
                holder.tickImage.setVisibility(View.GONE);
            }
            // Row 0 shows a bundled drawable and never downloads, so its progress bar is hidden
            // here; other rows load their preview through Glide.
            if (i == 0) {
                Glide.with(this.fragment.getActivity()).load(Integer.valueOf(R.drawable.off_effect)).placeholder(R.drawable.ic_loading_effect)
                        .into(holder.previewImage);
                ViewHolder.getProgressBar(holder).setVisibility(View.GONE);
            } else {
                Glide.with(this.fragment.getActivity()).load(this.themes.get(i).getPreview()).placeholder(R.drawable.ic_loading_effect).into(holder.previewImage);
            }
            // A theme counts as unlocked once its extracted folder exists, e.g. dirPath/name; row
            // 0 is unlocked even without one.
            if (new File(this.dirPath.getAbsolutePath() + "/" + this.themes.get(i).getName()).exists()) {
                holder.lockImage.setVisibility(View.GONE);
            } else if (i == 0) {
                holder.lockImage.setVisibility(View.GONE);
            } else {
                holder.lockImage.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind and captures this bind's position and holder,
            // which the async callbacks below keep using.
            holder.previewImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Turning the effect off saves the flag and position but leaves the stored
                    // path as it was.
                    if (i == 0) {
                        EffectListDIYAdapter.this.edit.putBoolean("touch_effect_on_tmp", false);
                        EffectListDIYAdapter.this.edit.putInt("touch_effect_pos_tmp", i);
                        EffectListDIYAdapter.this.edit.commit();
                    } else {
                        // Permission is asked only for real effects; denial reaches the empty
                        // noPermission, so nothing is saved.
                        PermissionManager.doPermissionTask(context, new PermissionManager.callBack() {
                            @Override
                            public void doNext() {
                                // The theme name joined to dirPath must resolve inside it; a name
                                // such as "../x" resolves outside, and the tap is ignored.
                                if (!EffectListDIYAdapter.isInsideDir(EffectListDIYAdapter.this.dirPath, new File(EffectListDIYAdapter.this.dirPath, EffectListDIYAdapter.this.themes.get(i).getName()))) {
                                    return;
                                }
                                // These old values are the only way onEffectFailed can undo the
                                // optimistic write that follows.
                                final int prevPos = EffectListDIYAdapter.this.prefs.getInt("touch_effect_pos_tmp", 0);
                                final boolean prevOn = EffectListDIYAdapter.this.prefs.getBoolean("touch_effect_on_tmp", false);
                                // The selection is saved before any download so the tick moves at
                                // once; a failure later rolls it back.
                                EffectListDIYAdapter.this.edit.putBoolean("touch_effect_on_tmp", true);
                                EffectListDIYAdapter.this.edit.putInt("touch_effect_pos_tmp", i);
                                EffectListDIYAdapter.this.edit.commit();

                            // mkdir creates only the last path level, so the parent of the effect
                            // directory must already exist.
                            if (!EffectListDIYAdapter.this.dirPath.exists()) {
                                EffectListDIYAdapter.this.dirPath.mkdir();
                            }
                            String dirAbsPath = EffectListDIYAdapter.this.dirPath.getAbsolutePath();
                            String result = dirAbsPath + "/" + EffectListDIYAdapter.this.themes.get(i).getName();
                            FabricLog.Log(FabricLogKey.DiyLog, FabricLogKey.DiyLogfont_style_Tag, EffectListDIYAdapter.this.themes.get(i).getPreview() + "");
                            // A missing folder means the theme has not been extracted yet; the
                            // else branch applies it straight away.
                            if (!new File(result).exists()) {
                                EffectListDIYAdapter.ViewHolder.getProgressBar(holder).setVisibility(View.VISIBLE);
                                String strUnZipPath = EffectListDIYAdapter.this.themes.get(i).getZipFilePath();
                                // Downloads into dirPath as name.zip, tagged "downloadTest" at
                                // medium priority, while the row's progress bar is shown.
                                AndroidNetworking.download(strUnZipPath, EffectListDIYAdapter.this.dirPath.getAbsolutePath(), EffectListDIYAdapter.this.themes.get(i).getName() + ".zip").setTag((Object) "downloadTest").setPriority(Priority.MEDIUM).build().setDownloadProgressListener(new DownloadProgressListener() {
                                    public void onProgress(long bytesDownloaded, long totalBytes) {
                                        // Skips unknown or zero totals to avoid dividing by zero;
                                        // the multiply is done in long, so 512 of 2048 bytes gives
                                        // 25 without overflow.
                                        if (totalBytes > 0) {
                                            EffectListDIYAdapter.ViewHolder.getProgressBar(holder).setProgress((int) ((100 * bytesDownloaded) / totalBytes));
                                        }
                                    }
                                }).startDownload(new DownloadListener() {
                                    public void onDownloadComplete() {
                                        // This ad step runs before the unzip and does not depend
                                        // on its result; it may start CustomFirstActivity.
                                        if (DownloadClickIntAdmobAdLoader.isAdLoaded(EffectListDIYAdapter.this.context)) {
                                            DownloadClickIntAdmobAdLoader.newshowAd(EffectListDIYAdapter.this.context, false, new DownloadClickIntAdmobAdLoader.newadfinish() {
                                                @Override
                                                public void nativeshow() {
                                                    Intent intent = new Intent(EffectListDIYAdapter.this.context, CustomFirstActivity.class);
                                                    EffectListDIYAdapter.this.context.startActivity(intent);
                                                }

                                                @Override
                                                public void newadfinished() {
                                                    DownloadClickIntAdmobAdLoader.loadAd(EffectListDIYAdapter.this.context);
                                                }
                                            });
                                        } else if (BigNativeAdLoader.isreadytoshow(EffectListDIYAdapter.this.context)) {
                                            Intent intent = new Intent(EffectListDIYAdapter.this.context, CustomFirstActivity.class);
                                            EffectListDIYAdapter.this.context.startActivity(intent);
                                        }
                                        // Stays false when the containment check fails or any
                                        // exception occurs, which sends control to the failure
                                        // path below.
                                        boolean extracted = false;
                                        try {
                                            new ZipArchive();
                                            String zipPath = EffectListDIYAdapter.this.dirPath.getAbsolutePath() + "/" + EffectListDIYAdapter.this.themes.get(i).getName() + ".zip";
                                            // The unzip runs only when every entry passes the
                                            // containment check. Otherwise the archive stays on
                                            // disk unextracted, and nothing below is saved.
                                            if (EffectListDIYAdapter.zipEntriesInsideDir(new File(zipPath), EffectListDIYAdapter.this.dirPath)) {
                                                ZipArchive.unzip(zipPath, EffectListDIYAdapter.this.dirPath.getAbsolutePath(), "");
                                                extracted = true;
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        // The bar is hidden whether extraction succeeded or not.
                                        EffectListDIYAdapter.ViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                                        String dirName = EffectListDIYAdapter.this.themes.get(i).getName();
                                        // Success also needs a folder named exactly after the
                                        // theme; an archive whose top-level folder has another
                                        // name counts as failed even though it was unzipped.
                                        if (!extracted || !new File(EffectListDIYAdapter.this.dirPath, dirName).exists()) {
                                            EffectListDIYAdapter.this.onEffectFailed(holder, prevPos, prevOn);
                                            return;
                                        }
                                        Log.w("msg", "Dir_Path==" + EffectListDIYAdapter.this.dirPath.getAbsolutePath() + "/" + dirName);
                                        // Only after a verified extraction is the path stored, so
                                        // touch_effect_path_tmp never points at a folder this
                                        // method saw missing.
                                        EffectListDIYAdapter.this.edit.putString("touch_effect_path_tmp", EffectListDIYAdapter.this.dirPath.getAbsolutePath() + "/" + dirName);
                                        EffectListDIYAdapter.this.edit.putInt("touch_effect_pos_tmp", i);
                                        EffectListDIYAdapter.this.edit.commit();
                                        EffectListDIYAdapter.this.notifyDataSetChanged();
                                        // The shared static model is updated only when one has
                                        // been created elsewhere.
                                        if (Utils.themeSaveTmpModel != null) {
                                            Utils.themeSaveTmpModel.effect_on = true;
                                            Utils.themeSaveTmpModel.touch_effect_path = EffectListDIYAdapter.this.dirPath.getAbsolutePath() + "/" + dirName;
                                            Utils.themeSaveTmpModel.effect_pos = i;
                                        }
                                        // The cast requires the adapter's context to be a
                                        // DiyActivity; any other context throws ClassCastException
                                        // here.
                                        EffectListDIYAdapter.this.effectCallback.changetouchEffect();
                                        ((DiyActivity) EffectListDIYAdapter.this.context).showPreview();
                                    }

                                    // On a failed download nothing is saved. The position and
                                    // on flag written before the download started are restored,
                                    // and the progress bar is hidden.
                                    public void onError(ANError error) {
                                        EffectListDIYAdapter.this.onEffectFailed(holder, prevPos, prevOn);
                                    }
                                });
                            } else {
                                // Mirrors the success steps of the download branch, with no
                                // download, ad or rollback needed.
                                String dirName2 = EffectListDIYAdapter.this.themes.get(i).getName();
                                Log.w("msg", "Dir_Path==" + EffectListDIYAdapter.this.dirPath.getAbsolutePath() + "/" + dirName2);
                                EffectListDIYAdapter.this.edit.putString("touch_effect_path_tmp", EffectListDIYAdapter.this.dirPath.getAbsolutePath() + "/" + dirName2);
                                EffectListDIYAdapter.this.edit.putInt("touch_effect_pos_tmp", i);
                                EffectListDIYAdapter.this.edit.commit();
                                EffectListDIYAdapter.this.notifyDataSetChanged();
                                if (Utils.themeSaveTmpModel != null) {
                                    Utils.themeSaveTmpModel.effect_on = true;
                                    Utils.themeSaveTmpModel.touch_effect_path = EffectListDIYAdapter.this.dirPath.getAbsolutePath() + "/" + dirName2;
                                    Utils.themeSaveTmpModel.effect_pos = i;
                                }
                                EffectListDIYAdapter.this.effectCallback.changetouchEffect();
                                ((DiyActivity) EffectListDIYAdapter.this.context).showPreview();
                            }
                            }

                            // Denial is ignored; the optimistic write in doNext never happened, so
                            // there is nothing to undo.
                            @Override
                            public void noPermission(boolean isCancelled) {

                            }
                        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                    // Runs right after the tap, before the permission callback or download finish,
                    // so it redraws only what is saved at this point.
                    EffectListDIYAdapter.this.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Hides the bar, writes back the flag and position captured before the download, redraws the
     * rows, and shows a short message; the stored path is left untouched.
     */
    private void onEffectFailed(ViewHolder holder, int prevPos, boolean prevOn) {
        ViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        this.edit.putBoolean("touch_effect_on_tmp", prevOn);
        this.edit.putInt("touch_effect_pos_tmp", prevPos);
        this.edit.commit();
        notifyDataSetChanged();
        Toast.makeText(this.context, "Download failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The added separator stops a sibling match:
     * with base /a/eff, the target /a/effects2 does not start with "/a/eff/". The base itself also
     * fails, because "/a/eff" lacks the trailing separator. An IOException counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Checks every entry name against the base and stops at the first one that falls outside. An
     * empty archive passes. Open or read errors propagate to the caller's catch, which leaves
     * extraction false, and the finally block closes the file on every path.
     */
    private static boolean zipEntriesInsideDir(File zipFile, File base) throws IOException {
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                if (!isInsideDir(base, new File(base, entries.nextElement().getName()))) {
                    return false;
                }
            }
            return true;
        } finally {
            zip.close();
        }
    }
}
