/*
 * Moves D-pad focus across nested lists, an outer RecyclerView of rows whose items each hold an
 * inner RecyclerView, and shakes the focused view when it cannot move any further. The public
 * moves first find the focused view's item in its nearest list; only when that item is the first
 * or last of the inner list do they climb one more level and change the selected row of the outer
 * BaseGridView. The new row's inner list is then set to its first or last item. All methods are
 * static and keep no state.
 */
package com.dalsaria.health.fitness.util;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.palaemon.leanback.BaseGridView;

public class FocusNavigator {

    /**
     * Depth-first, in child order: a RecyclerView is returned as itself, and anything that is not
     * a ViewGroup ends that branch.
     */
    private static View findFirstRecyclerView(View view) {
        if (view == null || !(view instanceof ViewGroup)) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return view;
        }
        ViewGroup vg = (ViewGroup) view;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            View rView = findFirstRecyclerView(child);
            if (rView != null) {
                return rView;
            }
        }
        return null;
    }

    /**
     * Climbs parents until one is a RecyclerView and returns the direct child of that nearest
     * list, the item view; it returns null when no ancestor is a RecyclerView.
     */
    private static View findRecyclerItem(View view) {
        if (view == null) {
            return null;
        }
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg == null) {
            return null;
        }
        if (vg instanceof RecyclerView) {
            return view;
        } else {
            return findRecyclerItem(vg);
        }
    }

    /**
     * Gives the adapter position of the item in the nearest RecyclerView that contains the view,
     * or -1 once the parent chain leaves ViewGroups.
     */
    public static int getItemPosition(View view) {
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return -1;
        }

        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg == null) {
            return -1;
        }
        if (vg instanceof RecyclerView) {
            return ((RecyclerView) vg).getChildAdapterPosition(view);
        } else {
            return getItemPosition(vg);
        }
    }

    public static boolean moveFocusToNext(View view) {
        return moveFocusToNext(view, 0);
    }

    /**
     * Returns false, leaving the key to default handling, unless the item is the last one of its
     * inner list. In that case the inner list itself is passed on, so the row is stepped in the
     * outer list while the original view is the one shaken.
     */
    public static boolean moveFocusToNext(View view, int bottomIgnoreCount) {
        View item = findRecyclerItem(view);
        if (item == null) {
            return false;
        }

        RecyclerView vg = (RecyclerView) item.getParent();
        if (vg == null) {
            return false;
        }

        int pos = vg.getChildAdapterPosition(item);
        if (pos == vg.getAdapter().getItemCount() - 1) {
            return moveFocusToNextItem(vg, view, bottomIgnoreCount);
        }
        return false;
    }

    public static boolean moveFocusToNext2(View view, int bottomIgnoreCount) {
        return moveFocusToNextItem(view, null, 0);
    }

    public static boolean moveFocusToNext2(View view) {
        return moveFocusToNextItem(view, null);
    }

    private static boolean moveFocusToNextItem(View view, View target) {
        return moveFocusToNextItem(view, target, 0);
    }

    /**
     * Example with bottomIgnoreCount 1 and 6 rows: position 4 counts as the end and shakes, and
     * from position 3 the grid smoothly selects row 4. The result is true whenever an item was
     * found, even when nothing could move.
     */
    private static boolean moveFocusToNextItem(View view, View target, int bottomIgnoreCount) {
        View item = findRecyclerItem(view);
        if (item == null) {
            return false;
        }

        RecyclerView vg = (RecyclerView) item.getParent();
        if (vg != null) {
            int pos = vg.getChildAdapterPosition(item);
            if (pos == vg.getAdapter().getItemCount() - 1 - bottomIgnoreCount) {
                shakeHorizontally(target != null ? target : view);
            } else {
                if (vg instanceof BaseGridView) {
                    ((BaseGridView) vg).setSelectedPositionSmooth(pos + 1);

                    // Takes the first RecyclerView found under the outer grid's focused child, so
                    // the newly entered row starts at its first item.
                    View vgF = vg.getFocusedChild();
                    RecyclerView rViewF = (RecyclerView) findFirstRecyclerView(vgF);
                    if (rViewF != null && rViewF.getAdapter() != null) {
                        int cCount = rViewF.getChildCount();
                        if (cCount != 0 && rViewF instanceof BaseGridView) {
                            ((BaseGridView) rViewF).setSelectedPosition(0);
                        }
                    }
                }
            }
        }
        return true;
    }

    public static boolean moveFocusToPrevious(View view) {
        View item = findRecyclerItem(view);
        if (item == null) {
            return false;
        }

        RecyclerView vg = (RecyclerView) item.getParent();
        if (vg == null) {
            return false;
        }

        int pos = vg.getChildAdapterPosition(item);
        if (pos == 0) {
            return moveFocusToPreviousItem(vg, view);
        }
        return false;
    }

    public static boolean moveFocusToPrevious2(View view) {
        return moveFocusToPreviousItem(view, null);
    }

    /**
     * Mirrors the forward move: at position 0 it shakes; otherwise it selects the previous row and
     * puts that row's inner list on its last adapter position (itemCount - 1).
     */
    private static boolean moveFocusToPreviousItem(View view, View target) {
        View item = findRecyclerItem(view);
        if (item == null) {
            return false;
        }

        RecyclerView vg = (RecyclerView) item.getParent();
        if (vg != null) {
            int pos = vg.getChildAdapterPosition(item);
            if (pos == 0) {
                shakeHorizontally(target != null ? target : view);
            } else {
                if (vg instanceof BaseGridView) {
                    ((BaseGridView) vg).setSelectedPositionSmooth(pos - 1);

                    View vgF = vg.getFocusedChild();
                    RecyclerView rViewF = (RecyclerView) findFirstRecyclerView(vgF);
                    if (rViewF != null && rViewF.getAdapter() != null) {
                        int cCount = rViewF.getChildCount();
                        int size = rViewF.getAdapter().getItemCount();
                        if (cCount != 0 && rViewF instanceof BaseGridView) {
                            ((BaseGridView) rViewF).setSelectedPosition(size - 1);
                        }
                    }
                }
            }
        }
        return true;
    }

    public static boolean shakeIfAtLastRow(View view) {
        return shakeIfAtRowEdge(view, 0);
    }

    /**
     * The view's item lives in an inner list, and that list's own item is looked up in the outer
     * list. The view is shaken vertically only when that outer row is at itemCount - 1 -
     * alignment. For example, with 5 rows and alignment 0 the edge is row 4, and with alignment 1
     * it is row 3.
     */
    public static boolean shakeIfAtRowEdge(View view, int alignment) {
        View item = findRecyclerItem(view);
        if (item == null) {
            return false;
        }

        RecyclerView vg = (RecyclerView) item.getParent();
        if (vg == null) {
            return false;
        }

        View rvItem = findRecyclerItem(vg);
        if (rvItem == null) {
            return false;
        }

        RecyclerView rv = (RecyclerView) rvItem.getParent();
        int pos = rv.getChildAdapterPosition(rvItem);
        if (pos == rv.getAdapter().getItemCount() - 1 - alignment) {
            shakeVertically(view);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keyframes swing the view to -px and +px twice and end at 0 within 300 ms, so it comes back
     * to its resting translation; px is 10 scaled through ScreenAdapter.scaleX.
     */
    public static void shakeHorizontally(View view) {
        int px = ScreenAdapter.getInstance().scaleX(10);
        ObjectAnimator
                .ofFloat(view, "translationX", 0, -px, 0, px, 0, -px, 0, px, 0)
                .setDuration(300)
                .start();
    }

    /**
     * Uses the same scaleX amplitude as the horizontal shake even though it moves along Y.
     */
    public static void shakeVertically(View view) {
        int px = ScreenAdapter.getInstance().scaleX(10);
        ObjectAnimator
                .ofFloat(view, "translationY", 0, -px, 0, px, 0, -px, 0, px, 0)
                .setDuration(300)
                .start();
    }
}
