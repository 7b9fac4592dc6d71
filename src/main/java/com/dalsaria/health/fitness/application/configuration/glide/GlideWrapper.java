/*
 * Crops a bitmap to the largest centred circle. The shorter side sets the square size, the offsets
 * centre it, and a clamped shader painted into a circle leaves the corners untouched.
 */
package com.dalsaria.health.fitness.application.configuration.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.dalsaria.health.fitness.application.FitnessApplication;

/**
 * Crops images to a circle (the largest centred one), used for avatars.
 */
public class GlideWrapper extends com.bumptech.glide.load.resource.bitmap.e_2 {

    public GlideWrapper(FitnessApplication application) {
        super(application);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: 300 by 200 gives size 200, x 50 and y 0, so 50 columns are cut from each side.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        // A pooled size-by-size bitmap is used when one is available; a new one is made only if
        // the pool returns null.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Moves the source left or up by the crop offset so that the centred square starts at the
        // origin. With x 50, source column 50 is drawn at column 0. Square input needs no shift.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Half the square side, so the circle touches all four edges; with size 200 it is centred
        // at (100, 100) with radius 100.
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Returns the same string for every instance, derived from the class name alone.
        return GlideWrapper.class.getName();
    }
}
