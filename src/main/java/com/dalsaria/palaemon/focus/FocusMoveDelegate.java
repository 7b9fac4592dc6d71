/*
 * Tracks focus moves inside a root view group and reports, through FocusCallback, the window
 * rectangle where a focus highlight should be drawn. The global focus listener registered in the
 * constructor passes each newly focused FocusStyle view that is not a RecyclerView to updateFocus.
 * updateFocus scales the new and previous views, then uses the last D-pad direction to shift the
 * rectangle to where the enclosing grid is expected to scroll the view. Scroll listeners on those
 * grids report the settled rectangle through onScrollIdle, and grid-change notifications post a
 * DelayedRefocus that reruns updateFocus on the current view. direction comes from the most recent
 * onKeyEvent call, so key events must be fed in before the focus change they cause.
 */
package com.dalsaria.palaemon.focus;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus2.FocusStyle;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.HorizontalScrollParent;
import com.dalsaria.palaemon.leanback.ScrollParent;
import com.dalsaria.palaemon.util.AnimationUtils;
import com.dalsaria.palaemon.util.OnItemSelectedListener;

import java.lang.ref.WeakReference;

import static android.view.View.FOCUS_DOWN;
import static android.view.View.FOCUS_LEFT;
import static android.view.View.FOCUS_RIGHT;
import static android.view.View.FOCUS_UP;

