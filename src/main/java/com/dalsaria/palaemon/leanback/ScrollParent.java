/*
 * Vertical grid that passes its column count and initial position to its GridLayoutManager, and
 * that throttles D-pad presses. Each D-pad press it handles records its uptime, and a later press
 * within keyInterval is consumed before any focus search sees it.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Vertical BaseGridView: items scroll up and down, numColumns of them side by side.
 */
public class ScrollParent extends BaseGridView {

    /**
     * Minimum time between two handled D-pad presses, in ms; 0 handles every press.
     */
    private long keyInterval;
    /**
     * Uptime of the last D-pad press let through, starting at 0. Swallowed presses do not update
     * it.
     */
    private long lastKeyTime;

    public ScrollParent(Context context) {
        this(context, null);
    }

    public ScrollParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RecyclerView.VERTICAL);
    }

    /**
     * Columns of a vertical grid are its span count; below 1 counts as 1.
     */
    public void setNumColumns(int numColumns) {
        layoutManager.setNumRows(numColumns);
    }

    /**
     * Position selected by the first layout.
     */
    public void setInitialPosition(int initialPosition) {
        layoutManager.setInitialPosition(initialPosition);
    }

    /**
     * 0 or a negative value turns the throttle off.
     */
    public void setOnKeyInterval(long keyInterval) {
        this.keyInterval = keyInterval;
    }

    /**
     * D-pad presses coming faster than the key interval are swallowed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events of the four D-pad keys are throttled; key-ups and other keys
        // such as centre always pass.
        if (keyInterval > 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The uptime clock does not jump when the wall clock is changed.
                    long now = SystemClock.uptimeMillis();
                    // With an interval of 200 and the last press at 1000, a press at 1150 is
                    // swallowed and one at 1210 is handled, because the swallowed press left
                    // lastKeyTime at 1000.
                    if (now - lastKeyTime < keyInterval) {
                        // Returning true marks the event as consumed, so focus does not move.
                        return true;
                    }
                    lastKeyTime = now;
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
