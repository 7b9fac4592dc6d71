/*
 * Gives TextView design-pixel sizing through one GonViewHelper. The constructors create it and
 * pass it the XML attributes, applying padding and gon_textSize at once, while setLayoutParams
 * scales width, height and margins into the parent's params before storing them. The margin,
 * padding and text size setters forward to the helper, which rewrites params or padding
 * immediately.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.gonzalez.helper.GonViewHelper;

/**
 * Text view sized in design pixels, text size included (gon_textSize). Reads its gon_* design
 * sizes from the layout and scales them to the screen through a GonViewHelper. The setters below
 * are also driven by ObjectAnimator through their property names.
 */
public class GonTextView extends TextView {

    private GonViewHelper gonHelper;

    public GonTextView(Context context) {
        super(context);
        initGonHelper();
    }

    public GonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        gonHelper.readAttributes(context, attrs);
    }

    public GonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /**
     * Applied only when the view's params are margin params, now or when the parent sets them.
     */
    public void setGonMarginLeft(int marginLeft) {
        gonHelper.setGonMarginLeft(marginLeft);
    }

    public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
    }

    /**
     * Only the left side changes; the other sides keep their design value or the view's current
     * padding.
     */
    public void setGonPaddingLeft(int paddingLeft) {
        gonHelper.setGonPaddingLeft(paddingLeft);
    }

    /**
     * Design text size, scaled by the shorter screen side.
     */
    public void setGonTextSize(int textSize) {
        // 30 becomes 30 * 720 / 1080 = 20 pixels on a 1280x720 screen. The size is set in pixels,
        // so the system font scale is not applied.
        gonHelper.setGonTextSize(textSize);
    }
}
