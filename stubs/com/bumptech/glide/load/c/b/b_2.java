// Stands in for com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader (Glide 3.7); only its
// Factory (a_2) is used.
package com.bumptech.glide.load.c.b;

import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;

public final class b_2 {

    private b_2() {
    }

    /** HttpUrlGlideUrlLoader.Factory */
    public static class a_2 extends HttpUrlGlideUrlLoader.Factory {
    }
}
