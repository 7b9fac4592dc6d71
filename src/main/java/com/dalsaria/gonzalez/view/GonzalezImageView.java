/*
 * Adds nothing to GonImageView. Each constructor passes its arguments straight up, so the parent's
 * scaling and attribute reading run unchanged.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as GonImageView, under the name the palaemon focus widgets extend.
 */
public class GonzalezImageView extends GonImageView {

    public GonzalezImageView(Context context) {
        super(context);
    }

    public GonzalezImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonzalezImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
