/*
 * Shows a list of fonts, either system font files or downloadable ones, and turns a tap into a
 * stored font choice followed by opening KeyboardOpenTestActivity. Each bind reads the stored
 * "selected_pos" to place the checkmark, and checks whether the font file is already under
 * Data.file_path + Data.font_file_path to pick the lock and download icons. A tap first asks for
 * WRITE_EXTERNAL_STORAGE and only then writes the choice into PreferenceManager keys. For
 * downloadable fonts whose file is absent, a DownloadFont task fetches the file, sometimes after
 * an ad, and then saves the same keys and launches the activity. The list, the context, the
 * preference keys and the static Utils.isFontStyle flag are the state shared between binding, the
 * click handlers and the task.
 */
package com.gardevex.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.gardevex.Model.FontFreeModel;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.KeyboardOpenTestActivity;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class MYFontAdpter extends RecyclerView.Adapter<MYFontAdpter.ViewHolder> {
    /**
     * Used for preferences, Glide, starting activities and hideKeyboard, which casts it to
     * AppCompatActivity, so it must be an activity of that type.
     */
    public Context con;
    public ArrayList<FontFreeModel> fontitems;
    /**
     * Holds the typeface for the current bind and is applied to font_txt after the branches;
     * online rows past position 0 do not assign it, so they get whatever the latest earlier bind
     * left.
     */
    private Typeface fontstyle;

    /**
     * Caches the views of one item_font row so each bind only sets their state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView font_preview, download, diy_image_lock, iv_checkbox;
        public TextView text, font_txt;
        public CircleProgressBar progressBar;
        public RelativeLayout liner;

        public ViewHolder(View item_view) {
            super(item_view);

            font_preview = (ImageView) item_view.findViewById(R.id.font_preview);
            download = (ImageView) item_view.findViewById(R.id.download);
            diy_image_lock = (ImageView) item_view.findViewById(R.id.diy_image_lock);
            iv_checkbox = (ImageView) item_view.findViewById(R.id.iv_checkbox);
            // This id comes from the com.like.view library's R class, not the app's own R.
            text = (TextView) item_view.findViewById(com.like.view.R.id.text);
            font_txt = (TextView) item_view.findViewById(R.id.font_txt);
            progressBar = (CircleProgressBar) item_view.findViewById(R.id.progress_download);
            liner = (RelativeLayout) item_view.findViewById(R.id.liner);


        }

    }

    /**
     * Keeps the caller's list reference rather than a copy, so changes to that list show up here
     * once the adapter is notified.
     */
    public MYFontAdpter(Context con, ArrayList<FontFreeModel> items) {
        this.con = con;
        fontitems = items;
    }

    @Override
    public MYFontAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        MYFontAdpter.ViewHolder viewHolder = new MYFontAdpter.ViewHolder(item_view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MYFontAdpter.ViewHolder holder, final int position) {


        // The checkmark appears only on the row whose index equals the stored "selected_pos"; with
        // nothing stored the default 0 marks the first row.
        if (position == PreferenceManager.getIntData(con, "selected_pos", 0)) {
            holder.iv_checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.iv_checkbox.setVisibility(View.GONE);
        }

        // The model's getFromfont value picks the branch: "system" entries show their file name in
        // their own typeface, and all others show a preview image or the default label.
        if (fontitems.get(position).getFromfont().equals("system")) {
            holder.font_preview.setVisibility(View.GONE);
            holder.font_txt.setVisibility(View.VISIBLE);
            // Derives the label from the path, for example
            // "/system/activity_fonts_setting/Roboto.ttf" becomes "Roboto" after the prefix and
            // then ".ttf" are removed.
            String font_name_system= fontitems.get(position).getName().replace("/system/activity_fonts_setting/","");
             font_name_system= font_name_system.replace(".ttf","");
            Log.w("msg", "font_name_system-=-" + font_name_system);
            holder.font_txt.setText(font_name_system);
            Log.w("msg", "font_txt_system-=-" + holder.font_txt.getText());
            // For system entries getName is a full file path, so the typeface is loaded straight
            // from that file.
            fontstyle = Typeface.createFromFile(fontitems.get(position).getName());
            Log.w("msg", "fontitems_system-=-" + fontitems.get(position).getName());
            holder.text.setText(fontitems.get(position).getName());
        } else {
            Log.w("msg", "fontitems_online-=-" + fontitems.get(position).getName());

            // Row 0 of the downloadable list is shown as the "DEFAULT" label in the platform
            // default typeface instead of a preview image.
            if (position == 0) {
                holder.font_txt.setText("DEFAULT");
                fontstyle = Typeface.DEFAULT;
                holder.font_preview.setVisibility(View.GONE);
                holder.font_txt.setVisibility(View.VISIBLE);
            } else {
                Glide.with(con).load(fontitems.get(position).getPreview_img()).into(holder.font_preview);
                holder.font_preview.setVisibility(View.VISIBLE);
                holder.font_txt.setVisibility(View.GONE);
            }

        }

        holder.font_txt.setTypeface(fontstyle);
        Log.w("msg", "getPreview font==" + position);

            // The icons depend on whether the font file already exists locally. Row 0 never shows
            // the lock, and a present file switches to the tick icon.
            if (!new File(Data.file_path + Data.font_file_path + fontitems.get(position)
                    .getName()).exists()) {
                if (position == 0) {
                    holder.diy_image_lock.setVisibility(View.GONE);
                } else {
                    holder.diy_image_lock.setVisibility(View.VISIBLE);
                }

                holder.download.setImageResource(R.drawable.save_font);

            } else {
                holder.diy_image_lock.setVisibility(View.GONE);
                holder.download.setImageResource(R.drawable.sound_tick);
            }
        // Tapping the label hides the keyboard, then does its work only after storage permission
        // is granted; a refusal is ignored by noPermission.
        holder.font_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(con);
                PermissionManager.doPermissionTask(con, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {

                        Log.w("msg", "font_nam11e==" + fontitems.get(position).getName());
                        if (fontitems.get(position).getFromfont().equals("system")) {

                            PreferenceManager.saveData(con, "from_font", "system");

                            PreferenceManager.saveData(con, "font_style", "system");
                        } else {
                            PreferenceManager.saveData(con, "from_font", "online");

                            PreferenceManager.saveData(con, "font_style", "online");
                            // Only the font folder's existence is tested here. When the folder is
                            // missing, DownloadFont creates it, fetches the file and saves the
                            // selection in onPostExecute; otherwise the selection is saved
                            // directly.
                            if (!new File(Data.file_path + Data.font_file_path).exists()) {
                                new DownloadFont(holder.liner, holder.progressBar, position).execute();

                            } else {
                                Utils.isFontStyle = true;
                                PreferenceManager.saveData(con, "selected_pos", position);
                                PreferenceManager.saveData(con, "font_pos", position);
                                PreferenceManager.saveData(con, "font_name", fontitems.get(position).getName());
                                PreferenceManager.saveData(con, "font_name_tmp", fontitems.get(position).getName());
                                // The stored path is the folder joined with the font name, the
                                // same path that DownloadFont writes to.
                                PreferenceManager.saveData(con, "font_path", Data.file_path + Data.font_file_path + fontitems.get(position)
                                        .getName());
                                // Opens the keyboard test screen after a 200 ms delay rather than
                                // straight away.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent mStartActivity = new Intent(con, KeyboardOpenTestActivity.class);
                                        con.startActivity(mStartActivity);
                                    }
                                }, 200);
                            }
                        }
                        // Runs after both branches so the checkmark is redrawn; when a download
                        // was started, "selected_pos" changes only in onPostExecute, which
                        // notifies again.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void noPermission(boolean isCancel) {

                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

            }
        });
        // Tapping the row sets Utils.isFontStyle before the permission request, so the flag is set
        // even if permission is refused.
        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(con);
                Utils.isFontStyle = true;
                PermissionManager.doPermissionTask(con, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {
                        // "selected_pos", "font_pos" and "font_name_tmp" are saved before
                        // branching. "font_name" is saved here only for system fonts; for
                        // downloads it is saved by DownloadFont.onPostExecute.
                        PreferenceManager.saveData(con, "selected_pos", position);

                        PreferenceManager.saveData(con, "font_pos", position);
                        PreferenceManager.saveData(con, "font_name_tmp", fontitems.get(position).getName());
                        Log.w("msg", "font_name==" + fontitems.get(position).getPreview_img());
                        if (fontitems.get(position).getFromfont().equals("system")) {

                            PreferenceManager.saveData(con, "font_name", fontitems.get(position).getName());
                            PreferenceManager.saveData(con, "from_font", "system");

                            PreferenceManager.saveData(con, "font_style", "system");
                        } else {
                            PreferenceManager.saveData(con, "from_font", "online");

                            PreferenceManager.saveData(con, "font_style", "online");
                            // Unlike the label tap, this checks the specific font file. When it is
                            // absent, the remote config flag and the "is_remove_ads" preference
                            // decide between the ad path and a plain download.
                            if (!new File(Data.file_path + Data.font_file_path + fontitems.get(position)
                                    .getName()).exists()) {
                                if (Data.remoteConfig.getBoolean(Data.all_downlaod_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(con, "is_remove_ads")) {
                                    loadDataWithAds(holder, position);
                                } else {
                                    dowloadnFontListClick(holder, position);
                                }
                            } else {


                                // When the file is already present, no download happens: the path
                                // is stored, the list is refreshed and the test screen opens.
                                PreferenceManager.saveData(con, "font_path", Data.file_path + Data.font_file_path + fontitems.get(position)
                                        .getName());
                                notifyDataSetChanged();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent mStartActivity = new Intent(con, KeyboardOpenTestActivity.class);
                                        con.startActivity(mStartActivity);
                                    }
                                }, 200);
                            }
                        }




                    }

                    @Override
                    public void noPermission(boolean isCancel) {

                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });


    }

    @Override
    public int getItemCount() {
        return fontitems.size();
    }

    /**
     * Its steps run in AsyncTask order: onPreExecute shows progress on the UI thread,
     * doInBackground fetches the file, onProgressUpdate feeds the circle, and onPostExecute saves
     * the selection. It works only from the constructor's position, and callers invoke execute()
     * with no arguments.
     */
    public class DownloadFont extends AsyncTask<String, Integer, String> {
        public CircleProgressBar progressBar;
        public RelativeLayout liner;
        /**
         * Index into fontitems fixed when the task is created and used by every step, including
         * onPostExecute.
         */
        private final int pos;

        public DownloadFont(RelativeLayout lin, CircleProgressBar p, int pos) {
            progressBar = p;
            liner = lin;
            this.pos = pos;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress circle is shown only when the target file does not exist yet.
            if (!new File(Data.file_path + Data.font_file_path + fontitems.get(pos).getName()).exists()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            progressBar.setProgress(progress[0]);
        }

        @Override
        public String doInBackground(String... params) {
            int count;
            // mkdirs creates the whole parent chain. The next step's mkdir creates only the last
            // folder, so it depends on this one running first.
            if (!new File(Data.file_path).exists()) {
                new File(Data.file_path).mkdirs();
            }
            if (!new File(Data.file_path + Data.font_file_path).exists()) {
                new File(Data.file_path + Data.font_file_path).mkdir();
            }


            int i = pos;
            String fname = fontitems.get(i).getName();
            Log.w("msg", "fname=" + fname);
            try {
                File outFile = new File(Data.file_path + Data.font_file_path + fname);
                // A name whose canonical path leaves the font folder, such as one with ".."
                // segments, stops the task before any connection is opened; onPostExecute still
                // runs afterwards.
                if (!isInsideFontFolder(outFile)) {
                    return null;
                }
                // Opens one connection to read the content length, then reads the body through a
                // second stream from openStream on the same URL.
                URL url = new URL(fontitems.get(i).getFont_file());
                URLConnection conexion = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                OutputStream output = new FileOutputStream(outFile);

                // The file is copied in 1024-byte chunks from an input buffered at 8192 bytes.
                byte data[] = new byte[1024];

                long total = 0;

                // Progress is the downloaded share in percent, for example 51200 of 204800 bytes
                // gives 51200 * 100 / 204800 = 25.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {

            }

            // Returns null on every path, including after an exception swallowed by the catch, so
            // onPostExecute runs the same way whether or not the file was written.
            return null;
        }

        @Override
        public void onPostExecute(String e) {
            // Hides progress and saves all selection keys, pointing "font_path" at the target file
            // whether or not it exists; the log line below records which case happened.
            progressBar.setVisibility(View.GONE);
            Utils.isFontStyle = true;
            PreferenceManager.saveData(con, "selected_pos", pos);
            PreferenceManager.saveData(con, "font_pos", pos);
            PreferenceManager.saveData(con, "font_name", fontitems.get(pos).getName());
            PreferenceManager.saveData(con, "font_name_tmp", fontitems.get(pos).getName());
            Log.w("msg", "check_File---" + new File(Data.file_path + Data.font_file_path + fontitems.get(pos).getName()).exists());
            PreferenceManager.saveData(con, "font_path", Data.file_path + Data.font_file_path + fontitems.get(pos)
                    .getName());
            // Refreshes every row so the checkmark and icons follow the new "selected_pos" and
            // file, then opens the test screen after 200 ms.
            notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent mStartActivity = new Intent(con, KeyboardOpenTestActivity.class);
                    con.startActivity(mStartActivity);
                }
            }, 200);
        }
    }


    /**
     * Uses the position as the stable id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Hides the soft keyboard for whichever view has focus. A null focus or token skips the call,
     * and only NullPointerException is caught, so the context must be an AppCompatActivity.
     */
    public void hideKeyboard(Context activity) {
        try {
            View view = ((AppCompatActivity) activity).getWindow().getCurrentFocus();
            if (view != null) {
                if (view.getWindowToken() != null) {
                    IBinder binder = view.getWindowToken();
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(binder, 0);
                }
            }
        } catch (NullPointerException ignored) {
        }
    }
    /**
     * Three cases. A loaded interstitial is shown, and either callback starts the download:
     * nativeshow also opens CustomFirstActivity, and newadfinished first requests a new ad. A
     * ready native ad only opens CustomFirstActivity and starts no download here. Otherwise the
     * download starts directly.
     */
    private void loadDataWithAds(ViewHolder holder, int position) {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(con)) {
            DownloadClickIntAdmobAdLoader.newshowAd(con, false, new DownloadClickIntAdmobAdLoader.newadfinish() {

                @Override
                public void nativeshow() {
                    new DownloadFont(holder.liner, holder.progressBar, position).execute();
                    Intent intent = new Intent(con, CustomFirstActivity.class);
                    con.startActivity(intent);
                }

                @Override
                public void newadfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(con);
                    new DownloadFont(holder.liner, holder.progressBar, position).execute();
                }
            });

        } else if (BigNativeAdLoader.isreadytoshow(con)) {

            Intent intent = new Intent(con, CustomFirstActivity.class);
            con.startActivity(intent);
        } else {
            new DownloadFont(holder.liner, holder.progressBar, position).execute();
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparing. Appending the separator stops a
     * sibling folder with the same prefix, such as "fonts2" beside "fonts", from matching. An
     * IOException here ends up in doInBackground's catch.
     */
    private boolean isInsideFontFolder(File file) throws IOException {
        String base = new File(Data.file_path + Data.font_file_path).getCanonicalPath();
        return file.getCanonicalPath().startsWith(base + File.separator);
    }

    /**
     * Starts the download with no ad step; it is used when interstitials are disabled or ads were
     * removed.
     */
    private void dowloadnFontListClick(ViewHolder holder, int position) {

        new DownloadFont(holder.liner, holder.progressBar, position).execute();


    }


}
