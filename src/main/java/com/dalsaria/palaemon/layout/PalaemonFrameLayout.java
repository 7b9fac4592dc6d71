package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonzalezFrameLayout;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus.FocusHelper;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.OnPalaemonKeyListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusView;

/**
 * Focus view whose focus state, neighbours, listeners, ratio and focus background are all held by
 * one FocusHelper; every interface method here only forwards to it.
 */
public class PalaemonFrameLayout extends GonzalezFrameLayout implements PalaemonFocusView {

    /**
     * Assigned in every constructor before any other use, so the forwarding methods can rely on it
     * being non-null once construction ends.
     */
    FocusHelper focusHelper;

    /**
     * Instantiates a new Palaemon layout.
     *
     * @param context the context
     */
    public PalaemonFrameLayout(Context context) {
        // Passes a null attribute set, so the helper keeps its own defaults and no XML attributes
        // are read.
        super(context, null);
        initFocusHelper();
    }

    /**
     * Instantiates a new Palaemon layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PalaemonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusHelper();
        // Must run after initFocusHelper, since the helper has to exist before it can read the XML
        // attributes.
        focusHelper.loadAttributes(context, attrs);
    }

    private void initFocusHelper() {
        focusHelper = new FocusHelper(this);
    }

    /**
     * Focus one.
     *
     * @see PalaemonFocusView#resetFocus()
     */
    @Override
    public void resetFocus() {
        focusHelper.resetFocus();
    }

    /**
     * Is lock boolean.
     *
     * @return the boolean
     * @see PalaemonFocusView#isFocusLocked()
     */
    @Override
    public boolean isFocusLocked() {
        return focusHelper.isFocusLocked();
    }

    /**
     * Focus is priority boolean.
     *
     * @return the boolean
     * @see PalaemonFocusView#hasFocusPriority()
     */
    @Override
    public boolean hasFocusPriority() {
        return focusHelper.hasFocusPriority();
    }

    /**
     * Is allow boolean.
     *
     * @return the boolean
     * @see PalaemonFocusView#isFocusTraversable()
     */
    @Override
    public boolean isFocusTraversable() {
        return focusHelper.isFocusTraversable();
    }

    /**
     * Is intercept boolean.
     *
     * @return the boolean
     * @see PalaemonFocusView#isFocusInterceptable()
     */
    @Override
    public boolean isFocusInterceptable() {
        return focusHelper.isFocusInterceptable();
    }

    /**
     * Sets focus left id.
     *
     * @param nextFocusLeftId the next focus left id
     * @see PalaemonFocusView#setFocusLeftId(int)
     */
    @Override
    public void setFocusLeftId(int nextFocusLeftId) {
        focusHelper.setFocusLeftId(nextFocusLeftId);
    }

    /**
     * Sets focus left view.
     *
     * @param nextFocusLeftView the next focus left view
     * @see PalaemonFocusView#setFocusLeftView(View)
     */
    @Override
    public void setFocusLeftView(View nextFocusLeftView) {
        focusHelper.setFocusLeftView(nextFocusLeftView);
    }

    /**
     * Sets focus right id.
     *
     * @param nextFocusRightId the next focus right id
     * @see PalaemonFocusView#setFocusRightId(int)
     */
    @Override
    public void setFocusRightId(int nextFocusRightId) {
        focusHelper.setFocusRightId(nextFocusRightId);
    }

    /**
     * Sets focus right view.
     *
     * @param nextFocusRightView the next focus right view
     * @see PalaemonFocusView#setFocusRightView(View)
     */
    @Override
    public void setFocusRightView(View nextFocusRightView) {
        focusHelper.setFocusRightView(nextFocusRightView);
    }

    /**
     * Sets focus up id.
     *
     * @param nextFocusUpId the next focus up id
     * @see PalaemonFocusView#setFocusUpId(int)
     */
    @Override
    public void setFocusUpId(int nextFocusUpId) {
        focusHelper.setFocusUpId(nextFocusUpId);

    }

    /**
     * Sets focus up view.
     *
     * @param nextFocusUpView the next focus up view
     * @see PalaemonFocusView#setFocusUpView(View)
     */
    @Override
    public void setFocusUpView(View nextFocusUpView) {
        focusHelper.setFocusUpView(nextFocusUpView);
    }

    /**
     * Sets focus down id.
     *
     * @param nextFocusDownId the next focus down id
     * @see PalaemonFocusView#setFocusDownId(int)
     */
    @Override
    public void setFocusDownId(int nextFocusDownId) {
        focusHelper.setFocusDownId(nextFocusDownId);
    }

    /**
     * Sets focus down view.
     *
     * @param nextFocusDownView the next focus down view
     * @see PalaemonFocusView#setFocusDownView(View)
     */
    @Override
    public void setFocusDownView(View nextFocusDownView) {
        focusHelper.setFocusDownView(nextFocusDownView);
    }

    /**
     * 设置焦点监听器
     *
     * @param onPalaemonFocusListener
     */
    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener onPalaemonFocusListener) {
        focusHelper.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    /**
     * Listener for key events, handed straight to the focus helper like the focus listener above.
     */
    @Override
    public void setOnPalaemonKeyListener(OnPalaemonKeyListener onPalaemonKeyListener) {
        focusHelper.setOnPalaemonKeyListener(onPalaemonKeyListener);
    }

    /**
     * 设置需要的ratio
     *
     * @param ratio
     */
    @Override
    public void setOnFocusRatio(float ratio) {
        // The ratio is only stored in the helper here; no range check is done at this level.
        focusHelper.setOnFocusRatio(ratio);
    }

    /**
     * 获取ratio
     *
     * @return
     */
    @Override
    public float getOnFocusRatio() {
        return focusHelper.getOnFocusRatio();
    }

    /**
     * 获取 FocusBackground
     *
     * @return
     */
    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusHelper.getOnFocusBgRes();
    }

    /**
     * 设置需要的 FocusBackground
     *
     * @param onFocusBgRes
     */
    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        focusHelper.setOnFocusBgRes(onFocusBgRes);
    }

}
