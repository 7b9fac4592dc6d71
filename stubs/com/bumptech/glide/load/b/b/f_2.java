// Stands in for com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory (Glide 3.7),
// which is final, so this factory hands build() on to a real one.
package com.bumptech.glide.load.b.b;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;

public final class f_2 implements DiskCache.Factory {

    private final ExternalCacheDiskCacheFactory factory;

    public f_2(Context context, String diskCacheName, int diskCacheSize) {
        this.factory = new ExternalCacheDiskCacheFactory(context, diskCacheName, diskCacheSize);
    }

    @Override
    public DiskCache build() {
        return factory.build();
    }
}
