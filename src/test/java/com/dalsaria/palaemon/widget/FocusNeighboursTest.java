/*
 * Checks that D-pad neighbours set on a FocusLayout or a DB list override the framework's own
 * nearest-view search. Views are placed as 200x120 focusable boxes at chosen spots, so the nearest
 * view in each direction is known. A neighbour is then set to a view that is not the nearest one.
 * A key press sent through the window root shows where focus ends up. One test also shows that the
 * key listener hears the key whether or not a neighbour takes it.
 */
package com.dalsaria.palaemon.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Explicit D-pad neighbours, set in code or with the pal_focus_* attributes, win over the nearest
 * view the framework's focus search would pick.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class FocusNeighboursTest {

    private Activity activity;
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
    public void aNeighbourSetInCodeTakesTheKeyInsteadOfTheNearestView() {
        FocusLayout first = place(new FocusLayout(activity), 100, 100);
        FocusLayout second = place(new FocusLayout(activity), 400, 100);
        FocusLayout third = place(new FocusLayout(activity), 700, 100);
        List<Integer> keys = new ArrayList<>();
        // Records every key code that the first card reports to its listener.
        first.setOnPalaemonKeyListener((v, keyCode, event) -> keys.add(keyCode));
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing set: the key goes on to the normal search.
        first.requestFocus();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Second, at x 400, is nearer than third, at x 700, so the search picks it.
        assertTrue(second.isFocused());

        first.setFocusRightView(third);
        first.requestFocus();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(third.isFocused());
        // Both presses reached the listener: once when the search took the key and once when the
        // neighbour did.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT), keys);
    }

    @Test
    public void aNeighbourIdFromTheLayoutIsFoundInTheWindowAndWinsOverAView() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pal_focus_down_id, "@android:id/button1")
                .build();
        // Built with an attribute set, as layout inflation would build it.
        FocusLayout card = place(new FocusLayout(activity, attrs), 100, 100);
        // Directly under the card, so both the framework search and setFocusDownView point here;
        // byId sits far off to the right on the same row.
        View below = place(new View(activity), 100, 350);
        View byId = place(new View(activity), 700, 350);
        byId.setId(android.R.id.button1);
        card.setFocusDownView(below);
        shadowOf(Looper.getMainLooper()).idle();

        card.requestFocus();
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // The id from the attributes wins over both the nearest view and the view set in code.
        assertTrue(byId.isFocused());
    }

    @Test
    public void aListSendsTheKeyToItsNeighbourFromAnyItem() {
        // Button below the list at the right, away from item 2.
        View button = place(new View(activity), 800, 400);
        DBHorizontalRecyclerView list = new DBHorizontalRecyclerView(activity);
        list.setAdapter(new Cards(8));
        page.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        list.setFocusDownView(button);
        shadowOf(Looper.getMainLooper()).idle();

        // Item 2 spans x 400 to 600, a middle item rather than one at the list's edge.
        list.getLayoutManager().findViewByPosition(2).requestFocus();
        // Keys across the list wait while it scrolls the item into place.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // The neighbour set on the list applies to a key from any of its items.
        assertTrue(button.isFocused());
    }

    /**
     * Makes the view focusable and gives it 200x120 at the given left and top.
     */
    private <T extends View> T place(T view, int left, int top) {
        view.setFocusable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 120);
        params.leftMargin = left;
        params.topMargin = top;
        page.addView(view, params);
        return view;
    }

    private void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        // idle runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same shape as FocusBlockTest.Cards at its default size, kept separate because that one is
     * package-private in another package.
     */
    private static class Cards extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Cards(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View card = new View(parent.getContext());
            card.setFocusable(true);
            card.setLayoutParams(new RecyclerView.LayoutParams(200, 120));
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
