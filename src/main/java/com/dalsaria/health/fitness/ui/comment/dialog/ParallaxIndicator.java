/*
 * Tab strip that follows a ViewPager: a row of equal-width bars, with the selected bar coloured
 * differently and a 5 px underline that slides between bars as the pager scrolls. setUp must be
 * called with the page count and the pager. It registers this view as a page change listener, adds
 * one bar per page and, after the first layout, scrolls the strip to the pager's current item.
 * onPageScrolled stores the position and fraction for onDraw, and onPageSelected recolours the
 * bars. When scrolling settles on an inner page, the strip scrolls again.
 */
package com.dalsaria.health.fitness.ui.comment.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitFrameView;
import com.dalsaria.health.fitness.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class ParallaxIndicator extends FitFrameView
        implements ViewPager.OnPageChangeListener {

    /**
     * Page the underline starts from; it is updated on every scroll callback.
     */
    private int currentPosition = 0;
    /**
     * Last page reported by onPageSelected.
     */
    private int selectedPosition = 0;
    /**
     * Number of bars that fit across the screen; each bar is the screen width divided by this
     * value, so on a 1920 px screen 3.5 gives bars of 548 px.
     */
    private float visibleCount = 3.5f;
    /**
     * These colour fields hold resource IDs, which are resolved through getResources() when used.
     */
    private int unselectedColor = R.color.color_bg_for_comment_dialog_parallax_no_curr;
    private int selectedColor = R.color.color_bg_for_comment_dialog_parallax_curr;
    private int lineColor = R.color.color_bg_for_comment_dialog_parallax_curr;
    private int backgroundColor = R.color.color_bg_for_comment_dialog_parallax_tab;
    private ViewPager viewPager;
    private Paint paint;
    private LinearLayout tabContainer;
    private List<View> tabViews;
    private Context context;
    /**
     * Fraction of the way from currentPosition to the next page, from 0 up to but not including 1.
     */
    private float positionOffset;

    public ParallaxIndicator(Context context) {
        this(context, null);
    }

    public ParallaxIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        tabViews = new ArrayList<>();
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // -1 is MATCH_PARENT: the row spans the view's width and is 9 adapted units tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ResUtils.getAdaptedFontSize(9));
        tabContainer.setLayoutParams(params);
        setBackgroundResource(backgroundColor);
        addView(tabContainer);
    }

    public void setUp(int tabCount, ViewPager vp) {
        this.viewPager = vp;
        addScrollListener();
        addTabs(tabCount);
    }

    private void addScrollListener() {
        viewPager.addOnPageChangeListener(this);
        // One-shot listener: it removes itself on the first layout, when bar positions are known,
        // then scrolls to the pager's current page.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = 16)
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                currentPosition = viewPager.getCurrentItem();
                smoothScrollToTab(currentPosition, 0);
            }
        });
    }

    private void addTabs(int tabCount) {
        for (int i = 0; i < tabCount; i++) {
            // -2 is WRAP_CONTENT, but the width is replaced right after, so setMaxCount has to be
            // called before setUp to change bar widths.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, ResUtils.getAdaptedFontSize(9));
            View selectView = new View(context);
            params.width = (int) (getMetricsWidth() / visibleCount);
            selectView.setLayoutParams(params);
            tabViews.add(selectView);
            tabContainer.addView(selectView);
        }
        // tabCount must be at least 1, or get(0) throws IndexOutOfBoundsException. Only the first
        // bar is coloured here; the others get a colour on the first onPageSelected.
        tabViews.get(0).setBackgroundColor(getResources().getColor(selectedColor));
        invalidate();
    }

    private void updateTabColors(int index) {

        for (int i = 0; i < tabViews.size(); i++) {
            if (i != index) {
                tabViews.get(i).setBackgroundColor(getResources().getColor(unselectedColor));
            } else {
                tabViews.get(i).setBackgroundColor(getResources().getColor(selectedColor));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        paint.setColor(getResources().getColor(lineColor));
        // The underline spans the current bar and, while the offset is above zero, blends linearly
        // toward the next bar. With bars at 0–548 and 548–1096 and an offset of 0.25, it spans
        // 137–685.
        View child = tabContainer.getChildAt(currentPosition);
        float lineLeft = child.getLeft();
        float lineRight = child.getRight();
        if (positionOffset > 0) {
            View nextChild = tabContainer.getChildAt(currentPosition + 1);
            float nextLineLeft = nextChild.getLeft();
            float nextLineRight = nextChild.getRight();
            lineLeft = (positionOffset * nextLineLeft + (1 - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextLineRight + (1 - positionOffset) * lineRight);
        }
        // The underline fills the bottom 5 pixels of the view.
        canvas.drawRect(lineLeft, h - 5, lineRight, h, paint);
    }

    private void smoothScrollToTab(int index, int decider) {
        int scroll;
        // Moving back to a lower index targets that bar's left edge minus its width. Otherwise the
        // target is the selected bar's left edge minus the target bar's width; with 548 px bars
        // and both index and selection at 2, that is 1096 − 548 = 548.
        if (selectedPosition > index) {
            int scrollNeg = tabContainer.getChildAt(index).getLeft();
            scroll = scrollNeg - tabContainer.getChildAt(index).getWidth();
        } else {
            int scrollPos = tabContainer.getChildAt(selectedPosition).getLeft();
            scroll = scrollPos - tabContainer.getChildAt(index).getWidth();
        }
        smoothScrollTo(scroll, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        updateTabColors(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The strip re-scrolls only when the pager is idle and not on the first or last page, so
        // the ends are left where they are.
        if (state == ViewPager.SCROLL_STATE_IDLE &&
                (currentPosition != tabViews.size() - 1 && currentPosition != 0)) {
            smoothScrollToTab(currentPosition, 0);
        }
    }

    private int getMetricsWidth() {
        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void setBackground(int background) {
        backgroundColor = background;
    }

    /**
     * Affects only bars created afterwards, in setUp.
     */
    public void setMaxCount(float maxCount) {
        this.visibleCount = maxCount;
    }
}
