/*
 * Keeps one selected adapter position in focusPosition and keeps it in step with focus. Both focus
 * changes and select calls go through updateSelection, which notifies the grid's child-selected
 * listener and the item-selected listener. alignToMiddle does the scrolling: smooth when focus
 * moves, and instant for setSelection. When the target is not attached, select jumps to it and
 * sets pendingAlign. onLayoutCompleted then clamps the selection to the item count, posts a select
 * to finish centring and tells the grid that it changed.
 */
package com.dalsaria.palaemon.leanback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.util.OnItemSelectedListener;

/**
 * Layout manager of BaseGridView: a span grid (numRows items across the scroll direction) that
 * remembers the selected position, follows the focused item and scrolls it to the middle of the
 * grid. Near either end the scroll stops where the first or last item meets the padded edge.
 * Focus may not leave through the first or last row unless setFocusOutAllowed allows it.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    /**
     * Used to send the listener callbacks, test whether the grid holds focus, find the item that
     * contains a view, and scroll.
     */
    private final BaseGridView baseGridView;

    private int focusPosition = RecyclerView.NO_POSITION;
    /**
     * Defaults to 0, the first item.
     */
    private int initialPosition;
    /**
     * Set when the selected item was not laid out yet; the next layout then brings it to the middle.
     */
    private boolean pendingAlign;
    /**
     * Both flags start false, so focus is held at both edges until setFocusOutAllowed opens one.
     */
    private boolean focusOutFront;
    private boolean focusOutEnd;
    private OnItemSelectedListener itemSelectedListener;

    public GridLayoutManager(BaseGridView baseGridView, int orientation) {
        // Starts with one span, not reversed, until setNumRows changes the span count.
        super(baseGridView.getContext(), 1, orientation, false);
        this.baseGridView = baseGridView;
    }

    /**
     * Items across the scroll direction: rows of a horizontal grid, columns of a vertical one.
     */
    public void setNumRows(int numRows) {
        // Counts below 1 are raised to 1, so 0 or -2 give a single line.
        setSpanCount(Math.max(1, numRows));
    }

    /**
     * Whether D-pad focus may leave the grid before the first row (front) or after the last (end).
     */
    public void setFocusOutAllowed(boolean throughFront, boolean throughEnd) {
        this.focusOutFront = throughFront;
        this.focusOutEnd = throughEnd;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * Position selected on the first layout when nothing was selected before.
     */
    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public int getSelection() {
        return focusPosition;
    }

    public void setSelection(int position) {
        select(position, false);
    }

    public void setSelectionSmooth(int position) {
        select(position, true);
    }

    /**
     * Adapter position of the first item with any part on screen, or NO_POSITION when no item is
     * attached.
     */
    public int getFirstVisibleIndex() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisibleIndex() {
        return findLastVisibleItemPosition();
    }

    private void select(int position, boolean smooth) {
        // Only negative values, including NO_POSITION, are rejected here. A position past the end
        // is pulled back to count - 1 by the next onLayoutCompleted.
        if (position < 0) {
            return;
        }
        // The selection and the listeners are updated before the view lookup, so they fire even
        // for an item off screen, with a null view.
        updateSelection(position);
        View view = findViewByPosition(position);
        if (view == null) {
            // Jumps there; the next layout completes the alignment.
            pendingAlign = true;
            scrollToPosition(position);
            return;
        }
        pendingAlign = false;
        // A grid holding focus hands it to the item; the focus change scrolls it into place.
        if (baseGridView.hasFocus() && !view.hasFocus() && view.requestFocus()) {
            return;
        }
        // Reached when the grid does not hold focus, when the item already has it, or when it
        // refuses focus.
        alignToMiddle(view, smooth);
    }

    private void updateSelection(int position) {
        int oldPosition = focusPosition;
        // Selecting the current position sends no callbacks. Direction comes from comparing
        // positions: 3 to 7 gives FOCUS_FORWARD, 7 to 3 gives FOCUS_BACKWARD, and any first
        // selection after NO_POSITION (-1) counts as forward.
        if (oldPosition == position) {
            return;
        }
        focusPosition = position;
        baseGridView.dispatchChildSelected(findViewByPosition(position), position);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(baseGridView,
                    position > oldPosition ? View.FOCUS_FORWARD : View.FOCUS_BACKWARD, position);
        }
    }

    /**
     * The focused item becomes the selection and is scrolled to the middle. Returning true tells
     * RecyclerView the scrolling is done here.
     */
    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        // Only a valid position changes the selection; the child is centred either way.
        int position = getPosition(child);
        if (position != RecyclerView.NO_POSITION) {
            updateSelection(position);
        }
        alignToMiddle(child, true);
        return true;
    }

    /**
     * Keeps focus on the edge item when it would leave through a closed front or end.
     */
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Null when focused is not inside an item, for example the grid itself. Returning null
        // lets the normal focus search go on.
        View item = baseGridView.findContainingItemView(focused);
        if (item == null || getItemCount() == 0) {
            return null;
        }
        int position = getPosition(item);
        boolean vertical = getOrientation() == VERTICAL;
        boolean towardFront = direction == (vertical ? View.FOCUS_UP : View.FOCUS_LEFT);
        boolean towardEnd = direction == (vertical ? View.FOCUS_DOWN : View.FOCUS_RIGHT);
        int span = getSpanCount();
        // Positions 0 to span-1 form the first line.
        if (towardFront && !focusOutFront && position < span) {
            return focused;
        }
        // Start of the last line: with 10 items and span 3, (9)/3*3 = 9, so only item 9 is held.
        // With 9 items, 8/3*3 = 6, so items 6, 7 and 8 are held.
        int lastLineStart = (getItemCount() - 1) / span * span;
        if (towardEnd && !focusOutEnd && position >= lastLineStart) {
            return focused;
        }
        return null;
    }

    /**
     * Focus searched from outside an open grid may only land on the selected item, so the grid
     * gives focus back where the user left it. A blocking grid offers itself instead.
     */
    @Override
    public boolean onAddFocusables(RecyclerView recyclerView, java.util.ArrayList<View> views, int direction, int focusableMode) {
        // With focusPosition at NO_POSITION or the item detached, selected is null and the default
        // focusables are used.
        View selected = findViewByPosition(focusPosition);
        if (recyclerView.hasFocus() || selected == null
                || recyclerView.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
            return false;
        }
        // Only the selected item's focusables are offered, so a focus search from outside can only
        // land there.
        selected.addFocusables(views, direction, focusableMode);
        return true;
    }

    /**
     * Lays out one more screen ahead, so the item the D-pad moves to next is already attached.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Adds one viewport length ahead: a 1080 px tall vertical grid lays out up to 1080 px
        // more.
        return getOrientation() == VERTICAL ? getHeight() : getWidth();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = state.getItemCount();
        if (count == 0) {
            // Cleared directly rather than through updateSelection, so an emptied grid sends no
            // selection callback.
            focusPosition = RecyclerView.NO_POSITION;
        } else if (focusPosition == RecyclerView.NO_POSITION) {
            // Clamps initialPosition into range: 12 with 5 items gives 4, and -3 gives 0.
            updateSelection(Math.min(Math.max(initialPosition, 0), count - 1));
            // Position 0 already sits at the start, so only a later initial position asks for
            // centring, even one clamped down.
            pendingAlign = initialPosition > 0;
        } else if (focusPosition >= count) {
            // Items were removed past the selection, so it moves to the last item and the
            // listeners are told.
            updateSelection(count - 1);
        }
        // If the item is still not attached, pendingAlign stays set and a later layout tries
        // again.
        if (pendingAlign && focusPosition != RecyclerView.NO_POSITION
                && findViewByPosition(focusPosition) != null) {
            pendingAlign = false;
            // Scrolling is not allowed inside a layout pass.
            baseGridView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because a layout that runs before the posted task may have
                    // cleared the selection.
                    if (focusPosition != RecyclerView.NO_POSITION) {
                        select(focusPosition, false);
                    }
                }
            });
        }
        baseGridView.dispatchGridChanged();
    }

    /**
     * Scrolls so the child's centre meets the grid's centre, but not past the first or last item
     * when they are laid out.
     */
    private void alignToMiddle(View child, boolean smooth) {
        boolean vertical = getOrientation() == VERTICAL;
        // The full view size including padding, so the target is the middle of the whole grid.
        int size = vertical ? getHeight() : getWidth();
        int childCenter = vertical ? (child.getTop() + child.getBottom()) / 2 : (child.getLeft() + child.getRight()) / 2;
        // Positive delta scrolls forward: with size 1000 and a child from 700 to 900, the centre
        // is 800 and delta is 300.
        int delta = childCenter - size / 2;

        View last = findViewByPosition(getItemCount() - 1);
        if (last != null && delta > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) last.getLayoutParams();
            // Far edge of the last item including its margin and the end padding, in current
            // scroll coordinates.
            int end = vertical ? getDecoratedBottom(last) + lp.bottomMargin + getPaddingBottom()
                    : getDecoratedRight(last) + lp.rightMargin + getPaddingRight();
            // Caps the scroll at the overhang of the last item: with end 1150 and size 1000, delta
            // 300 becomes 150. An end already within the view gives 0.
            delta = Math.min(delta, Math.max(0, end - size));
        }
        View first = findViewByPosition(0);
        if (first != null && delta < 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) first.getLayoutParams();
            // Near edge of the first item including its margin and the start padding; it is
            // negative when that item has scrolled past the start.
            int start = vertical ? getDecoratedTop(first) - lp.topMargin - getPaddingTop()
                    : getDecoratedLeft(first) - lp.leftMargin - getPaddingLeft();
            // With start at -80, delta -300 becomes -80, and a start at 0 or more stops any
            // backward scroll.
            delta = Math.max(delta, Math.min(0, start));
        }
        // Also covers a child that is already centred, so no scroll call is made.
        if (delta == 0) {
            return;
        }
        int dx = vertical ? 0 : delta;
        int dy = vertical ? delta : 0;
        if (smooth) {
            baseGridView.smoothScrollBy(dx, dy);
        } else {
            baseGridView.scrollBy(dx, dy);
        }
    }
}
