/*
 * Gives the support RecyclerView design-pixel sizing through a GonViewHelper. Each constructor
 * builds the helper and, with attributes, reads the gon_* values, applying padding at once.
 * setLayoutParams scales width, height and margins into the params the parent supplies before they
 * are stored.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.helper.GonViewHelper;

/**
 * Recycler view sized in design pixels. Reads its gon_* design sizes from the layout and scales
 * them to the screen through a GonViewHelper.
 */
public class GonRecyclerView extends RecyclerView {

    private GonViewHelper gonHelper;

    public GonRecyclerView(Context context) {
        super(context);
        initGonHelper();
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        // Runs after super, so sides without a gon_* padding keep the padding the platform
        // constructor set.
        gonHelper.readAttributes(context, attrs);
    }

    public GonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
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
