// Stands in for com.bumptech.glide.load.engine.cache.LruResourceCache (Glide 3.7).
package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

public class h extends LruResourceCache {

    public h(int size) {
        super(size);
    }
}
