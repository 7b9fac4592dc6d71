/*
 * Converts design pixels to screen pixels by multiplying by a screen side and dividing by the
 * matching design side. It uses either its own stored screen size or the palaemon ScreenAdapter.
 * Each call chooses from whether the stored width or height is still zero, so callers only need
 * getInstance and the scale methods, and one applyDisplayMetrics call switches every later call.
 */
package com.dalsaria.gonzalez;

import android.util.DisplayMetrics;

/**
 * Scales sizes from the 1920x1080 design to the screen. Until applyDisplayMetrics runs, every sum
 * is handed to the static com.dalsaria.palaemon.scale.ScreenAdapter (set up by its init at
 * application start); after it, the same sums run on the applied screen size: x by width, y by
 * height, plain sizes by the shorter side.
 */
public final class ScreenAdapter {

    private static final int DESIGN_WIDTH = 1920;

    private static final int DESIGN_HEIGHT = 1080;

    /**
     * Created with the class, so every caller shares one stored screen size.
     */
    private static final ScreenAdapter INSTANCE = new ScreenAdapter();

    /**
     * 0 until applyDisplayMetrics runs; while 0 the palaemon adapter's screen size is used.
     */
    private int screenWidth;

    /**
     * Checked on its own by scaleY, so vertical sums switch to the stored size only once it is
     * nonzero.
     */
    private int screenHeight;

    private ScreenAdapter() {

    }

    public static ScreenAdapter getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the screen size from these metrics from now on, e.g. an activity's landscape metrics
     * when the application started in portrait.
     */
    public void applyDisplayMetrics(DisplayMetrics displayMetrics) {
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public int getDesignWidth() {
        return DESIGN_WIDTH;
    }

    public int getScreenWidth() {
        return screenWidth > 0 ? screenWidth : com.dalsaria.palaemon.scale.ScreenAdapter.getScreenWidth();
    }

    /**
     * Horizontal size; on a 1280 wide screen 300 becomes 200.
     */
    public int scaleX(int value) {
        if (screenWidth == 0) {
            return com.dalsaria.palaemon.scale.ScreenAdapter.scaleWidth(value);
        }
        // Multiplying before dividing keeps precision, and the division truncates: 3 on a 1280
        // wide screen gives 3840 / 1920 = 2, while 1 gives 1280 / 1920 = 0.
        return value * screenWidth / DESIGN_WIDTH;
    }

    /**
     * Vertical size; on a 720 high screen 300 becomes 200.
     */
    public int scaleY(int value) {
        if (screenHeight == 0) {
            return com.dalsaria.palaemon.scale.ScreenAdapter.scaleHeight(value);
        }
        return value * screenHeight / DESIGN_HEIGHT;
    }

    public int scaleHeight(int value) {
        return scaleY(value);
    }

    /**
     * Size that must keep its shape (text, squares, gaps): scaled by the shorter screen side, so
     * on a 1280x720 screen 60 becomes 40.
     */
    public int scale(int value) {
        if (screenWidth == 0) {
            return com.dalsaria.palaemon.scale.ScreenAdapter.scaleMin(value);
        }
        // Shorter sides are compared, so a portrait 720x1280 screen turns 60 into 40 just as
        // landscape 1280x720 does.
        return value * Math.min(screenWidth, screenHeight) / Math.min(DESIGN_WIDTH, DESIGN_HEIGHT);
    }

    public int scaleSize(int value) {
        return scale(value);
    }

    public int getScaledSize(int value) {
        return scale(value);
    }
}
