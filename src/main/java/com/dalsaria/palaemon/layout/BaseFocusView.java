/*
 * Adds no behaviour of its own: each of the three constructors forwards to BaseView and then calls
 * an initialize hook whose body is empty.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.BaseView;

public class BaseFocusView extends BaseView {

    public BaseFocusView(Context context) {
        super(context);
        initialize();
    }

    public BaseFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BaseFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {

    }

}
