package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.DefaultGonzalezLayout;

/**
 * Adds nothing to its parent class; every constructor ends in an empty initLayout hook.
 */
public class DefaultPalaemonLayout extends DefaultGonzalezLayout {


    /**
     * Instantiates a new Default palaemon layout.
     *
     * @param context      the context
     */
    public DefaultPalaemonLayout(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Instantiates a new Default palaemon layout.
     *
     * @param context      the context
     * @param attrs        the attrs
     */
    public DefaultPalaemonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Instantiates a new Default palaemon layout.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public DefaultPalaemonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Left empty, so subclass setup can go here for every constructor path.
     */
    private void initLayout() {

    }
}
