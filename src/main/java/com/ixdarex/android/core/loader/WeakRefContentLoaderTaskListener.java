package com.ixdarex.android.core.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Passes a load's outcome on only while the screen that asked is alive.
 */
public abstract class WeakRefContentLoaderTaskListener<CTX, T extends ImageView> implements IDrawableLoaderTaskListener<T, Drawable> {
    private final WeakReference<CTX> ref;

    public WeakRefContentLoaderTaskListener(CTX ref) {
        this.ref = new WeakReference<>(ref);
    }

    public abstract void success(@NonNull CTX ref, @NonNull T target, @Nullable Drawable drawable);

    public abstract void failure(@NonNull CTX ref, @NonNull T target, @Nullable Drawable errorDrawable);

    @Override
    public void success(@NonNull T target, @NonNull Drawable drawable) {
        CTX ctx = ref.get();
        if (ctx != null) success(ctx, target, drawable);
    }

    @Override
    public void failure(@NonNull T target, @Nullable Drawable errorDrawable) {
        CTX ctx = ref.get();
        if (ctx != null) failure(ctx, target, errorDrawable);
    }
}
