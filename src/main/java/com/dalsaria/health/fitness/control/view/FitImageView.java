/*
 * An image view built on GonImageView whose constructors pass straight through; it also declares a
 * setVisibility(boolean) overload beside View's setVisibility(int), so int arguments still reach
 * View's method.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonImageView;

public class FitImageView extends GonImageView {

    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibility(boolean visible) {

    }
}
