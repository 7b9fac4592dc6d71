/*
 * Gives a subclass of m the PalaemonFocusView behaviour by forwarding every interface method,
 * argument unchanged, to a FocusHelper built with this view. Each constructor calls the superclass
 * constructor, then makes the helper. The AttributeSet forms then hand their attributes to it. No
 * focus settings are kept in this class; the getters report what the helper returns.
 */
package com.dalsaria.palaemon.widget;

import android.content.Context;
import android.support.v7.widget.m;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus.FocusHelper;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.OnPalaemonKeyListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusView;

public class FocusRecyclerView extends m implements
        PalaemonFocusView {

    /**
     * Package-private; assigned only after the superclass constructor returns, so a forwarded
     * method run inside that constructor would see null.
     */
    FocusHelper focusHelper;

    /**
     * Passes null attributes upward and never calls loadAttributes, so the helper gets no XML
     * attributes.
     */
    public FocusRecyclerView(Context context) {
        super(context, null);
        initFocusHelper();
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusHelper();

        // Follows initFocusHelper on purpose; the field is null before it.
        focusHelper.loadAttributes(context, attrs);
    }

    /**
     * defStyleAttr is used only by the superclass; the helper sees context and attrs.
     */
    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocusHelper();

        focusHelper.loadAttributes(context, attrs);
    }

    private void initFocusHelper() {
        focusHelper = new FocusHelper(this);
    }

    @Override
    public void resetFocus() {
        focusHelper.resetFocus();
    }

    @Override
    public boolean isFocusLocked() {
        return focusHelper.isFocusLocked();
    }

    @Override
    public boolean hasFocusPriority() {
        return focusHelper.hasFocusPriority();
    }

    @Override
    public boolean isFocusTraversable() {
        return focusHelper.isFocusTraversable();
    }

    @Override
    public boolean isFocusInterceptable() {
        return focusHelper.isFocusInterceptable();
    }

    /**
     * The id and View setters for each direction are forwarded separately; nothing here decides
     * between them.
     */
    @Override
    public void setFocusLeftId(int value) {
        focusHelper.setFocusLeftId(value);
    }

    @Override
    public void setFocusLeftView(View value) {
        focusHelper.setFocusLeftView(value);
    }

    @Override
    public void setFocusRightId(int value) {
        focusHelper.setFocusRightId(value);
    }

    @Override
    public void setFocusRightView(View value) {
        focusHelper.setFocusRightView(value);
    }

    @Override
    public void setFocusUpId(int value) {
        focusHelper.setFocusUpId(value);
    }

    @Override
    public void setFocusUpView(View value) {
        focusHelper.setFocusUpView(value);
    }

    @Override
    public void setFocusDownId(int value) {
        focusHelper.setFocusDownId(value);
    }

    @Override
    public void setFocusDownView(View value) {
        focusHelper.setFocusDownView(value);
    }

    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener value) {
        focusHelper.setOnPalaemonFocusListener(value);
    }

    @Override
    public void setOnPalaemonKeyListener(OnPalaemonKeyListener value) {
        focusHelper.setOnPalaemonKeyListener(value);
    }

    /**
     * Ratio and background getters and setters all go to the same helper, so a get returns that
     * helper's current value.
     */
    @Override
    public void setOnFocusRatio(float value) {
        focusHelper.setOnFocusRatio(value);
    }

    @Override
    public float getOnFocusRatio() {
        return focusHelper.getOnFocusRatio();
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusHelper.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusBackground value) {
        focusHelper.setOnFocusBgRes(value);
    }
}
