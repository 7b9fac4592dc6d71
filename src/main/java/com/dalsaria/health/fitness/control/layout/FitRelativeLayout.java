/*
 * Gives the app its own relative layout type, keeping GonzalezRelativeLayout's scaling and
 * animatable gon setters. All three standard view constructors are kept, so inflation with or
 * without a style attribute works unchanged.
 */
package com.dalsaria.health.fitness.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonzalezRelativeLayout;

/**
 * The app's relative layout, sized in design pixels by GonzalezRelativeLayout; every constructor
 * defers to the parent and no behaviour is added.
 */
public class FitRelativeLayout extends GonzalezRelativeLayout {
    public FitRelativeLayout(Context context) {
        super(context);
    }

    public FitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
