/*
 * Interface for Rect arithmetic: it scales or offsets an input Rect and derives a Rect from a
 * View.
 */
package com.dalsaria.palaemon.focus2;

import android.graphics.Rect;
import android.support.annotation.af;
import android.view.View;

public interface FocusRectCalculator {

  Rect scaleRect(@af Rect inputRect, float scale);

  Rect offsetRect(@af Rect inputRect, int offsetX, int offsetY);

  Rect getViewRect(@af View view);

}
