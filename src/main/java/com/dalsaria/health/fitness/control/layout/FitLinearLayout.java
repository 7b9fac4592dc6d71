/*
 * Gives the app its own linear layout type on top of GonzalezLinearLayout's scaling. All three
 * standard view constructors are kept, so XML inflation and code construction both work as for the
 * parent.
 */
package com.dalsaria.health.fitness.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonzalezLinearLayout;

/**
 * The app's linear layout, sized in design pixels by GonzalezLinearLayout; every constructor
 * defers to the parent and no behaviour is added.
 */
public class FitLinearLayout extends GonzalezLinearLayout {
    public FitLinearLayout(Context context) {
        super(context);
    }

    public FitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
