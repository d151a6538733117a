package com.ixdarex.android.sdk.concurrency;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A pre-draw listener that holds its view weakly and lets drawing go on once the view is gone.
 */
public abstract class WeakRefOnPreDrawListener<T extends View> implements ViewTreeObserver.OnPreDrawListener {
    private final WeakReference<T> ref;

    public WeakRefOnPreDrawListener(T view) {
        ref = new WeakReference<>(view);
    }

    public abstract boolean onPreDraw(@NonNull T view);

    @Override
    public final boolean onPreDraw() {
        T view = ref.get();
        return view == null || onPreDraw(view);
    }
}
