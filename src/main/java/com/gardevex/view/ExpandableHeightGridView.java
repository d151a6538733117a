/*
 * Grid view that, once setExpanded(true) is called, measures itself to the full height of all its
 * rows instead of the height its parent offers.
 */
package com.gardevex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    public boolean expanded = false;

    public boolean isExpanded() {
        return this.expanded;
    }

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Measuring with AT_MOST and a very large size lets the grid lay out every row, and
            // copying the measured height into its layout params makes the parent size it exactly
            // to that content.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST));
            getLayoutParams().height = getMeasuredHeight();
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Changing the flag does not request a new measure; it takes effect at the next layout pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
