/*
 * Layout that can hold focus itself while blocking its children, and that hands key events to a
 * FocusMoveDelegate and focus settings to a FocusController. Both helpers are made in every
 * constructor before attributes are read, because applyAttributes passes the attribute set on to
 * the controller. In block mode requestFocus opens descendants so the default request can reach a
 * child, and requestChildFocus blocks them again once a child has focus. focusSearch opens
 * descendants and every blocking ancestor of the view it finds, so that view can take focus.
 * Detaching from the window cancels any pending refocus on the delegate.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.BaseGroupLayout;
import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus.FocusController;
import com.dalsaria.palaemon.focus.FocusMoveDelegate;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusGroup;

/**
 * A special layout, all the children of this layout will be blocked while the layout gets focused.
 */
public class FocusBlockLayout extends BaseGroupLayout implements PalaemonFocusGroup {

    private boolean blockFocus = false;

    /**
     * Holds the directional targets, group flags, focus ratio, background and listener; the layout
     * keeps none of these itself.
     */
    FocusController focusHelper;
    /**
     * Receives every key event before normal dispatch and holds the focus callback, scale listener
     * and disable switches.
     */
    private FocusMoveDelegate scaleHelper;

    public FocusBlockLayout(Context context) {
        super(context);

        initHelpers();
    }

    public FocusBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initHelpers();
        applyAttributes(context, attrs);
    }

    public FocusBlockLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initHelpers();
        applyAttributes(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The delegate's result is ignored and the event always continues to normal dispatch, so
        // the delegate observes keys but never consumes them.
        scaleHelper.onKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }


    private void initHelpers() {
        this.focusHelper = new FocusController(this);
        this.scaleHelper = new FocusMoveDelegate(this);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            // The current blockFocus value, false at construction, is the default when the
            // attribute is absent.
            boolean flag = a.getBoolean(R.styleable.PalaemonView_pal_focus_block, blockFocus);
            setBlockFocus(flag);

        } finally {
            a.recycle();
        }

        // The same attribute set goes to the controller, which is why focusHelper must exist
        // before this method runs.
        focusHelper.loadAttributes(context, attrs);
    }

    public void setDrawFocusedBgDisable(boolean disable) {
        if(scaleHelper != null) {
            scaleHelper.setSkipFocusUpdate(disable);
        }
    }


    public void setScaleBgDisable(boolean disable) {
        if(scaleHelper != null) {
            scaleHelper.setScaleDisabled(disable);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // No child is picked here: with the layout unfocusable and descendants open, the default
        // request searches the children, and requestChildFocus blocks them again once one takes
        // focus.
        if (blockFocus == true) {
            setFocusable(false);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (blockFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            // The first search result is kept separately because parent is overwritten during the
            // walk; that result is returned once the root is reached, with no second search.
            View result = super.focusSearch(focused, direction);
            View parent = result;

            // Walks from the found view up to the first non-View parent, opening each ancestor
            // that blocks descendants so the found view can take focus.
            while (parent != null) {
                if (parent instanceof ViewGroup) {
                    if (((ViewGroup) parent).getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                        ((ViewGroup) parent).setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                }

                if (parent.getParent() != null && parent.getParent() instanceof View) {
                    parent = (View)parent.getParent();
                } else {
                    break;
                }

            }
            return result;
        }
        return super.focusSearch(focused, direction);
    }





    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(scaleHelper != null) {
            // Cancels any refocus the delegate still has pending, so none runs after the layout
            // leaves the window.
            scaleHelper.cancelRefocus();
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener listener) {
        focusHelper.setOnPalaemonFocusListener(listener);
    }

    @Override
    public void focusFirstChild() {
        focusHelper.focusFirstChild();
    }

    @Override
    public boolean isFocusGroup() {
        return focusHelper.isFocusGroup();
    }

    @Override
    public boolean isFocusWrapped() {
        return focusHelper.isFocusWrapped();
    }

    @Override
    public boolean isFocusLoop() {
        return focusHelper.isFocusLoop();
    }

    @Override
    public boolean isFocusSearchable() {
        return focusHelper.isFocusSearchable();
    }

    @Override
    public void setFocusLeftId(int viewId) {
        focusHelper.setFocusLeftId(viewId);
    }

    @Override
    public void setFocusLeftView(View view) {
        focusHelper.setFocusLeftView(view);
    }

    @Override
    public void setFocusRightId(int viewId) {
        focusHelper.setFocusRightId(viewId);
    }

    @Override
    public void setFocusRightView(View view) {
        focusHelper.setFocusRightView(view);
    }

    @Override
    public void setFocusUpId(int viewId) {
        focusHelper.setFocusUpId(viewId);
    }

    @Override
    public void setFocusUpView(View view) {
        focusHelper.setFocusUpView(view);
    }

    @Override
    public void setFocusDownId(int viewId) {
        focusHelper.setFocusDownId(viewId);
    }

    @Override
    public void setFocusDownView(View view) {
        focusHelper.setFocusDownView(view);
    }


    /**
     * No null check, unlike the disable setters; scaleHelper is set in every constructor, so this
     * works once construction is done.
     */
    public void setOnGlobalFocusChangedListner(FocusMoveDelegate.FocusCallback focusCallback) {
        scaleHelper.setFocusCallback(focusCallback);
    }

    public void setOnFocusedViewScaleListener(FocusMoveDelegate.ScaleListener scaleListener) {
        scaleHelper.setScaleListener(scaleListener);
    }

    public boolean isBlockFocus() {
        return blockFocus;
    }

    /**
     * 设置是否拦截子View的焦点
     *
     * @param blockFocus
     */
    public void setBlockFocus(boolean blockFocus) {
        // Turning the mode on makes the layout focusable and blocks children at once; turning it
        // off only opens descendants if they are currently blocked and leaves focusable as it was.
        this.blockFocus = blockFocus;
        if (this.blockFocus == true) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        } else if (getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        this.focusHelper.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusHelper.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        this.focusHelper.setOnFocusBgRes(onFocusBgRes);
    }

    @Override
    public float getOnFocusRatio() {
        return focusHelper.getOnFocusRatio();
    }
}
