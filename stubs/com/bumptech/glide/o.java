// Stands in for the enum com.bumptech.glide.MemoryCategory (Glide 3.7): its real constants.
package com.bumptech.glide;

public final class o {

    /**
     * Only LOW is mirrored; MemoryCategory also has NORMAL and HIGH.
     */
    public static final MemoryCategory LOW = MemoryCategory.LOW;

    private o() {
    }
}
