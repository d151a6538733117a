/*
 * Works out the spacing around each cell of a GIF search RecyclerView, picking the insets from the
 * adapter's view type for that cell. The constructors store four edge values, in pixels. The
 * layout calls getItemOffsets for every child, and it reads those values each time. The adapter
 * must be a SimpleImEGifSearchAdapter, and view type 2 cells must carry StaggeredGridLayoutManager
 * layout params, or the casts fail.
 */
package com.ixdarex.android.demo.search.adapter.decorations;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixdarex.android.demo.search.adapter.SimpleImEGifSearchAdapter;

public class KeyboardGifSearchItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Edge spacings used as the base for every view type; some cases halve or triple them rather
     * than using them directly.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    public KeyboardGifSearchItemDecoration(int spacing) {
        this(spacing, spacing);
    }

    public KeyboardGifSearchItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, leftRight, topBottom);
    }

    public KeyboardGifSearchItemDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // reset outRect
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = 0;
        outRect.bottom = 0;

        // there must be a layout manager
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewAdapterPosition();
        SimpleImEGifSearchAdapter adapter = (SimpleImEGifSearchAdapter) parent.getAdapter();
        int viewType = adapter.getItemViewType(position);
        switch (viewType) {
            case 2:
                Log.w("msg","SimpleImEGifSearchAdapter ");
                StaggeredGridLayoutManager.LayoutParams sgVHLayoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = sgVHLayoutParams.getSpanIndex();
                // Span 0 takes the full left inset and half the right; any other span takes the
                // rest of the right value on its left. For example, with mRight 5, span 0 gets
                // right 2 and the next span gets left 5 - 2 = 3, so the gap is 5.
                if (spanIndex == 0) {
                    outRect.left = mLeft;
                    outRect.right = (mRight / 2);
                } else {
                    outRect.left = mRight - (mRight / 2);
                    outRect.right = mRight;
                }

                // Only adapter position 0 gets a top inset; cells below are spaced by their bottom
                // halves.
                if (position == 0) {
                    outRect.top = mTop;
                }
                outRect.bottom = (mBottom / 2);
                break;
            case 1:
                // Type 1 gets insets only when its height is WRAP_CONTENT; otherwise every edge
                // stays at the zero set above.
                if (view.getLayoutParams() != null && view.getLayoutParams().height == RecyclerView.LayoutParams.WRAP_CONTENT) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = mTop;
                    outRect.bottom = (mBottom / 2);
                }
                break;
            case 0:
                // Type 0 gets three times the top value, so mTop 4 gives 12.
                outRect.top = mTop * 3;
                outRect.bottom = mBottom;
                break;
            default:
                outRect.left = mLeft;
                outRect.right = mRight;
                outRect.bottom = mBottom;
                break;
        }
    }
}
