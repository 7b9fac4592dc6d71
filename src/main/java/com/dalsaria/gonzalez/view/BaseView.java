/*
 * Only forwards its three constructors to GonView, so all design-pixel sizing comes from that
 * class unchanged.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as GonView, under the name the palaemon focus views extend.
 */
public class BaseView extends GonView {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
