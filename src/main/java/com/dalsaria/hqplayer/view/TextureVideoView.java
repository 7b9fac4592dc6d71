/*
 * Renders video into a TextureView and adapts its SurfaceTexture callbacks to SurfaceListener,
 * wrapping the texture in a Surface for each event. Layout works as in the SurfaceView variant:
 * attachTo adds the view beneath existing children, and fitToVideoSize scales it to the video's
 * aspect. It also caches one Surface for the per-frame update callback, and release frees that
 * Surface along with the listener.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 视频播放渲染view
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener, PlayerView {
    private SurfaceListener surfaceListener;
    /**
     * The texture that frameSurface wraps, compared by identity to detect when a different texture
     * arrives.
     */
    private SurfaceTexture frameTexture;
    /**
     * Reused for every onSurfaceUpdated call until the texture changes or release runs.
     */
    private Surface frameSurface;

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachTo(ViewGroup contentView) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.addView(this, 0, layoutParams);
    }

    @Override
    public void detachFrom(ViewGroup contentView) {
        contentView.removeView(this);
    }

    @Override
    public void fitToVideoSize(int videoWidth, int videoHeight) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        // Landscape fills the parent's width, otherwise its height; for example, a 1280x720 video
        // in a 1920x1080 parent gets 1920x1080. Requires the RelativeLayout params from attachTo
        // and a measured parent.
        boolean isLand = videoWidth > videoHeight;
        int windowWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int windowHeight = ((ViewGroup) getParent()).getMeasuredHeight();
        int width, height;
        if (isLand) {
            width = windowWidth;
            height = windowWidth * videoHeight / videoWidth;
        } else {
            width = windowHeight * videoWidth / videoHeight;
            height = windowHeight;
        }
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    @Override
    public void setSurfaceListener(SurfaceListener listener) {
        // Texture callbacks that arrive before this call are not relayed, because this view is not
        // yet the texture listener.
        this.setSurfaceTextureListener(this);
        this.surfaceListener = listener;
    }

    @Override
    public void release() {
        this.surfaceListener = null;
        // With both listeners cleared, later texture callbacks neither reach the old listener nor
        // recreate frameSurface.
        this.setSurfaceTextureListener(null);
        if (frameSurface != null) {
            frameSurface.release();
        }
        frameSurface = null;
        frameTexture = null;
    }

    @Override
    public Bitmap captureFrame() {
        // Copies the current frame into a new RGB_565 bitmap of the view's size at two bytes per
        // pixel, so 1920x1080 takes 4,147,200 bytes. A zero width or height makes createBitmap
        // throw.
        return getBitmap(Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceListener != null) {
            // Each call hands the listener a fresh Surface that is not kept here, so the listener
            // owns it.
            surfaceListener.onSurfaceCreated(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceSizeChanged(new Surface(surface), width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // With no listener this returns false, so TextureView leaves the SurfaceTexture
        // unreleased; otherwise the listener's answer decides.
        return surfaceListener != null && surfaceListener.onSurfaceDestroyed(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (surfaceListener != null) {
            // Fires for every new frame, so keep listener work short. One Surface is reused per texture.
            if (frameSurface == null || frameTexture != surface) {
                // A new texture instance releases the old wrapper before the new one is made, so
                // at most one cached Surface is live.
                if (frameSurface != null) {
                    frameSurface.release();
                }
                frameTexture = surface;
                frameSurface = new Surface(surface);
            }
            surfaceListener.onSurfaceUpdated(frameSurface);
        }
    }
}
