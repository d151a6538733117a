package com.ixdarex.android.core.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * What to load (a URL or a file:// path), into which view, and who hears how it ended.
 */
public class GlideTaskParams<T extends ImageView> {
    private final T target;
    private final String path;
    private IDrawableLoaderTaskListener<T, Drawable> listener;
    private int placeholderRes;
    private String placeholderColorHex;

    public GlideTaskParams(T target, String path) {
        this.target = target;
        this.path = path;
    }

    public T getTarget() {
        return target;
    }

    public String getPath() {
        return path;
    }

    public IDrawableLoaderTaskListener<T, Drawable> getListener() {
        return listener;
    }

    public void setListener(IDrawableLoaderTaskListener<T, Drawable> listener) {
        this.listener = listener;
    }

    /** A drawable resource shown while loading. */
    public void setPlaceholder(int drawableRes) {
        this.placeholderRes = drawableRes;
    }

    /** A colour ("#rrggbb") shown while loading. */
    public void setPlaceholder(String colorHex) {
        this.placeholderColorHex = colorHex;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public String getPlaceholderColorHex() {
        return placeholderColorHex;
    }
}
