/*
 * A GonView that adds only a public draw flag, true by default, which its focus-drawing subclasses
 * hand to the frame drawer from onDraw.
 */
package com.dalsaria.palaemon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonView;

public class DrawableView extends GonView {

    /**
     * Public and read directly by subclasses; setDraw writes the same field.
     */
    public boolean draw = true;

    public DrawableView(Context context) {
        super(context);
    }

    public DrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }
}
