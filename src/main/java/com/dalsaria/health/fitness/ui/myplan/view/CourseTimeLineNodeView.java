/*
 * Paints one time-line node on a FitView. Every constructor runs initPaints for the default
 * colours, and setColors replaces them and invalidates. onDraw paints a centred bar first and a
 * filled circle over it. The bar width is recomputed from LINE_WIDTH through ScreenAdapter on each
 * draw, so it follows the current screen scale.
 */
package com.dalsaria.health.fitness.ui.myplan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.control.view.FitView;

/**
 * One node of the course time line: a vertical line through the full height of the view and a
 * round node in its middle, as wide as the view.
 */
public class CourseTimeLineNodeView extends FitView {

    /**
     * Line thickness in design pixels.
     */
    private static final int LINE_WIDTH = 2;

    /**
     * Both paints are built once and reused for every draw; after initPaints only their colours
     * change.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CourseTimeLineNodeView(Context context) {
        super(context);
        initPaints();
    }

    public CourseTimeLineNodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CourseTimeLineNodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Starts as a grey line with a dark node, the colours of an unselected row.
     */
    private void initPaints() {
        linePaint.setStyle(Paint.Style.FILL);
        nodePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(0xff606060);
        nodePaint.setColor(0xff202020);
    }

    /**
     * Sets both colours as ARGB ints and redraws.
     */
    public void setColors(int lineColor, int nodeColor) {
        linePaint.setColor(lineColor);
        nodePaint.setColor(nodeColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Math.max keeps the bar at least one pixel wide when the scaled width comes out below 1.
        // In that case halfLine is 0.5 and the bar spans centerX ± 0.5.
        float halfLine = Math.max(1, ScreenAdapter.getInstance().scaleX(LINE_WIDTH)) / 2f;
        canvas.drawRect(centerX - halfLine, 0, centerX + halfLine, getHeight(), linePaint);
        // The radius is half the shorter side, and because the circle is drawn after the bar it
        // covers the bar at the centre. Example: a 40x100 view gives a circle of radius 20 at (20,
        // 50), over a bar running from 0 to 100.
        canvas.drawCircle(centerX, centerY, Math.min(getWidth(), getHeight()) / 2f, nodePaint);
    }
}
