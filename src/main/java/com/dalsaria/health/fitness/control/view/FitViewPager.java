/*
 * A view pager that adds nothing to GonViewPager; it offers only the context and
 * context-plus-attributes constructors.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonViewPager;

public class FitViewPager extends GonViewPager {
    public FitViewPager(Context context) {
        super(context);
    }

    public FitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
