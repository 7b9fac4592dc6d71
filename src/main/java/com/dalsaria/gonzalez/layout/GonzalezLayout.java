/*
 * Only forwards its constructors to GonzalezFrameLayout; the layout classes that extend it inherit
 * that class's gon_* reading and scaling unchanged.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonzalezFrameLayout;

/**
 * Base layout sized in design pixels; a frame layout, same as GonzalezFrameLayout.
 */
public class GonzalezLayout extends GonzalezFrameLayout {

    public GonzalezLayout(Context context) {
        super(context);
    }

    public GonzalezLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonzalezLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
