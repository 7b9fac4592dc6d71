/*
 * A marquee text view set up like FitMarqueeTextView, except that it reports itself focused, so
 * the marquee can run without the view holding real focus.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class FitMusicMarqueeTextView extends FitTextView {

    public FitMusicMarqueeTextView(Context context) {
        super(context);
        initMarquee();
    }

    public FitMusicMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public FitMusicMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    private void initMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setHorizontallyScrolling(false);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView animates a marquee only while the view is focused or selected; returning true here
     * keeps the scrolling going whatever holds focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }


}
