/*
 * Base RecyclerView of the leanback grids. The constructor installs a GridLayoutManager for the
 * orientation a subclass passes in, and the selection calls are passed straight to it. The layout
 * manager reports back through dispatchChildSelected and dispatchGridChanged, which forward to the
 * two optional listeners. Focus entering the grid is steered to the selected item before the
 * default search runs.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView that keeps a selected position and scrolls the selected (focused) item to the
 * middle of the grid, clamped so the content never leaves a gap at either end. The selection and
 * scrolling live in its own GridLayoutManager; ScrollParent and HorizontalScrollParent give the
 * orientation.
 */
public abstract class BaseGridView extends RecyclerView {

    /**
     * Told after each layout pass of the grid, so a focus highlight can re-read the focused rect.
     */
    public interface BaseGridViewListener {
        void onGridChanged(RecyclerView recyclerView);
    }

    /**
     * Told whenever the selected position changes. view is null while that item is not laid out.
     */
    public interface OnChildSelectedListener {
        void onChildSelected(ViewGroup parent, View view, int position, long id);
    }

    /**
     * Created in the constructor and kept even if another layout manager is set later, so the
     * selection API keeps working.
     */
    protected final GridLayoutManager layoutManager;

    /**
     * Each setter replaces the previous listener; null turns that callback off.
     */
    private BaseGridViewListener baseGridViewListener;
    private OnChildSelectedListener childSelectedListener;

    /**
     * orientation is RecyclerView.HORIZONTAL or VERTICAL, as given by HorizontalScrollParent and
     * ScrollParent.
     */
    public BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        layoutManager = new GridLayoutManager(this, orientation);
        setLayoutManager(layoutManager);
        // Focus enters the items, never the grid itself, unless a subclass blocks descendants.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Subclasses read their XML attributes here. The grid itself has none.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * NO_POSITION (-1) until a first layout with items or a select call sets it.
     */
    public int getSelectedPosition() {
        return layoutManager.getSelection();
    }

    /**
     * Selects the position and moves it to the middle without animating. A position not laid out
     * yet is scrolled to first; if the grid holds focus, the item takes it.
     */
    public void setSelectedPosition(int position) {
        layoutManager.setSelection(position);
    }

    /**
     * Same as setSelectedPosition, except that the move to the middle is animated with
     * smoothScrollBy.
     */
    public void setSelectedPositionSmooth(int position) {
        layoutManager.setSelectionSmooth(position);
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        this.childSelectedListener = listener;
    }

    public void setOnBaseGridViewListener(BaseGridViewListener listener) {
        this.baseGridViewListener = listener;
    }

    /**
     * Focus coming into the grid goes to the selected item when it is laid out, so the grid
     * remembers where the user was.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // When nothing is selected, or the selected item is not attached, no view is found and the
        // default RecyclerView search chooses a child.
        View selected = layoutManager.findViewByPosition(layoutManager.getSelection());
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * Called by GridLayoutManager after the selection changes; view may be null.
     */
    void dispatchChildSelected(View view, int position) {
        if (childSelectedListener == null) {
            return;
        }
        // The id stays NO_ID unless the adapter reports stable ids and the position is valid; with
        // stable ids, position 4 passes adapter.getItemId(4).
        long id = NO_ID;
        Adapter adapter = getAdapter();
        if (adapter != null && adapter.hasStableIds() && position != NO_POSITION) {
            id = adapter.getItemId(position);
        }
        childSelectedListener.onChildSelected(this, view, position, id);
    }

    /**
     * Called at the end of every onLayoutCompleted, after the selection has been corrected.
     */
    void dispatchGridChanged() {
        if (baseGridViewListener != null) {
            baseGridViewListener.onGridChanged(this);
        }
    }
}
