// Stands in for com.bumptech.glide.GlideBuilder (Glide 3.7): the a(...) setters hand on to the
// wrapped builder.
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;

public final class m {

    private final GlideBuilder builder;

    public m(GlideBuilder builder) {
        this.builder = builder;
    }

    /** setDecodeFormat */
    public m a(DecodeFormat format) {
        builder.setDecodeFormat(format);
        return this;
    }

    /** setMemoryCache */
    public m a(MemoryCache memoryCache) {
        builder.setMemoryCache(memoryCache);
        return this;
    }

    /** setBitmapPool */
    public m a(BitmapPool bitmapPool) {
        builder.setBitmapPool(bitmapPool);
        return this;
    }

    /** setDiskCache */
    public m a(DiskCache.Factory diskCacheFactory) {
        builder.setDiskCache(diskCacheFactory);
        return this;
    }
}
