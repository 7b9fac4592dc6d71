/*
 * Scales a view up by 8% when it gains focus and back to normal size when it loses focus. scaleX
 * and scaleY are animated together over 200 ms, and each run starts from the fixed start value.
 * For example, gaining focus goes from 1.0 to 1.08.
 */
package com.dalsaria.health.fitness.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 放大动画
 */
public class FocusAnimator {

    public static void animateFocus(View view, boolean hasFocus) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", hasFocus ? 1.0f : 1.08f, hasFocus ? 1.08f : 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", hasFocus ? 1.0f : 1.08f, hasFocus ? 1.08f : 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).setDuration(200).start();
    }

}
