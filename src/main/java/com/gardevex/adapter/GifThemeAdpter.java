/*
 * Fills a list of GIF keyboard backgrounds and applies one when its cell is tapped. getView binds
 * each row from the model list: it loads the preview images, marks the row whose name matches the
 * saved "gif_name_tmp" preference, and shows a lock icon while the preview file is missing from
 * local storage. A tap saves the choice to the theme preferences and shows the dialog. It then
 * makes sure the preview, big and small GIFs exist under Data.file_path + "DIYGIFBackground/",
 * downloading any that are missing. The big file is applied through DiyActivity, either at once
 * or, when it had to be downloaded, after that download completes, possibly behind an ad. The
 * preference editor, the bg_imagefile field and the static Data.diyGfSelected flag are shared by
 * these steps.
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

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.guardanis.imageloader.ImageRequest;
import com.gardevex.Fragment.GifBackgroundThemeFragment;
import com.gardevex.Model.GifBackgroundThemeModel;
import com.gardevex.activity.DiyActivity;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BigNativeAdLoader;
import com.gardevex.prefixAd.CustomFirstActivity;
import com.gardevex.prefixAd.DownloadClickIntAdmobAdLoader;
import com.gardevex.staticData.Data;
import com.gardevex.staticData.allURL;
import com.vn.neon.gardevex.R;

import java.io.File;
import java.util.ArrayList;

public class GifThemeAdpter extends BaseAdapter {

    /**
     * One editor shared by every click handler; each group of puts is committed synchronously
     * before the next step runs.
     */
    private SharedPreferences.Editor edit;
    public Context context;
    public SharedPreferences prefs;
    /**
     * Overwritten on every getView call, so it holds the most recently bound row, not the tapped
     * one; click handlers read data.get(position) instead.
     */
    public GifBackgroundThemeModel itemName = null;
    public DiyActivity.gifDialogInterface dialogInterface;
    private GifBackgroundThemeFragment activity;
    /**
     * Absolute path of the big GIF being applied, read by dowloadnGifClick after an asynchronous
     * download or ad callback.
     */
    private String bg_imagefile;
    private File myDir;
    private ArrayList<GifBackgroundThemeModel> data;

    public GifThemeAdpter(Context context, GifBackgroundThemeFragment activity, ArrayList<GifBackgroundThemeModel> arr_data, DiyActivity.gifDialogInterface dialogInterface) {
        try {
            this.context = context;
            this.activity = activity;
            this.data = arr_data;
            // Any exception in this block is swallowed, so fields assigned after the failing line
            // stay null.
            prefs = activity.getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
            edit = prefs.edit();
            this.dialogInterface = dialogInterface;
        } catch (Exception e) {
        }

    }

    /**
     * Applies the downloaded big GIF and closes the progress dialog. The context must be a
     * DiyActivity, or the cast throws. bg_imagefile holds the path of the background being applied.
     */
    private void dowloadnGifClick() {
        ((DiyActivity) context).setGifKeyboardBackgrounds(bg_imagefile);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        Data.diyGfSelected = true;
    }

    /**
     * Chooses how to apply the downloaded GIF. With an interstitial loaded, nativeshow applies it
     * and opens CustomFirstActivity, while newadfinished starts loading the next ad and then
     * applies it. Otherwise, if a big native ad is ready, it applies the GIF and opens
     * CustomFirstActivity. If neither ad is available, it only applies.
     */
    private void loadDataWithAds() {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(context)) {
            DownloadClickIntAdmobAdLoader.newshowAd(context, false, new DownloadClickIntAdmobAdLoader.newadfinish() {
                @Override
                public void nativeshow() {

                    dowloadnGifClick();
                    Intent i = new Intent(context, CustomFirstActivity.class);
                    activity.startActivity(i);
                }

                @Override
                public void newadfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(context);
                    dowloadnGifClick();


                }
            });
        } else if (BigNativeAdLoader.isreadytoshow(context)) {
            dowloadnGifClick();
            Intent i = new Intent(context, CustomFirstActivity.class);
            activity.startActivity(i);
        } else {
            dowloadnGifClick();


        }
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            ViewHolder holder = null;

            // Rows are recycled: a new view is inflated only when none is passed in, and the
            // holder is stored as its tag.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_diygif_background, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Clears the listener left by the row's previous position before rebinding, so a tap
            // during binding can't act on stale data.
            holder.gifImage.setOnClickListener(null);
            itemName = data.get(position);

            // mkdir creates only the last directory level, so the parent of Data.file_path must
            // already exist.
            if (new File(Data.file_path).exists() == false) {
                new File(Data.file_path).mkdir();
            }
            // The same placeholder is used while loading and on failure.
            Glide.with(context).load(allURL.URL_PREFIX + itemName.getImgPreview()).
                    placeholder(R.drawable.theme_loding).error(R.drawable.theme_loding).into(holder.gifImage);
            ImageRequest.create(holder.gifImage).setTargetUrl(allURL.URL_PREFIX + itemName.getGIF_Small_Bg()).execute();

            // The stored name must equal the whole item name exactly. The empty default matches
            // only an empty name.
            if (prefs.getString("gif_name_tmp", "").equals(data.get(position).getName())) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }
            // Splits the preview path into folder and file. For "/DIYGIFBackground/cat/a.gif",
            // name becomes "cat/a.gif", f_name_ becomes "/a.gif" and e_image_url_ becomes "cat".
            // With no "/" left, substring(-1) throws and the outer catch ends the binding.
            final String name = data.get(position).getImgPreview().replace("/DIYGIFBackground/", "");
            final String f_name_ = name.substring(name.lastIndexOf("/"));
            final String e_image_url_ = name.replace(f_name_, "");

            // The lock stays visible until the preview file has been downloaded to the local
            // folder.
            if (new File(Data.file_path + "DIYGIFBackground/" + e_image_url_, f_name_).exists() == false) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }

            holder.gifImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.w("msg", "gif_imageView1 Click== ");

                    // Marks a GIF as chosen instead of a static background and records its name.
                    // notifyDataSetChanged then rebinds the rows, so the selected mark moves to
                    // this one.
                    edit.putBoolean("gif_select", true);
                    edit.putBoolean("bg_select", false);
                    edit.putString("gif_name_tmp", data.get(position).getName());
                    edit.putString("from_bg", "sdcard");
                    edit.commit();
                    notifyDataSetChanged();

                    // mkdirs builds the whole chain so the per-item mkdir calls below have an
                    // existing parent.
                    myDir = new File(Data.file_path + "DIYGIFBackground");
                    myDir.mkdirs();

                    // The dialog stays open until the big GIF is applied or its download fails.
                    if (dialogInterface != null) {
                        dialogInterface.show();
                    }

                    String name = data.get(position).getImgPreview().replace("/DIYGIFBackground/", "");
                    final String f_name_ = name.substring(name.lastIndexOf("/"));
                    final String e_image_url_ = name.replace(f_name_, "");

                    String bg_image_path = Data.file_path + "DIYGIFBackground/" + e_image_url_;
                    new File(bg_image_path).mkdir();
                    File myfileBg = new File(bg_image_path, f_name_);

                    // The preference is written before any download, so it names the file whether
                    // or not the download succeeds.
                    edit.putString("gif_bg_image", Data.file_path + "DIYGIFBackground/" + e_image_url_ + f_name_);
                    edit.commit();

                    if (!myfileBg.exists()) {

                        // The destination file name drops the leading "/" that f_name_ carries.
                        AndroidNetworking.download(allURL.URL_PREFIX + data.get(position).getImgPreview(), Data.file_path + "DIYGIFBackground/" + e_image_url_, f_name_.replace("/",
                                "")).setTag("downloadTest").setPriority(Priority.IMMEDIATE).build().setDownloadProgressListener(new DownloadProgressListener() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalBytes) {
                                Log.w("msg", "gif onProgress ");
                            }
                        }).startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                Log.w("msg", "gif onDownloadComplete ");
                            }

                            @Override
                            public void onError(ANError error) {
                                Log.w("msg", "gif error " + error.getMessage());
                            }
                        });
                    }


                    // Same folder/file split as above, applied to the big GIF path.
                    String BigKeyboardName = data.get(position).getGIF_Big_Bg().replace("/DIYGIFBackground/", "");
                    final String fileName = BigKeyboardName.substring(BigKeyboardName.lastIndexOf("/"));
                    final String image_url_ = BigKeyboardName.replace(fileName, "");
                    new File(Data.file_path + "DIYGIFBackground/" + image_url_).mkdir();

                    // Stored in a field so the download callbacks and dowloadnGifClick can read it
                    // later. A second tap replaces it, so the download callback sets it again.
                    bg_imagefile = Data.file_path + "DIYGIFBackground/" + image_url_ + fileName;
                    File fileWithinMyDir = new File(Data.file_path + "DIYGIFBackground/" + image_url_, fileName);

                    edit.putString("keyboard_gif_bigPreview", bg_imagefile);
                    edit.putString("bg_bitmap_tmp", bg_imagefile);
                    edit.commit();
                    // A missing big file is applied only after its download completes; an existing
                    // one is applied at once in the else branch.
                    if (!fileWithinMyDir.exists()) {

                        AndroidNetworking.download(allURL.URL_PREFIX + data.get(position).getGIF_Big_Bg(), Data.file_path + "DIYGIFBackground/" + image_url_, fileName.replace("/", "")).setTag("downloadTest").setPriority(Priority.MEDIUM).build().setDownloadProgressListener(new DownloadProgressListener() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalBytes) {

                            }
                        }).startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // Set again because another tap may have replaced the shared field
                                // while this download was running.
                                bg_imagefile = Data.file_path + "DIYGIFBackground/" + image_url_ + fileName;
                                // Shows the ad path only when the remote-config flag is on and the
                                // "is_remove_ads" preference is false.
                                if (Data.remoteConfig.getBoolean(Data.all_downlaod_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(context, "is_remove_ads")) {
                                    loadDataWithAds();
                                } else {
                                    dowloadnGifClick();
                                }

                            }

                            @Override
                            public void onError(ANError error) {

                                // On failure only the dialog is closed; the preferences written
                                // earlier keep pointing at the missing file.
                                if (dialogInterface != null) {
                                    dialogInterface.dismiss();
                                }


                            }
                        });
                    } else {
                        ((DiyActivity) context).setGifKeyboardBackgrounds(bg_imagefile);
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                        Data.diyGfSelected=true;
                    }


                    // Same split for the small GIF, whose local path is stored as the small
                    // preview.
                    String SmallKeyboardName = data.get(position).getGIF_Small_Bg().replace("/DIYGIFBackground/", "");
                    final String f_name = SmallKeyboardName.substring(SmallKeyboardName.lastIndexOf("/"));
                    final String e_image_url = SmallKeyboardName.replace(f_name, "");

                    edit.putString("keyboard_gif_smallPreview", Data.file_path + "DIYGIFBackground/" + e_image_url + f_name);
                    edit.commit();

                    File myfileSmall = new File(Data.file_path + "DIYGIFBackground/" + e_image_url, f_name);
                    // The small download runs independently of the big one; its callbacks do
                    // nothing, so applying does not wait for it.
                    if (!myfileSmall.exists()) {

                        AndroidNetworking.download(allURL.URL_PREFIX + data.get(position).getGIF_Small_Bg(), Data.file_path + "DIYGIFBackground/" + e_image_url, f_name.replace("/",
                                "")).setTag("downloadTest").setPriority(Priority.IMMEDIATE).build().setDownloadProgressListener(new DownloadProgressListener() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalBytes) {

                            }
                        }).startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {

                            }

                            @Override
                            public void onError(ANError error) {

                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            // Errors are logged and the view is still returned, partly bound, or null if inflation
            // failed.
            Log.w("msg", "gif getView error", e);
        }
        return convertView;
    }

    /**
     * Holds the row's views, looked up once per inflated row and reused on recycling.
     */
    public class ViewHolder {
        public ImageView gifImage, maskImage, selectedMark, lockIcon;
        public final CircleProgressBar progressBar;

        public ViewHolder(View item) {
            gifImage = item.findViewById(R.id.gif_imageView1);
            maskImage = item.findViewById(R.id.imageViewmask1);
            selectedMark = item.findViewById(R.id.imageView2);
            progressBar = item.findViewById(R.id.progress_download);
            lockIcon = item.findViewById(R.id.diy_image_lock);
        }

    }

}
