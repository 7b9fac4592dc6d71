package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonzalezLayout;
import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus.FocusController;
import com.dalsaria.palaemon.focus.FocusMoveDelegate;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.OnPalaemonKeyListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusGroup;

/**
 * 布局基类
 */
public class PalaemonLayout extends GonzalezLayout implements PalaemonFocusGroup {

    /**
     * The Layout helper.
     */
    FocusController layoutHelper;
    private boolean blockFocus = false;

    private FocusMoveDelegate focusDecorHelper;

    /**
     * Instantiates a new Palaemon layout.
     *
     * @param context the context
     */
    public PalaemonLayout(Context context) {
        super(context, null);
        initHelpers();
    }

    /**
     * Instantiates a new Palaemon layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PalaemonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
        loadAttributes(context, attrs);
    }

    /**
     * Instantiates a new Palaemon layout.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public PalaemonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers();
        loadAttributes(context, attrs);
    }

    /**
     * The move delegate sees every key event first, whatever the result, and then normal dispatch
     * runs; its return value is ignored.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        focusDecorHelper.onKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Init helpers.
     */
    private void initHelpers() {
        // Both helpers are built before loadAttributes runs, because loadAttributes calls
        // layoutHelper.
        layoutHelper = new FocusController(this);
        focusDecorHelper = new FocusMoveDelegate(this);
    }

