package com.ixdarex.android.core.presenter.impl;

import androidx.annotation.Nullable;

import com.ixdarex.android.core.response.BaseError;
import com.ixdarex.android.core.view.IBaseView;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A presenter that holds its view weakly, so a closed screen is not kept alive by a pending call.
 */
public class BasePresenter<V extends IBaseView> {
    private final WeakReference<V> weakRef;

    public BasePresenter(V view) {
        weakRef = new WeakReference<>(view);
    }

    public boolean hasView() {
        return weakRef.get() != null;
    }

    public WeakReference<V> getWeakRef() {
        return weakRef;
    }

    /** Answers a call only while its view is alive: success on 2xx, failure otherwise. */
    public abstract class BaseWeakRefCallback<T> implements Callback<T> {
        private final WeakReference<V> ref;

        public BaseWeakRefCallback(WeakReference<V> ref) {
            this.ref = ref;
        }

        public abstract void success(V view, @Nullable T response);

        public abstract void failure(V view, BaseError error);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            V view = ref.get();
            if (view == null) return;
            if (response.isSuccessful()) {
                success(view, response.body());
            } else {
                failure(view, new BaseError("HTTP " + response.code(), null));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            V view = ref.get();
            if (view != null) {
                failure(view, new BaseError(t.getMessage(), t));
            }
        }
    }
}
