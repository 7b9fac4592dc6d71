/*
 * Callbacks for one image request, each given the uri and the target view. A request that starts
 * should end in exactly one of failed, complete or cancelled.
 */
package com.dalsaria.health.fitness.lib.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.dalsaria.health.fitness.lib.image.core.ImageLoadException;

/**
 * Progress of one ImageLoader request, called on the main thread.
 */
public interface ImageLoadListener {

    void onLoadingStarted(String imageUri, View view);

    /**
     * reason holds the message, and the loader's own exception as its cause when one was given.
     */
    void onLoadingFailed(String imageUri, View view, ImageLoadException reason);

    /**
     * The bitmap is already shown in the view when this is called.
     */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /**
     * The request was cleared before it finished, for example because the view was reused.
     */
    void onLoadingCancelled(String imageUri, View view);
}
