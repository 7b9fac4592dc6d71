/*
 * Eases a 0..1 animation fraction with a cubic that goes above 1, peaking near t = 0.56 at about
 * 1.13, then settles.
 */
package com.dalsaria.palaemon.util;

import android.view.animation.Interpolator;

/**
 * Overshoot for scale bounces: (t-1)^2 * (3(t-1) + 2) + 1. It passes 1 before the end and settles
 * back, for example t=0.75 gives about 1.08. It maps 0 to 0 and 1 to 1.
 */
public class ScaleInterpolator implements Interpolator {

  private static final float TENSION = 2.0f;

  @Override
  public float getInterpolation(float value) {
    // The shift puts the end point at 0, so the cubic in the return line is built around t = 1.
    value -= 1.0f;
    return value * value * ((TENSION + 1) * value + TENSION) + 1.0f;
  }
}