public class FocusMoveDelegate implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private static final String TAG = "PalaemonFocusMoveDelega";
    /**
     * Held weakly so the delegate does not keep the root alive; cancelRefocus and gridViewListener
     * do nothing once it has been collected.
     */
    private WeakReference<ViewGroup> rootRef;
    private RectCalculator rectCalculator;
    /**
     * The view most recently passed to updateFocus; refocus and onScrollIdle work on this view.
     */
    private View focusedView;
    private FocusCallback focusCallback;
    /**
     * The view the previous update ended on. It is passed to the callback as the old view, scaled
     * back to 1.0, and used to drop repeated focus events for the same view.
     */
    private View lastFocused;
    /**
     * A single Runnable instance, so removing it before posting in gridViewListener keeps at most
     * one refocus pending.
     */
    private DelayedRefocus refocusTask;
    /**
     * When true, updateFocus still scales views and records lastFocused and lastDirection, but it
     * computes no rect and calls no callback.
     */
    private boolean skipFocusUpdate;
    private boolean scaleDisabled;
    /**
     * A FOCUS_* constant from the last key-down, or 0 for any other key; with 0 neither switch
     * branch in updateFocus runs and the rect is not aligned.
     */
    private int direction;
    /**
     * The direction at the end of the previous updateFocus; it replaces direction when a vertical
     * grid is still settling.
     */
    private int lastDirection;
    /**
     * Makes attachGridListeners run once per delegate, so only the grids around the first focused
     * view get the listener there; other grids get it in updateFocus.
     */
    private boolean attached;
    /**
     * A copy of the last rect sent to onFocusChanged; the parameter of the same name in
     * alignRectInGrid shadows this field.
     */
    private Rect focusRect;
    private ScaleListener scaleListener;

    /**
     * The delegate listens from construction on, but onGlobalFocusChanged ignores everything until
     * setFocusCallback supplies a callback.
     */
    public FocusMoveDelegate(ViewGroup viewGroup) {
        rootRef = new WeakReference<>(viewGroup);
        focusRect = new Rect();
        rectCalculator = new RectCalculator();
        refocusTask = new DelayedRefocus(this);
        ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
        if (viewTreeObserver != null) viewTreeObserver.addOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(final View oldView, final View newView) {
        // Without a callback nothing is recorded, so focusedView and lastFocused keep their old
        // values.
        if (focusCallback == null) return;

        // RecyclerViews that implement FocusStyle are skipped; only their item views drive the
        // highlight.
        if (newView instanceof FocusStyle && !(newView instanceof RecyclerView)) {
            // A repeat event for the view already highlighted is dropped; refocus calls
            // updateFocus directly and so bypasses this check.
            if (newView == lastFocused) return;
            updateFocus(newView, true);
        }
    }

    /**
     * Runs from DelayedRefocus after a grid change. It recomputes the rect for the same view with
     * fromEvent false, which hides that view's background during the callback.
     */
    private void refocus() {
        if (focusedView == null) return;
        updateFocus(focusedView, false);
    }

    /**
     * Scales the views, measures newView in window coordinates, aligns the rect in the grid for
     * the current direction, scales the rect, and reports it. lastFocused and lastDirection are
     * updated only on the skip path and on the normal path, not when the rect has zero height.
     */
    private void updateFocus(final View newView, final boolean fromEvent) {
        focusedView = newView;
        attachGridListeners(newView);

        final FocusStyle focus = (FocusStyle) newView;
        final FocusBackground backgroundRes = focus.getOnFocusBgRes();
        // Scale view
        float scaleRatio = 1.0f;
        if (!scaleDisabled) {
            scaleRatio = focus.getOnFocusRatio();
            // Grows the new view from 1.0 to its own ratio, for example 1.1 for a 10% enlargement.
            AnimationUtils.scaleView(newView, 1.0f, scaleRatio);
            // The listener gets the same duration as the scale animation.
            if (scaleListener != null) scaleListener.animateScale(newView, scaleRatio, AnimationUtils.SCALE_DURATION);
            // The previous view shrinks from its ratio back to 1.0. This is skipped when the same
            // view is refocused so it is not shrunk.
            if (lastFocused instanceof FocusStyle && lastFocused != newView) {
                AnimationUtils.scaleView(
                        lastFocused, ((FocusStyle) lastFocused).getOnFocusRatio(), 1.0f);
            }
        }

        if (skipFocusUpdate) {
            lastFocused = newView;
            lastDirection = direction;
            return;
        }

        // The rect is measured before scaling, so the alignment works on the view's unscaled size.
        final Rect rect = rectCalculator.getViewRect(newView);
        // A zero-height view has no place to highlight. lastFocused stays unchanged, so a later
        // event for this view is processed again.
        if (rect.top == rect.bottom) {
            if (focusCallback != null) {
                focusCallback.onFocusUnchanged(newView);
            }
            return;
        }

        Rect finalFocusRect = new Rect();
        switch (direction) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                // Index 0 is the innermost grid and index 1 the next one out; either can be null.
                BaseGridView[] horizontalGridView = findGridParents(newView);
                BaseGridView horizontalGrid = null;
                // 如果水平当前有recyclerView正在滚动，直接使用该recyclerView
                int temDirection = direction;
                if (horizontalGridView[0] instanceof DBVerticalRecyclerView && horizontalGridView[0].getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    horizontalGrid = horizontalGridView[0];
                    temDirection = lastDirection;
                } else if (horizontalGridView[1] instanceof DBVerticalRecyclerView && horizontalGridView[1].getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    horizontalGrid = horizontalGridView[1];
                    temDirection = lastDirection;
                } else if (horizontalGridView[0] instanceof DBHorizontalRecyclerView) {
                    // Used only when the innermost grid is horizontal; a horizontal grid in slot 1
                    // is not aligned. The grid also gets the no-op item-selected listener.
                    horizontalGrid = horizontalGridView[0];
                    ((GridLayoutManager) horizontalGrid.getLayoutManager()).setOnItemSelectedListener(emptySelectionListener);
                }

                if (horizontalGrid != null) {
                    // Once this grid stops scrolling, onScrollIdle reports the view's real rect;
                    // gridViewListener schedules a refocus when the grid changes.
                    horizontalGrid.setOnScrollListener(horizontalScrollListener);
                    horizontalGrid.setOnBaseGridViewListener(gridViewListener);
                    alignRectInGrid(
                            newView, lastFocused, horizontalGrid, finalFocusRect, rect, temDirection);
                }

                break;
            case FOCUS_UP:
            case FOCUS_DOWN:
                // Slot 0 holds the nearest DBVerticalRecyclerView above newView, or null, in which
                // case the rect is left as measured.
                View[] verticalGridView = findScrollParents(true, newView);
                if (verticalGridView[0] != null) {
                    BaseGridView verticalGrid = (BaseGridView) verticalGridView[0];
                    ((GridLayoutManager) verticalGrid.getLayoutManager()).setOnItemSelectedListener(emptySelectionListener);
                    verticalGrid.setOnScrollListener(verticalScrollListener);
                    verticalGrid.setOnBaseGridViewListener(gridViewListener);
                    alignRectInGrid(
                            newView, lastFocused, verticalGrid, finalFocusRect, rect, direction);
                }
                break;
        }
        // Scaling comes after alignment so the rect grows about the aligned position and matches
        // the view's enlarged size.
        if (scaleRatio != 1.0f && rectCalculator != null) {
            rectCalculator.scaleRect(rect, scaleRatio);
        }
        focusRect.set(rect);
        // On a refocus the background is reported as invisible, and its earlier visibility is
        // restored right after the callback returns.
        if (backgroundRes != null) {
            final boolean backgroundVisible = backgroundRes.isVisible();
            if (!fromEvent) backgroundRes.setVisible(false);
            focusCallback.onFocusChanged(lastFocused, newView, backgroundRes, rect);
            if (!fromEvent) backgroundRes.setVisible(backgroundVisible);
        } else
            focusCallback.onFocusChanged(lastFocused, newView, null, rect);

        // Recorded only after the callback, so onFocusChanged receives the previous view as
        // lastFocused.
        lastFocused = newView;
        lastDirection = direction;
    }

    /**
     * Hooks gridViewListener onto the two nearest grids of the first view seen; the attached flag
     * makes later calls return at once.
     */
    private void attachGridListeners(final View view) {
        if (attached) return;

        BaseGridView[] grids = findGridParents(view);
        if (grids[0] != null) grids[0].setOnBaseGridViewListener(gridViewListener);
        if (grids[1] != null) grids[1].setOnBaseGridViewListener(gridViewListener);

        attached = true;
    }

    /**
     * Runs when a grid reaches SCROLL_STATE_IDLE. It reports only when the grid's axis matches the
     * last key direction, so a vertical grid stopping after a left move is ignored. The rect is
     * the view's current window position, scaled by its ratio unless scaling is disabled.
     */
    private void onScrollIdle(
            @Nullable final BaseGridView gridView, boolean horizontalScroll) {
        if (focusedView == null || focusCallback == null || gridView == null) return;
        if (horizontalScroll) {
            if (direction != FOCUS_LEFT
                    && direction != FOCUS_RIGHT) {
                return;
            }
        } else {
            if (direction != FOCUS_UP
                    && direction != FOCUS_DOWN) {
                return;
            }
        }
        if (focusedView instanceof FocusStyle) {
            final Rect rect = rectCalculator.getViewRect(focusedView);
            if (rectCalculator != null && !scaleDisabled) rectCalculator.scaleRect(rect, ((FocusStyle) focusedView).getOnFocusRatio());
            focusCallback.onFocusRectChanged(focusedView, rect);
        }
    }

    // Collects the two nearest enclosing grid views, innermost first.
    private BaseGridView[] findGridParents(final View view) {
        BaseGridView[] gridViews = new BaseGridView[2];
        if (view == null) return gridViews;

        ViewParent parent = view.getParent();
        // The walk goes up toward the root and stops at the second grid found; with fewer than two
        // grids the remaining slots stay null.
        while (parent != null) {
            if (parent instanceof BaseGridView) {
                if (gridViews[0] == null) {
                    gridViews[0] = (BaseGridView) parent;
                } else if (gridViews[1] == null) {
                    gridViews[1] = (BaseGridView) parent;
                    break;
                }
            }
            parent = parent.getParent();
        }

        return gridViews;
    }

    /**
     * Slot 0 gets the nearest vertical or horizontal DB grid. Slot 1 gets the last non-grid view
     * passed on the way up, that is, the grid's direct child holding the view, or child itself
     * when the grid is its parent. Example: item, row, vertical grid gives [grid, row]. With no
     * grid, slot 0 is null and slot 1 is the topmost View ancestor.
     */
    private View[] findScrollParents(final boolean vertical, final View child) {
        View[] parents = new View[2];
        if (child == null) return parents;

        ViewParent parent = child.getParent();
        parents[1] = child;
        if (vertical) {
            while (parent != null) {
                if (parent instanceof DBVerticalRecyclerView) {
                    parents[0] = (ScrollParent) parent;
                    return parents;
                } else if (parent instanceof View) {
                    parents[1] = (View) parent;
                } else {
                    break;
                }
                parent = parent.getParent();
            }
            return parents;
        } else {
            while (parent != null) {
                if (parent instanceof DBHorizontalRecyclerView) {
                    parents[0] = (HorizontalScrollParent) parent;
                    break;
                } else if (parent instanceof View) {
                    parents[1] = (View) parent;
                } else {
                    break;
                }

                parent = parent.getParent();
            }
        }

        return parents;
    }

    // Moves rect to where the grid is expected to settle the focused view.
    private void alignRectInGrid(
            @NonNull final View newView,
            @Nullable final View oldView,
            final BaseGridView gridView,
            @NonNull Rect focusRect,
            @NonNull final Rect rect,
            final int direction) {
        // An empty grid has no first or last child to measure, so the rect is left as measured.
        if (gridView.getChildCount() <= 0) return;

        final GridLayoutManager layoutManager = (GridLayoutManager) gridView.getLayoutManager();
        int lastVisibleItemIndex = layoutManager.getLastVisibleIndex();
        int firstIndex = layoutManager.getFirstVisibleIndex();
        // The end of the list counts as reached when either the last visible index or the selected
        // position equals numItem - 1.
        final int numItem = gridView.getAdapter().getItemCount();
        int desPosition = gridView.getSelectedPosition();
        View lastView = gridView.getChildAt(gridView.getChildCount() - 1);
        View firstView = gridView.getChildAt(0);
        if (gridView instanceof DBHorizontalRecyclerView) {
            int topMargin = 0;
            if (firstView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                topMargin = ((ViewGroup.MarginLayoutParams) firstView.getLayoutParams()).leftMargin;
            }
            // top is the gap between the start edge and the first child's leading edge, less its
            // margin, padding and the grid's extra left space. A negative value means content is
            // scrolled past the start; zero means the list sits flush.
            int top = firstView.getLeft() - topMargin - gridView.getPaddingLeft();
            top = top - ((DBHorizontalRecyclerView) gridView).getLeftSpace();


            int d = computeOffset(newView, true);
            final int[] location = new int[2];
            gridView.getLocationInWindow(location);
            // The window x that newView's left edge would have if its container were centred in
            // the grid. Example: grid 1000 wide at x 100, view 200 wide, d 0 gives 800/2 + 0.5 =
            // 400.5, truncated to 400, plus 100 = 500.
            int myCenter = (int) ((gridView.getWidth() - newView.getWidth()) / 2f + 0.5f + d) + location[0];

            // The else branch handles only a left move while the first item is visible and the
            // list is not flush at the start (top != 0).
            if (direction != FOCUS_LEFT || firstIndex != 0 || Math.abs(top) <= 0) {
                // 右
                int bottomMargin = 0;
                if (lastView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    bottomMargin = ((ViewGroup.MarginLayoutParams) lastView.getLayoutParams()).rightMargin;
                }
                int bottom = lastView.getRight() + gridView.getPaddingRight() + bottomMargin;
                bottom = bottom + ((DBHorizontalRecyclerView) gridView).getRightSpace();
                // Positive when the content end, including margin, padding and right space,
                // extends past the grid width, which is how far the grid can still scroll right.
                int rightOffset = bottom - gridView.getWidth();
                if ((lastVisibleItemIndex == (numItem - 1) || desPosition == (numItem - 1)) && direction == FOCUS_RIGHT && rightOffset > 0) {
                    // 滑动到最后一个，最后一个可见，居中处理
                    if (rect.left >= myCenter) {
                        // At the end the grid can scroll only rightOffset, so the rect moves left
                        // by that amount at most. Example: left 700, myCenter 500, rightOffset 120
                        // gives 580.
                        rect.offset(-Math.min(Math.abs(rightOffset), Math.abs(myCenter - rect.left)), 0);
                    }
                } else {
                    // 处理右边完美居中
                    boolean rightEnd = (lastVisibleItemIndex == (numItem - 1) || desPosition == (numItem - 1)) && rightOffset <= 0;
                    // When everything to the end is already shown, a right move causes no scroll,
                    // so the measured rect is kept.
                    if (rightEnd && direction == FOCUS_RIGHT)
                        return;

                    boolean criteria = (firstIndex > 0 && direction == FOCUS_LEFT && rect.left < myCenter) || (lastVisibleItemIndex < (numItem - 1) && direction == FOCUS_RIGHT && rect.left > myCenter);
                    // Each clause describes a case where the grid is expected to bring the view to
                    // centre, so the rect is snapped to myCenter and keeps its width.
                    if (criteria
                            || (firstIndex == 0 && top < 0)
                            || ((lastVisibleItemIndex == (numItem - 1)) && rightOffset > 0 && direction == FOCUS_RIGHT)
                            || (gridView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == FOCUS_RIGHT && rightOffset > 0)
                            || (gridView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == FOCUS_LEFT && top < 0)
                    ) {
                        Log.d(TAG, "middle");
                        rect.left = myCenter;
                        rect.right = rect.left + newView.getWidth();
                    }
                }
            } else {
                // The grid can scroll back only by |top|, so the rect moves right by at most that
                // amount. Example: top -50, left 300, myCenter 500 gives 350. A positive top
                // instead shifts it left by top.
                if (rect.left <= myCenter) {
                    if (top > 0) {
                        rect.offset(-top, 0);
                    } else {
                        rect.offset(Math.min(Math.abs(top), Math.abs(myCenter - rect.left)), 0);
                    }
                }
            }

        } else {
            int topMargin = 0;
            if (firstView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                topMargin = ((ViewGroup.MarginLayoutParams) firstView.getLayoutParams()).topMargin;
            }
            // This is the same start-gap measure on the vertical axis, using the top margin, top
            // padding and the grid's top space.
            int top = firstView.getTop() - topMargin - gridView.getPaddingTop();
            top = top - ((DBVerticalRecyclerView) gridView).getTopSpace();


            int d = computeOffset(newView, false);
            final int[] location = new int[2];
            gridView.getLocationInWindow(location);
            // This is the vertical counterpart of the centre position, using heights and the
            // window y.
            int myCenter = (int) ((gridView.getHeight() - newView.getHeight()) / 2f + d + 0.5f) + location[1];

            // On an up move the selected position can be above the first visible item, and the
            // smaller of the two is then taken as the first index.
            if (direction == FOCUS_UP)
                firstIndex = Math.min(firstIndex, desPosition);

            if (direction != FOCUS_UP || firstIndex != 0 || Math.abs(top) <= 0) {
                // 下
                int bottomMargin = 0;
                if (lastView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    bottomMargin = ((ViewGroup.MarginLayoutParams) lastView.getLayoutParams()).bottomMargin;
                }
                int bottom = lastView.getBottom() + gridView.getPaddingBottom() + bottomMargin;
                bottom = bottom + ((DBVerticalRecyclerView) gridView).getBottomSpace();
                // Despite its name, this holds how far the content bottom extends past the grid
                // height.
                int rightOffset = bottom - gridView.getHeight();

                Log.d(TAG, "position:" + gridView.getSelectedPosition()
                        + "lastVisibleIndex:" + lastVisibleItemIndex + "rightOffset:" + rightOffset + "getBottom:" + lastView.getBottom() + "height:" + lastView.getHeight());
                // Math.abs lets a negative overflow enter this branch too, but the inner test
                // moves the rect only when the overflow is non-negative and the rect is at or
                // below centre.
                if ((lastVisibleItemIndex == (numItem - 1) || desPosition == (numItem - 1)) && direction == FOCUS_DOWN && Math.abs(rightOffset) > 0) {
                    // 滑动到最后一个，最后一个可见，居中处理
                    if (rect.top >= myCenter && rightOffset >= 0) {
                        rect.offset(0, -Math.min(Math.abs(rightOffset), Math.abs(myCenter - rect.top)));
                    }
                } else {
                    boolean rightEnd = (lastVisibleItemIndex == (numItem - 1) || desPosition == (numItem - 1)) && rightOffset <= 0;
                    if (rightEnd && direction == FOCUS_DOWN) {
                        return;
                    }
                    boolean criteria = (firstIndex > 0 && direction == FOCUS_UP && rect.top < myCenter) || (lastVisibleItemIndex < (numItem - 1) && direction == FOCUS_DOWN && rect.top > myCenter);
                    if (criteria
                            || (firstIndex == 0 && top < 0)
                            || ((lastVisibleItemIndex == (numItem - 1)) && rightOffset > 0 && direction == FOCUS_DOWN)
                            || (gridView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == FOCUS_DOWN && rightOffset > 0)
                            || (gridView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == FOCUS_UP && top < 0)) {
                        rect.top = myCenter;
                        rect.bottom = rect.top + newView.getHeight();
                    }
                }

            } else {
                // Unlike the horizontal branch, a non-negative top also enters here even when the
                // rect lies below centre.
                if (rect.top <= myCenter || top >= 0) {
                    if (top > 0) {

                        rect.offset(0, -top);
                    } else {
                        rect.offset(0, Math.min(Math.abs(top), Math.abs(myCenter - rect.top)));
                    }
                }
            }
        }
    }

    /**
     * Walks up from newView to the nearest scroll parent of the axis and keeps the last View
     * passed as closeParent. It returns how far newView sits from where it would be if centred in
     * closeParent, so myCenter centres the container instead of the item. Example: container 600
     * wide, view 200 wide at left 100 gives 100 - 200 = -100. It returns 0 when newView's parent
     * is the scroll parent itself.
     */
    private int computeOffset(final View newView, final boolean horizontal) {
        View closeParent;
        ViewParent parent = newView.getParent();
        closeParent = newView;
        if (horizontal) {
            while (!(parent instanceof HorizontalScrollParent)) {
                if (parent instanceof View) {
                    closeParent = (View) parent;
                }
                parent = parent.getParent();
            }
        } else {
            while (!(parent instanceof ScrollParent)) {
                if (parent instanceof View) {
                    closeParent = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        int d = 0;
        if (closeParent != newView) {
            Rect r = new Rect();
            ((ViewGroup) closeParent).offsetDescendantRectToMyCoords(newView, r);
            if (horizontal) {
                d = (int) ((closeParent.getWidth() - newView.getWidth()) / 2f + 0.5f);
                d = r.left - d;
            } else {
                d = (int) ((closeParent.getHeight() - newView.getHeight()) / 2f + 0.5f);
                d = r.top - d;
            }
        }
        return d;
    }

    public void onKeyEvent(final KeyEvent event) {
        // Only key-down sets direction, so the value is in place before the focus change the key
        // triggers.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = FOCUS_DOWN;
                break;
            // Any other key clears the direction, so the next focus change gets no grid alignment.
            default:
                direction = 0;
        }
    }

    /**
     * Drops a pending DelayedRefocus; nothing happens once the root has been collected.
     */
    public void cancelRefocus() {
        ViewGroup viewGroup = rootRef.get();
        if (viewGroup == null) return;

        viewGroup.removeCallbacks(refocusTask);
    }

    /**
     * Must be set before the focus change it should affect, since updateFocus reads it on every
     * call.
     */
    public void setSkipFocusUpdate(boolean skipFocusUpdate) {
        this.skipFocusUpdate = skipFocusUpdate;
    }

    public void setScaleDisabled(boolean scaleDisabled) {
        this.scaleDisabled = scaleDisabled;
    }

    public void setFocusCallback(FocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    /**
     * Static, and holds the delegate weakly, so a task still queued on the root does not keep the
     * delegate alive.
     */
    private static class DelayedRefocus implements Runnable {
        private WeakReference<FocusMoveDelegate> owner;

        DelayedRefocus(FocusMoveDelegate owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            final FocusMoveDelegate obj = owner.get();
            if (obj == null) return;

            obj.refocus();
        }
    }

    /**
     * onFocusChanged receives the aligned and scaled rect, onFocusRectChanged the rect after a
     * grid stops scrolling, and onFocusUnchanged a view whose measured height is zero.
     */
    public interface FocusCallback {
        void onFocusChanged(@Nullable View lastFocused, @NonNull View rectView, @Nullable FocusBackground bg, @NonNull Rect rect);

        void onFocusRectChanged(@NonNull View view, @NonNull Rect rect);

        void onFocusUnchanged(@NonNull View view);
    }

    /**
     * Attached to vertical grids in updateFocus; an idle state is reported with horizontalScroll
     * false so only up or down moves act on it.
     */
    private final RecyclerView.OnScrollListener verticalScrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(
                        RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView instanceof BaseGridView) {
                        onScrollIdle((BaseGridView) recyclerView, false);
                    }
                }
            };

    private final RecyclerView.OnScrollListener horizontalScrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(
                        final RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView instanceof BaseGridView) {
                        onScrollIdle((BaseGridView) recyclerView, true);
                    }
                }
            };

    /**
     * Set on grids before aligning so their layout manager has a listener that does nothing.
     */
    private final OnItemSelectedListener emptySelectionListener =
            new OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                        BaseGridView parent, int oldPosition, int newPosition) {
                }
            };

    /**
     * Each grid change removes any pending refocus and posts a new one, so several changes before
     * the next frame lead to one refocus run after them.
     */
    private final BaseGridView.BaseGridViewListener gridViewListener =
            new BaseGridView.BaseGridViewListener() {
                @Override
                public void onGridChanged(RecyclerView recyclerView) {
                    ViewGroup viewGroup = rootRef.get();
                    if (viewGroup == null) return;

                    viewGroup.removeCallbacks(refocusTask);
                    viewGroup.post(refocusTask);
                }
            };

    /**
     * Called with the focused view's ratio and AnimationUtils.SCALE_DURATION whenever a view is
     * scaled up; it is not called for the view being scaled down or when scaling is disabled.
     */
    public interface ScaleListener {
        void animateScale(@NonNull View view, float ratio, int durationMs);
    }
}
