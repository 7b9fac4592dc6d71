/*
 * Vertical scrolling list view over ScrollParent that adds spacing above the first row and below
 * the last row through a replaceable item decoration, pre-IME D-pad filtering, and an optional
 * focus-block mode in which the list holds focus while its children are blocked. The key filter
 * first consumes left and right presses during a settling scroll. It then consumes presses whose
 * matching RecyclerFocusHandler flag is set, and up or down presses whose target item has no
 * laid-out view. In block mode requestFocus hands focus to the selected item, requestChildFocus
 * moves the selection to the child that took focus and blocks descendants again, and focusSearch
 * opens descendants so a search can pass through.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus.RecyclerFocusHandler;
import com.dalsaria.palaemon.focus2.FocusableGroup;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.ScrollParent;
import com.dalsaria.palaemon.scale.ScreenAdapter;

public class DBVerticalRecyclerView extends ScrollParent implements FocusableGroup {

    /**
     * Created in each constructor; the four flags read by key dispatch and the directional focus
     * targets all live here.
     */
    private RecyclerFocusHandler focusHelper;

    public DBVerticalRecyclerView(Context context) {
        // No attributes: spacing stays zero and block mode stays off.
        super(context, null);
        initFocusHelper();
    }


    public DBVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusHelper();

        // applyAttributes reads only spacing, so block mode here comes solely from setBlockFocus.
        applyAttributes(context, attrs);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusHelper();

        applyAttributes(context, attrs);
    }


    private void initFocusHelper() {
        this.focusHelper = new RecyclerFocusHandler(this);
    }


    @Override
    public void setInitialPosition(int initialPosition) {
        super.setInitialPosition(initialPosition);
    }


    @Override
    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseGridView);

        try {

            // Raw attribute values; the finally block recycles the TypedArray even if a read
            // throws.
            topSpace = a.getInt(R.styleable.BaseGridView_pal_space_top, 0);
            bottomSpace = a.getInt(R.styleable.BaseGridView_pal_space_bottom, 0);

        } finally {
            a.recycle();
        }

        // Values are scaled through ScreenAdapter.scaleHeight and the decoration is installed only
        // when one is nonzero, so without spacing attributes no decoration is added.
        if (topSpace != 0 || bottomSpace != 0) {

            topSpace = ScreenAdapter.scaleHeight(topSpace);
            bottomSpace = ScreenAdapter.scaleHeight(bottomSpace);


            updateSpaceDecoration();
        }
    }

    /**
     * Kept so updateSpaceDecoration removes the old decoration before adding the new one, leaving
     * at most one on the list.
     */
    private RecyclerView.ItemDecoration spaceDecoration;

    private void updateSpaceDecoration() {
        if (spaceDecoration != null) {
            removeItemDecoration(spaceDecoration);
        }
        spaceDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();

                if (adapter != null) {

                    // With numColumns=3 and 10 items, positions 0 to 2 get the top inset and the
                    // last-row threshold is (10-1)/3*3 = 9, so only position 9 gets the bottom
                    // inset; because of the else, an item given the top inset never also gets the
                    // bottom one.
                    if (pos < numColumns) {//第一行
                        rect.top = topSpace;
                    } else if (pos >= (adapter.getItemCount() - 1) / numColumns * numColumns) {//最后一行
                        rect.bottom = bottomSpace;
                    }
                }
            }
        };

        addItemDecoration(spaceDecoration);
    }

    /**
     * Stored already scaled, so the getters return scaled values.
     */
    private int topSpace;
    private int bottomSpace;


    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getTopSpace() {
        return topSpace;
    }

    /**
     * The argument is unscaled and is stored through scaleHeight, so it differs from what
     * getBottomSpace returns; each call replaces the decoration.
     */
    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = ScreenAdapter.scaleHeight(bottomSpace);

        updateSpaceDecoration();
    }

    /**
     * Same scaling and decoration rebuild as setBottomSpace, for the inset above the first row.
     */
    public void setTopSpace(int topSpace) {
        this.topSpace = ScreenAdapter.scaleHeight(topSpace);

        updateSpaceDecoration();
    }

    /**
     * Local column count, default 1, read by the decoration and by the up and down checks; only
     * setNumColumns updates it.
     */
    private int numColumns = 1;

    private boolean blockFocus = false;

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {

        // In block mode the list stops being focusable and opens descendants, then gives focus to
        // the view at the selected position and returns true; with no selection (-1) or no
        // laid-out view it falls through to the default request.
        if (blockFocus == true) {
            setFocusable(false);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            if (-1 != getSelectedPosition()) {
                View view = getLayoutManager().findViewByPosition(getSelectedPosition());
                if (view != null) {
                    view.requestFocus();
                    return true;
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Runs only in block mode and requires the layout manager to be a GridLayoutManager, or
        // the cast throws; the selection is moved before descendants are blocked again.
        if (blockFocus) {
            // 子View获得焦点后，用它的position定位选中项
            int position = getLayoutManager().getPosition(child);

            ((GridLayoutManager) getLayoutManager()).setSelectionSmooth(position);

            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Forwards to the superclass first, then keeps a copy for the decoration and key checks.
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public int getNumColumns() {
        return numColumns;
    }

    private long lastKeyTime;

    private long keyInterval = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Left and right presses, both down and up actions, are swallowed while the list is still
        // settling from a scroll.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && getScrollState() == SCROLL_STATE_SETTLING) {
            return true;
        }


        RecyclerView.Adapter adapter = getAdapter();

        // Without an adapter no position checks are possible, so every later filter, the
        // focus-flag checks included, is skipped.
        if (adapter == null) {
            return super.dispatchKeyEventPreIme(event);
        }

        // Each arrow maps to one handler flag, up to isFocusWrapped, down to isFocusSearchable,
        // left to isFocusGroup and right to isFocusLoop; a true flag consumes the press even when
        // the target item is laid out.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isFocusWrapped()) {
                        return true;
                    }

                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isFocusSearchable()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isFocusGroup()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isFocusLoop()) {
                        return true;
                    }
                    break;
            }
        }

        int count = adapter.getItemCount();
        int position = getSelectedPosition();
        // Away from the last item, a down press needs the view numColumns positions ahead to be
        // laid out, or it is consumed; with numColumns=3 at position 4 it needs position 7, and
        // visibility is not checked.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (position != count - 1) {
                View view = getLayoutManager().findViewByPosition(position + numColumns);
                if (view != null) {
                } else {
                    return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (position != 0) {

                // The up target is clamped to 0, so from position 1 with numColumns=3 the index -2
                // becomes 0 and the first item's view must be laid out.
                int index = position - numColumns;
                if (index < 0) {
                    index = 0;
                }

                View view = getLayoutManager().findViewByPosition(index);
                if (view != null) {
                } else {
                    return true;
                }
            }
        }


        // Keys not consumed above continue through normal pre-IME dispatch.
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Descendants are opened for the search, then each ancestor of the view found that blocks
        // descendants is opened; at the view root a second search runs and its result is returned.
        if (blockFocus == true) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View parent = super.focusSearch(focused, direction);

            while (parent != null) {
                if (parent instanceof ViewGroup) {
                    if (((ViewGroup) parent).getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                        ((ViewGroup) parent).setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                }

                if (parent.getParent() != null && parent.getParent() instanceof View) {
                    parent = (View)parent.getParent();
                } else {
                    return super.focusSearch(focused, direction);
                }
            }
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * Turning the mode on makes the list focusable and blocks descendants at once; turning it off
     * only clears the flag.
     */
    public void setBlockFocus(boolean blockFocus) {
        this.blockFocus = blockFocus;

        if (this.blockFocus == true) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

    }

    public long getOnKeyInterval() {
        return keyInterval;
    }

    @Override
    public void setOnKeyInterval(long keyInterval) {
        this.keyInterval = keyInterval;
    }

    @Override
    public boolean isFocusGroup() {
        return focusHelper.isFocusGroup();
    }

    @Override
    public boolean isFocusWrapped() {
        return focusHelper.isFocusWrapped();
    }

    @Override
    public boolean isFocusLoop() {
        return focusHelper.isFocusLoop();
    }

    @Override
    public boolean isFocusSearchable() {
        return focusHelper.isFocusSearchable();
    }

    @Override
    public void setFocusLeftId(int viewId) {
        focusHelper.setFocusLeftId(viewId);
    }

    @Override
    public void setFocusLeftView(View view) {
        focusHelper.setFocusLeftView(view);
    }

    @Override
    public void setFocusRightId(int viewId) {
        focusHelper.setFocusRightId(viewId);
    }

    @Override
    public void setFocusRightView(View view) {
        focusHelper.setFocusRightView(view);
    }

    @Override
    public void setFocusUpId(int viewId) {
        focusHelper.setFocusUpId(viewId);
    }

    @Override
    public void setFocusUpView(View view) {
        focusHelper.setFocusUpView(view);
    }

    @Override
    public void setFocusDownId(int viewId) {
        focusHelper.setFocusDownId(viewId);
    }

    @Override
    public void setFocusDownView(View view) {
        focusHelper.setFocusDownView(view);
    }

    /**
     * Does nothing for this list, while the other FocusableGroup calls go to focusHelper.
     */
    @Override
    public void focusFirstChild() {
    }

    /**
     * No focus background or scale is kept: the getter returns null, the ratio is fixed at 1.0,
     * and the setters and listener setter ignore their arguments.
     */
    @Override
    public FocusBackground getOnFocusBgRes() {
        return null;
    }

    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {

    }

    @Override
    public float getOnFocusRatio() {

        return 1.0f;
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {

    }



    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener listener) {

    }

}
