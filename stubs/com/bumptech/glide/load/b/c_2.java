// Stands in for the enum com.bumptech.glide.load.engine.DiskCacheStrategy (Glide 3.7): its real
// constants.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class c_2 {

    /**
     * Only SOURCE is mirrored; DiskCacheStrategy also has ALL, NONE and RESULT.
     */
    public static final DiskCacheStrategy SOURCE = DiskCacheStrategy.SOURCE;

    private c_2() {
    }
}
