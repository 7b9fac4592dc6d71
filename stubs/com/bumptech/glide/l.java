// Stands in for com.bumptech.glide.Glide (Glide 3.7): static c/a/b are with(Context),
// with(FragmentActivity) and get(Context); the instance methods hand on to the wrapped Glide.
package com.bumptech.glide;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class l {

    private final Glide glide;

    public l(Glide glide) {
        this.glide = glide;
    }

    /** with(Context) */
    public static q c(Context context) {
        return new q(Glide.with(context));
    }

    /** with(FragmentActivity) */
    public static q a(FragmentActivity activity) {
        return new q(Glide.with(activity));
    }

    /** get(Context) */
    public static l b(Context context) {
        return new l(Glide.get(context));
    }

    /** trimMemory */
    public void a(int level) {
        glide.trimMemory(level);
    }

    /** clearMemory */
    public void k() {
        glide.clearMemory();
    }

    /** register; the renamed d_2 model class stands for GlideUrl */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <Y> void a(Class<?> modelClass, Class<Y> resourceClass, ModelLoaderFactory<?, Y> factory) {
        Class model = modelClass == d_2.class ? GlideUrl.class : modelClass;
        glide.register(model, resourceClass, (ModelLoaderFactory) factory);
    }

    /** setMemoryCategory */
    public void a(MemoryCategory category) {
        glide.setMemoryCategory(category);
    }
}
