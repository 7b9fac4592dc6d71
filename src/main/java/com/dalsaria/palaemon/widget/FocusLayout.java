/*
 * A GonLayout container that joins the PalaemonFocusView focus system by passing each of its
 * interface methods to a single FocusHelper built for this view. Every constructor creates the
 * helper before anything else uses it. The constructors that receive an AttributeSet then have the
 * helper read the XML attributes, so focus settings declared in a layout file apply from
 * construction. The layout keeps no focus state of its own; everything it reports or stores lives
 * in the helper.
 */
package com.dalsaria.palaemon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonLayout;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.OnPalaemonKeyListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusView;
import com.dalsaria.palaemon.focus.FocusHelper;

/**
 * 可配置属性的FocusLayout
 */

public class FocusLayout extends GonLayout implements PalaemonFocusView {

    /**
     * Assigned only by initHelper, which every constructor calls, so it is non-null for any call
     * made after construction.
     */
    FocusHelper helper;

    /**
     * Code-only constructor: it passes a null AttributeSet up and skips loadAttributes, so the
     * helper keeps whatever defaults FocusHelper starts with.
     */
    public FocusLayout(Context context) {
        super(context, null);
        initHelper();
    }

    public FocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initHelper must come first, because loadAttributes is called on the helper it creates.
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    public FocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new FocusHelper(this);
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

    /**
     * Each direction has an id setter and a View setter, and both go straight to the helper, which
     * decides how the two interact.
     */
    @Override
    public void setFocusLeftId(int id) {
        helper.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View v) {
        helper.setFocusLeftView(v);
    }

    @Override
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
