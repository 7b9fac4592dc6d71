/*
 * Only forwards its three constructors to GonzalezFrameLayout, which does all gon_* reading and
 * scaling.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Frame layout sized in design pixels; same as GonzalezFrameLayout.
 */
public class GonLayout extends GonzalezFrameLayout {

    public GonLayout(Context context) {
        super(context);
    }

    public GonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
