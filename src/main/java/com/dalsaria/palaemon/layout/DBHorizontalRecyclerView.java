/*
 * Horizontal scrolling list view over HorizontalScrollParent that adds spacing before the first
 * column and after the last column through a replaceable item decoration, pre-IME D-pad filtering,
 * and an optional focus-block mode in which the list itself holds focus while its children are
 * blocked. The key filter consumes vertical presses during a settling scroll. It also consumes
 * left or right presses whose neighbour one column away is not laid out and visible, and presses
 * whose matching RecyclerFocusHandler flag is set. In block mode requestFocus, focusSearch and
 * requestChildFocus take turns switching descendant focusability between blocked and open.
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
import com.dalsaria.palaemon.leanback.HorizontalScrollParent;
import com.dalsaria.palaemon.scale.ScreenAdapter;

public class DBHorizontalRecyclerView extends HorizontalScrollParent implements FocusableGroup {

    /**
     * Created in each constructor, before applyAttributes runs; every FocusableGroup query and
     * directional target setter is forwarded here, and key dispatch reads its flags.
     */
    private RecyclerFocusHandler focusHelper;

    public DBHorizontalRecyclerView(Context context) {
        // Passes a null attribute set and skips applyAttributes, so spacing stays zero and block
        // mode stays off until the setters are called.
        super(context, null);
        initFocusHelper();
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusHelper();

        applyAttributes(context, attrs);
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusHelper();

        applyAttributes(context, attrs);

    }

    private void initFocusHelper() {

        this.focusHelper = new RecyclerFocusHandler(this);

    }

    @Override
    public void applyAttributes(Context context, AttributeSet attrs) {
        // Two styled sets are read: PalaemonView for the block flag and BaseGridView for the raw
        // spacing; the finally block recycles both even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseGridView);
        try {

            // The current blockFocus value, false at construction, is the default when the
            // attribute is absent.
            boolean flag = typedArray.getBoolean(R.styleable.PalaemonView_pal_focus_block, blockFocus);
            leftSpace = ta.getInt(R.styleable.BaseGridView_pal_space_left, 0);
            rightSpace = ta.getInt(R.styleable.BaseGridView_pal_space_right, 0);
            setBlockFocus(flag);


        } finally {
            typedArray.recycle();
            ta.recycle();
        }


        // Values are scaled and the decoration is installed only when one of them is nonzero, so a
        // list with no spacing attributes gets no decoration at all; pal_space_left=40 stores
        // ScreenAdapter.scaleMin(40) in leftSpace.
        if (leftSpace != 0 || rightSpace != 0) {


            leftSpace = ScreenAdapter.scaleMin(leftSpace);
            rightSpace = ScreenAdapter.scaleMin(rightSpace);

            updateSpaceDecoration();

        }
    }


    /**
     * Kept so updateSpaceDecoration can remove the old decoration before adding a new one, which
     * keeps at most one spacing decoration on the list.
     */
    private RecyclerView.ItemDecoration spaceDecoration;

    private void updateSpaceDecoration() {
        if (spaceDecoration != null) {
            removeItemDecoration(spaceDecoration);
        }
        spaceDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // pos is the adapter position; the code treats positions below numRows as the
                // first column and positions from the start of the last full multiple of numRows
                // onward as the last column.
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();

                if (adapter != null) {

                    // With numRows=2 and 7 items, positions 0 and 1 get the left inset, and the
                    // last-column threshold is (7-1)/2*2 = 6, so only position 6 gets the right
                    // inset; because of the else, an item that gets the left inset never also gets
                    // the right one.
                    if (pos < numRows) {//第一列
                        outRect.left = leftSpace;
                    } else if (pos >= (adapter.getItemCount() - 1) / numRows * numRows) {//最后一列
                        outRect.right = rightSpace;
                    }

                }
            }
        };

        // Adding a decoration makes RecyclerView mark item insets dirty and request a layout, so
        // new spacing shows on the next pass.
        addItemDecoration(spaceDecoration);
    }

    /**
     * Stored already scaled by ScreenAdapter.scaleMin, and the getters return the scaled value,
     * not the number that was passed in.
     */
    private int leftSpace;
    private int rightSpace;

    public int getLeftSpace() {
        return leftSpace;
    }

    public int getRightSpace() {
        return rightSpace;
    }

    /**
     * The argument is unscaled and is stored after scaling, so getLeftSpace and setLeftSpace do
     * not round-trip; each call rebuilds the decoration.
     */
    public void setLeftSpace(int leftSpace) {
        this.leftSpace = ScreenAdapter.scaleMin(leftSpace);

        updateSpaceDecoration();
    }

    /**
     * Same scaling and decoration rebuild as setLeftSpace, applied to the inset after the last
     * column.
     */
    public void setRightSpace(int rightSpace) {
        this.rightSpace = ScreenAdapter.scaleMin(rightSpace);


        updateSpaceDecoration();
    }

    /**
     * Local row count, default 1, read by the decoration and by the key filter to step one column;
     * only setNumRows updates it.
     */
    private int numRows = 1;

    @Override
    public void setNumRows(int numRows) {
        // Forwards to the superclass first, then keeps a copy, since the decoration and key
        // handling read this field.
        super.setNumRows(numRows);
        this.numRows = numRows;
    }

    public int getNumRows() {
        return numRows;
    }


    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Up and down presses, both down and up actions, are swallowed while the list is still
        // settling from a scroll, so no vertical focus move starts mid-scroll.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && getScrollState() == SCROLL_STATE_SETTLING) {
            return true;
        }

        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            int count = adapter.getItemCount();
            // Horizontal steps are checked against the item one column away, position plus or
            // minus numRows.
            int position = getSelectedPosition();
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Away from the last item, a right press is consumed unless the view numRows
                // positions ahead is laid out and VISIBLE; with numRows=2 at position 3 it looks
                // for position 5, and if that view is absent, gone or invisible the key stops
                // here.
                if (position != count - 1) {
                    View view = getLayoutManager().findViewByPosition(position + numRows);
                    if (view != null && view.getVisibility() == VISIBLE) {
                    } else {
                        return true;
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // A left press mirrors this away from position 0: the view numRows positions back
                // must be laid out and visible, otherwise the press is consumed.
                if (position != 0) {
                    View view = getLayoutManager().findViewByPosition(position - numRows);
                    if (view != null && view.getVisibility() == VISIBLE) {
                    } else {
                        return true;
                    }
                }
            }
        }

        // Each arrow maps to one handler flag, up to isFocusWrapped, down to isFocusSearchable,
        // left to isFocusGroup and right to isFocusLoop; a true flag consumes the press before
        // normal dispatch.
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
        // Keys not consumed above continue through normal pre-IME dispatch.
        return super.dispatchKeyEventPreIme(event);
    }


    /**
     * When true the list is focusable with descendants blocked after a child takes focus;
     * requestFocus and focusSearch open descendants again for the moment they need.
     */
    private boolean blockFocus = false;

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {

        // In block mode an incoming request is redirected: the list stops being focusable and
        // opens descendants, then the view at the selected position takes focus and true is
        // returned, which in turn runs requestChildFocus and blocks descendants again.
        if (blockFocus == true) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            setFocusable(false);
            // -1 means no selection; that case, and a selected item with no laid-out view, fall
            // through to the default request with descendants left open.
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
    public View focusSearch(View focused, int direction) {
        // Descendants are opened so the search can look inside the list, then the ancestors of the
        // view found are walked upward, opening any that block descendants so the target can take
        // focus.
        if (blockFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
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
                    // The walk ends at the first parent that is not a View, the view root; a
                    // second search then runs with those ancestors open, and its result is
                    // returned.
                    return super.focusSearch(focused, direction);
                }

            }
        }
        return super.focusSearch(focused, direction);

    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // After normal bookkeeping, block mode makes the list focusable and blocks descendants
        // again, so the next request into the list goes through requestFocus above.
        super.requestChildFocus(child, focused);
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * Turning the mode on makes the list focusable and blocks descendants at once; turning it off
     * only clears the flag and leaves focusability as it is.
     */
    public void setBlockFocus(boolean blockFocus) {
        this.blockFocus = blockFocus;

        if (this.blockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

    }

    /**
     * This and the directional target setters below keep their state in the RecyclerFocusHandler;
     * the list holds no copy.
     */
    @Override
    public void focusFirstChild() {
        focusHelper.focusFirstChild();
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
     * No focus background or scale is kept for the list: the getter returns null, the ratio is
     * fixed at 1.0, and the matching setters and the listener setter ignore their arguments.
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
    @Deprecated
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener listener) {

    }


    /**
     * Top margin in screen pixels (the home card holders pass a value already scaled to the screen).
     */
    public void setGonMarginTop(int marginTop) {
        // Takes effect only when the current layout params support margins; with null or plain
        // params nothing changes. setLayoutParams is called again so the new margin is laid out.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = marginTop;
            setLayoutParams(params);
        }
    }
}
