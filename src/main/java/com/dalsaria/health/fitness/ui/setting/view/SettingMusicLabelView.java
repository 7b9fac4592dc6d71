/*
 * Lays out four progress bars from a layout resource and, on request, animates all of them
 * together in an endless loop. Each bar swings over its own fixed range of progress values in 500
 * ms cycles.
 */
package com.dalsaria.health.fitness.ui.setting.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitProgressBar;

public class SettingMusicLabelView extends FitRelativeLayout {

    private FitProgressBar firstBar;
    private FitProgressBar secondBar;
    private FitProgressBar thirdBar;
    private FitProgressBar fourthBar;

    public SettingMusicLabelView(Context context) {
        super(context);
        initViews(context);
    }

    public SettingMusicLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SettingMusicLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated bars as children, so the findViewById
        // calls below find them; all three constructors go through here.
        View.inflate(context, R.layout.view_setting_music_label, this);

        firstBar = findViewById(R.id.progress_bar_first);
        secondBar = findViewById(R.id.progress_bar_second);
        thirdBar = findViewById(R.id.progress_bar_third);
        fourthBar = findViewById(R.id.progress_bar_fourth);
    }

    public void startAnimation() {
        // ofInt on the "progress" property drives the bar through its setProgress(int) setter,
        // here from 42 to 83 in each cycle.
        ObjectAnimator firstOA = ObjectAnimator.ofInt(firstBar, "progress", 42, 83);
        firstOA.setDuration(500);
        firstOA.setRepeatCount(ObjectAnimator.INFINITE);
        firstOA.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator secondOA = ObjectAnimator.ofInt(secondBar, "progress", 38, 58);
        secondOA.setDuration(500);
        secondOA.setRepeatCount(ObjectAnimator.INFINITE);
        secondOA.setInterpolator(new AccelerateDecelerateInterpolator());

        // This bar runs downward, from 100 to 50; with no interpolator set it uses ValueAnimator's
        // default, which is also AccelerateDecelerateInterpolator.
        ObjectAnimator thirdOA = ObjectAnimator.ofInt(thirdBar, "progress", 100, 50);
        thirdOA.setDuration(500);
        thirdOA.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator fourthOA = ObjectAnimator.ofInt(fourthBar, "progress", 28, 42);
        fourthOA.setDuration(500);
        fourthOA.setRepeatCount(ObjectAnimator.INFINITE);
        fourthOA.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // with() starts all four animators at the same moment; since each repeats forever, the set
        // never reaches its end.
        animatorSet.play(firstOA).with(secondOA).with(thirdOA).with(fourthOA);
        animatorSet.start();
    }

}
