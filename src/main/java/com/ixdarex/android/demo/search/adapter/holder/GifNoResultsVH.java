/*
 * View holder for the no-results cell of the staggered GIF grid; it only finds the no_results
 * RelativeLayout once at construction and keeps it.
 */
package com.ixdarex.android.demo.search.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixdarex.android.core.widget.viewholder.StaggeredGridLayoutItemViewHolder;
import com.ixdarex.android.demo.search.adapter.view.IGifSearchView;
import com.vn.neon.gardevex.R;

public class GifNoResultsVH<CTX extends IGifSearchView> extends StaggeredGridLayoutItemViewHolder<CTX> {

    private final RelativeLayout mNoResults;

    public GifNoResultsVH(View itemView, @NonNull CTX refVal) {
        super(itemView, refVal);
        mNoResults = itemView.findViewById(R.id.no_results);
    }
}
