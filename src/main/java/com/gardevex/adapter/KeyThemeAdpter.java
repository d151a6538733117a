/*
 * Shows downloadable keyboard key themes as preview rows. A tap first asks for storage permission,
 * then records the theme as the pending choice. If the theme has no folder yet, its zip is
 * downloaded, unpacked into a folder named after the theme, and default toolbar icons are copied
 * in. The key image paths are then saved to preferences and handed to the hosting DiyActivity. The
 * public path fields are shared state: dowloadnKeyClick or the already-unpacked branch of the
 * click handler fills them, and setKEy reads them, so they must be set before setKEy runs.
 */
package com.gardevex.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.dinuscxj.progressbar.CircleProgressBar;
import com.gardevex.Model.KeyThemeModel;
import com.gardevex.activity.DiyActivity;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.squareup.picasso.Picasso;
import com.vn.neon.gardevex.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * List adapter over a list of KeyThemeModel. The Activity inflates rows and launches screens,
 * while context is cast to DiyActivity in setKEy, so this adapter only works when context is that
 * activity.
 */
@SuppressWarnings("rawtypes")
public class KeyThemeAdpter extends BaseAdapter
{
   /**
    * Each path field below holds a file inside Data.file_path plus the theme name. A later tap
    * overwrites them, so they always describe the most recently applied theme, not any particular
    * row.
    */
   public String keyUnpressedPath;
    public Context context;
    public String keyPressedPath;
    public String delKeyUnpressedPath;
    public String delKeyPressedPath;
    public String dotKeyUnpressedPath;
    public String dotKeyPressedPath;
    public String spaceKeyUnpressedPath;
    public String spaceKeyPressedPath;
    public String menuIconPath;
    /**
     * Reassigned to the row being bound on every getView call, so after a scroll it holds
     * whichever row was bound last. Click handlers therefore read data.get(position) instead.
     */
    public KeyThemeModel itemName = null;
    public String zoomIconPath;
    public String userIconPath;
    public String glfIconPath;
    public String themeIconPath;
    public String fancyIconPath;
    public String settingIconPath;
    public String emojiIconPath;
    public String artIconPath;
    public String volumeIconPath;
    public String voiceIconPath;
    public String keyboardIconPath;
    public String popupBgPath;
    private static final int BUFFER_SIZE = 8192;

    private ArrayList<KeyThemeModel> data;
    private Activity activity;


    /**
     * Only stores the references; nothing is copied, so later changes to the caller's list show up
     * here after notifyDataSetChanged.
     */
    public KeyThemeAdpter(Context context, ArrayList<KeyThemeModel> data, Activity activity) {
        try {
            this.context = context;
            this.activity = activity;
            this.data = data;
        } catch (Exception e) {
        }
    }


    @Override
    public int getCount() {
        // The row count follows the list size, so data must be non-null before the list view asks
        // for it.
        return data.size();
    }

    @Override
    public Object getItem(int position) {


        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Recycled rows reuse the ViewHolder kept in the view tag, so findViewById for the three
        // images runs only when a row is first inflated.
        View v = convertView;
        try {
            ViewHolder holder;

            if (v == null) {
                // Inflated with a null parent, so the layout params of the item's root are not
                // applied by a parent here.
                v = activity.getLayoutInflater().inflate(R.layout.item_keytheme, null);
                holder = new ViewHolder(v);
                v.setTag(holder);

            } else {
                holder = (ViewHolder) v.getTag();
            }
            // Looked up on every bind rather than held in the holder. The final local is captured
            // by the download callbacks, so progress goes to the view that was bound when the tap
            // happened.
            final CircleProgressBar bar = (CircleProgressBar) v.findViewById(R.id.progress_download);
            itemName = data.get(position);

            Picasso.get().load(itemName.getPreview_image()).placeholder(R.drawable.ic_loading_key).into(holder.previewImage);

            // Creates the theme base directory if it is absent; mkdir makes only the last level,
            // so the parent of Data.file_path must already exist.
            if (!new File(Data.file_path).exists())
                new File(Data.file_path).mkdir();

            // The theme's unpacked folder, without the .zip suffix. Its existence is what counts
            // as downloaded, both for the lock icon and for skipping the download on tap.
            final File file = new File(Data.file_path + data.get(position).getName());
            String setName = PreferenceManager.getStringData(activity, "key_name_tmp");

            // The check mark follows the name saved on tap, so exactly the rows whose name equals
            // the pending selection show it.
            if (setName.equals(data.get(position).getName())) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);

            }


