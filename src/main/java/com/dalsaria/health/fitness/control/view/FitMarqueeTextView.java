/*
 * A single-line text view that scrolls text too long to fit as a marquee; each constructor lets
 * FitTextView finish its setup and then calls initMarquee.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class FitMarqueeTextView extends FitTextView {

    public FitMarqueeTextView(Context context) {
        super(context);
        initMarquee();
    }

    public FitMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public FitMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    private void initMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        // This runs after setSingleLine, which switches horizontal scrolling on, so the value set
        // here is the one that stays.
        setHorizontallyScrolling(false);
        // -1 is TextView's value for repeating the marquee without end.
        setMarqueeRepeatLimit(-1);
    }


}
