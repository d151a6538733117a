/* Stand-in for recycler-margin's LayoutMarginDecoration (not served by any registry here): even margins round grid items. */
package com.thekhaeng.recyclerviewmargin;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutMarginDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public LayoutMarginDecoration(int spanCount, int itemSpace) {
        this.spanCount = spanCount;
        this.space = itemSpace;
    }

    /** Each item gets the full space on the grid's edges and half of it between neighbours. */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        outRect.left = column == 0 ? space : space / 2;
        outRect.right = column == spanCount - 1 ? space : space / 2;
        outRect.top = position < spanCount ? space : space / 2;
        outRect.bottom = space / 2;
    }
}
