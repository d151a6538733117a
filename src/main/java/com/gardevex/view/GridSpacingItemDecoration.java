/*
 * Gives each RecyclerView grid cell offsets so that gaps between columns are equal: includeEdge
 * adds spacing on the outer edges and around rows, otherwise spacing goes only between items.
 * Columns are taken as adapter position modulo spanCount, so every item is assumed to fill one
 * span.
 */
package com.gardevex.view;

import android.graphics.Rect;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    private boolean isRtl;

    private int headerNum;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount    = spanCount;
        this.spacing      = spacing;
        this.includeEdge  = includeEdge;
        this.headerNum    = headerNum;
        // Direction comes from the default locale once, at construction, not from the
        // RecyclerView's own layout direction.
        isRtl             = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerNum; // item position
        // Negative positions, such as RecyclerView.NO_POSITION for a view not yet bound, get zero
        // offsets.
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (isRtl) {
                column = spanCount - 1 - column;
            }

            if (includeEdge) {
                // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30,
                // so each inner gap is 10+20=30 and both edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 3 and spacing 30, left/right are 0/20, 10/10 and 20/0, giving
                // inner gaps of 30 and no outer edge; rows after the first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
