/*
 * Measures views in window coordinates and scales or moves rectangles in place; FocusMoveDelegate
 * uses it to build the focus highlight rect.
 */
package com.dalsaria.palaemon.focus;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.palaemon.focus2.FocusRectCalculator;

public class RectCalculator implements FocusRectCalculator {
    @Override
    public Rect getViewRect(@NonNull View view) {
        Rect rect = new Rect();
        int[] absLocation = new int[2];
        view.getLocationInWindow(absLocation);
        rect.left = absLocation[0];
        rect.right = rect.left + view.getWidth();
        rect.top = absLocation[1];
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }

    @Override
    public Rect scaleRect(@NonNull Rect rect, float scaleRatio) {
        int normalWidth = rect.right - rect.left;
        int width = (int) (normalWidth * scaleRatio);
        int normalHeight = rect.bottom - rect.top;
        int height = (int) (normalHeight * scaleRatio);
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;
        rect.offset((int) -((width - normalWidth) / 2f + 0.5f), (int) -((height - normalHeight) / 2f + 0.5f));
        return rect;
    }

    @Override
    public Rect offsetRect(@NonNull Rect rect, int horizontalOffset, int verticalOffset) {
        rect.offset(horizontalOffset, verticalOffset);
        return rect;
    }
}
