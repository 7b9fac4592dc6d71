/*
 * Chooses the render view that HqPlayerView.init creates; TEXTURE_VIEW is the default.
 */
package com.dalsaria.hqplayer.constant;

/**
 * View the video frames are drawn on: SurfaceVideoView or TextureVideoView.
 */
public enum RenderViewType {
    SURFACE_VIEW,
    TEXTURE_VIEW
}
