// Stands in for com.bumptech.glide.module.GlideModule (Glide 3.7): the app implements the two
// a(...) callbacks, and the real applyOptions/registerComponents hand on to them wrapped.
package com.bumptech.glide.e;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.l;
import com.bumptech.glide.m;
import com.bumptech.glide.module.GlideModule;

public interface a_2 extends GlideModule {

    /** applyOptions */
    void a(Context context, m builder);

    /** registerComponents */
    void a(Context context, l glide);

    @Override
    default void applyOptions(Context context, GlideBuilder builder) {
        a(context, new m(builder));
    }

    @Override
    default void registerComponents(Context context, Glide glide) {
        a(context, new l(glide));
    }
}
