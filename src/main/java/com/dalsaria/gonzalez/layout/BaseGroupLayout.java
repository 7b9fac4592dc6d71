/*
 * Adds no behaviour of its own: each constructor passes its arguments straight to
 * GonzalezFrameLayout, which reads and scales all the gon_* design sizes.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonzalezFrameLayout;

/**
 * Frame layout sized in design pixels; same as GonzalezFrameLayout.
 */
public class BaseGroupLayout extends GonzalezFrameLayout {

    public BaseGroupLayout(Context context) {
        super(context);
    }

    public BaseGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
