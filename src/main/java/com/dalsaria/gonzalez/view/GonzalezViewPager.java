/*
 * Routes ViewPager's own key handling through one overridable method. executeKeyEvent calls
 * handleKeyEvent, and by default handleKeyEvent calls the ViewPager implementation. A subclass
 * that overrides handleKeyEvent replaces or disables page turning by keys.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * GonViewPager whose own key handling (arrow keys turning pages) goes through handleKeyEvent, so
 * a subclass can switch it off by overriding that one method.
 */
public class GonzalezViewPager extends GonViewPager {

    public GonzalezViewPager(Context context) {
        super(context);
    }

    public GonzalezViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager calls this for every key its children did not consume.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Forwarding here instead of calling super lets a subclass intercept without overriding a
        // ViewPager method.
        return handleKeyEvent(event);
    }

    /**
     * Returns whether the pager used the key to move between pages.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        // Calling super explicitly avoids looping back into this class's executeKeyEvent.
        return super.executeKeyEvent(event);
    }
}
