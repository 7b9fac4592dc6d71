/*
 * Records this view's window-space bounds so that a FocusPaintView higher in the tree can draw a
 * focus frame for it. When attached, it walks up its ancestors to the first one whose last child
 * is a FocusPaintView and binds to it, which gives this view the shared FocusFrameDrawer. onDraw
 * then paints through that drawer with the draw flag, which starts false here. Each layout pass
 * refreshes rect.
 */
package com.dalsaria.palaemon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalsaria.palaemon.focus.FocusFrameDrawer;

public class FocusRectView extends DrawableView {

    /**
     * Public and mutable; holds the window coordinates set by updateRect.
     */
    public Rect rect;

    /**
     * Reused buffer for getLocationInWindow, so updateRect does not allocate.
     */
    private int[] location;

    private FocusFrameDrawer paintDelegate;


    public FocusRectView(Context context) {
        super(context, null);
        initRect(context);
    }

    public FocusRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRect(context);
    }

    public FocusRectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRect(context);
    }

    private void initRect(Context context) {
        rect = new Rect();

        location = new int[2];

        // Overrides DrawableView's default of true, so drawFocus receives false until
        // setDraw(true) is called.
        setDraw(false);
    }

    public void setmFocusPaintViewDelegate(FocusFrameDrawer mFocusPaintView) {
        this.paintDelegate = mFocusPaintView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 向上查找最后一个子View为FocusPaintView的父容器并与之绑定
        ViewParent parent = getParent();
        // Only the last child of each ancestor is checked, and the walk stops at the first match
        // or at the first non-ViewGroup parent. If none matches, paintDelegate stays null and
        // onDraw paints nothing.
        while (parent instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) parent;
            int containerChildCount = container.getChildCount();

            if (containerChildCount > 0) {
                View view = container.getChildAt(containerChildCount - 1);

                if (view instanceof FocusPaintView) {
                    ((FocusPaintView) view).attachFocusRectView(this);
                    return;
                }
            }
            parent = parent.getParent();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (paintDelegate != null) {
            paintDelegate.drawFocus(canvas, draw);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateRect();
    }

    public void updateRect() {
        getLocationInWindow(location);
        // Window coordinates, not parent-relative: a 200x50 view at window position (100, 40)
        // gives rect (100, 40, 300, 90).
        rect.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    public boolean isVisibleInHierarchy() {
        // True only if this view and each ViewGroup ancestor report VISIBLE; the walk stops at the
        // first parent that is not a ViewGroup, and alpha and clipping are not considered.
        boolean isVisible = getVisibility() == VISIBLE;

        ViewParent parent = getParent();

        while (parent instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) parent;

            if (container.getVisibility() != VISIBLE) {
                isVisible = false;
                break;
            }
            parent = parent.getParent();
        }

        return isVisible;
    }


}
