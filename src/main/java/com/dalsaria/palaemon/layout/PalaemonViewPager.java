/*
 * Extends GonzalezViewPager with two switches read from the DBViewPager styleable, which can turn
 * off its key handling and its touch interception, and an optional focus block. When blocking is
 * on, the pager itself is focusable and hides its children from focus. requestFocus lifts the
 * block so focus can pass down to a child, and requestChildFocus puts it back once a child holds
 * focus. focusSearch reopens the parent of whatever view it finds.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.view.GonzalezViewPager;
import com.dalsaria.palaemon.R;

public class PalaemonViewPager extends GonzalezViewPager {

    private boolean disableKeyEvent;

    private boolean disableInterceptTouch;

    private boolean blockFocus = false;

    /**
     * Instantiates a new Palaemon view pager.
     *
     * @param context the context
     * @see GonzalezViewPager
     */
    public PalaemonViewPager(Context context) {
        super(context, null);
        initPager();
    }

    /**
     * Instantiates a new Palaemon view pager.
     *
     * @param context the context
     * @param attrs   the attrs
     * @see GonzalezViewPager
     */
    public PalaemonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initPager runs; the one-argument constructor skips them,
        // leaving both flags false, so key events and touch interception stay on.
        loadAttributes(context, attrs);
        initPager();
    }

    /**
     * Load attributes.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DBViewPager);
        try {
            disableKeyEvent = typedArray.getBoolean(R.styleable.DBViewPager_pal_disable_keyevent, false);
            // Defaults to true, so a pager inflated from XML without this attribute does not
            // intercept touches.
            disableInterceptTouch = typedArray.getBoolean(R.styleable.DBViewPager_pal_disable_intercept_touch, true);
        } finally {
            typedArray.recycle();
        }

    }

    @Override public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (blockFocus) {
            // Lifting the block and dropping focusability before calling super lets the request
            // pass down to a child instead of stopping at the pager.
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            setFocusable(false);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Once a child holds focus, the pager becomes focusable again and blocks descendants,
        // restoring the state set by setBlockFocus.
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setBlockFocus(boolean blockFocus) {
        this.blockFocus = blockFocus;
        // Setting the flag to false leaves any earlier focusable and descendant-blocking state as
        // it was.
        if (this.blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override public View focusSearch(View focused, int direction) {
        View v = super.focusSearch(focused, direction);
        // Runs whatever blockFocus is, and only the found view's direct parent is switched to
        // FOCUS_AFTER_DESCENDANTS, not further ancestors.
        if (v != null && v.getParent() != null) {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
        return v;
    }

    @Override public boolean executeKeyEvent(KeyEvent event) {
        // Short-circuits: when disabled, super is never called and false is returned.
        return !disableKeyEvent && super.executeKeyEvent(event);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        return !disableInterceptTouch && super.onInterceptTouchEvent(event);
    }

    /**
     * Is disable key event boolean.
     *
     * @return the boolean
     */
    public boolean isDisableKeyEvent() {
        return disableKeyEvent;
    }

    /**
     * Sets disable key event.
     *
     * @param disableKeyEvent the disable key event
     */
    public void setDisableKeyEvent(boolean disableKeyEvent) {
        this.disableKeyEvent = disableKeyEvent;
    }

    /**
     * Is disable intercept touch boolean.
     *
     * @return the boolean
     */
    public boolean isDisableInterceptTouch() {
        return disableInterceptTouch;
    }

    /**
     * Sets intercept touch.
     *
     * @param interceptTouch the intercept touch
     */
    public void setInterceptTouch(boolean interceptTouch) {
        // Stores the inverse, so setInterceptTouch(true) sets disableInterceptTouch to false.
        this.disableInterceptTouch = !interceptTouch;
    }

    private void initPager() {

    }

}
