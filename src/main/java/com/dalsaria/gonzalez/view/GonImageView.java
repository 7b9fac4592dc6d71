/*
 * Gives ImageView design-pixel sizing by delegating to one GonViewHelper. The constructors build
 * it and pass it the XML attributes, and setLayoutParams scales the parent's params before they
 * are stored. The width, height and margin setters store a new design value in the helper, which
 * rewrites the current params and requests layout, or waits for params when the view has none yet.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.gonzalez.helper.GonViewHelper;

/**
 * Image view sized in design pixels. Reads its gon_* design sizes from the layout and scales them
 * to the screen through a GonViewHelper. The setters below are also driven by ObjectAnimator
 * through their property names.
 */
public class GonImageView extends ImageView {

    private GonViewHelper gonHelper;

    public GonImageView(Context context) {
        super(context);
        initGonHelper();
    }

    public GonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        gonHelper.readAttributes(context, attrs);
    }

    public GonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        gonHelper.readAttributes(context, attrs);
    }

    private void initGonHelper() {
        gonHelper = new GonViewHelper(this);
    }

    /**
     * The parent's params get the scaled design width, height and margins before they are stored.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        gonHelper.adjustLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * Design width, scaled by the screen width.
     */
    public void setGonWidth(int width) {
        // Each call stores the design width and, if params exist, writes the scaled value and
        // requests layout, so an animation relayouts once per value it sets.
        gonHelper.setGonWidth(width);
    }

    /**
     * Design height, scaled by the screen height.
     */
    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    /**
     * Applied only when the view's params are margin params, now or when the parent sets them.
     */
    public void setGonMarginLeft(int marginLeft) {
        gonHelper.setGonMarginLeft(marginLeft);
    }

    public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
    }
}
