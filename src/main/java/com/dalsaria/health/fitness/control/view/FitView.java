/*
 * A plain view that adds nothing to GonView; each of its three constructors passes its arguments
 * unchanged to the matching superclass constructor.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonView;

public class FitView extends GonView {
    public FitView(Context context) {
        super(context);
    }

    public FitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
