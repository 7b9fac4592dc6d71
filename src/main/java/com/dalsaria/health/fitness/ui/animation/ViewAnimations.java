/*
 * Static helpers that build property animators, either moving a view along translationX while
 * changing alpha or scaling both axes together. The two fade helpers only build and return a 1000
 * ms animator, so the caller has to start it; startSlideHide and scaleBounce start theirs right
 * away.
 */
package com.dalsaria.health.fitness.ui.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.dalsaria.palaemon.util.ScaleInterpolator;

public final class ViewAnimations {

    private static final int DURATION_MS = 1000;

    private ViewAnimations() {
    }

    /**
     * Alpha stays at 0 from start to end, so the view is invisible for the whole move; no duration
     * is set, so the animator's default of 300 ms applies.
     */
    public static void startSlideHide(View target, float mViewStart, float mViewHidden) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("translationX", mViewStart, mViewHidden),
                PropertyValuesHolder.ofFloat("alpha", 0, 0));
        animator.start();
    }

    /**
     * Returned unstarted so the caller can add listeners or start it alongside other animators;
     * for example, slideInFade(v, -200f, 0f) moves v from -200 to 0 px while alpha goes from 0 to
     * 1 over one second.
     */
    public static ObjectAnimator slideInFade(View target, float mViewHidden, float destination) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("translationX", mViewHidden, destination),
                PropertyValuesHolder.ofFloat("alpha", 0, 1));
        animator.setDuration(DURATION_MS);

        return animator;
    }

    public static ObjectAnimator slideOutFade(View target, float mViewShown, float destination) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("translationX", mViewShown, destination),
                PropertyValuesHolder.ofFloat("alpha", 1, 0));
        animator.setDuration(DURATION_MS);

        return animator;
    }

    /**
     * Runs in 200 ms, much faster than the fades, with ScaleInterpolator shaping the progress;
     * scaleX and scaleY get the same values, so the view's proportions are kept.
     */
    public static void scaleBounce(View target, float startScale, float endScale) {

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("scaleX", startScale, endScale),
                PropertyValuesHolder.ofFloat("scaleY", startScale, endScale));
        anim.setInterpolator(new ScaleInterpolator());
        anim.setDuration(200).start();
    }
}
