package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonTextView;

/**
 * Base text view for this package, built on GonTextView; the marquee views extend it.
 */
public class FitTextView extends GonTextView {

    public FitTextView(Context context) {
        super(context);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