            // Row 0 never shows a lock. Any other row shows one until its folder exists, e.g. row
            // 3 is locked before its download and unlocked once unzip creates the folder.
            if (!file.exists()) {
                if (position == 0) {
                    holder.lockIcon.setVisibility(View.GONE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }

            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }

            // Set on every bind, replacing the listener of a recycled view, so position and file
            // always refer to the row currently shown.
            holder.previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionManager.doPermissionTask(context, new PermissionManager.callBack() {
                        @Override
                        public void doNext() {


                            // The name is saved before any download starts, so the check mark
                            // moves to this row at once even while the archive is still loading.
                            PreferenceManager.saveData(activity, "key_name_tmp", data.get(position).getName());
                            notifyDataSetChanged();

                            if (!file.exists()) {
                                // The archive URL is allURL.URL_PREFIX plus the item's key data.
                                // It is written to Data.file_path as name.zip, which is the exact
                                // path dowloadnKeyClick later opens and deletes.
                                AndroidNetworking.download(allURL.URL_PREFIX + data.get(position).getKey_data(), Data.file_path, data.get(position).getName() + ".zip").setTag("downloadTest").setPriority(Priority.IMMEDIATE).build().setDownloadProgressListener(new DownloadProgressListener() {
                                    @Override
                                    public void onProgress(long bytesDownloaded, long totalBytes) {
                                        // totalBytes is not positive when the size is unknown, and
                                        // the bar is then left untouched. Example: 512 of 2048
                                        // bytes gives 512*100/2048 = 25; the multiply is done in
                                        // long before the division.
                                        if (totalBytes > 0) {
                                            bar.setVisibility(View.VISIBLE);
                                            final long progress = bytesDownloaded * 100 / totalBytes;
                                            bar.setProgress((int) progress);

                                        }
                                    }
                                }).startDownload(new DownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {


                                        // A remote config flag decides whether completion goes
                                        // through the ad path; the is_remove_ads preference
                                        // bypasses it. Every branch ends in unpacking the archive.
                                        if (Data.remoteConfig.getBoolean(Data.all_downlaod_click_interstitial_ad_enabled)) {

                                            if(PreferenceManager.getBooleanData(activity,"is_remove_ads"))
                                            {
                                                dowloadnKeyClick(position, bar);
                                            }
                                            else
                                            {
                                                loadDataWithAds(position, bar);
                                            }

                                        } else {
                                            dowloadnKeyClick(position, bar);
                                        }


                                    }

                                    @Override
                                    public void onError(ANError error) {
                                        // The bar is hidden and the folder was never created, so
                                        // the row stays locked and the next tap downloads again.
                                        Log.e("msg", "Theme download failed", error);
                                        bar.setVisibility(View.GONE);
                                        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else {
                                // Already unpacked: only the key and popup paths are rebuilt
                                // before applying. The icon path fields keep whatever values an
                                // earlier tap left, and setKEy does not pass them on.
                                Log.w("msg", "data other key--");
                                keyUnpressedPath = Data.file_path + data.get(position).getName() + "/key_unpresed.png";
                                keyPressedPath = Data.file_path + data.get(position).getName() + "/key_presed.png";
                                delKeyUnpressedPath = Data.file_path + data.get(position).getName() + "/delkey_unpresed.png";
                                delKeyPressedPath = Data.file_path + data.get(position).getName() + "/delkey_presed.png";
                                dotKeyUnpressedPath = Data.file_path + data.get(position).getName() + "/dotkey_unpresed.png";
                                dotKeyPressedPath = Data.file_path + data.get(position).getName() + "/dotkey_presed.png";
                                spaceKeyUnpressedPath = Data.file_path + data.get(position).getName() + "/spacekey_unpresed.png";
                                spaceKeyPressedPath = Data.file_path + data.get(position).getName() + "/spacekey_presed.png";
                                popupBgPath = Data.file_path + data.get(position).getName() + "/popup_bg.png";

                                setKEy(Data.file_path + data.get(position).getName());

                            }
                        }

                        @Override
                        public void noPermission(boolean never_ask_again) {

                        }
                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    // Runs right after the permission request is issued, which can be before
                    // doNext, so the list refreshes with whatever selection is stored at that
                    // moment.
                    notifyDataSetChanged();

                }
            });



        } catch (Exception e) {
        }




        return v;
    }



    public class ViewHolder
    {
        public ImageView previewImage;
        public ImageView selectedMark;
        public ImageView lockIcon;


        public ViewHolder(View rootView)
        {
            // These view ids come from item_keytheme, the layout inflated in getView; a different
            // layout would leave these fields null.
            previewImage = (ImageView) rootView.findViewById(R.id.imageView1);
            selectedMark = (ImageView) rootView.findViewById(R.id.imageView2);
            lockIcon = (ImageView) rootView.findViewById(R.id.diy_image_lock);
        }
    }

    /**
     * Chooses how to unpack around ads. With an interstitial loaded, unpacking waits for its
     * callbacks, and newadfinished also preloads the next ad. Otherwise, if a big native ad is
     * ready, unpacking runs and then CustomFirstActivity is started without a result. In the
     * remaining case it just unpacks.
     */
    private void loadDataWithAds(final int position, final CircleProgressBar bar) {


        if (DownloadClickIntAdmobAdLoader.isAdLoaded(context)) {
            DownloadClickIntAdmobAdLoader.newshowAd(context, false, new DownloadClickIntAdmobAdLoader.newadfinish() {

                @Override
                public void newadfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(context);

                    dowloadnKeyClick(position, bar);

                }

                @Override
                public void nativeshow() {


                    dowloadnKeyClick(position, bar);


                    Intent intent = new Intent(context, CustomFirstActivity.class);

                    // Started for a result with request code 2002, so the hosting activity's
                    // onActivityResult receives it when that screen closes.
                    activity.startActivityForResult(intent, 2002);


                }
            });
        } else {
            if (BigNativeAdLoader.isreadytoshow(context)) {
                dowloadnKeyClick(position, bar);
                Intent intent = new Intent(context, CustomFirstActivity.class);
                context.startActivity(intent);
            } else {
                dowloadnKeyClick(position, bar);
            }
        }
    }

