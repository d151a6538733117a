/*
 * Binds one GIF search result into a staggered-grid cell and turns a tap into sharing that GIF.
 * renderGif stores the result and its GIF_TINY url, shows a spinner and passes the load to
 * GifLoader. setupViewHolder separately resizes the cell at pre-draw to the GIF's aspect ratio. A
 * click registers the share through ApiClient and starts a ShareTask, which downloads the full
 * file through Glide in the background. The task then either gives a FileProvider uri to the
 * listener or opens a share chooser, chosen by LatinIME.isRichContentGIFSupported. The click path
 * reads mResult and url, so it does nothing useful until renderGif has run.
 */
package com.ixdarex.android.demo.search.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.gardevex.Utility.GifskeyUtils;
import com.gardevex.service.LatinIME;
import com.ixdarex.android.core.loader.GlideTaskParams;
import com.ixdarex.android.core.loader.WeakRefContentLoaderTaskListener;
import com.ixdarex.android.core.loader.gif.GifLoader;
import com.ixdarex.android.core.model.impl.Result;
import com.ixdarex.android.core.network.ApiClient;
import com.ixdarex.android.core.util.AbstractListUtils;
import com.ixdarex.android.core.widget.viewholder.StaggeredGridLayoutItemViewHolder;
import com.ixdarex.android.demo.search.adapter.SimpleImEGifSearchAdapter;
import com.ixdarex.android.demo.search.adapter.SimpleImEGifSearchAdapter.Listener;
import com.ixdarex.android.demo.search.adapter.view.IGifSearchView;
import com.ixdarex.android.demo.search.widget.IFetchGifDimension;
import com.ixdarex.android.sdk.concurrency.WeakRefOnPreDrawListener;
import com.vn.neon.gardevex.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class SimpleiMEGifSearchItemVH<CTX extends IGifSearchView> extends StaggeredGridLayoutItemViewHolder<CTX> {

    /**
     * Filled from getContext() when fields initialise, after the super constructor returns;
     * ShareTask and commitGifskeyItem use this field, while other paths call getContext() again.
     */
    public Context context = getContext();
    private final ImageView mImageView;
    private final AVLoadingIndicatorView mProgressBar;
    private final View mAudio;
    private IFetchGifDimension mFetchGifDimensionListener;
    /**
     * Set by renderGif; while null, clicks are ignored.
     */
    private Result mResult;
    public Listener listener;
    private ShareTask shareTask;
    /**
     * Written by ShareTask on its background thread and read back in onPostExecute, through this
     * outer field.
     */
    private String sharedUrl;
    private String url;

    public SimpleiMEGifSearchItemVH(View itemView, @NonNull CTX refVal, Listener listener) {
        super(itemView, refVal);
        mImageView = itemView.findViewById(R.id.gdi_iv_image);
        mProgressBar = itemView.findViewById(R.id.gdi_pb_loading);
        mAudio = itemView.findViewById(R.id.gdi_v_audio);
        this.listener = listener;
        // The click handler captures the constructor's listener parameter, so reassigning the
        // public listener field later does not change what clicks use.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onClicked(listener);
            }
        });
    }

    private void onClicked(SimpleImEGifSearchAdapter.Listener listener) {
        if (!hasContext() || mResult == null) {
            return;
        }
        // The share is registered before the download starts, whether or not the download later
        // succeeds.
        ApiClient.registerShare(getContext(), mResult.getId());
        onGifskeyItemSelected(url,listener);
    }

    /**
     * Resizes the grid item so the image content keeps the GIF's aspect ratio,
     * once the view is about to be drawn.
     */
    private void postChangeGifViewDimension(@NonNull final View targetView, @NonNull final Result result, final int paramsType) {
        // The ratio is width over height, as the two formulas below show; it comes from the
        // GIF_TINY entry of the first media.
        float aspectRatio = result.getMedias().get(0).get("GIF_TINY").getAspectRatio();
        targetView.getViewTreeObserver().addOnPreDrawListener(new WeakRefOnPreDrawListener<View>(targetView) {
            @Override
            public boolean onPreDraw(@NonNull View targetView) {
                ViewTreeObserver observer = targetView.getViewTreeObserver();
                // The listener removes itself, so the resize runs once for each setupViewHolder
                // call and not on every frame.
                observer.removeOnPreDrawListener(this);
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                if (paramsType == StaggeredGridLayoutManager.VERTICAL) {
                    // For example, a measured width of 300 and a ratio of 1.5 give a height of
                    // 200; horizontally, a height of 200 gives a width of 300.
                    layoutParams.height = Math.round(targetView.getMeasuredWidth() / aspectRatio);
                }
                if (paramsType == StaggeredGridLayoutManager.HORIZONTAL) {
                    layoutParams.width = Math.round(targetView.getMeasuredHeight() * aspectRatio);
                }

                // publish the dimension to outside listener
                if (mFetchGifDimensionListener != null) {
                    // Only the dimension chosen by paramsType was recomputed; the other is passed
                    // on as the layout params already held it.
                    mFetchGifDimensionListener.onReceiveViewHolderDimension(result.getId(), layoutParams.width, layoutParams.height, paramsType);
                }
                targetView.setLayoutParams(layoutParams);
                // Returning true lets this frame draw; setLayoutParams asks for a new layout,
                // which applies the new size.
                return true;
            }
        });
    }

    /**
     * Đặt listener nhận GIF dimension
     */
    public void setFetchGifHeightListener(IFetchGifDimension listener) {
        mFetchGifDimensionListener = listener;
    }

    /**
     * Mỗi GIF item sẽ cập nhật dimension khi onPreDraw
     */
    public boolean setupViewHolder(@Nullable Result data, int paramsType) {
        // Returns false and adds no pre-draw listener when there is no data or no context.
        if (null == data || !hasContext()) {
            return false;
        }
        postChangeGifViewDimension(itemView, data, paramsType);
        return true;
    }

    /**
     * Bind dữ liệu và GIF vào view
     */
    public void renderGif(@Nullable Result data) {
        Log.w("msg","renderGif "+1);
        if (null == data || !hasContext()) {
            return;
        }
        mResult = data;
        if (data.isHasAudio()) {
            mAudio.setVisibility(View.VISIBLE);
        } else {
            mAudio.setVisibility(View.GONE);
        }
        if (AbstractListUtils.isEmpty(data.getMedias())) {
            // A recycled holder loses its old url here, so a later click still registers the share
            // for mResult but downloads nothing.
            url = null;
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // These static progress views in LatinIME are shared; any item that renders hides them.
        LatinIME.gifMainProgressView.setVisibility(View.GONE);
        LatinIME.gifSearchCategoryProgressView.setVisibility(View.GONE);
        url = data.getMedias().get(0).get("GIF_TINY").getUrl();
        Log.w("msg","url==="+url);
        GlideTaskParams<ImageView> task = new GlideTaskParams<>(mImageView, url);
        task.setPlaceholder(data.getPlaceholderColorHex());
        // Success and failure both hide this cell's spinner, so a failed load does not leave it
        // spinning.
        task.setListener(new WeakRefContentLoaderTaskListener<CTX, ImageView>(super.getRef()) {
            @Override
            public void success(@NonNull CTX ref, @NonNull ImageView target, @Nullable Drawable drawable) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void failure(@NonNull CTX ref, @NonNull ImageView target, @Nullable Drawable errorDrawable) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        GifLoader.loadGif(getContext(), task);
    }
    public void onGifskeyItemSelected(String url,SimpleImEGifSearchAdapter.Listener listener) {
        Log.w("msg","onGifskeyItemSelected == "+ url);
        if (url == null) return;
        // A new task is made for each click because an AsyncTask instance runs only once; the
        // field keeps the latest one.
        shareTask = new ShareTask(context,listener);
        shareTask.execute(url);
    }

    @SuppressLint("WrongConstant")
    private void commitGifskeyItem(File gifFile, String type, SimpleImEGifSearchAdapter.Listener listener){

        // Both branches copy the downloaded file into a new .gif file from GifskeyUtils and expose
        // it through FileProvider, using the authority held in R.string.file_provider.
        if(gifFile != null){
            Log.w("msg","isRichContentGIFSupported "+LatinIME.isRichContentGIFSupported);
            Log.w("msg","isChatApp "+LatinIME.isChatApp);
            // When the editor accepts GIF content, the uri goes to the listener; otherwise the
            // system share chooser opens.
            if(LatinIME.isRichContentGIFSupported) {
                File file = GifskeyUtils.makeDirectoryAndCreateFile(context,".gif");
                GifskeyUtils.copyFile(gifFile,file);
                Uri contentUri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.file_provider), file);
                listener.onGifClicked(contentUri);
            }else {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // NEW_TASK is set because the context here may not be an Activity, and
                    // starting an activity from such a context needs it.
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.setType("image/gif");
                    File file = GifskeyUtils.makeDirectoryAndCreateFile(context,".gif");
                    GifskeyUtils.copyFile(gifFile,file);
                    Uri contentUri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.file_provider), file);
                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                    Intent chooser = Intent.createChooser(share,"Share via");
                    // The chooser is a separate intent, so it needs the flag as well.
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooser);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * An inner class, so it reads and writes the holder's sharedUrl and shareTask fields and calls
     * commitGifskeyItem on it.
     */
    public class ShareTask extends AsyncTask<String, Void, File> {

        private final Context context;
        public Listener listener;

        public ShareTask(Context context, Listener listener) {
            Log.w("msg","GifskeyShareTask == ");
            this.listener = listener;
            this.context = context;
        }

        @Override
        public File doInBackground(String... arr) {
            File cacheFile = null;
            try {
                sharedUrl = arr[0];
                Log.w("msg","GifskeyShareTask parse  == "+ Uri.parse(sharedUrl));
                // get() blocks until Glide has fetched the file at its original size, which is why
                // it runs in doInBackground.
                FutureTarget<File> target = Glide.with(context).load(Uri.parse(sharedUrl)).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                // If the download is interrupted or fails, null is returned and onPostExecute does
                // nothing.
                cacheFile = target.get();
            } catch (InterruptedException | ExecutionException ignored) {

            }
            return cacheFile;
        }

        @Override
        public void onPostExecute(File result) {
            if (result != null) {
                // shareTask is cleared only when a file arrived; after a failed download it still
                // points at the finished task.
                shareTask = null;
                Log.w("msg", "GifskeyShareTask file  == " + result);
                commitGifskeyItem(result, sharedUrl, listener);
            }

        }
    }

}
