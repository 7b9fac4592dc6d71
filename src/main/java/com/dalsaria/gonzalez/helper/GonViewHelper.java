/*
 * Keeps ten design values per view, each starting as UNSET, and pushes them into the view whenever
 * they change. Padding goes straight to setPadding, while width, height and margins are written
 * into the view's layout params. Views wire it in three steps: create it in the constructor, call
 * readAttributes with the XML attributes, and route every setLayoutParams through
 * adjustLayoutParams so params from the parent get scaled values before they are stored. Each
 * later setter updates its field and then reapplies through applyPadding or updateLayoutParams.
 */
package com.dalsaria.gonzalez.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.gonzalez.R;
import com.dalsaria.gonzalez.ScreenAdapter;

/**
 * Holds one view's design sizes (1920x1080 pixels) and writes them, scaled to the screen, into the
 * view: padding and text size at once, width, height and margins into its layout params. Widths
 * and left/right values scale with the screen width, heights and top/bottom values with its
 * height, text size with the shorter side. A value never given leaves the view's own one alone.
 */
public class GonViewHelper {

    /**
     * Marks a design value that was never given.
     */
    private static final int UNSET = Integer.MIN_VALUE;

    /**
     * The view whose padding, text size and layout params are written; fixed for the helper's
     * life.
     */
    private final View view;

    /**
     * Any int counts as given, including zero and negatives; only Integer.MIN_VALUE means not
     * given, so passing it to a setter behaves as if the value had never been set.
     */
    private int gonWidth = UNSET;
    private int gonHeight = UNSET;

    private int gonPaddingLeft = UNSET;
    private int gonPaddingTop = UNSET;
    private int gonPaddingRight = UNSET;
    private int gonPaddingBottom = UNSET;

    private int gonMarginLeft = UNSET;
    private int gonMarginTop = UNSET;
    private int gonMarginRight = UNSET;
    private int gonMarginBottom = UNSET;

    public GonViewHelper(View view) {
        this.view = view;
    }

    /**
     * Reads the gon_* attributes. Padding and text size are applied now; width, height and margins
     * wait for the layout params the parent gives the view (see adjustLayoutParams).
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        // Read against the GonView styleable; an attribute absent from the XML yields the default
        // passed to each getInt.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GonView);
        try {
            gonWidth = typedArray.getInt(R.styleable.GonView_gon_width, UNSET);
            gonHeight = typedArray.getInt(R.styleable.GonView_gon_height, UNSET);

            // gon_padding is each side's default, so a side attribute wins. For example,
            // gon_padding 20 with gon_paddingTop 40 gives top 40 and 20 elsewhere; with neither
            // given, the side stays UNSET.
            int padding = typedArray.getInt(R.styleable.GonView_gon_padding, UNSET);
            gonPaddingLeft = typedArray.getInt(R.styleable.GonView_gon_paddingLeft, padding);
            gonPaddingTop = typedArray.getInt(R.styleable.GonView_gon_paddingTop, padding);
            gonPaddingRight = typedArray.getInt(R.styleable.GonView_gon_paddingRight, padding);
            gonPaddingBottom = typedArray.getInt(R.styleable.GonView_gon_paddingBottom, padding);

            // Same fallback as padding, from gon_margin to each side.
            int margin = typedArray.getInt(R.styleable.GonView_gon_margin, UNSET);
            gonMarginLeft = typedArray.getInt(R.styleable.GonView_gon_marginLeft, margin);
            gonMarginTop = typedArray.getInt(R.styleable.GonView_gon_marginTop, margin);
            gonMarginRight = typedArray.getInt(R.styleable.GonView_gon_marginRight, margin);
            gonMarginBottom = typedArray.getInt(R.styleable.GonView_gon_marginBottom, margin);

            // hasValue keeps an absent gon_textSize from overwriting the view's own text size, so
            // the 0 default below is never used. Views that are not TextViews skip this.
            if (view instanceof TextView && typedArray.hasValue(R.styleable.GonView_gon_textSize)) {
                setGonTextSize(typedArray.getInt(R.styleable.GonView_gon_textSize, 0));
            }
        } finally {
            // Recycled in finally so the TypedArray is given back even when a read throws.
            typedArray.recycle();
        }
        // Runs after the whole read so all four sides reach the view in a single setPadding call.
        applyPadding();
    }

    /**
     * Writes the scaled width, height and margins into params, in place. Margins need
     * MarginLayoutParams; with other params they are kept for later.
     */
    public void adjustLayoutParams(ViewGroup.LayoutParams params) {
        // Recomputed from the stored design values on every call, so a second call with the same
        // params gives the same result.
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        // An unset width leaves the parent's value, such as MATCH_PARENT from XML. A given width
        // is scaled even when negative, so -1 with 1280 applied as the screen width becomes -1280
        // / 1920 = 0.
        if (gonWidth != UNSET) {
            params.width = adapter.scaleX(gonWidth);
        }
        if (gonHeight != UNSET) {
            params.height = adapter.scaleY(gonHeight);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            // Left and right scale by width and top and bottom by height, the same as padding.
            if (gonMarginLeft != UNSET) {
                marginParams.leftMargin = adapter.scaleX(gonMarginLeft);
            }
            if (gonMarginTop != UNSET) {
                marginParams.topMargin = adapter.scaleY(gonMarginTop);
            }
            if (gonMarginRight != UNSET) {
                marginParams.rightMargin = adapter.scaleX(gonMarginRight);
            }
            if (gonMarginBottom != UNSET) {
                marginParams.bottomMargin = adapter.scaleY(gonMarginBottom);
            }
        }
    }