    /**
     * Must run on the thread owning the views, since it changes the bar and refreshes the list.
     * The archive path here has to match the file name used by the download call.
     */
    private void dowloadnKeyClick(final int position, CircleProgressBar bar) {

        final String zipPath = Data.file_path + data.get(position).getName() + ".zip";
        final String destPath = Data.file_path + data.get(position).getName();
        final File file = new File(zipPath);

        boolean unzipped;
        try {
            unzipped = unzip(zipPath,destPath);
        } finally {

            // The zip is deleted whether unzip succeeded, failed or threw, so a failed attempt
            // never leaves a stale archive behind.
            file.delete();
        }
        // On failure the partly written folder is removed so its existence cannot mark the theme
        // as downloaded; the row becomes locked again and a later tap redownloads.
        if (!unzipped) {
            FileUtils.deleteQuietly(new File(destPath));
            bar.setVisibility(View.GONE);
            notifyDataSetChanged();
            return;
        }

        keyUnpressedPath = Data.file_path + data.get(position).getName() + "/key_unpresed.png";
        keyPressedPath = Data.file_path + data.get(position).getName() + "/key_presed.png";
        delKeyUnpressedPath = Data.file_path + data.get(position).getName() + "/delkey_unpresed.png";
        delKeyPressedPath = Data.file_path + data.get(position).getName() + "/delkey_presed.png";
        dotKeyUnpressedPath = Data.file_path + data.get(position).getName() + "/dotkey_unpresed.png";
        dotKeyPressedPath = Data.file_path + data.get(position).getName() + "/dotkey_presed.png";
        spaceKeyUnpressedPath = Data.file_path + data.get(position).getName() + "/spacekey_unpresed.png";
        spaceKeyPressedPath = Data.file_path + data.get(position).getName() + "/spacekey_presed.png";


        // Copy the default toolbar icons into the theme folder
        menuIconPath = Data.file_path + data.get(position).getName() + "/ic_menu.png";

            // copyFile logs and swallows its own failures. A default icon missing from
            // Data.Diy_Default_Key_Path therefore leaves that icon absent in the theme folder
            // without stopping the remaining copies.
            copyFile(new File(Data.Diy_Default_Key_Path+"ic_menu.png"),new File(menuIconPath));

        zoomIconPath = Data.file_path + data.get(position).getName() + "/ic_zoom.png";
        copyFile(new File(Data.Diy_Default_Key_Path+"ic_zoom.png"),new File(zoomIconPath));

        userIconPath = Data.file_path + data.get(position).getName() + "/ic_user.png";
        copyFile(new File(Data.Diy_Default_Key_Path+"ic_user.png"),new File(userIconPath));

        glfIconPath = Data.file_path + data.get(position).getName() + "/ic_glf.png";
        copyFile(new File(Data.Diy_Default_Key_Path+"ic_glf.png"),new File(glfIconPath));

        try {
            themeIconPath = Data.file_path + data.get(position).getName() + "/ic_theme.png";
            copyFile(new File(Data.Diy_Default_Key_Path+"ic_theme.png"),new File(themeIconPath));
        } catch(Exception e){

        }

        try {
            fancyIconPath = Data.file_path + data.get(position).getName() + "/ic_fancy.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_fancy.png"), new File(fancyIconPath));
        } catch(Exception e){

    }


        try {
            settingIconPath = Data.file_path + data.get(position).getName() + "/ic_setting.png";
            copyFile(new File(Data.Diy_Default_Key_Path+"ic_setting.png"),new File(settingIconPath));
        } catch(Exception e){

        }

        try {
            voiceIconPath = Data.file_path + data.get(position).getName() + "/ic_voice.png";
            copyFile(new File(Data.Diy_Default_Key_Path+"ic_voice.png"),new File(voiceIconPath));
        } catch(Exception e){

        }

        try {
            emojiIconPath = Data.file_path + data.get(position).getName() + "/ic_emoji.png";
            copyFile(new File(Data.Diy_Default_Key_Path+"ic_emoji.png"),new File(emojiIconPath));

        } catch(Exception e){

        }

        try {
            artIconPath = Data.file_path + data.get(position).getName() + "/ic_art.png";
            copyFile(new File(Data.Diy_Default_Key_Path+"ic_art.png"),new File(artIconPath));
        } catch(Exception e){

        }

        try {
            volumeIconPath = Data.file_path + data.get(position).getName() + "/ic_volume.png";
            copyFile(new File(Data.Diy_Default_Key_Path+"ic_volume.png"),new File(volumeIconPath));
        } catch(Exception e){

        }

        try {
            keyboardIconPath = Data.file_path + data.get(position).getName() + "/ic_keyboard.png";
            copyFile(new File(Data.Diy_Default_Key_Path+"ic_keyboard.png"),new File(keyboardIconPath));
        } catch(Exception e){

        }



        // The popup background is passed on to setKEy but is not part of the existence check
        // below, so a theme without it is still applied immediately.
        popupBgPath = Data.file_path + data.get(position).getName() + "/popup_bg.png";

        File keyUnPressedFile = new File(keyUnpressedPath);
        File keyPressFile = new File(keyPressedPath);

        File delUnPressedFile = new File(delKeyUnpressedPath);
        File delPressedFile = new File(delKeyPressedPath);

        File dotUnPressedFile = new File(dotKeyUnpressedPath);
        File dotPressedFile = new File(dotKeyPressedPath);

        File spaceUnPressedFile = new File(spaceKeyUnpressedPath);
        File spacePressedFile = new File(spaceKeyPressedPath);

        // All eight key images must be present to apply right away. If any is missing, one retry
        // runs after 1000 ms, with the same paths and no further check.
        if (keyUnPressedFile.exists() && keyPressFile.exists() && delUnPressedFile.exists() && delPressedFile.exists() && dotUnPressedFile.exists() && dotPressedFile.exists() && spaceUnPressedFile.exists() && spacePressedFile.exists()) {

            setKEy(Data.file_path + data.get(position).getName());

            Log.w("msg", "key_unpresed_imagefile==");

        } else {
            // Retry applying the key images after a short delay
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Log.w("msg", "key_unpresed_imagefile_else==");
                    setKEy(Data.file_path + data.get(position).getName());
                }
            };

            // The Handler was created without a looper argument, so it binds to the calling
            // thread's looper, and that thread must have one.
            handler.postDelayed(runnable, 1000);

        }
        // Hiding the bar and refreshing makes the row drop its lock, because the unpacked folder
        // now exists.
        bar.setVisibility(View.GONE);

        notifyDataSetChanged();
    }

    /**
     * Persists the nine current path fields under preference keys, marks that a key theme is
     * selected and that it comes from storage, then passes the folder and the same paths to
     * DiyActivity.key. The fields must already be filled for the chosen theme.
     */
    private void setKEy(String destPath) {

        PreferenceManager.saveData(context, "key_presed_bitmap_tmp", keyPressedPath);
        PreferenceManager.saveData(context, "key_unpresed_bitmap_tmp", keyUnpressedPath);
        PreferenceManager.saveData(context, "del_unpresed_bitmap_tmp", delKeyUnpressedPath);
        PreferenceManager.saveData(context, "delkey_presed_bitmap_tmp", delKeyPressedPath);
        PreferenceManager.saveData(context, "dot_unpresed_bitmap_tmp", dotKeyUnpressedPath);
        PreferenceManager.saveData(context, "dotkey_presed_bitmap_tmp", dotKeyPressedPath);
        PreferenceManager.saveData(context, "spacekey_unpresed_tmp", spaceKeyUnpressedPath);
        PreferenceManager.saveData(context, "spacekey_presed_tmp", spaceKeyPressedPath);
        PreferenceManager.saveData(context, "popup_bg_tmp", popupBgPath);

        PreferenceManager.saveData(activity, "key_select", true);
        PreferenceManager.saveData(activity, "from_key", "sdcard");

        ((DiyActivity) context).key(context, destPath, keyUnpressedPath, keyPressedPath, delKeyUnpressedPath, delKeyPressedPath, dotKeyUnpressedPath, dotKeyPressedPath, spaceKeyUnpressedPath, spaceKeyPressedPath, popupBgPath);
    }



    /**
     * Returns true only after every entry has been processed. Any IOException, including failing
     * to open the archive or create a directory, gives false. Other exceptions propagate to the
     * caller. Existing files with the same names are overwritten.
     */
    public static Boolean unzip(String zipFile, String targetDir) {
        int BUFFER = 8192;
        ZipInputStream zis = null;
        try {
            String strEntry; //保存每个zip的条目名称

            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry entry;//每个zip条目的实例
            String basePath = new File(targetDir).getCanonicalPath();

            while ((entry = zis.getNextEntry()) != null) {
                String name = entry.getName();
                // Drop the top-level folder of the archive
                name = name.substring(name.indexOf("/") + 1);
                strEntry = name;
                File entryF = new File(targetDir, strEntry);
                String entryPath = entryF.getCanonicalPath();
                // Canonical paths keep extraction inside targetDir; an entry that resolves
                // elsewhere, e.g. through "..", is skipped. The stripped top folder itself
                // resolves to basePath and passes, then is treated as a directory that already
                // exists.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                    continue;
                }
                File entryDir = null;
                if (entry.isDirectory()) {
                    entryDir = entryF;
                } else {
                    entryDir = entryF.getParentFile();
                }
                // For a file entry this creates its parent folders, which also creates targetDir
                // on the first entry. A failed mkdirs raises FileNotFoundException, an
                // IOException, so unzip returns false.
                if (!entryDir.isDirectory() && !entryDir.mkdirs()) {
                    throw new FileNotFoundException("Invalid path: " + entryDir.getAbsolutePath());
                }
                if (entry.isDirectory()) {// 是目录，进入下次循环
                    continue;
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(entryF);
                    int count;
                    byte data[] = new byte[BUFFER];
                    // Reads only the current entry's bytes; the stream reports -1 at the end of
                    // each entry, not at the end of the archive.
                    while ((count = zis.read(data)) != -1) {
                        fos.write(data, 0, count);
                    }
                    fos.close();
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
            return true;
        } catch (IOException e) {
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                    zis = null;
                }
            } catch (IOException ioe) {
            }

        }

        return false;

    }





    /**
     * Creates or overwrites dst with the bytes of src. dst's parent folder must already exist,
     * which here is the theme folder made by unzip. On failure the error is logged and dst may be
     * left missing or partly written.
     */
    public void copyFile(File src, File dst) {

        FileOutputStream output = null;

        FileInputStream input = null;



        try {

            input = new FileInputStream(src);

            output = new FileOutputStream(dst);

            IOUtils.copy(input, output);



        } catch (IOException e) {

            Log.e("msg", "IOException occurred.", e);

        } catch (Exception e) {

            e.printStackTrace();

        } finally {



            // Both streams are closed quietly in finally, so a failed open or copy still releases
            // whichever stream was opened.
            IOUtils.closeQuietly(output);

            IOUtils.closeQuietly(input);

        }

    }
}
