/*
 * Gives the app its own frame layout type while keeping GonzalezFrameLayout's design-pixel
 * scaling. All three standard view constructors are kept, so it can be inflated from XML with or
 * without a style attribute.
 */
package com.dalsaria.health.fitness.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonzalezFrameLayout;

/**
 * The app's frame layout, sized in design pixels by GonzalezFrameLayout; every constructor defers
 * to the parent and no behaviour is added.
 */
public class FitFrameLayout extends GonzalezFrameLayout {
    public FitFrameLayout(Context context) {
        super(context);
    }

    public FitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
