/*
 * Scales a LinearLayout to the screen. A GonViewHelper is created in every constructor and fed the
 * gon_* attributes when the view is inflated. It then adjusts each params object passed to
 * setLayoutParams before LinearLayout stores it.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.gonzalez.helper.GonViewHelper;

/**
 * Linear layout sized in design pixels. Reads its gon_* design sizes from the layout and scales
 * them to the screen through a GonViewHelper.
 */
public class GonzalezLinearLayout extends LinearLayout {

    private GonViewHelper gonHelper;

    public GonzalezLinearLayout(Context context) {
        super(context);
        initGonHelper();
    }

    public GonzalezLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        // Must follow initGonHelper, because readAttributes is called on the field that line sets.
        gonHelper.readAttributes(context, attrs);
    }

    public GonzalezLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Adjusted in place and then stored by super.
        gonHelper.adjustLayoutParams(params);
        super.setLayoutParams(params);
    }
}
