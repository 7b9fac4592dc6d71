/*
 * Gives ScrollView design-pixel sizing by delegating to a GonViewHelper. The constructors create
 * the helper and let it read any XML attributes, so padding is scaled at once. Width, height and
 * margins are scaled in setLayoutParams, just before the parent's params are stored.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalsaria.gonzalez.helper.GonViewHelper;

/**
 * Vertical scroll view sized in design pixels. Reads its gon_* design sizes from the layout and
 * scales them to the screen through a GonViewHelper.
 */
public class GonScrollView extends ScrollView {

    private GonViewHelper gonHelper;

    public GonScrollView(Context context) {
        super(context);
        initGonHelper();
    }

    public GonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        // Runs after super, so a side without a gon_* padding keeps the padding the platform
        // constructor gave it.
        gonHelper.readAttributes(context, attrs);
    }

    public GonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        gonHelper.readAttributes(context, attrs);
    }

    private void initGonHelper() {
        gonHelper = new GonViewHelper(this);
    }

    /**
     * The parent's params get the scaled design width, height and margins before they are stored.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        gonHelper.adjustLayoutParams(params);
        super.setLayoutParams(params);
    }
}
