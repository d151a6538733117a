package com.ixdarex.android.core.widget.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarex.android.core.view.IBaseView;

import java.lang.ref.WeakReference;

/**
 * A cell of a staggered grid that reaches its screen through a weak reference.
 */
public class StaggeredGridLayoutItemViewHolder<CTX extends IBaseView> extends RecyclerView.ViewHolder {
    private final WeakReference<CTX> ref;

    public StaggeredGridLayoutItemViewHolder(View itemView, CTX ref) {
        super(itemView);
        this.ref = new WeakReference<>(ref);
    }

    public CTX getRef() {
        return ref.get();
    }

    public boolean hasContext() {
        return getContext() != null;
    }

    public Context getContext() {
        CTX ctx = ref.get();
        return ctx == null ? null : ctx.getContext();
    }
}
