package com.dalsaria.palaemon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.af;
import android.support.annotation.ag;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.scale.ScreenAdapter;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus.FocusFrameDrawer;
import com.dalsaria.palaemon.focus2.FocusDrawer;

/**
 * Paints the focus frame by handing every drawing and positioning call to a FocusFrameDrawer that
 * it creates in its constructors. Callers move the frame with setFocusRect or the animate methods,
 * pick its look with setCurbmp or the bitmap setters, and onDraw asks the drawer to paint using
 * the inherited draw flag. A FocusRectView links in through attachFocusRectView, which registers
 * that view with the drawer and gives it the same drawer, so both paint from one shared instance.
 * Leaving the window releases the drawer.
 */
public class FocusPaintView extends DrawableView implements FocusDrawer {

    /**
     * Created in initPaint; every method checks it for null before use and does nothing when it is
     * null.
     */
    FocusFrameDrawer paintDelegate;

    public FocusPaintView(Context context) {
        super(context, null);
        initPaint(context);
    }

    public FocusPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public FocusPaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // ScreenAdapter is initialised with this context before the drawer, which takes this view
        // as its host, is constructed.
        ScreenAdapter.init(context);
        paintDelegate = new FocusFrameDrawer(this);
    }

    // 设置焦点外框位置
    @Override
    public void setFocusRect(@af Rect focusRect) {
        if (paintDelegate != null) {
            paintDelegate.setFocusRect(focusRect);
        }
    }

    @Override
    public void animateFocus(Rect lastRect, @af Rect newRect) {
        if (paintDelegate != null) {
            paintDelegate.animateFocus(lastRect, newRect);
        }
    }

    @Override
    public void animateFocusDuration(Rect lastRect, @af Rect currentRect, int duration) {
        if (paintDelegate != null) {
            paintDelegate.animateFocusDuration(lastRect, currentRect, duration);
        }
    }

    @Override
    public void setFocusOffset(@af View focusView, int widthOffsetPercent, int heightOffsetPercent) {
        if (paintDelegate != null) {
            paintDelegate.setFocusOffset(focusView, widthOffsetPercent, heightOffsetPercent);
        }
    }

    @Override
    public void reset() {
        if (paintDelegate != null) {
            paintDelegate.reset();
        }
    }

    @Override
    public void setFocusView(@ag View view) {
        if (paintDelegate != null) {
            paintDelegate.setFocusView(view);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (paintDelegate != null) {
            // Passes the draw flag from DrawableView, which starts true, so the drawer is asked to
            // paint unless setDraw(false) has been called.
            paintDelegate.drawFocus(canvas, draw);
        }
    }

    /**
     * Has no body: painting for this view goes through onDraw to the delegate's drawFocus instead.
     */
    @Override
    public void drawFocus(Canvas canvas, boolean draw) {

    }

    @Deprecated
    public void setCurbmpByInsets(int arrowLeft, int arrowTop, int arrowRight, int arrowBottom, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (paintDelegate != null) {
            // Wraps the four arrow and four padding insets in a FocusBackground with
            // DrawMode.eight and routes it through setCurbmp, so both forms reach applyConfig.
            FocusBackground focusBackground = new FocusBackground(FocusFrameDrawer.DrawMode.eight, arrowLeft, arrowTop, arrowRight, arrowBottom, paddingLeft, paddingTop, paddingRight, paddingBottom);
            setCurbmp(focusBackground);
        }
    }

    /**
     * 设置边框
     */
    public void setCurbmp(FocusBackground focusBackground) {
        if (paintDelegate != null) {
            // setCurbmp goes to applyConfig while setCurbmpInvalidate goes to updateConfig; what
            // each does to the current frame is decided in FocusFrameDrawer.
            paintDelegate.applyConfig(focusBackground);
        }
    }

    /**
     * 更新边框
     */
    public void setCurbmpInvalidate(FocusBackground focusBackground) {
        if (paintDelegate != null) {
            paintDelegate.updateConfig(focusBackground);
        }
    }


    @Deprecated
    public void setCurbmp(Bitmap bitmap) {
        if (paintDelegate != null) {
            paintDelegate.setBitmap(bitmap);
        }
    }

    /**
     * 动态绑定FocusRectView
     */
    public void attachFocusRectView(FocusRectView focusView) {
        if (paintDelegate != null) {
            // Binding goes both ways: the drawer learns of the rect view, and the rect view stores
            // this drawer so its own onDraw paints through it.
            paintDelegate.addFocusView(focusView);
            focusView.setmFocusPaintViewDelegate(paintDelegate);
        }
    }

    public void setBitmapRect(Bitmap bitmap) {
        if (paintDelegate != null) {
            // setBitmapRect fills the drawer's type1 bitmap and setBitmapRound its type2 bitmap.
            paintDelegate.setType1Bitmap(bitmap);
        }
    }

    public void setBitmapRound(Bitmap bitmap) {
        if (paintDelegate != null) {
            paintDelegate.setType2Bitmap(bitmap);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (paintDelegate != null) {
            // Releases the drawer when the view leaves the window; the field still holds the same
            // instance afterwards.
            paintDelegate.release();
        }
    }
}
