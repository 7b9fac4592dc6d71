/*
 * Draws a focus frame by stretching a bitmap around a rectangle that slides from a source
 * rectangle to a target one. applyConfig picks the bitmap and its slice sizes. setFocusView,
 * setFocusOffset, setFocusRect and animateFocus all lead to animateFocusDuration, which chooses
 * the view that hosts the frame, puts the target in that view's coordinates and submits a
 * FocusAnimator to the thread pool. The animator moves the start* fields toward the target* fields
 * on a pool thread, locking on this drawer, and posts a redraw after each step. onDraw reads
 * start*, the bitmap and the slice sizes, so those fields are shared between the caller thread and
 * the animator thread.
 */
package com.dalsaria.palaemon.focus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus2.FocusDrawer;
import com.dalsaria.palaemon.focus2.FocusStyle;
import com.dalsaria.palaemon.scale.ScreenAdapter;
import com.dalsaria.palaemon.widget.DrawableView;
import com.dalsaria.palaemon.widget.FocusPaintView;
import com.dalsaria.palaemon.widget.FocusRectView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 聚焦框绘制者
 */
public class FocusFrameDrawer implements FocusDrawer {

    /**
     * Picks the slicing in onDraw: nine and eight use drawNinePatch with and without the centre
     * piece, five and four use drawFourSlices with drawCenter true and false, and zero draws
     * nothing.
     */
    public enum DrawMode {
        nine, eight, five, four, zero
    }

    /**
     * The default host for the frame, used whenever the target lies inside no registered
     * FocusRectView.
     */
    private FocusPaintView rootView;
    private DrawableView currentFocusView;//当前绘制焦点框的控件
    private FocusBackground currentConfig;
    private RectCalculator rectCalculator;//获取控件绝对坐标的工具
    /**
     * Candidate hosts: when a target rectangle falls inside one of their rects, the frame is drawn
     * in that view instead of rootView.
     */
    private Set<FocusRectView> focusViews;

    /**
     * Resource id of the bitmap decoded last; a config with the same id does not decode again.
     */
    private int resourceId;//设置的drawable资源id

    /**
     * When set, these replace the resource bitmap for configs whose type is 1 or 2.
     */
    private Bitmap type1Bitmap;
    private Bitmap type2Bitmap;
    protected DrawMode drawMode = DrawMode.eight;

    protected int startLeft, startTop, startRight, startBottom;//绘制中的矩形坐标
    protected int curLeft, curTop, curRight, curBottom;//动画的起始坐标，开始动画后记为目标坐标
    protected double stepLeft, stepTop, stepRight, stepBottom;//分成stepCount步长时的距离
    protected int targetLeft, targetTop, targetRight, targetBottom;//聚焦框最终状态
    protected Bitmap bitmap;//动画过程中焦点位图
    protected int bitmapWidth, bitmapHeight;
    protected int cornerSize;
    protected int insetLeft, insetTop, insetRight, insetBottom;
    protected Rect srcRect = new Rect();
    protected Rect dstRect = new Rect();

    /**
     * The per-side distance is split into this many parts; for example a left edge moving from 100
     * to 300 steps 10 pixels each time.
     */
    protected double stepCount = 20;//分成20步来绘制焦点框
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private FocusAnimator animator;
    /**
     * Runs FocusAnimator tasks with 5 core threads, at most 10 threads and a queue of 5. A
     * previous animator is flagged cancelled and removed from the queue before a new one is
     * submitted. Under the executor's default policy, a task submitted while all 10 threads are
     * busy and the queue is full is rejected with RejectedExecutionException.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 200, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5));

    /**
     * The paint view is both the fallback host and the first view that draws the frame.
     */
    public FocusFrameDrawer(FocusPaintView focusPaintView) {
        this.rootView = focusPaintView;
        currentFocusView = focusPaintView;
        rectCalculator = new RectCalculator();
        focusViews = new HashSet<>();
    }

    public void addFocusView(FocusRectView focusRectView) {
        focusViews.add(focusRectView);
    }

