// Stands in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide 3.7); subclasses
// implement the real transform(BitmapPool, Bitmap, int, int) and getId().
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class e_2 extends BitmapTransformation {

    public e_2(Context context) {
        super(context);
    }

    public e_2(BitmapPool bitmapPool) {
        super(bitmapPool);
    }
}
