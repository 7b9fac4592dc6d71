package com.dalsaria.palaemon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.OnPalaemonKeyListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusView;
import com.dalsaria.palaemon.focus.FocusHelper;
import com.dalsaria.palaemon.util.MarqueeStarter;

import java.lang.ref.WeakReference;

/**
 * A GonTextView that scrolls its text as a marquee on request and also joins the PalaemonFocusView
 * focus system by passing each of its interface methods to a FocusHelper. startMarquee selects the
 * view and, after 800 ms, runs a MarqueeStarter that holds only a weak reference to this view.
 * stopMarquee cancels that pending start, deselects, and sets end ellipsizing. Detaching from the
 * window cancels the pending start and drops the runnable, so the next startMarquee builds a new
 * one. The focus methods keep no state here; it all lives in the helper.
 */
public class MarqueeText extends GonTextView implements PalaemonFocusView {

    /**
     * Created in every constructor via initHelper; the AttributeSet constructors then load XML
     * attributes into it.
     */
    FocusHelper helper;

    /**
     * Handed to MarqueeStarter so the posted runnable holds this view only weakly.
     */
    private WeakReference<MarqueeText> selfRef = new WeakReference<>(this);
    private Runnable marqueeRunnable;
    private boolean focused;

    public MarqueeText(Context context) {
        super(context, null);
        initHelper();
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new FocusHelper(this);
    }

    @Override
    public boolean isFocused() {
        // Reports focus when the local flag is set or the view really has focus; this is the value
        // TextView consults when deciding whether to run a marquee.
        return focused || super.isFocused();
    }

    public void startMarquee() {
        // Selection is set at once, but the delayed runnable does the rest. Removing the pending
        // callback first means that repeated calls restart the 800 ms delay rather than queue
        // several starts.
        setSelected(true);
        removeCallbacks(marqueeRunnable);
        // Created lazily on first use and after a detach has cleared it; otherwise the same
        // runnable is reused.
        if (null == marqueeRunnable) {
            marqueeRunnable = new MarqueeStarter(selfRef);
        }
        postDelayed(marqueeRunnable, 800);
    }


    public void stopMarquee() {
        // The pending start is cancelled before deselecting, so a queued MarqueeStarter cannot run
        // after the stop.
        removeCallbacks(marqueeRunnable);
        setSelected(false);
        // A limit of -1 means repeat without end; END ellipsizing truncates the text with a
        // trailing ellipsis while it is not scrolling.
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(marqueeRunnable);
        // Clearing the field forces startMarquee to build a new MarqueeStarter if the view is
        // attached again.
        marqueeRunnable = null;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void resetFocus() {
        helper.resetFocus();
    }

    @Override
    public boolean isFocusLocked() {
        return helper.isFocusLocked();
    }

    @Override
    public boolean hasFocusPriority() {
        return helper.hasFocusPriority();
    }

    @Override
    public boolean isFocusTraversable() {
        return helper.isFocusTraversable();
    }

    @Override
    public boolean isFocusInterceptable() {
        return helper.isFocusInterceptable();
    }

    @Override
    public void setFocusLeftId(int id) {
        helper.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View v) {
        helper.setFocusLeftView(v);
    }

    @Override
    public void setFocusRightId(int id) {
        helper.setFocusRightId(id);
    }

    @Override
    public void setFocusRightView(View v) {
        helper.setFocusRightView(v);
    }

    @Override
    public void setFocusUpId(int id) {
        helper.setFocusUpId(id);
    }

    @Override
    public void setFocusUpView(View v) {
        helper.setFocusUpView(v);
    }

    @Override
    public void setFocusDownId(int id) {
        helper.setFocusDownId(id);
    }

    @Override
    public void setFocusDownView(View v) {
        helper.setFocusDownView(v);
    }

    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener onPalaemonFocusListener) {
        helper.setOnPalaemonFocusListener(onPalaemonFocusListener);
    }

    @Override
    public void setOnPalaemonKeyListener(OnPalaemonKeyListener onPalaemonKeyListener) {
        helper.setOnPalaemonKeyListener(onPalaemonKeyListener);
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        helper.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public float getOnFocusRatio() {
        return helper.getOnFocusRatio();
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return helper.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        helper.setOnFocusBgRes(onFocusBgRes);
    }
}
