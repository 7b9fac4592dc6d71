package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.gonzalez.view.GonTextView;

/**
 * Base text view for this package, built on GonTextView; the marquee views extend it.
 */
public class FitTextView extends GonTextView {

    public FitTextView(Context context) {
        super(context);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows drawable left of the text, width x height design pixels in size and padding design
     * pixels away from it; null removes it.
     */
    public void setDrawable(Drawable drawable, int padding, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, ScreenAdapter.getInstance().scale(width), ScreenAdapter.getInstance().scale(height));
        }
        setCompoundDrawablePadding(ScreenAdapter.getInstance().scale(padding));
        setCompoundDrawables(drawable, null, null, null);
    }
}
