/*
 * A Lottie animation view that also implements IGonView by handing each IGonView call to a
 * GonViewHelper it owns. Every constructor builds the helper, and the constructors that receive
 * attributes then let it read them. setLayoutParams routes new layout params through the helper
 * before the view takes them. The size, padding and margin getters and setters keep no state of
 * their own and return or forward what the helper holds.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.helper.GonViewHelper;

public class GonLottieAnimationView extends LottieAnimationView implements IGonView {

    /**
     * Assigned only through initGonHelper from the constructors; setLayoutParams and every
     * IGonView method dereference it.
     */
    private GonViewHelper gonHelper;

    /**
     * No attributes are given here, so readAttributes is skipped and the helper receives no XML
     * values.
     */
    public GonLottieAnimationView(Context context) {
        super(context);
        initGonHelper();
    }

    public GonLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        // initGonHelper must run first, because readAttributes is called on the helper it creates.
        gonHelper.readAttributes(context, attrs);
    }

    public GonLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        gonHelper.readAttributes(context, attrs);
    }

    private void initGonHelper() {
        gonHelper = new GonViewHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper sees the params before super applies them, and the same object is then passed
        // on to super.
        gonHelper.adjustLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int viewGroupWidth, int viewGroupHeight) {
        // Both sizes go to the helper unchanged; this class does no arithmetic on sizes, paddings
        // or margins.
        gonHelper.setGonSize(viewGroupWidth, viewGroupHeight);
    }

    @Override
    public void setGonPadding(int percent) {
        // The single int, named percent, is passed on unchanged; how it becomes padding is up to
        // the helper.
        gonHelper.setGonPadding(percent);
    }

    @Override
    public void setGonPaddings(int l, int t, int r, int b) {
        // The sides are given in left, top, right, bottom order, the same order the helper
        // receives.
        gonHelper.setGonPaddings(l, t, r, b);
    }

    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        gonHelper.setGonPaddingTop(paddingTop);
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int marginBottom) {
        gonHelper.setGonMarginBottom(marginBottom);
    }

    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    @Override
    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        gonHelper.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        gonHelper.setGonPaddingRight(paddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        gonHelper.setGonPaddingBottom(paddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int marginLeft) {
        gonHelper.setGonMarginLeft(marginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int marginRight) {
        gonHelper.setGonMarginRight(marginRight);
    }

    @Override
    public void setGonMargin(int margin) {
        // The single margin value goes to the helper as is, like setGonPadding does for padding.
        gonHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargins(int l, int t, int r, int b) {
        // Left, top, right, bottom order is kept when passing to the helper.
        gonHelper.setGonMargins(l, t, r, b);
    }
}
