/*
 * Interface for an object that paints a focus indicator on a Canvas. It can place the indicator at
 * a given Rect, animate it between two Rects (optionally with a duration), or follow a View with
 * width and height offsets.
 */
package com.dalsaria.palaemon.focus2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.ag;
import android.view.View;

public interface FocusDrawer {

  void reset();
  void drawFocus(Canvas canvas, boolean forceDraw);
  void setFocusRect(Rect focusRect);
  void animateFocus(Rect startRect, Rect endRect);
  void animateFocusDuration(Rect startRect, Rect endRect, int duration);
  void setFocusView(@ag View focusView);
  void setFocusOffset(View view, int offsetWidth, int offsetHeight);

  void onDraw(Canvas canvas);

}
