package com.ixdarex.android.core.loader.gif;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdarex.android.core.loader.GlideLoader;
import com.ixdarex.android.core.loader.GlideTaskParams;

/**
 * Plays an animated GIF (a URL or a file:// path) in the params' view.
 */
public class GifLoader extends GlideLoader {
    public static <T extends ImageView> void loadGif(Context context, GlideTaskParams<T> params) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        load(applyDimens(Glide.with(context).load(params.getPath()).asGif().diskCacheStrategy(DiskCacheStrategy.ALL), params), params);
    }
}
