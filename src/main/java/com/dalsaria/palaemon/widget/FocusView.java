/*
 * A plain GonView that joins the PalaemonFocusView focus system by passing each of its interface
 * methods to a single FocusHelper made for this view. Each constructor builds the helper first.
 * The constructors that receive an AttributeSet then let it read XML attributes, so focus rules
 * written in a layout file take effect at construction. All focus state, including directional
 * targets, listeners, the focus ratio and the focus background, is held by the helper rather than
 * by the view.
 */
package com.dalsaria.palaemon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonView;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.OnPalaemonKeyListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusView;
import com.dalsaria.palaemon.focus.FocusHelper;

public class FocusView extends GonView implements PalaemonFocusView {

    /**
     * Set only by initHelper, called from every constructor, so calls after construction always
     * find it non-null.
     */
    FocusHelper helper;

    /**
     * Built from code with a null AttributeSet, so loadAttributes is skipped and the helper keeps
     * its own defaults.
     */
    public FocusView(Context context) {
        super(context, null);
        initHelper();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper has to exist before loadAttributes is called on it, hence this order.
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new FocusHelper(this);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void resetFocus() {
        helper.resetFocus();
    }

    @Override
    public boolean isFocusLocked() {
        return helper.isFocusLocked();
    }

    @Override
    public boolean hasFocusPriority() {
        return helper.hasFocusPriority();
    }

    @Override
    public boolean isFocusTraversable() {
        return helper.isFocusTraversable();
    }

    @Override
    public boolean isFocusInterceptable() {
        return helper.isFocusInterceptable();
    }

    @Override
    public void setFocusLeftId(int id) {
        helper.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View v) {
        helper.setFocusLeftView(v);
    }

    @Override
    @Deprecated
    public void setFocusRightId(int id) {
        helper.setFocusRightId(id);
    }

    @Override
    public void setFocusRightView(View v) {
        helper.setFocusRightView(v);
    }

    @Override
    public void setFocusUpId(int id) {
        helper.setFocusUpId(id);
    }

    @Override
    public void setFocusUpView(View v) {
        helper.setFocusUpView(v);
    }

    @Override
    public void setFocusDownId(int id) {
        helper.setFocusDownId(id);
    }

    @Override
    public void setFocusDownView(View v) {
        helper.setFocusDownView(v);
    }

    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener onPalaemonFocusListener) {
        helper.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    @Override
    public void setOnPalaemonKeyListener(OnPalaemonKeyListener onPalaemonKeyListener) {
        helper.setOnPalaemonKeyListener(onPalaemonKeyListener);
    }

    /**
     * The ratio is stored in the helper; getOnFocusRatio returns what the helper currently holds,
     * whether it came from XML or from this setter.
     */
    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        helper.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public float getOnFocusRatio() {
        return helper.getOnFocusRatio();
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return helper.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        helper.setOnFocusBgRes(onFocusBgRes);
    }
}
