/*
 * Static helpers that start short animations on a view. scaleView runs a view-animation scale
 * about the view's centre and keeps the end state. translateView runs a property animation that
 * pushes the view along one axis and brings its translation back to zero. The nested classes map
 * elapsed fraction to progress; the cubic ease-out one drives translateView.
 */
package com.dalsaria.palaemon.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.dalsaria.palaemon.scale.ScreenAdapter;

public class AnimationUtils {

  public static final int SCALE_DURATION = 200;


  public static void scaleView(View view, float start, float end) {

    // The pivot is in absolute pixels from integer halves of the current size, so a width of 301
    // gives a pivot of 150. Before layout the size is 0, which puts the pivot at the top-left
    // corner.
    ScaleAnimation scale = new ScaleAnimation(start, end, start, end,
        view.getWidth() / 2, view.getHeight() / 2);
    scale.setDuration(SCALE_DURATION);

    // keep the scaled state after the animation ends
    scale.setFillAfter(true);

    // Start animation
    view.startAnimation(scale);
  }


  public static void translateView(View target, boolean isRight,
      boolean isReverse) {

    // isReverse only flips the sign; the magnitude is whatever ScreenAdapter.scaleMin returns for
    // 100.
    float distance = ScreenAdapter.scaleMin(isReverse ? -100 : 100);

    String valueStr = isRight ? "translationX" : "translationY";

    // Three values put keyframes at fractions 0, 0.5 and 1, so the view peaks at the distance
    // midway and ends at translation 0, replacing any translation it had before.
    PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder
        .ofFloat(valueStr, 0, distance, 0);
    ObjectAnimator objectAnimator = ObjectAnimator
        .ofPropertyValuesHolder(target, propertyValuesHolder);
    objectAnimator.setDuration(300);
    // The midway keyframe arrives early: (t-1)^3 + 1 = 0.5 gives t ≈ 0.21, about 62 ms of the 300.
    objectAnimator.setInterpolator(new CubicEaseOutInterpolator());
    objectAnimator.start();
  }

  private static class CubicEaseOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float value) {
      // Shifting to t-1 makes the cubic run from 0 at t=0 to 1 at t=1; t=0.5 already gives 0.875.
      value -= 1.0f;
      return value * value * value + 1.0f;
    }
  }

  public static class QuinticEaseInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float value) {
      // Progress stays small at first: t=0.5 gives 0.03125, so most motion happens near the end.
      return value * value * value * value * value;
    }
  }


}