    /**
     * Bitmap priority: type1Bitmap for type 1, then type2Bitmap for type 2, and otherwise the
     * resource bitmap. The resource is decoded only when its id is nonzero and differs from the
     * last decoded id; in every other case the current bitmap stays. A null config is ignored,
     * which keeps setType1Bitmap and setType2Bitmap harmless before any config is applied. Draw
     * mode and slice sizes are copied on every non-null call.
     */
    public void applyConfig(FocusBackground config) {
        if (config == null) {
            return;
        }
        this.currentConfig = config;

        if (config.getType() == 1 && type1Bitmap != null) {
            this.bitmap = type1Bitmap;
        } else if (config.getType() == 2 && type2Bitmap != null) {
            this.bitmap = type2Bitmap;
        } else if (resourceId != config.resourceId && config.resourceId != 0) { //resourceId不为0且有变化时才加载
            this.bitmap = BitmapFactory.decodeResource(currentFocusView.getContext().getResources(), config.resourceId);
            resourceId = config.resourceId;
        }

        this.drawMode = config.drawMode;
        setBitmapParams(config.cornerSize, config.bitmapWidth, config.bitmapHeight, config.insetLeft, config.insetTop, config.insetRight, config.insetBottom);
    }

    private void setBitmapParams(int cornerSize, int bitmapWidth, int bitmapHeight, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        this.cornerSize = cornerSize;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
    }

    /**
     * Same as applyConfig, but also asks for a redraw; postInvalidate allows this to run off the
     * UI thread.
     */
    public void updateConfig(FocusBackground config) {
        applyConfig(config);
        currentFocusView.postInvalidate();
    }

