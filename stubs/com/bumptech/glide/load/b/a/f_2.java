// Stands in for com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool (Glide 3.7).
package com.bumptech.glide.load.b.a;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

public class f_2 extends LruBitmapPool {

    public f_2(int maxSize) {
        super(maxSize);
    }
}
