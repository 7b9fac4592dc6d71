/*
 * Draws a radio ring, sized from the view's shorter side, and adds a centred dot only while
 * checked. setSelectStatus stores the state and onDraw reads it. On each draw the stroke width is
 * recomputed from RING_WIDTH through ScreenAdapter and set on ringPaint, then used to work out the
 * radius.
 */
package com.dalsaria.health.fitness.ui.myplan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.control.view.FitView;

/**
 * Radio mark for a list of choices: a white ring, with a yellow dot inside while selected.
 */
public class SelectRadioView extends FitView {

    /**
     * Ring thickness in design pixels.
     */
    private static final int RING_WIDTH = 3;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Starts false, so a new view draws only the ring until setSelectStatus(true) is called.
     */
    private boolean checked;

    public SelectRadioView(Context context) {
        super(context);
        initPaints();
    }

    public SelectRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SelectRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The ring is stroked and the dot filled. These colours are fixed, since no method in this
     * class changes them.
     */
    private void initPaints() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xffffffff);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xffffea04);
    }

    /**
     * Shows or hides the dot; redraws only when the state changes.
     */
    public void setSelectStatus(boolean selected) {
        if (checked != selected) {
            checked = selected;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses ScreenAdapter.scale. Math.max keeps the ring at least one pixel thick when the
        // scaled value comes out below 1.
        float ringWidth = Math.max(1, ScreenAdapter.getInstance().scale(RING_WIDTH));
        ringPaint.setStrokeWidth(ringWidth);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The stroke is centred on the path, so the ring is pulled in by half its width to stay
        // inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth / 2f;
        // Example: a 30x30 view with ringWidth 3 gives radius 13.5. The stroke covers 12 to 15
        // from the centre, ending exactly at the edge, and a checked dot has radius 6.75.
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        if (checked) {
            // The dot fills half the ring's radius, leaving a clear gap to the ring.
            canvas.drawCircle(centerX, centerY, radius / 2f, dotPaint);
        }
    }
}
