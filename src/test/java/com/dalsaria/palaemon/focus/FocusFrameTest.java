/*
 * Checks on a Robolectric screen that the focus frame is painted around whichever card holds
 * focus. setUp stacks a PalaemonLayout of cards under a full-size FocusPaintView and wires the
 * layout's focus callback into the paint view. A focus change sets both the frame's background and
 * its rect, while a rect change only moves it. The tests focus cards by request or by D-pad and
 * then read back where the paint view draws. They wait on real time when the frame animates and
 * assert at once when it does not.
 */
package com.dalsaria.palaemon.focus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.palaemon.layout.PalaemonLayout;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.widget.FocusLayout;
import com.dalsaria.palaemon.widget.FocusPaintView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page of focus cards under a FocusPaintView: the layout's move delegate reports each focused
 * card's rect and the paint view draws the frame bitmap around it. On a 960x540 screen the frame's
 * 10 design-pixel insets are 5 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class FocusFrameTest {

    private Activity activity;
    private PalaemonLayout page;
    private FocusPaintView frame;
    /**
     * One background object handed to every card by card(); tests that want a still frame switch
     * off its animation before focusing.
     */
    private FocusBackground background;
    /**
     * Tags of the views reported through onFocusUnchanged, in call order; an untagged view shows
     * up as the string "null".
     */
    private final List<String> unchanged = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Gives the window focus, so requestFocus and D-pad keys act as they would on a focused
        // screen.
        controller.windowFocusChanged(true);
        activity = controller.get();
        FrameLayout root = new FrameLayout(activity);
        page = new PalaemonLayout(activity);
        frame = new FocusPaintView(activity);
        root.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the page, so the frame is drawn over the cards.
        root.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        background = new FocusBackground(FocusFrameDrawer.DrawMode.nine, 0, 20, 60, 60, 10, 10, 10, 10);
        background.type = 1;
        // A blank bitmap: the tests look only at where its pieces are drawn, never at their
        // pixels.
        frame.setBitmapRect(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        page.setOnGlobalFocusChangedListner(new FocusMoveDelegate.FocusCallback() {
            @Override
            public void onFocusChanged(View lastFocused, View rectView, FocusBackground bg, Rect rect) {
                frame.setCurbmp(bg);
                frame.setFocusRect(rect);
            }

            @Override
            public void onFocusRectChanged(View view, Rect rect) {
                frame.setFocusRect(rect);
            }

            @Override
            public void onFocusUnchanged(View view) {
                unchanged.add(String.valueOf(view.getTag()));
            }
        });
        activity.setContentView(root);
        // One 20 ms looper step, so the root is laid out before the tests add cards.
        idleUntil(() -> true);
    }

    @Test
    public void theFrameIsDrawnAroundTheFocusedCardAndFollowsTheDpad() {
        FocusLayout left = card(100, 120);
        FocusLayout right = card(500, 120);
        idleUntil(() -> true);

        left.requestFocus();
        // The card at (100,100) sized 200x120 has rect (100,100,300,220); the 5-pixel insets grow
        // it to (95,95,305,225). The frame animates, so this polls until it arrives.
        assertTrue(idleUntil(() -> new Rect(95, 95, 305, 225).equals(drawnFrame())));

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(right.isFocused());
        // The same card shape, 400 pixels further right.
        assertTrue(idleUntil(() -> new Rect(495, 95, 705, 225).equals(drawnFrame())));
    }

    @Test
    public void aStillFrameJumpsAtOnceAndAScaledCardGetsALargerFrame() {
        FocusLayout left = card(100, 120);
        FocusLayout right = card(500, 120);
        right.setOnFocusRatio(1.2f);
        background.animated = false;
        idleUntil(() -> true);

        left.requestFocus();
        // With animation off, the frame is read straight away with no idling.
        assertEquals(new Rect(95, 95, 305, 225), drawnFrame());

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // 240x144 about the same centre, then the insets.
        assertEquals(new Rect(475, 83, 725, 237), drawnFrame());
    }

    @Test
    public void aCardNotLaidOutYetLeavesTheFrameWhereItWas() {
        FocusLayout left = card(100, 120);
        // Zero height: the card can still take focus, but it has no rect to frame.
        FocusLayout flat = card(500, 0);
        flat.setTag("flat");
        background.animated = false;
        idleUntil(() -> true);
        left.requestFocus();

        flat.requestFocus();
        assertTrue(flat.isFocused());
        // Exactly one report, for the flat card, while the frame keeps the left card's rect.
        assertEquals(1, unchanged.size());
        assertEquals("flat", unchanged.get(0));
        assertEquals(new Rect(95, 95, 305, 225), drawnFrame());
    }

    /**
     * Adds a focusable card 200 pixels wide, with its left edge at the given x and its top at y
     * 100, using the shared background.
     */
    private FocusLayout card(int left, int height) {
        FocusLayout card = new FocusLayout(activity);
        card.setFocusable(true);
        card.setOnFocusBgRes(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, height);
        params.leftMargin = left;
        params.topMargin = 100;
        page.addView(card, params);
        return card;
    }

    /** The bounds of every piece of frame bitmap the paint view draws now. */
    private Rect drawnFrame() {
        // Only draws through the Rect-destination drawBitmap are collected. When there are none,
        // the result stays an empty Rect, which never equals an expected frame.
        Rect drawn = new Rect();
        frame.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.union(dst);
            }
        });
        return drawn;
    }

    /** Sends a key press through the window, as the remote control does. */
    private void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Down and up both go through the view root, so key handling and focus search run along
        // the whole framework path.
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        // idle runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the main looper (and real time, for the frame's animator thread) until the condition holds. */
    private static boolean idleUntil(BooleanSupplier condition) {
        // Gives up after ten seconds of wall time and returns false, which the asserts turn into a
        // failure.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each turn advances looper time by 20 ms and then sleeps 20 ms of real time, so the
            // main looper and other threads both move on. Because the condition is checked after
            // the looper step, a constantly true supplier returns after one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports failure instead of waiting on.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
