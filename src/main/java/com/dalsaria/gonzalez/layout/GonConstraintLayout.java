/*
 * Gives ConstraintLayout design-pixel sizing by delegating to one GonViewHelper. The constructors
 * create the helper and, when XML attributes are passed, have it read them; setLayoutParams scales
 * the parent's params before storing them. The margin setters forward to the helper, which edits
 * the current params and requests layout.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.helper.GonViewHelper;

/**
 * Constraint layout sized in design pixels. Reads its gon_* design sizes from the layout and
 * scales them to the screen through a GonViewHelper.
 */
public class GonConstraintLayout extends ConstraintLayout {

    /**
     * Assigned after the super constructor returns; each constructor creates it before anything
     * reads attributes or forwards a setter.
     */
    private GonViewHelper gonHelper;

    public GonConstraintLayout(Context context) {
        super(context);
        // The code-only constructor has no attributes, so every design value starts unset and the
        // view keeps its own sizes until a setter is called.
        initGonHelper();
    }

    public GonConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        gonHelper.readAttributes(context, attrs);
    }

    public GonConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setGonMarginLeft(int marginLeft) {
        gonHelper.setGonMarginLeft(marginLeft);
    }

    public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
    }
}
