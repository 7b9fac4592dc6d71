/*
 * Layout with no focus logic of its own: it passes every key event to a FocusMoveDelegate before
 * normal dispatch and exposes the delegate's disable switches and listeners. The delegate is
 * created in each constructor and no attributes are read. Detaching from the window cancels any
 * pending refocus.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.gonzalez.layout.BaseLayout;
import com.dalsaria.palaemon.focus.FocusMoveDelegate;

public class FocusFrameLayout extends BaseLayout {

    private FocusMoveDelegate focusHelper;

    public FocusFrameLayout(Context context) {
        super(context);

        initFocusHelper();
    }

    public FocusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFocusHelper();
    }

    public FocusFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusHelper();
    }

    private void initFocusHelper() {
        focusHelper = new FocusMoveDelegate(this);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The delegate's result is ignored, so it observes keys but never consumes them.
        focusHelper.onKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(focusHelper != null) {
            focusHelper.cancelRefocus();
        }
    }


    /**
     * The null checks here and in setScaleBgDisable only matter if called before initFocusHelper
     * has run; the listener setters below have no such check.
     */
    public void setDrawFocusedBgDisable(boolean disable) {
        if(focusHelper != null) {
            focusHelper.setSkipFocusUpdate(disable);
        }
    }


    public void setScaleBgDisable(boolean disable) {
        if(focusHelper != null) {
            focusHelper.setScaleDisabled(disable);
        }
    }

    public void setOnGlobalFocusChangedListner(FocusMoveDelegate.FocusCallback focusCallback) {
        focusHelper.setFocusCallback(focusCallback);
    }

    public void setOnFocusedViewScaleListener(FocusMoveDelegate.ScaleListener scaleListener) {
        focusHelper.setScaleListener(scaleListener);
    }
}
