/*
 * Rendering-layer contract that a player core uses to place a video view in a container, size it
 * to the video, grab frames and receive surface lifecycle events.
 */
package com.dalsaria.hqplayer.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;

/**
 * 播放器内核渲染层接口
 */
public interface PlayerView {
    void attachTo(ViewGroup contentView);

    void detachFrom(ViewGroup contentView);

    void fitToVideoSize(int videoWidth, int videoHeight);

    Bitmap captureFrame();

    /**
     * 添加surface 的生命周期监听器
     */
    void setSurfaceListener(SurfaceListener surfaceListener);

    void release();
}
