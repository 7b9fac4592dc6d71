/*
 * Surface lifecycle callbacks that the video views relay, each handing over the Surface to draw
 * into.
 */
package com.dalsaria.hqplayer.view;

import android.view.Surface;

/**
 * 定义与SurfaceHolder.Callback相对应的Surface生命周期回调
 *
 */
public interface SurfaceListener {

    void onSurfaceCreated(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    void onSurfaceUpdated(Surface surface);

    boolean onSurfaceDestroyed(Surface surface);
}
