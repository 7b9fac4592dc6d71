/*
 * Horizontal grid. Its constructors chain down to BaseGridView with RecyclerView.HORIZONTAL,
 * filling in null attributes and style 0 when they are not given.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal BaseGridView: items scroll left and right, numRows of them stacked.
 */
public class HorizontalScrollParent extends BaseGridView {

    public HorizontalScrollParent(Context context) {
        this(context, null);
    }

    public HorizontalScrollParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RecyclerView.HORIZONTAL);
    }

    /**
     * Sets the span count of the grid's own GridLayoutManager; values below 1 become 1.
     */
    public void setNumRows(int numRows) {
        layoutManager.setNumRows(numRows);
    }
}
