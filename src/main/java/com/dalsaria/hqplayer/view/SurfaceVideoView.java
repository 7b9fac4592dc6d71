/*
 * Renders video into a SurfaceView. It adds itself as the bottom child of a container, resizes its
 * layout params to the video's aspect, and relays the holder's create, change and destroy
 * callbacks to one SurfaceListener. setSurfaceListener hooks the holder. release clears the
 * listener and unhooks it, after which the null checks drop any late callback.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback, PlayerView {
    private SurfaceListener surfaceListener;

    public SurfaceVideoView(Context context) {
        super(context);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachTo(ViewGroup contentView) {
        // The view starts by filling the container. The centering rule keeps it centered once
        // fitToVideoSize shrinks it, and that rule only takes effect when contentView is a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 draws the video beneath any controls already in the container.
        contentView.addView(this, 0, layoutParams);
    }

    @Override
    public void detachFrom(ViewGroup contentView) {
        contentView.removeView(this);
    }

    @Override
    public void fitToVideoSize(int videoWidth, int videoHeight) {
        // Needs the RelativeLayout params set by attachTo and a parent that has been measured;
        // otherwise the cast fails or the sizes come out zero.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        boolean isLand = videoWidth > videoHeight;
        int windowWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int windowHeight = ((ViewGroup) getParent()).getMeasuredHeight();
        int width, height;
        // Landscape fills the parent's width, anything else its height. For example, 1280x720 in a
        // 1920x1080 parent gives 1920x1080, and 720x1280 gives 607x1080 after integer division.
        // Square or portrait input divides by videoHeight, so a 0x0 video throws
        // ArithmeticException.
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
    public Bitmap captureFrame() {
        // This renderer returns no frame, so callers must handle null.
        return null;
    }

    @Override
    public void setSurfaceListener(SurfaceListener surfaceListener) {
        getHolder().addCallback(this);
        this.surfaceListener = surfaceListener;
    }

    @Override
    public void release() {
        surfaceListener = null;
        getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceSizeChanged(holder.getSurface(), width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed(holder.getSurface());
        }
    }
}
