/*
 * Compound view that inflates view_make_plan_progress into itself and plays one scripted animation
 * when startAnimation is called. The order image fades in first. The round progress ring and three
 * progress bars then fill together, and a finish image fades in once the bars are done. Every
 * constructor calls initViews, so the child fields are set before startAnimation can use them.
 * Each call builds new animators, so repeated calls restart from the initial values.
 */
package com.dalsaria.health.fitness.ui.makeplan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitProgressBar;

public class MakePlanProgressView extends FitRelativeLayout {

    private RoundProgressView roundProgressView;

    private FitImageView orderView;

    private FitImageView orderFinishView;


    private FitProgressBar topProgressBar;

    private FitProgressBar middleProgressBar;

    private FitProgressBar bottomProgressBar;

    public MakePlanProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public MakePlanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MakePlanProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.view_make_plan_progress, this);
        roundProgressView = findViewById(R.id.round_progress_view);
        orderView = view.findViewById(R.id.order_view);
        orderFinishView = view.findViewById(R.id.order_finish_view);
        topProgressBar = view.findViewById(R.id.progress_bar_top);
        middleProgressBar = view.findViewById(R.id.progress_bar_middle);
        bottomProgressBar = view.findViewById(R.id.progress_bar_bottom);
    }


    /**
     * Visibility is set in onAnimationStart so the image becomes visible only when its 0 to 1
     * alpha fade actually starts, 500 ms long.
     */
    private ObjectAnimator getOrderAnimator() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(orderView, "alpha", 0, 1);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                orderView.setVisibility(VISIBLE);
            }
        });
        return animator;
    }

    /**
     * Same pattern as getOrderAnimator with a shorter 200 ms fade.
     */
    private ObjectAnimator getOrderFinishAnimator() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(orderFinishView, "alpha", 0, 1);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                orderFinishView.setVisibility(VISIBLE);
            }
        });

        return animator;
    }


    private AnimatorSet getCenterLineAnimator() {
        // Top and middle bars fill to 100 in 500 ms each, while the bottom bar stops at 60 in 400
        // ms.
        ObjectAnimator animator1 = ObjectAnimator.ofInt(topProgressBar, "progress", 0, 100);
        animator1.setDuration(500);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animator2 = ObjectAnimator.ofInt(middleProgressBar, "progress", 0, 100);
        animator2.setDuration(500);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animator3 = ObjectAnimator.ofInt(bottomProgressBar, "progress", 0, 60);
        animator3.setDuration(400);
        animator3.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // Runs the bars one after another, top then middle then bottom, for 500 + 500 + 400 = 1400
        // ms in total.
        animatorSet.play(animator2).before(animator3).after(animator1);

        return animatorSet;
    }


    public void startAnimation() {

        // Animates RoundProgressView through its setProgress(int) setter, starting at 1 rather
        // than 0.
        ObjectAnimator animator1 = ObjectAnimator.ofInt(roundProgressView, "progress", 1, 100);
        animator1.setDuration(1800);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // Timeline: order fade 0 to 500 ms, then bars and ring start together at 500 ms; the
        // finish fade is tied to the bars, so it starts at 1900 ms while the 1800 ms ring keeps
        // running until 2300 ms.
        animatorSet.play(getCenterLineAnimator()).with(animator1)
                .before(getOrderFinishAnimator())
                .after(getOrderAnimator());
        animatorSet.start();

    }
}
