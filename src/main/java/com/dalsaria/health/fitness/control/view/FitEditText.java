/*
 * An edit text that adds nothing to GonEditText; each of its three constructors passes its
 * arguments straight to the matching superclass constructor.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonEditText;

public class FitEditText extends GonEditText {
    public FitEditText(Context context) {
        super(context);
    }

    public FitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
