/*
 * Runs the touch-effect picker list: row 0 is an "off" entry, and every other row is an effect
 * that is downloaded as a zip and unpacked into a folder under Data.effect_file_path. getView
 * binds each row from two sources: the stored selection in theme preferences decides the tick, and
 * whether the effect's folder exists decides the lock. It also attaches a click handler that saves
 * the selection. The handler then either opens KeyboardOpenTestActivity after 200 ms or starts a
 * PRDownloader download. When the download completes, openAfterAd checks the archive, unpacks it
 * and finishes the selection. On error, downloadFailed resets the selection. The downloading set
 * is shared by getView and these callbacks, so a row's progress ring stays correct while views are
 * recycled.
 */
package com.gardevex.adapter;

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
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.gardevex.Model.EffectThemeModel;
import com.gardevex.activity.KeyboardOpenTestActivity;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EffectlistAdapter extends BaseAdapter {
    /**
     * Theme preferences holding touch_effect_on, touch_effect_pos and touch_effect_pos's neighbour
     * touch_effect_path; the selected position defaults to 0, so with nothing stored the off row
     * shows as selected.
     */
    private final SharedPreferences prefs;
    /**
     * One editor is reused for every write, and each group of puts ends in commit(), which writes
     * synchronously before the next step reads the values back.
     */
    private final SharedPreferences.Editor editor;
    private final LayoutInflater inflater;
    public ArrayList<EffectThemeModel> effects;
    public Context context;
    /**
     * Holds both the downloaded zips and the unpacked effect folders; an effect counts as
     * installed when an entry named exactly getName() exists here.
     */
    private File dirPath;
    /**
     * Positions whose download is running; Set<Integer> has only remove(Object), so the
     * remove(position) calls box the int and remove that value rather than an index.
     */
    private final Set<Integer> downloading = new HashSet<>();

    public EffectlistAdapter(Context context, ArrayList<EffectThemeModel> tones) {
        Log.w("msg", "size==" + tones.size());
        this.context = context;
        // The caller's list is kept as is, not copied, so later changes to it appear after
        // notifyDataSetChanged().
        this.effects = tones;
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        editor = prefs.edit();
        dirPath = new File(Data.effect_file_path + "/");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public Object getItem(int i) {
        return effects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The ID is just the position, so IDs shift whenever the list's order or size changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // NOTE: View holder inside getView() implementation
        final ViewHolder holder;

        // if view not created yet
        if (view == null) {
            // inflate new view from xml layout
            view = inflater.inflate(R.layout.item_effectlist, null);
            // NOTE: Create and initialize view holder
            holder = new ViewHolder(view);
            // NOTE: Set holder as tag to view
            view.setTag(holder);
        } else {
            // else if view created not first time, get view holder and
            // reuse existing code
            holder = (ViewHolder) view.getTag();
        }
        // The tick is read from preferences on every bind, so a click only moves it after the
        // notifyDataSetChanged() calls in the handler rebind the rows.
        if (position == prefs.getInt("touch_effect_pos", 0)) {
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            holder.tick.setVisibility(View.GONE);
        }

        // The lock shows for any non-zero row whose folder is missing; this is a filesystem check
        // on each bind, and a zip still present without its folder does not count as installed.
        File file = new File(dirPath.getAbsolutePath() + "/" + effects.get(position).getName());
        if (!file.exists()) {
            if (position == 0) holder.lock.setVisibility(View.GONE);
            else holder.lock.setVisibility(View.VISIBLE);
        } else {
            holder.lock.setVisibility(View.GONE);
        }

        if (position == 0) {
            // we know that this is very first item/row of list so set off effect
            Glide.with(context).load(R.drawable.off_effect).placeholder(R.drawable.ic_loading_effect).into(holder.preview);
            holder.progressBar_download.setVisibility(View.GONE);
        } else {
            // normal item so load its preview
            Glide.with(context).load(effects.get(position).getPreview()).placeholder(R.drawable.ic_loading_effect).into(holder.preview);
            // Ring visibility comes from downloading rather than from the recycled view, so a
            // reused view never keeps another row's ring.
            holder.progressBar_download.setVisibility(downloading.contains(position) ? View.VISIBLE : View.GONE);
        }
        // The tag records which position this view currently shows; the download callbacks compare
        // against it before touching the ring.
        holder.progressBar_download.setTag(position);


        // when clicked on individual row
        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches commit touch_effect_pos before anything else, because openAfterAd
                // and downloadFailed later compare against it to tell whether this row is still
                // the selection.
                if (position == 0) {
                    // off row
                    // set some prefs that it was clicked
                    editor.putBoolean("touch_effect_on", false);
                    editor.putInt("touch_effect_pos", position);
                    editor.commit();
                    // go back to keyboard
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // open keyboard opener activity
                            Intent openKeyboardIntent = new Intent(context, KeyboardOpenTestActivity.class);
                            context.startActivity(openKeyboardIntent);
                        }
                    }, 200);
                } else {
                    // non off row
                    editor.putBoolean("touch_effect_on", true);
                    editor.putInt("touch_effect_pos", position);
                    editor.commit();

                    // create dir for effect storage
                    if (!dirPath.exists()) {
                        // mkdir creates only the last path level, and its result is not checked.
                        dirPath.mkdir();
                    }

                    // check if the effect is already unpacked or not
                    String fPath = dirPath.getAbsolutePath() + "/" + effects.get(position).getName();
                    File file = new File(fPath);
                    // No folder yet: download the zip as getName() + ".zip" into the same
                    // directory it will be unpacked into.
                    if (!file.exists()) {

                        // Download effect here
                        holder.progressBar_download.setVisibility(View.VISIBLE);
                        // Added before start() so that a rebind during the download, including the
                        // one at the end of this click, keeps the ring visible.
                        downloading.add(position);
                        PRDownloader.download(effects.get(position).getZipFilePath(), dirPath.getAbsolutePath(), effects.get(position).getName() + ".zip")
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
                                        // Multiplying before dividing keeps the percent whole, for
                                        // example 512000 * 100 / 2048000 = 25. The update is
                                        // skipped if totalBytes is 0, which can happen when the
                                        // size is unknown.
                                        if (progress.totalBytes > 0 && Integer.valueOf(position).equals(holder.progressBar_download.getTag())) {
                                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                            holder.progressBar_download.setProgress((int) progressPercent);
                                        }
                                    }
                                })
                                .start(new OnDownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {
                                        // The listeners capture the holder. If the row view is
                                        // recycled during the download, progress and completion
                                        // touch it only while it still shows this position.
                                        openAfterAd(holder, position);
                                    }

                                    @Override
                                    public void onError(com.downloader.Error error) {
                                        // Error path: downloadFailed clears the flag and rebinds,
                                        // which hides the ring; no zip cleanup happens here.
                                        downloadFailed(position);
                                    }
                                });
                    } else {
                        // Already unpacked: store the folder path and open the test screen, as
                        // openAfterAd does after a fresh download.
                        String name = effects.get(position).getName();
                        Log.w("msg", "Dir_Path==" + dirPath.getAbsolutePath() + "/" + name);
                        // item info
                        editor.putString("touch_effect_path", dirPath.getAbsolutePath() + "/" + name);
                        editor.commit();
                        // go back to keyboard after a short delay
                        notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // open keyboard opener activity
                                Intent openKeyboardIntent = new Intent(context, KeyboardOpenTestActivity.class);
                                context.startActivity(openKeyboardIntent);

                            }
                        }, 200);

                    }
                }


                // Runs after every branch, so the tick moves immediately and a row whose download
                // just started is rebound with its ring showing.
                notifyDataSetChanged();
            }
        });

        return view;
    }


    /**
     * Runs after a download completes. It validates and unpacks the zip, deletes the zip, then,
     * if this row is still selected, records the effect path and opens the keyboard test screen.
     * An unzip failure deletes the zip and reports the download as failed.
     */
    public void openAfterAd(final ViewHolder holder, int position) {

        try {
            String zipPath = dirPath.getAbsolutePath() + "/" + effects.get(position).getName() + ".zip";
            // Checked before unzipping, so one entry that resolves outside dirPath, such as a name
            // containing ../, aborts the whole install.
            if (!entriesStayInside(zipPath, dirPath)) {
                throw new IOException("Zip entry points outside " + dirPath.getAbsolutePath());
            }
            ZipArchive zipArchive = new ZipArchive();
            // Unpacks into dirPath itself, so the row only counts as installed if the archive
            // creates a top-level entry named exactly getName().
            zipArchive.unzip(zipPath, dirPath.getAbsolutePath(), "");
        } catch (Exception e) {
            e.printStackTrace();
            new File(dirPath.getAbsolutePath() + "/" + effects.get(position).getName() + ".zip").delete();
            downloadFailed(position);
            return;
        }

        File file = new File(dirPath.getAbsolutePath() + "/" + effects.get(position).getName() + ".zip");
        // The result is only logged; a leftover zip does not affect the installed check, which
        // looks at the name without ".zip".
        boolean d = file.delete();
        Log.w("msg", "File_Delete" + d);

        downloading.remove(position);
        // The ring is hidden directly only if this holder still shows the row; otherwise the
        // rebind below hides it, since downloading no longer contains the position.
        if (Integer.valueOf(position).equals(holder.progressBar_download.getTag())) {
            holder.progressBar_download.setVisibility(View.GONE);
        }
        // If another row was chosen during the download, the list is only refreshed so the lock
        // clears, without changing the stored path or opening the screen.
        if (prefs.getInt("touch_effect_pos", 0) != position) {
            notifyDataSetChanged();
            return;
        }
        String name = effects.get(position).getName();
        Log.w("msg", "Dir_Path==" + dirPath.getAbsolutePath() + "/" + name);
        // item info
        editor.putString("touch_effect_path", dirPath.getAbsolutePath() + "/" + name);
        editor.commit();
        // go back to keyboard after a short delay
        notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // open keyboard opener activity
                Intent openKeyboardIntent = new Intent(context, KeyboardOpenTestActivity.class);
                context.startActivity(openKeyboardIntent);

            }
        }, 200);


    }

    /**
     * Clears the row's download flag; if the failed row is still the selection, it falls back to
     * the off state (touch_effect_on false, position 0), then rebinds and shows a toast.
     */
    private void downloadFailed(int position) {
        downloading.remove(position);
        if (prefs.getInt("touch_effect_pos", 0) == position) {
            editor.putBoolean("touch_effect_on", false);
            editor.putInt("touch_effect_pos", 0);
            editor.commit();
        }
        notifyDataSetChanged();
        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false as soon as one entry, resolved against baseDir and canonicalised (so .. and
     * symlinks are followed), lands outside it; an archive with no entries returns true. The added
     * separator makes the prefix test exact: with base /data/fx, an entry resolving to /data/fx2/a
     * would match "/data/fx" but not "/data/fx/".
     */
    private static boolean entriesStayInside(String zipPath, File baseDir) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                File target = new File(baseDir, entries.nextElement().getName());
                if (!target.getCanonicalPath().startsWith(basePath)) {
                    return false;
                }
            }
        } finally {
            // Closed in finally so the file handle is released even on the early false return or a
            // thrown IOException.
            zipFile.close();
        }
        return true;
    }

    // inner class for view holder
    public class ViewHolder {
        public ImageView preview, tick;
        public ImageView lock;
        private final CircleProgressBar progressBar_download;

        /**
         * Looks up the row's four views once per inflation; as an inner class, the adapter can
         * reach the private progress bar directly.
         */
        public ViewHolder(View view) {
            preview = (ImageView) view.findViewById(R.id.imageView1);
            tick = (ImageView) view.findViewById(R.id.imageTick);
            lock = (ImageView) view.findViewById(R.id.diy_image_lock);
            progressBar_download = (CircleProgressBar) view.findViewById(R.id.progress_download);
        }
    }

}
