/*
 * Adds nothing to GonTextView. Each constructor forwards its arguments, so attribute reading and
 * scaling are inherited unchanged.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as GonTextView, under the name the palaemon focus widgets extend.
 */
public class GonzalezTextView extends GonTextView {

    public GonzalezTextView(Context context) {
        super(context);
    }

    public GonzalezTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonzalezTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
