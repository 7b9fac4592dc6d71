/*
 * A progress bar that adds nothing to GonProgressBar; each of the three constructors passes its
 * arguments unchanged to the matching superclass constructor.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonProgressBar;

public class FitProgressBar extends GonProgressBar {
    public FitProgressBar(Context context) {
        super(context);
    }

    public FitProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
