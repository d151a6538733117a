package com.ixdarex.android.demo.search.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixdarex.android.core.model.impl.Result;
import com.ixdarex.android.demo.search.adapter.holder.GifNoResultsVH;
import com.ixdarex.android.demo.search.adapter.holder.SimpleiMEGifSearchItemVH;
import com.ixdarex.android.demo.search.adapter.view.IGifSearchView;
import com.ixdarex.android.demo.search.widget.IFetchGifDimension;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The GIF panel's results: GIF cells (type 2) in a two-column staggered grid, or one "no results"
 * row (type 0) when a search found nothing.
 */
public class SimpleImEGifSearchAdapter<CTX extends IGifSearchView> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IFetchGifDimension {
    public static final int TYPE_NO_RESULTS = 0;
    public static final int TYPE_GIF = 2;

    public interface Listener {
        void onGifClicked(Uri contentUri);
    }

    private final CTX ref;
    private final Listener listener;
    private final List<Result> results = new ArrayList<>();
    private final Map<String, Integer> heights = new HashMap<>();
    private boolean searched;

    public SimpleImEGifSearchAdapter(CTX ref, Listener listener) {
        this.ref = ref;
        this.listener = listener;
    }

    /** Shows a search's GIFs, replacing those shown, or the "no results" row when there are none. */
    public void setResults(List<Result> found) {
        results.clear();
        results.addAll(found);
        searched = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return results.isEmpty() ? TYPE_NO_RESULTS : TYPE_GIF;
    }

    @Override
    public int getItemCount() {
        return results.isEmpty() ? (searched ? 1 : 0) : results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NO_RESULTS) {
            RecyclerView.ViewHolder holder = new GifNoResultsVH<>(inflater.inflate(R.layout.gif_no_results, parent, false), ref);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
            return holder;
        }
        return new SimpleiMEGifSearchItemVH<>(inflater.inflate(R.layout.gif_search_item, parent, false), ref, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleiMEGifSearchItemVH) {
            SimpleiMEGifSearchItemVH<?> gif = (SimpleiMEGifSearchItemVH<?>) holder;
            Result result = results.get(position);
            Integer height = heights.get(result.getId());
            if (height != null) {
                gif.itemView.getLayoutParams().height = height;
            }
            gif.setFetchGifHeightListener(this);
            gif.setupViewHolder(result, StaggeredGridLayoutManager.VERTICAL);
            gif.renderGif(result);
        }
    }

    @Override
    public void onReceiveViewHolderDimension(String gifId, int width, int height, int orientation) {
        heights.put(gifId, height);
    }
}
