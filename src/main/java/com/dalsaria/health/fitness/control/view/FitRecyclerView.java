/*
 * A horizontal list that adds nothing to DBHorizontalRecyclerView; each of its three constructors
 * forwards its arguments unchanged to the superclass constructor with the same parameters.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

public class FitRecyclerView extends DBHorizontalRecyclerView {
    public FitRecyclerView(Context context) {
        super(context);
    }

    public FitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
