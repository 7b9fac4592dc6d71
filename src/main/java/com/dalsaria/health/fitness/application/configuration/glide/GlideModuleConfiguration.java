/*
 * Sets image-loading options from two sizes fixed in the constructor: a disk size of 50 MB and a
 * memory size of one eighth of the runtime's maximum heap. The first callback passes these sizes,
 * the PREFER_ARGB_8888 format and a "diskCache" directory name to builder and logs the memory
 * size, and the second callback configures registry.
 */
package com.dalsaria.health.fitness.application.configuration.glide;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.b.a.f_2;
import com.bumptech.glide.load.b.b.h;
import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.m;
import com.bumptech.glide.o;
import com.dalsaria.xlog.Logger;

import java.io.InputStream;

/**
 * Glide 模块配置
 */

public class GlideModuleConfiguration implements com.bumptech.glide.e.a_2 {

    private static final String TAG = GlideModuleConfiguration.class.getSimpleName();
    private int memoryCacheSize;
    private int diskCacheSize;

    public GlideModuleConfiguration() {
        this.diskCacheSize = 50 * 1024 * 1024;
        // Worked example: with a 256 MB maximum heap, 268435456 / 8 gives 33554432 bytes, which
        // both h and f_2 receive as the same figure.
        this.memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
    }

    @Override
    public void a(Context context, m builder) {
        builder.a(com.bumptech.glide.load.a_2.PREFER_ARGB_8888);
        builder.a(new h(memoryCacheSize));
        builder.a(new f_2(memoryCacheSize));
        builder.a(new com.bumptech.glide.load.b.b.f_2(context, "diskCache", diskCacheSize));

        Logger.d(TAG, "memorySize:" + memoryCacheSize);
    }

    @Override
    public void a(Context context, l registry) {
        registry.k();
        registry.a(d_2.class, InputStream.class, new com.bumptech.glide.load.c.b.b_2.a_2());
        registry.a(o.LOW);
    }

}
