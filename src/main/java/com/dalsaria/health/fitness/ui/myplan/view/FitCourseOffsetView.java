/*
 * A FitRelativeLayout that makes itself focusable and clickable in every constructor. It can then
 * take focus and clicks even when its layout attributes set neither.
 */
package com.dalsaria.health.fitness.ui.myplan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;

/**
 * Content block of a list row that takes focus and clicks for the whole row (the row's holder
 * listens on it), so it is focusable and clickable from every constructor.
 */
public class FitCourseOffsetView extends FitRelativeLayout {

    public FitCourseOffsetView(Context context) {
        super(context);
        initFocus();
    }

    public FitCourseOffsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocus();
    }

    public FitCourseOffsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocus();
    }

    /**
     * Runs after the super constructor has applied attrs, so these values override any focusable
     * or clickable attribute.
     */
    private void initFocus() {
        setFocusable(true);
        setClickable(true);
    }
}
