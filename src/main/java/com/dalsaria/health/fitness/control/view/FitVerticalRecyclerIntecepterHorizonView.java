/*
 * A vertical list that keeps sideways drags from moving its content: onTouchEvent swallows move
 * events that stray too far horizontally, canScrollHorizontally refuses horizontal scrolling, and
 * each constructor turns off item animations.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class FitVerticalRecyclerIntecepterHorizonView extends DBVerticalRecyclerView {
    public FitVerticalRecyclerIntecepterHorizonView(Context context) {
        super(context);
        // A null item animator makes the list show item inserts, removals and changes without
        // animation.
        setItemAnimator(null);
    }

    public FitVerticalRecyclerIntecepterHorizonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);
    }

    public FitVerticalRecyclerIntecepterHorizonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(null);
    }

    /**
     * Positions are in view pixels; lastX holds the x of the last move that was handed on to the
     * list.
     */
    float downX, downY, lastX, lastY;
    // Horizontal drags of more than 10px are consumed here instead of scrolling the list
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean interpret_event = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                interpret_event = false;
                break;
            case MotionEvent.ACTION_UP:
                // The release always reaches the list so it can end the gesture and fling.
                interpret_event = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The test measures from lastX, not from the down point: with lastX at 100, a move
                // to 115 (15 > 10) is swallowed and lastX stays 100, and a later move to 105
                // passes and becomes the new lastX.
                interpret_event = Math.abs(ev.getX() - lastX) > 10;
                if (!interpret_event) {
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
        }
        // Because || short-circuits, a swallowed move never reaches super.onTouchEvent; other
        // actions, such as cancel, go to super with interpret_event false.
        return interpret_event || super.onTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