    @Deprecated
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            currentFocusView.postInvalidate();
        }
    }

    @Override
    public void animateFocusDuration(Rect srcRect, Rect targetRect, int duration) {
        if (animator != null) {
            // The flag is set while holding the lock, so a running animator finishes its current
            // step first and stops before starting the next one; remove drops the task if it has
            // not started yet.
            synchronized (this) {
                animator.cancelled = true;
            }
            executor.remove(animator);
        }

        //找到包含targetRect的焦点控件
        boolean changeViewFocu = false;
        if (focusViews != null) {
            // The first visible view whose rect contains the target becomes the host. The target
            // is made local to it; for example a view rect at (100,200) and a target at
            // (150,250,...) give a target at (50,50,...).
            for (FocusRectView view : focusViews) {
                if (view.rect.contains(targetRect) && view.isVisibleInHierarchy()) {
                    changeViewFocu = true;
                    targetRect.offset(-view.rect.left, -view.rect.top);

                    if (view != currentFocusView) {
                        currentFocusView.setDraw(false);
                        currentFocusView.postInvalidate();
                        currentFocusView = view;
                        currentFocusView.setDraw(true);
                        //切换绘制控件，直接移动
                        srcRect = targetRect;
                    }
                    break;
                }
            }
        }
        // No sub-view contains the target, so the frame returns to rootView and again jumps
        // instead of sliding.
        if (!changeViewFocu && currentFocusView != rootView) {
            currentFocusView.setDraw(false);
            currentFocusView.postInvalidate();
            currentFocusView = rootView;
            currentFocusView.setDraw(true);
            //切换绘制控件，直接移动
            srcRect = targetRect;
        }
        if(currentFocusView == null){
            return;
        }

        if (srcRect != null) {
            curLeft = srcRect.left;
            curTop = srcRect.top;
            curRight = srcRect.right;
            curBottom = srcRect.bottom;
        } else {
            curLeft = startLeft;
            curTop = startTop;
            curRight = startRight;
            curBottom = startBottom;
        }
        targetLeft = targetRect.left;
        targetTop = targetRect.top;
        targetRight = targetRect.right;
        targetBottom = targetRect.bottom;
        startAnimation(duration);
    }

    @Override
    public void setFocusOffset(View focusView, int horizontal, int vertical){
        if(rectCalculator != null){
            Rect rect = rectCalculator.getViewRect(focusView);
            rectCalculator.offsetRect(rect, horizontal, vertical);

            if (focusView instanceof FocusStyle) {
                float ratio = ((FocusStyle) focusView).getOnFocusRatio();
                if (ratio != 0 && ratio != 1) {
                    rectCalculator.scaleRect(rect, ratio);
                }
            }
            setFocusRect(rect);
        }
    }

    @Override
    public void setFocusRect(Rect rect) {
        if (currentConfig != null && !currentConfig.isAnimated()) {
            animateFocus(rect, rect);
        } else {
            animateFocus(null, rect);
        }
    }

    @Override
    public void animateFocus(Rect srcRect, Rect targetRect) {
        //每步间隔12毫秒
        animateFocusDuration(srcRect, targetRect, 12);
    }

    @Override
    public void reset() {
        if (currentFocusView != null) {
            currentFocusView.setVisibility(View.INVISIBLE);
            if (animator != null) {
                animator.cancelled = true;
                executor.remove(animator);
            }
        }
    }

    @Override
    public void setFocusView(@Nullable View targetView) {
        if(currentFocusView != null) {
            currentFocusView.setVisibility(View.VISIBLE);
        }
        if(targetView == null){
            return;
        }
        Rect srcRect = rectCalculator.getViewRect(targetView);

        if (targetView instanceof FocusStyle) {
            float ratio = ((FocusStyle) targetView).getOnFocusRatio();
            if (ratio != 0 && ratio != 1) {
                rectCalculator.scaleRect(srcRect, ratio);
            }
        }

        animateFocus(srcRect, srcRect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        switch (drawMode) {
            case nine:
                drawNinePatch(canvas, true);
                break;
            case eight:
                drawNinePatch(canvas, false);
                break;
            case five:
                drawFourSlices(canvas, true);
                break;
            case four:
                drawFourSlices(canvas, false);
                break;
            case zero:
                break;
            default:
                drawNinePatch(canvas, false);
                break;
        }
    }

    @Override
    public void drawFocus(Canvas canvas, boolean isShow) {
        if (isShow) {
            onDraw(canvas);
        }
    }

    /**
     * 四等分绘制Bitmap
     */
    private void drawFourSlices(Canvas canvas, boolean drawCenter) {
        //左侧
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = cornerSize;
        srcRect.bottom = bitmapHeight;
        dstRect.left = startLeft - ScreenAdapter.scaleWidth(insetLeft);
        dstRect.top = startTop - ScreenAdapter.scaleHeight(insetTop);
        dstRect.right = startLeft + ScreenAdapter.scaleWidth(cornerSize) - ScreenAdapter.scaleWidth(insetRight);
        dstRect.bottom = startBottom + ScreenAdapter.scaleHeight(insetBottom);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //右侧
        int leftTopX = dstRect.right;//左侧块右边界
        int leftTopY = dstRect.top;//左侧块上边界
        int leftBottom = dstRect.bottom;
        srcRect.left = bitmapWidth - cornerSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth;
        srcRect.bottom = bitmapHeight;
        dstRect.left = startRight - ScreenAdapter.scaleWidth(cornerSize) + ScreenAdapter.scaleWidth(insetLeft);
        dstRect.right = startRight + ScreenAdapter.scaleWidth(insetRight);
        dstRect.top = leftTopY;
        dstRect.bottom = leftBottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        int rightTopX = dstRect.left;

        //上侧
        srcRect.left = cornerSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth - cornerSize;
        srcRect.bottom = bitmapHeight / 2;
        dstRect.top = leftTopY;
        dstRect.left = leftTopX;
        dstRect.right = rightTopX;
        dstRect.bottom = startTop + (startBottom - startTop) / 2;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //下侧
        srcRect.left = cornerSize;
        srcRect.top = bitmapHeight / 2;
        srcRect.right = bitmapWidth - cornerSize;
        srcRect.bottom = bitmapHeight;
        dstRect.top = (startTop + startBottom) / 2;
        dstRect.left = leftTopX;
        dstRect.right = rightTopX;
        dstRect.bottom = leftBottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    /**
     * 九宫格绘制Bitmap
     */
    private void drawNinePatch(Canvas canvas, boolean drawCenter) {
        //左上角
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = cornerSize;
        srcRect.bottom = cornerSize;
        dstRect.left = startLeft - ScreenAdapter.scaleWidth(insetLeft);
        dstRect.top = startTop - ScreenAdapter.scaleHeight(insetTop);
        dstRect.right = startLeft + ScreenAdapter.scaleWidth(cornerSize) - ScreenAdapter.scaleWidth(insetLeft);
        dstRect.bottom = startTop + ScreenAdapter.scaleHeight(cornerSize) - ScreenAdapter.scaleHeight(insetTop);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // Edges of the top-left corner: leftBottom is its bottom, rightTopX its right, leftX its
        // left and rightTopY its top; the left column and top row reuse them.
        int leftBottom = dstRect.bottom;
        int rightTopX = dstRect.right;
        int leftX = dstRect.left;
        int rightTopY = dstRect.top;

        //右上角
        srcRect.left = bitmapWidth - cornerSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth;
        srcRect.bottom = cornerSize;
        dstRect.left = startRight - ScreenAdapter.scaleWidth(cornerSize) + ScreenAdapter.scaleWidth(insetRight);
        dstRect.right = startRight + ScreenAdapter.scaleWidth(insetRight);
        dstRect.top = rightTopY;
        dstRect.bottom = leftBottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // Edges of the top-right corner: leftTopX is its left and rightBottom its right, which
        // bound the right column.
        int leftTopX = dstRect.left;
        int rightBottom = dstRect.right;

        //左下角
        srcRect.left = 0;
        srcRect.top = bitmapHeight - cornerSize;
        srcRect.right = cornerSize;
        srcRect.bottom = bitmapHeight;
        dstRect.top = startBottom - ScreenAdapter.scaleHeight(cornerSize) + ScreenAdapter.scaleHeight(insetBottom);
        dstRect.bottom = startBottom + ScreenAdapter.scaleHeight(insetBottom);
        dstRect.left = leftX;
        dstRect.right = rightTopX;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // Edges of the bottom-left corner: leftTopY is its top and rightTopy its bottom, which
        // bound the bottom row.
        int leftTopY = dstRect.top;
        int rightTopy = dstRect.bottom;

        //右下角
        srcRect.left = bitmapWidth - cornerSize;
        srcRect.top = bitmapHeight - cornerSize;
        srcRect.right = bitmapWidth;
        srcRect.bottom = bitmapHeight;
        dstRect.left = leftTopX;
        dstRect.top = leftTopY;
        dstRect.right = rightBottom;
        dstRect.bottom = rightTopy;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //左侧
        srcRect.left = 0;
        srcRect.top = cornerSize;
        srcRect.right = cornerSize;
        srcRect.bottom = bitmapHeight - cornerSize;
        dstRect.top = leftBottom;
        dstRect.bottom = leftTopY;
        dstRect.left = leftX;
        dstRect.right = rightTopX;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //上侧
        srcRect.left = cornerSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth - cornerSize;
        srcRect.bottom = cornerSize;
        dstRect.left = rightTopX;
        dstRect.right = leftTopX;
        dstRect.top = rightTopY;
        dstRect.bottom = leftBottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //右侧
        srcRect.left = bitmapWidth - cornerSize;
        srcRect.top = cornerSize;
        srcRect.right = bitmapWidth;
        srcRect.bottom = bitmapHeight - cornerSize;
        dstRect.top = leftBottom;
        dstRect.bottom = leftTopY;
        dstRect.left = leftTopX;
        dstRect.right = rightBottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //底侧
        srcRect.left = cornerSize;
        srcRect.top = bitmapHeight - cornerSize;
        srcRect.right = bitmapWidth - cornerSize;
        srcRect.bottom = bitmapHeight;
        dstRect.left = rightTopX;
        dstRect.right = leftTopX;
        dstRect.top = leftTopY;
        dstRect.bottom = rightTopy;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //中间区域
        if (drawCenter) {
            srcRect.left = cornerSize;
            srcRect.top = cornerSize;
            srcRect.right = bitmapWidth - cornerSize;
            srcRect.bottom = bitmapHeight - cornerSize;
            dstRect.left = rightTopX;
            dstRect.top = leftBottom;
            dstRect.right = leftTopX;
            dstRect.bottom = leftTopY;
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        }
    }

    /**
     * Makes the old position the rectangle that is drawn and divides each side's distance by
     * stepCount. cur* ends up holding the target. All of these fields are written before the new
     * animator is submitted, so it reads the new values when it starts.
     */
    private void startAnimation(int duration) {
        startLeft = curLeft;
        startTop = curTop;
        startRight = curRight;
        startBottom = curBottom;
        stepLeft = (targetLeft - curLeft) / stepCount;
        stepTop = (targetTop - curTop) / stepCount;
        stepRight = (targetRight - curRight) / stepCount;
        stepBottom = (targetBottom - curBottom) / stepCount;
        //记录最终状态
        curLeft = targetLeft;
        curTop = targetTop;
        curRight = targetRight;
        curBottom = targetBottom;

        animator = new FocusAnimator(this, duration);
        executor.execute(animator);
    }

    public DrawMode getDrawMode() {
        return drawMode;
    }

    public void setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    public Bitmap getType1Bitmap() {
        return type1Bitmap;
    }

    /**
     * Applies the current config again so that the new bitmap is used at once when the config type
     * matches.
     */
    public void setType1Bitmap(Bitmap type1Bitmap) {
        this.type1Bitmap = type1Bitmap;
        applyConfig(currentConfig);
        currentFocusView.postInvalidate();
    }

    public Bitmap getType2Bitmap() {
        return type2Bitmap;
    }

    public void setType2Bitmap(Bitmap type2Bitmap) {
        this.type2Bitmap = type2Bitmap;
        applyConfig(currentConfig);
        currentFocusView.postInvalidate();
    }


    /**
     * Frees both type bitmaps and stops the animator; onDraw then skips the active bitmap if it
     * was one of the freed ones.
     */
    public void release() {
        if (type1Bitmap != null && !type1Bitmap.isRecycled()) {
            type1Bitmap.recycle();
            type1Bitmap = null;
        }
        if (type2Bitmap != null && !type2Bitmap.isRecycled()) {
            type2Bitmap.recycle();
            type2Bitmap = null;
        }
        if (animator != null) {
            animator.cancelled = true;
            executor.remove(animator);
        }
    }

    /**
     * 焦点框移动线程
     */
    private static class FocusAnimator implements Runnable {
        volatile boolean cancelled;
        private int duration;
        private WeakReference<FocusFrameDrawer> frameRef;

        FocusAnimator(FocusFrameDrawer draw, int duration) {
            this.duration = duration;
            this.frameRef = new WeakReference<>(draw);
        }

        @Override
        public void run() {
            FocusFrameDrawer focus = frameRef.get();
            if (focus == null) {
                return;
            }
            // Runs until all four start sides equal their targets, or until the task is cancelled.
            while ((focus.startLeft != focus.targetLeft || focus.startTop != focus.targetTop
                    || focus.startRight != focus.targetRight || focus.startBottom != focus.targetBottom)
                    && !cancelled) {
                synchronized (focus) {
                if (cancelled) {
                    break;
                }
                // When the remaining distance is smaller than a step, the side snaps to the
                // target. Otherwise it rounds away from zero, moving at least one pixel and never
                // past the target. For example, 7 pixels over 20 steps gives a step of 0.35, so
                // the side moves 1 pixel per pass and finishes in 7 passes.
                if (Math.abs(focus.targetLeft - focus.startLeft) < Math.abs(focus.stepLeft)) {
                    focus.startLeft = focus.targetLeft;
                } else {
                    if (focus.stepLeft >= 0) {
                        focus.startLeft = (int) Math.ceil(focus.startLeft + focus.stepLeft);
                    } else {
                        focus.startLeft = (int) Math.floor(focus.startLeft + focus.stepLeft);
                    }
                }

                if (Math.abs(focus.targetTop - focus.startTop) < Math.abs(focus.stepTop)) {
                    focus.startTop = focus.targetTop;
                } else {
                    if (focus.stepTop >= 0) {
                        focus.startTop = (int) Math.ceil(focus.startTop + focus.stepTop);
                    } else {
                        focus.startTop = (int) Math.floor(focus.startTop + focus.stepTop);
                    }
                }

                if (Math.abs(focus.targetRight - focus.startRight) < Math.abs(focus.stepRight)) {
                    focus.startRight = focus.targetRight;
                } else {
                    if (focus.stepRight >= 0) {
                        focus.startRight = (int) Math.ceil(focus.startRight + focus.stepRight);
                    } else {
                        focus.startRight = (int) Math.floor(focus.startRight + focus.stepRight);
                    }
                }

                if (Math.abs(focus.targetBottom - focus.startBottom) < Math.abs(focus.stepBottom)) {
                    focus.startBottom = focus.targetBottom;
                } else {
                    if (focus.stepBottom >= 0) {
                        focus.startBottom = (int) Math.ceil(focus.startBottom + focus.stepBottom);
                    } else {
                        focus.startBottom = (int) Math.floor(focus.startBottom + focus.stepBottom);
                    }
                }
                }
                // A redraw is requested after every step, and the thread then waits before the
                // next one. An interrupt only prints its stack trace and does not stop the loop.
                focus.currentFocusView.postInvalidate();
                try {
                    Thread.sleep(duration);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Redraws once more so the final or cancelled position is shown.
            focus.currentFocusView.postInvalidate();
        }
    }
}
