package com.ixdarex.android.core.loader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Runs a Glide 3 request into the params' view and tells the params' listener how it ended.
 */
public class GlideLoader {

    /** The target view's laid-out size, when it has one, so Glide decodes no larger. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static GenericRequestBuilder applyDimens(GenericRequestBuilder requestBuilder, GlideTaskParams params) {
        ImageView view = params.getTarget();
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            requestBuilder.override(view.getWidth(), view.getHeight());
        }
        return requestBuilder;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T extends ImageView> void load(GenericRequestBuilder requestBuilder, final GlideTaskParams<T> params) {
        if (params.getPlaceholderRes() != 0) {
            requestBuilder.placeholder(params.getPlaceholderRes());
        } else if (params.getPlaceholderColorHex() != null) {
            requestBuilder.placeholder(new ColorDrawable(Color.parseColor(params.getPlaceholderColorHex())));
        }
        requestBuilder.into(new ImageViewTarget<Drawable>(params.getTarget()) {
            @Override
            protected void setResource(Drawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                    ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).start();
                }
                if (params.getListener() != null) {
                    params.getListener().success(params.getTarget(), resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (params.getListener() != null) {
                    params.getListener().failure(params.getTarget(), errorDrawable);
                }
            }
        });
    }
}
