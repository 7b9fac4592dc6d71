/*
 * A seek bar that adds nothing to GonSeekBar; each of its three constructors hands its arguments
 * unchanged to the matching superclass constructor.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonSeekBar;

public class FitSeekBar extends GonSeekBar {
    public FitSeekBar(Context context) {
        super(context);
    }

    public FitSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