    /**
     * Text size in design pixels, scaled by the shorter screen side. The view must be a TextView.
     */
    public void setGonTextSize(int textSize) {
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance().scale(textSize));
    }

    /**
     * Both fields are set before one params update, so layout is requested once, not twice.
     */
    public void setGonSize(int viewGroupWidth, int viewGroupHeight) {
        gonWidth = viewGroupWidth;
        gonHeight = viewGroupHeight;
        updateLayoutParams();
    }

    /**
     * Goes through setGonPaddings so all four sides reach the view in one setPadding call.
     */
    public void setGonPadding(int padding) {
        setGonPaddings(padding, padding, padding, padding);
    }

    public void setGonPaddings(int l, int t, int r, int b) {
        gonPaddingLeft = l;
        gonPaddingTop = t;
        gonPaddingRight = r;
        gonPaddingBottom = b;
        applyPadding();
    }

    public void setGonMargin(int margin) {
        setGonMargins(margin, margin, margin, margin);
    }

    /**
     * All four margins are replaced before a single updateLayoutParams call.
     */
    public void setGonMargins(int l, int t, int r, int b) {
        gonMarginLeft = l;
        gonMarginTop = t;
        gonMarginRight = r;
        gonMarginBottom = b;
        updateLayoutParams();
    }

    /**
     * Returns 0 for a width never given, so 0 cannot tell unset from an explicit 0; in the unset
     * case the view keeps its own size.
     */
    public int getGonWidth() {
        return designValue(gonWidth);
    }

    /**
     * Takes effect now if the view already has params, otherwise when the parent gives it some.
     */
    public void setGonWidth(int width) {
        gonWidth = width;
        updateLayoutParams();
    }

    public int getGonHeight() {
        return designValue(gonHeight);
    }

    public void setGonHeight(int height) {
        gonHeight = height;
        updateLayoutParams();
    }

    public int getGonPaddingLeft() {
        return designValue(gonPaddingLeft);
    }

    /**
     * Only this side changes; the others keep their design value or, when unset, the view's
     * current padding.
     */
    public void setGonPaddingLeft(int paddingLeft) {
        gonPaddingLeft = paddingLeft;
        applyPadding();
    }

    public int getGonPaddingTop() {
        return designValue(gonPaddingTop);
    }

    public void setGonPaddingTop(int paddingTop) {
        gonPaddingTop = paddingTop;
        applyPadding();
    }

    public int getGonPaddingRight() {
        return designValue(gonPaddingRight);
    }

    public void setGonPaddingRight(int paddingRight) {
        gonPaddingRight = paddingRight;
        applyPadding();
    }

    public int getGonPaddingBottom() {
        return designValue(gonPaddingBottom);
    }

    public void setGonPaddingBottom(int paddingBottom) {
        gonPaddingBottom = paddingBottom;
        applyPadding();
    }

    public int getGonMarginLeft() {
        return designValue(gonMarginLeft);
    }

    public void setGonMarginLeft(int marginLeft) {
        gonMarginLeft = marginLeft;
        updateLayoutParams();
    }

    public int getGonMarginTop() {
        return designValue(gonMarginTop);
    }

    public void setGonMarginTop(int marginTop) {
        gonMarginTop = marginTop;
        updateLayoutParams();
    }

    public int getGonMarginRight() {
        return designValue(gonMarginRight);
    }

    public void setGonMarginRight(int marginRight) {
        gonMarginRight = marginRight;
        updateLayoutParams();
    }

    public int getGonMarginBottom() {
        return designValue(gonMarginBottom);
    }

    public void setGonMarginBottom(int marginBottom) {
        gonMarginBottom = marginBottom;
        updateLayoutParams();
    }

    /**
     * A view not yet in a parent has no params; its values are applied when it gets them.
     */
    private void updateLayoutParams() {
        // Edits the params the view already holds, in place. requestLayout is needed because
        // changing fields on a LayoutParams does not tell the view, which would keep its old size
        // until something else asks for layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            adjustLayoutParams(params);
            view.requestLayout();
        }
    }

    /**
     * Sides without a design value keep the padding the view has now. With none given at all the
     * view is not touched, so android:paddingStart/End keep working.
     */
    private void applyPadding() {
        if (gonPaddingLeft == UNSET && gonPaddingTop == UNSET
                && gonPaddingRight == UNSET && gonPaddingBottom == UNSET) {
            return;
        }
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        // Unset sides read back the view's current padding. With only gon_paddingTop 30 given and
        // 720 applied as the screen height, top becomes 21600 / 1080 = 20 and the other sides are
        // kept.
        view.setPadding(
                gonPaddingLeft == UNSET ? view.getPaddingLeft() : adapter.scaleX(gonPaddingLeft),
                gonPaddingTop == UNSET ? view.getPaddingTop() : adapter.scaleY(gonPaddingTop),
                gonPaddingRight == UNSET ? view.getPaddingRight() : adapter.scaleX(gonPaddingRight),
                gonPaddingBottom == UNSET ? view.getPaddingBottom() : adapter.scaleY(gonPaddingBottom));
    }

    /**
     * Maps UNSET to 0 for the getters; given values, negatives included, come back unchanged.
     */
    private static int designValue(int value) {
        return value == UNSET ? 0 : value;
    }
}
