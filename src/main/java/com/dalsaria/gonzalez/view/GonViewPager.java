/*
 * Scales a ViewPager in the same way as the other gon views. Attributes from the inflating layout
 * go to a GonViewHelper, and every setLayoutParams call is routed through it first. Only the one-
 * and two-argument constructors are offered.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.helper.GonViewHelper;

/**
 * View pager sized in design pixels. Reads its gon_* design sizes from the layout and scales them
 * to the screen through a GonViewHelper.
 */
public class GonViewPager extends ViewPager {

    private GonViewHelper gonHelper;

    public GonViewPager(Context context) {
        super(context);
        initGonHelper();
    }

    public GonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        // Reached only when inflating from XML; a pager built in code reads no gon_* values.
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
        // Must come before super so the pager stores params that are already adjusted.
        gonHelper.adjustLayoutParams(params);
        super.setLayoutParams(params);
    }
}
