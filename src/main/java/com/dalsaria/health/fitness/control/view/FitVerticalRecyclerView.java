/*
 * A vertical list that differs from DBVerticalRecyclerView only in that each constructor sets a
 * null item animator, so item changes appear without animation.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class FitVerticalRecyclerView extends DBVerticalRecyclerView {
    public FitVerticalRecyclerView(Context context) {
        super(context);
        setItemAnimator(null);
    }

    public FitVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);
    }

    public FitVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(null);
    }
}
