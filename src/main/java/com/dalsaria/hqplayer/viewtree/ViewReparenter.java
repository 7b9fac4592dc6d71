/*
 * Moves a view between parents through ChildContainer's attach and detach calls instead of
 * removeView and addView, using the first child of the activity's content frame as the root
 * container. snapshotLayout records size and margins so that restoreLayout can reapply them.
 * reattachToRoot lifts a view to the end of the root container, and reparentView detaches it from
 * there and attaches it to a given parent and index. canReparent checks that both containers
 * implement ChildContainer before a move.
 */
package com.dalsaria.hqplayer.viewtree;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View重新挂载类，保留view的layoutParam快照，并在重新挂载时恢复大小及位置
 *
 */
public class ViewReparenter {

    public static class LayoutSnapshot {
        /**
         * Boxed so that null marks a value not captured; margins stay null when the params carry
         * no margins.
         */
        public Integer width;
        public Integer height;
        public Integer leftMargin;
        public Integer topMargin;
        public Integer rightMargin;
        public Integer bottomMargin;
    }

    public static LayoutSnapshot snapshotLayout(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutSnapshot snapshot = new LayoutSnapshot();
        // May hold MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than a pixel size.
        snapshot.width = lp.width;
        snapshot.height = lp.height;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
            snapshot.leftMargin = mp.leftMargin;
            snapshot.topMargin = mp.topMargin;
            snapshot.rightMargin = mp.rightMargin;
            snapshot.bottomMargin = mp.bottomMargin;
        }
        return snapshot;
    }

    public static void restoreLayout(View view, LayoutSnapshot snapshot) {
        // Writes into the view's current params object in place; reparentView then hands that same
        // object to attachViewToParent.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // For example, a snapshot with width -1, height 300 and null margins restores only the
        // size.
        if (snapshot.width != null) {
            lp.width = snapshot.width;
        }
        if (snapshot.height != null) {
            lp.height = snapshot.height;
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (snapshot.leftMargin != null) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = snapshot.leftMargin;
            }
            if (snapshot.topMargin != null) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = snapshot.topMargin;
            }
            if (snapshot.rightMargin != null) {
                ((ViewGroup.MarginLayoutParams) lp).rightMargin = snapshot.rightMargin;
            }
            if (snapshot.bottomMargin != null) {
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = snapshot.bottomMargin;
            }
        }
    }

    /**
     * 将view从原本的parent中脱离，并附着到root view的第一个子view中。
     * @param view 被添加到root view中的view
     */
    public static void reattachToRoot(View view) {
        View rootContent = findContentChild(view);
        // Returns without any change when the content frame has no child or that child cannot
        // attach views.
        if (rootContent == null || !(rootContent instanceof ChildContainer)) {
            return;
        }

        // The view must already have a parent, or indexOfChild is called on null.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        // Detaches from the old parent only when that parent implements ChildContainer, then
        // appends at the root container's child count so the view draws above its existing
        // children.
        if (parent instanceof ChildContainer) {
            ((ChildContainer) parent).detachViewFromParent(index);
        }
        ((ChildContainer) rootContent).attachViewToParent(view, ((ViewGroup) rootContent).getChildCount(), view.getLayoutParams());
    }

    /**
     * 从根view中找到其子节点中的第一个view
     * @param view 被添加到root view中的view
     */
    private static View findContentChild(View view) {
        ViewGroup content = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        // An empty content frame yields null, which both move methods treat as nothing to do.
        return content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    /**
     * 重新处理视图树，使view本来存在的视图树脱离，同时重新将他挂载的视图树。
     * @param view 被添加到root view中的view
     * @param newParent view即将要添加到的parent
     * @param newIndex view即将要添加到parent中位置
     * @param snapshot view的layoutparams快照
     */
    public static void reparentView(View view, ViewParent newParent, int newIndex, LayoutSnapshot snapshot) {
        View rootContent = findContentChild(view);
        if (rootContent == null) {
            return;
        }

        // Detaches only when the view is a direct child of the root container; an index of -1
        // skips this step.
        int index = ((ViewGroup) rootContent).indexOfChild(view);
        if (index >= 0) {
            ((ChildContainer) rootContent).detachViewFromParent(index);
        }
        if (newParent instanceof ChildContainer) {
            // Size and margins are restored before attaching, so the new parent lays the view out
            // with them.
            restoreLayout(view, snapshot);
            ((ChildContainer) newParent).attachViewToParent(view, newIndex, view.getLayoutParams());
        }
    }

    public static boolean canReparent(View view) {
        // Both sides need ChildContainer: the root container for attaching and the current parent
        // for detaching.
        return findContentChild(view) instanceof ChildContainer && view.getParent() instanceof ChildContainer;
    }
}
