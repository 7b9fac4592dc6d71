/*
 * Checks that containers with blocking focus turned on are entered as a whole. A focusable view at
 * the top of the page is the starting point, and a blocking list or FocusBlockLayout sits 200
 * pixels below it. D-pad presses move focus in and out. The list must return focus to the item it
 * last selected rather than the nearest one, and neither container ever holds focus itself. Cards
 * is a shared adapter of plain fixed-size views, also used by DBListScrollTest.
 */
package com.dalsaria.palaemon.layout;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A focus-blocking container is entered as one piece: the D-pad finds the container, which hands
 * focus to a child (a list: to the item selected last).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class FocusBlockTest {

    private Activity activity;
    private FrameLayout page;
    /**
     * Focusable 200x100 view at the page's top left, where each test starts and to which it
     * returns.
     */
    private View top;

    @Before
    public void setUp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        page = new FrameLayout(activity);
        top = new View(activity);
        top.setFocusable(true);
        page.addView(top, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(page);
    }

    @Test
    public void aBlockingListGivesFocusBackToTheItemSelectedLast() {
        DBHorizontalRecyclerView list = new DBHorizontalRecyclerView(activity);
        list.setAdapter(new Cards(10));
        list.setBlockFocus(true);
        // Full width and 150 tall, starting 200 pixels down, just under the top view.
        page.addView(list, params(ViewGroup.LayoutParams.MATCH_PARENT, 150, 200));
        idle();
        top.requestFocus();

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // Entering from above first lands on item 0, the list's initial selection.
        assertTrue(item(list, 0).isFocused());
        for (int i = 0; i < 3; i++) {
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertTrue(item(list, 3).isFocused());

        press(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(top.isFocused());
        // Item 0 sits right under the top view, but the list hands focus to item 3.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // The selection kept while focus was outside decides where focus comes back in.
        assertEquals(3, list.getSelectedPosition());
        assertTrue(item(list, 3).isFocused());
        // Focus is on the child item, not on the list.
        assertFalse(list.isFocused());
    }

    @Test
    public void aBlockingLayoutIsNeverFocusedItselfAndItsChildrenAreReachedInside() {
        FocusBlockLayout block = new FocusBlockLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        first.setFocusable(true);
        second.setFocusable(true);
        // Two 120-tall children in one row: the first at x 0, the second at x 300.
        block.addView(first, params(200, 120, 0));
        FrameLayout.LayoutParams secondParams = params(200, 120, 0);
        secondParams.leftMargin = 300;
        block.addView(second, secondParams);
        block.setBlockFocus(true);
        page.addView(block, params(ViewGroup.LayoutParams.MATCH_PARENT, 150, 200));
        idle();
        top.requestFocus();

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(first.isFocused());
        // The block passes focus straight to its child and never keeps it.
        assertFalse(block.isFocused());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(second.isFocused());
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(top.isFocused());
    }

    /**
     * Null when the position has no laid-out view.
     */
    private static View item(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * FrameLayout params of the given size, pushed down by top pixels.
     */
    private static FrameLayout.LayoutParams params(int width, int height, int top) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.topMargin = top;
        return params;
    }

    /** Sends a key press through the window, then lets any scroll it started finish. */
    private void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        idle();
    }

    /**
     * One second of looper time, so any scroll started by focus can run on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Adapter of count blank focusable views of one fixed size, 200x120 unless given. It has one
     * view type and nothing to bind.
     */
    static class Cards extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;
        private final int width;
        private final int height;

        Cards(int count) {
            this(count, 200, 120);
        }

        Cards(int count, int width, int height) {
            this.count = count;
            this.width = width;
            this.height = height;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View card = new View(parent.getContext());
            card.setFocusable(true);
            card.setLayoutParams(new RecyclerView.LayoutParams(width, height));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
