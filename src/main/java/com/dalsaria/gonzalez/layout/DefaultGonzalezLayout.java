/*
 * Adds nothing to GonzalezLayout; its three constructors forward to the matching ones, so
 * underneath it behaves exactly like GonzalezFrameLayout.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GonzalezLayout with nothing added.
 */
public class DefaultGonzalezLayout extends GonzalezLayout {

    public DefaultGonzalezLayout(Context context) {
        super(context);
    }

    public DefaultGonzalezLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultGonzalezLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
