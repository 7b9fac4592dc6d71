/*
 * Lets FocusController's answers about edges apply only when the selected item is really at that
 * edge of a DBVerticalRecyclerView grid or a DBHorizontalRecyclerView row. The orientation is
 * fixed in the constructor from the view's class. Each check reads the selected position, and the
 * column count where needed, again, then returns the superclass answer or false. isFocusSearchable
 * can also move focus onto the last item when nothing lies directly below the selected cell.
 */
package com.dalsaria.palaemon.focus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.focus2.FocusableGroup;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

/**
 * RecyclerView边界处的焦点处理
 */
public class RecyclerFocusHandler extends FocusController implements FocusableGroup {
    private RecyclerView recyclerView;
    /**
     * Scratch values overwritten on each check; itemCount is set only by isFocusSearchable.
     */
    private int selectedPosition;
    private int numColumns;
    private int itemCount;
    private final int VERTICAL = 0;
    private final int HORIZONTAL = 1;
    /**
     * Stays VERTICAL unless the view is a DBHorizontalRecyclerView.
     */
    private int orientation = VERTICAL;

    public RecyclerFocusHandler(RecyclerView view) {
        super(view);

        if (view instanceof DBVerticalRecyclerView) {
            orientation = VERTICAL;
        } else if (view instanceof DBHorizontalRecyclerView) {
            orientation = HORIZONTAL;
        }

        recyclerView = view;
    }

    @Override
    public boolean isFocusGroup() {
        switch (orientation) {
            case VERTICAL:
                selectedPosition = ((DBVerticalRecyclerView) recyclerView).getSelectedPosition();
                numColumns = ((DBVerticalRecyclerView) recyclerView).getNumColumns();
                if (selectedPosition % numColumns == 0) {
                    return super.isFocusGroup();
                }
                break;
            case HORIZONTAL:
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                if (selectedPosition == 0) {
                    return super.isFocusGroup();
                }
                break;
        }

        return false;
    }

    @Override
    public boolean isFocusWrapped() {
        switch (orientation) {
            case VERTICAL:
                selectedPosition = ((DBVerticalRecyclerView) recyclerView).getSelectedPosition();
                numColumns = ((DBVerticalRecyclerView) recyclerView).getNumColumns();
                if (selectedPosition < numColumns) {
                    return super.isFocusWrapped();
                }
                break;
            case HORIZONTAL:
                return super.isFocusWrapped();
        }

        return false;
    }

    @Override
    public boolean isFocusLoop() {
        switch (orientation) {
            case VERTICAL:
                selectedPosition = ((DBVerticalRecyclerView) recyclerView).getSelectedPosition();
                numColumns = ((DBVerticalRecyclerView) recyclerView).getNumColumns();

                if(selectedPosition % numColumns == numColumns - 1 || selectedPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    return super.isFocusLoop();
                }
                break;
            case HORIZONTAL:
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                if(recyclerView.getAdapter() != null && selectedPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    return super.isFocusLoop();
                }
                break;
        }

        return false;
    }

    @Override
    public boolean isFocusSearchable() {
        switch (orientation) {
            case VERTICAL:
                //滑动到底部时跳转下个控件
                selectedPosition = ((DBVerticalRecyclerView) recyclerView).getSelectedPosition();
                numColumns = ((DBVerticalRecyclerView) recyclerView).getNumColumns();
                itemCount = recyclerView.getAdapter().getItemCount();
                // currentRow counts from 1 and totalRow is the number of items divided by the
                // column count, rounded up; 10 items in 4 columns gives 3 rows.
                int currentRow = selectedPosition / numColumns + 1;
                int totalRow = itemCount % numColumns == 0 ? itemCount / numColumns : itemCount / numColumns + 1;

                // The selected cell is in the next-to-last row and has no item directly below it
                // (selectedPosition + numColumns >= itemCount). For example, with 10 items in 4
                // columns, positions 6 and 7 match and focus goes to item 9.
                if (currentRow == (totalRow - 1) && (itemCount - selectedPosition <= numColumns && numColumns > 1)) {//倒数第二行
                    // The last item may not be laid out; then child is null and the code falls
                    // through to the last-row check, which is false here.
                    View child = recyclerView.getLayoutManager().findViewByPosition(itemCount - 1);
                    if (child != null) {//让最后一项可获得焦点，并解除父控件的拦截
                        child.setFocusable(true);

                        View view = child;
                        // Each ancestor that blocks its descendants is switched to
                        // FOCUS_AFTER_DESCENDANTS, so the requestFocus below can reach the child.
                        while (view != null) {
                            if (view instanceof ViewGroup) {
                                ViewGroup viewGroup = (ViewGroup) view;
                                //父控件拦截了子控件的焦点
                                if (viewGroup.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                                    viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                }
                            }
                            if (view.getParent() != null && view.getParent() instanceof View) {
                                view = (View) view.getParent();
                            } else {
                                break;
                            }
                        }
                        child.requestFocus();
                        return true;
                    }
                }

                // Only in the last row does the superclass decide whether to search onward.
                if (currentRow == totalRow) {
                    return super.isFocusSearchable();
                }
                break;
            case HORIZONTAL:
                return super.isFocusSearchable();
        }

        return false;
    }

    /**
     * These neighbour setters pass straight to FocusController without changing anything.
     */
    @Override
    public void setFocusLeftId(int id) {
        super.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View view) {
        super.setFocusLeftView(view);
    }

    @Override
    public void setFocusRightId(int id) {
        super.setFocusRightId(id);
    }

    @Override
    public void setFocusRightView(View view) {
        super.setFocusRightView(view);
    }

    @Override
    public void setFocusUpId(int id) {
        super.setFocusUpId(id);
    }

    @Override
    public void setFocusUpView(View view) {
        super.setFocusUpView(view);
    }

    @Override
    public void setFocusDownId(int id) {
        super.setFocusDownId(id);
    }

    @Override
    public void setFocusDownView(View view) {
        super.setFocusDownView(view);
    }
}
