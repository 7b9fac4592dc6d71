/*
 * Checks that the DB horizontal and vertical lists keep the D-pad selection inside their bounds.
 * Each test fills a list with plain focusable cards from FocusBlockTest.Cards and focuses item 0.
 * It then walks the list with key presses and, after each one, checks the selected position, the
 * focused view and that the item lies wholly inside the list. Midway, the item's centre is
 * expected at the list's centre. At the far end, the edge item sits flush with the list's edge.
 */
package com.dalsaria.palaemon.layout;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaria.palaemon.leanback.BaseGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Moving through the DB lists with the D-pad keeps the selected item on screen: it is scrolled to
 * the middle, and near the ends the list stops at its first or last item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class DBListScrollTest {

    private Activity activity;
    /**
     * Content view that each test adds its list to.
     */
    private FrameLayout page;

    @Before
    public void setUp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        page = new FrameLayout(activity);
        activity.setContentView(page);
    }

    @Test
    public void theHorizontalListKeepsTheSelectedItemInView() {
        DBHorizontalRecyclerView list = new DBHorizontalRecyclerView(activity);
        // 20 cards of 200x120 in a list 960 pixels wide.
        list.setAdapter(new FocusBlockTest.Cards(20));
        page.addView(list, new FrameLayout.LayoutParams(960, 150));
        idle();
        item(list, 0).requestFocus();
        idle();

        for (int position = 1; position <= 12; position++) {
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertSelectedAndShown(list, position, true);
        }
        View twelfth = item(list, 12);
        // A centre of 960 / 2 = 480 shows the list scrolls the selected item to its middle.
        assertEquals(480, (twelfth.getLeft() + twelfth.getRight()) / 2);

        // At the end the last item meets the right edge, and the key leaves focus on it.
        for (int i = 0; i < 8; i++) {
            // Eight presses from item 12 go one press past item 19, and that extra press must
            // leave focus and selection on 19.
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertSelectedAndShown(list, 19, true);
        assertEquals(960, item(list, 19).getRight());
    }

    @Test
    public void theVerticalListKeepsTheSelectedItemInView() {
        DBVerticalRecyclerView list = new DBVerticalRecyclerView(activity);
        // 15 cards of 300x100 in a list 540 pixels tall.
        list.setAdapter(new FocusBlockTest.Cards(15, 300, 100));
        page.addView(list, new FrameLayout.LayoutParams(300, 540));
        idle();
        item(list, 0).requestFocus();
        idle();

        for (int position = 1; position <= 10; position++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
            assertSelectedAndShown(list, position, false);
        }
        View tenth = item(list, 10);
        // 540 / 2 = 270, the list's vertical middle.
        assertEquals(270, (tenth.getTop() + tenth.getBottom()) / 2);

        // Back up to the start: the first item meets the top edge again.
        for (int i = 0; i < 10; i++) {
            press(KeyEvent.KEYCODE_DPAD_UP);
        }
        assertSelectedAndShown(list, 0, false);
        assertEquals(0, item(list, 0).getTop());
    }

    /**
     * Checks the list's selected position, that a view exists at that position and has focus, and
     * that it lies wholly inside the list along the scroll axis.
     */
    private static void assertSelectedAndShown(BaseGridView list, int position, boolean horizontal) {
        View item = item(list, position);
        assertEquals(position, list.getSelectedPosition());
        assertTrue("item " + position + " focused", item != null && item.isFocused());
        if (horizontal) {
            assertTrue("item " + position + " at " + item.getLeft(), item.getLeft() >= 0 && item.getRight() <= list.getWidth());
        } else {
            assertTrue("item " + position + " at " + item.getTop(), item.getTop() >= 0 && item.getBottom() <= list.getHeight());
        }
    }

    private static View item(RecyclerView list, int position) {
        // Null when the position has no laid-out view, which the focus assertion then reports.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        // Lets the scroll started by the key finish before anything is checked.
        idle();
    }

    private static void idle() {
        // One second of looper time, so smooth scrolls started by focus changes run on before the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
