/*
 * Builds a circular path whenever the view size changes, then clips every draw to it. The parent
 * draws the image as usual, but only inside the circle. The path is kept as a field, so onDraw
 * allocates nothing.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Image view that shows its image cut to the largest circle centred in the view, e.g. a round
 * avatar or icon.
 */
public class CircleImageView extends FitImageView {

    private final Path circlePath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clears the old circle; without this, each resize would add another circle to the path.
        circlePath.reset();
        // The circle is centred on the view and uses the shorter side; 200 by 100 gives centre
        // (100, 50) and radius 50.
        circlePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip limited to this view's own drawing.
        int saveCount = canvas.save();
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
