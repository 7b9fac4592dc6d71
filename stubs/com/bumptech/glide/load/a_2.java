// Stands in for the enum com.bumptech.glide.load.DecodeFormat (Glide 3.7): its real constants.
package com.bumptech.glide.load;

public final class a_2 {

    /**
     * DecodeFormat also has ALWAYS_ARGB_8888, PREFER_RGB_565 and DEFAULT; only this constant is
     * mirrored.
     */
    public static final DecodeFormat PREFER_ARGB_8888 = DecodeFormat.PREFER_ARGB_8888;

    private a_2() {
    }
}
