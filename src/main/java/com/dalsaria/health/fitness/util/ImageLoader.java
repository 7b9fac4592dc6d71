/*
 * Funnels every load and display method into two request paths: one for a url, configured from
 * Options, and one for a drawable resource. The listener overload instead loads a bitmap into a
 * target that reports each stage. The other names only delegate to these. Options can only be made
 * through buildOptions, and a 0 in either value means that setting is skipped.
 */
package com.dalsaria.health.fitness.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dalsaria.health.fitness.lib.image.core.ImageLoadException;
import com.dalsaria.health.fitness.lib.image.listener.ImageLoadListener;

/**
 * Static facade over Glide for loading urls and drawable resources into image views. Loads are
 * tied to the view's context, so they stop with its activity.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Builds Glide for the application up front, so the first screen does not pay for it.
     */
    public static void init(Context context) {
        // Built from the application context, so the Glide singleton does not hold the caller's
        // activity.
        Glide.get(context.getApplicationContext());
    }

    /**
     * Square target size in pixels (0 keeps the view's size) and the drawable shown while loading
     * and on failure (0 for none).
     */
    public static Options buildOptions(int size, int placeholderResId) {
        return new Options(size, placeholderResId);
    }

    public static void load(String url, ImageView view) {
        // Same as options (0, 0): no placeholder and no size override.
        load(url, view, buildOptions(0, 0));
    }

    public static void load(String url, ImageView view, int placeholderResId) {
        load(url, view, buildOptions(0, placeholderResId));
    }

    public static void load(String url, ImageView view, Options options) {
        DrawableTypeRequest<String> request = Glide.with(view.getContext()).load(url);
        // The placeholder is also used as the error image; with 0, neither is set.
        if (options.placeholderResId != 0) {
            request.placeholder(options.placeholderResId).error(options.placeholderResId);
        }
        if (options.size > 0) {
            // Both sides get the same value, so a size of 200 requests 200×200. Negative sizes are
            // skipped like 0.
            request.override(options.size, options.size);
        }
        // into(view) starts the request, and Glide replaces any earlier request on the same view.
        request.into(view);
    }

    /**
     * Loads the url as a bitmap and reports each stage to the listener.
     */
    public static void load(final String url, final ImageView view, final ImageLoadListener listener) {
        // asBitmap makes the target receive a Bitmap, which onResourceReady passes to the
        // listener.
        Glide.with(view.getContext()).load(url).asBitmap().into(new BitmapImageViewTarget(view) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // Each callback calls super first, so the view still gets the placeholder, error
                // drawable or bitmap before the listener is told.
                super.onLoadStarted(placeholder);
                listener.onLoadingStarted(url, view);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // Glide's exception becomes the cause of the new exception, and the url goes into
                // the message.
                listener.onLoadingFailed(url, view, new ImageLoadException("load failed: " + url, e));
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                listener.onLoadingComplete(url, view, resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
                // Runs when Glide clears this target, for example when the view is used for
                // another load; the listener sees it as a cancel.
                listener.onLoadingCancelled(url, view);
            }
        });
    }

    public static void loadWithListener(String url, ImageView view, ImageLoadListener listener) {
        load(url, view, listener);
    }

    public static void loadImage(String url, ImageView view, Options options) {
        load(url, view, options);
    }

    public static void loadImage(String url, ImageView view, int placeholderResId) {
        load(url, view, placeholderResId);
    }

    /**
     * Shows a drawable resource through Glide.
     */
    public static void load(ImageView view, int resId) {
        // Resource loads get no placeholder or size override.
        Glide.with(view.getContext()).load(resId).into(view);
    }

    public static void loadImage(ImageView view, int resId) {
        load(view, resId);
    }

    public static void loadResource(ImageView view, int resId) {
        load(view, resId);
    }

    public static void display(ImageView view, int resId) {
        load(view, resId);
    }

    /**
     * Request settings made by buildOptions.
     */
    public static final class Options {
        /**
         * ImageLoader reads these private fields directly, which Java allows for a nested class.
         */
        private final int size;
        private final int placeholderResId;

        private Options(int size, int placeholderResId) {
            this.size = size;
            this.placeholderResId = placeholderResId;
        }
    }
}
