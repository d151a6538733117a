package com.ixdarex.android.core.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Told when an image load into a target ends.
 */
public interface IDrawableLoaderTaskListener<T, D> {
    void success(@NonNull T target, @NonNull D result);

    void failure(@NonNull T target, @Nullable D errorResult);
}
