/*
 * Mutable description of a focus frame. The constructor fills the drawing and inset fields; type
 * starts at 0, and both animated and visible start true. Everything except visibility is a public
 * field written directly, with no checks.
 */
package com.dalsaria.palaemon.model;

import com.dalsaria.palaemon.focus.FocusFrameDrawer;

/**
 * What the focus frame looks like around a focused view: the frame bitmap resource, how
 * FocusFrameDrawer cuts it (drawMode, cornerSize, bitmap size) and how far it reaches past the
 * view (insets, in design pixels). type 1 and 2 ask the drawer for its rect and round bitmaps
 * instead of resourceId.
 */
public class FocusBackground {

    public FocusFrameDrawer.DrawMode drawMode;
    public int resourceId;
    public int cornerSize;
    public int bitmapWidth;
    public int bitmapHeight;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    /**
     * 0 uses resourceId, 1 the drawer's rect bitmap, 2 its round bitmap.
     */
    public int type;

    /**
     * false makes the frame jump to the new rect instead of sliding there.
     */
    public boolean animated = true;

    /**
     * FocusMoveDelegate hides it while it re-reports a rect after a grid change.
     */
    private boolean visible = true;

    /**
     * Sets every field except type, animated and visible, which keep their defaults until set
     * afterwards.
     */
    public FocusBackground(FocusFrameDrawer.DrawMode drawMode, int resourceId, int cornerSize,
                           int bitmapWidth, int bitmapHeight, int insetLeft, int insetTop,
                           int insetRight, int insetBottom) {
        this.drawMode = drawMode;
        this.resourceId = resourceId;
        this.cornerSize = cornerSize;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
    }

    public int getType() {
        return type;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The only setter; no listener is told, so whoever draws the frame must read isVisible again.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
