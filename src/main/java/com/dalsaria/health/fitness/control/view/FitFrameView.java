/*
 * A frame layout that adds nothing to GonFrameLayout; each of its three constructors hands its
 * arguments unchanged to the matching superclass constructor.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonFrameLayout;

public class FitFrameView extends GonFrameLayout {
    public FitFrameView(Context context) {
        super(context);
    }

    public FitFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
