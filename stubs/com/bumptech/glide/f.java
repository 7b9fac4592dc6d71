// Stands in for com.bumptech.glide.DrawableRequestBuilder (Glide 3.7), as returned by q.a:
// the short-named builder calls hand on to the wrapped request.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

public final class f {

    private final DrawableRequestBuilder<String> request;

    f(DrawableRequestBuilder<String> request) {
        this.request = request;
    }

    /** centerCrop */
    public f d() {
        request.centerCrop();
        return this;
    }

    /** fitCenter */
    public f e() {
        request.fitCenter();
        return this;
    }

    /** transform */
    public f a(BitmapTransformation... transformations) {
        request.transform(transformations);
        return this;
    }

    /** placeholder */
    public f d(int resourceId) {
        request.placeholder(resourceId);
        return this;
    }

    /** error */
    public f j(int resourceId) {
        request.error(resourceId);
        return this;
    }

    /** into(ImageView) */
    public Target<GlideDrawable> a(ImageView view) {
        return request.into(view);
    }
}