    /**
     * Load attributes.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        // The blockFocus field is passed as the default, so it stays false when the attribute is
        // absent.
        TypedArray focusTypeRray = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            // Goes through setBlockFocus rather than the field, so a true value also makes the
            // layout focusable and blocks its descendants straight away.
            setBlockFocus(focusTypeRray.getBoolean(R.styleable.PalaemonView_pal_focus_block, blockFocus));
        } finally {
            // Recycled in finally, so the typed array is released even when reading the attribute
            // throws.
            focusTypeRray.recycle();
        }

        // Reads the group attributes after the block flag has been applied.
        layoutHelper.loadAttributes(context, attrs);
    }

    /**
     * Once a child holds focus, a blocking layout closes over its children again, so the next move
     * has to come back through focusSearch.
     */
    @Override public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * A blocking layout first opens its descendants so the search can reach them; otherwise its
     * subtree could never be entered.
     */
    @Override public View focusSearch(View focused, int direction) {
        if (blockFocus) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View result = super.focusSearch(focused, direction);
            View v = result;
            // Unblock every blocked ancestor of the found view
            while (v != null) {
                if (v instanceof ViewGroup) {
                    if (((ViewGroup) v).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        ((ViewGroup) v).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }
                }
                // Climbs until the parent is no longer a View (the view root), so the loop ends at
                // the top of the hierarchy.
                if (v.getParent() != null && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                } else {
                    break;
                }
            }
            return result;
        }
        // Without blocking, the search is left unchanged.
        return super.focusSearch(focused, direction);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Cancels any refocus the move delegate still has pending, so it does not act on a detached
     * layout.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (focusDecorHelper != null) {
            focusDecorHelper.cancelRefocus();
        }
    }

    @Override public void addView(View child) {
        super.addView(child);
    }

    @Override public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * On a direct focus request a blocking layout gives up its own focusability and opens its
     * children, so focus goes to a child and not to the layout.
     */
    @Override public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (blockFocus) {
            setFocusable(false);
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Sets on palaemon focus listener.
     *
     * @param onPalaemonFocusListener the on palaemon focus listener
     * @see PalaemonFocusGroup#setOnPalaemonFocusListener(OnPalaemonFocusListener)
     */
    @Override public void setOnPalaemonFocusListener(OnPalaemonFocusListener onPalaemonFocusListener) {
        layoutHelper.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    /**
     * Focus first child.
     *
     * @see PalaemonFocusGroup#focusFirstChild()
     */
    @Override public void focusFirstChild() {
        layoutHelper.focusFirstChild();
    }

    /**
     * Is focus group boolean.
     *
     * @return the boolean
     * @see PalaemonFocusGroup#isFocusGroup()
     */
    @Override public boolean isFocusGroup() {
        return layoutHelper.isFocusGroup();
    }

    /**
     * Is focus wrap boolean.
     *
     * @return the boolean
     * @see PalaemonFocusGroup#isFocusWrapped()
     */
    @Override public boolean isFocusWrapped() {
        return layoutHelper.isFocusWrapped();
    }

    /**
     * Is focus loop boolean.
     *
     * @return the boolean
     * @see PalaemonFocusGroup#isFocusLoop()
     */
    @Override public boolean isFocusLoop() {
        return layoutHelper.isFocusLoop();
    }

    /**
     * Is focus searchable boolean.
     *
     * @return the boolean
     * @see PalaemonFocusGroup#isFocusSearchable()
     */
    @Override public boolean isFocusSearchable() {
        return layoutHelper.isFocusSearchable();
    }

    /**
     * Sets focus left id.
     *
     * @param nextFocusLeftId the next focus left id
     * @see PalaemonFocusGroup#setFocusLeftId(int)
     */
    @Override public void setFocusLeftId(int nextFocusLeftId) {
        layoutHelper.setFocusLeftId(nextFocusLeftId);
    }

    /**
     * Sets focus left view.
     *
     * @param nextFocusLeftView the next focus left view
     * @see PalaemonFocusGroup#setFocusLeftView(View)
     */
    @Override public void setFocusLeftView(View nextFocusLeftView) {
        layoutHelper.setFocusLeftView(nextFocusLeftView);
    }

    /**
     * Sets focus right id.
     *
     * @param nextFocusRightId the next focus right id
     * @see PalaemonFocusGroup#setFocusRightId(int)
     */
    @Override public void setFocusRightId(int nextFocusRightId) {
        layoutHelper.setFocusRightId(nextFocusRightId);
    }

    /**
     * Sets focus right view.
     *
     * @param nextFocusRightView the next focus right view
     * @see PalaemonFocusGroup#setFocusRightView(View)
     */
    @Override public void setFocusRightView(View nextFocusRightView) {
        layoutHelper.setFocusRightView(nextFocusRightView);
    }

    /**
     * Sets focus up id.
     *
     * @param nextFocusUpId the next focus up id
     * @see PalaemonFocusGroup#setFocusUpId(int)
     */
    @Override public void setFocusUpId(int nextFocusUpId) {
        layoutHelper.setFocusUpId(nextFocusUpId);
    }

    /**
     * Sets focus up view.
     *
     * @param nextFocusUpView the next focus up view
     * @see PalaemonFocusGroup#setFocusUpView(View)
     */
    @Override public void setFocusUpView(View nextFocusUpView) {
        layoutHelper.setFocusUpView(nextFocusUpView);
    }

    /**
     * Sets focus down id.
     *
     * @param nextFocusDownId the next focus down id
     * @see PalaemonFocusGroup#setFocusDownId(int)
     */
    @Override public void setFocusDownId(int nextFocusDownId) {
        layoutHelper.setFocusDownId(nextFocusDownId);
    }

    /**
     * Sets focus down view.
     *
     * @param nextFocusDownView the next focus down view
     * @see PalaemonFocusGroup#setFocusDownView(View)
     */
    @Override public void setFocusDownView(View nextFocusDownView) {
        layoutHelper.setFocusDownView(nextFocusDownView);
    }

    /**
     * Global focus change callback, stored by the move delegate.
     */
    public void setOnGlobalFocusChangedListner(FocusMoveDelegate.FocusCallback focusCallback) {
        focusDecorHelper.setFocusCallback(focusCallback);
    }

    public void setOnFocusedViewScaleListener(FocusMoveDelegate.ScaleListener scaleListener) {
        focusDecorHelper.setScaleListener(scaleListener);
    }

    public boolean isBlockFocus() {
        return blockFocus;
    }

    /**
     * Turning the flag off only clears it; focusability and descendant focusability set while it
     * was on stay as they were until the next focus event.
     */
    public void setBlockFocus(boolean blockFocus) {
        this.blockFocus = blockFocus;
        if (this.blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * The null checks cover calls made during super construction, before initHelpers has run.
     */
    public void setDrawFocusedBgDisable(boolean drawFocusedBgDisable){
        if (focusDecorHelper != null) {
            focusDecorHelper.setSkipFocusUpdate(drawFocusedBgDisable);
        }
    }

    public void setScaleBgDisable(boolean drawScaleBgDisable){
        if (focusDecorHelper != null) {
            focusDecorHelper.setScaleDisabled(drawScaleBgDisable);
        }
    }

    /**
     * 设置需要的ratio
     *
     * @param ratio
     */
    @Override
    public void setOnFocusRatio(float ratio) {
        layoutHelper.setOnFocusRatio(ratio);
    }

    /**
     * 获取 FocusBackground
     *
     * @return
     */
    @Override
    public FocusBackground getOnFocusBgRes() {
        return layoutHelper.getOnFocusBgRes();
    }

    /**
     * 设置需要的 FocusBackground
     *
     * @param onFocusBgRes
     */
    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        layoutHelper.setOnFocusBgRes(onFocusBgRes);
    }

    /**
     * 获取ratio
     *
     * @return
     */
    @Override
    public float getOnFocusRatio() {
        return layoutHelper.getOnFocusRatio();
    }

    /**
     * Key listener for the whole group, given to the focus controller.
     */
    public void setPalaemonKeyListener(OnPalaemonKeyListener palaemonKeyListener) {
        layoutHelper.setKeyListener(palaemonKeyListener);
    }
}
