/*
 * Draws a circular progress ring: a full background circle plus a round-capped arc whose sweep is
 * progress divided by maxProgress times 360 degrees. onMeasure applies a fixed fallback size for
 * wrap_content. onLayout derives the center, radius and arc bounds from the measured size, and
 * onDraw uses them. setProgress redraws the view, which lets an ObjectAnimator on "progress"
 * animate the ring.
 */
package com.dalsaria.health.fitness.ui.makeplan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.health.fitness.util.ResUtils;

/**
 * Des:生成计划度
 */
public class RoundProgressView extends View {

    /**
     * Radius is 90% of half the smaller side; for example, a 200 x 300 view gives centers 100 and
     * 150 and a radius of (int) (100 * 0.9) = 90.
     */
    private static final float SCALE_FACTOR = 0.9f;

    private Paint backgroundPaint;
    private Paint progressPaint;

    private int progress;
    private int maxProgress = 100;

    private int centerX;
    private int centerY;
    private int radius;

    private RectF arcBounds;

    public RoundProgressView(Context context) {
        super(context);
        initPaints();
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(ResUtils.getAdaptedFontSize(6));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#E7E7E7"));


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#FFEA04"));
        progressPaint.setStrokeWidth(ResUtils.getAdaptedFontSize(6));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int wrapContentSize = ResUtils.getAdaptedFontSize(240);
        // When neither dimension is AT_MOST, the size computed by super.onMeasure is kept as is.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wrapContentSize, wrapContentSize);
        } else if (widthMode == MeasureSpec.AT_MOST) {//宽度为wrap_content
            setMeasuredDimension(wrapContentSize, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {//高度为wrap_content
            setMeasuredDimension(widthSize, wrapContentSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        radius = (int) ((centerX > centerY ? centerY : centerX) * SCALE_FACTOR);

        arcBounds = new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // Multiplying before dividing keeps integer precision: progress 50 of 100 gives 18000 /
        // 100 = 180 degrees, while progress 1 gives 3. maxProgress must be nonzero or this
        // division throws.
        int sweepAngle = 360 * progress / maxProgress;
        // Android measures 0 degrees at three o'clock, so 270 starts the arc at the top and it
        // sweeps clockwise.
        canvas.drawArc(arcBounds, 270, sweepAngle, false, progressPaint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate queues a redraw and can be called from a non-UI thread.
        postInvalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * No redraw is requested here; a new maximum shows on the next draw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
}
