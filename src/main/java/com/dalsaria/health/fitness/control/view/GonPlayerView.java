/*
 * An abstract player view that joins HqPlayerView to IGonView by forwarding each IGonView getter
 * and setter to a GonViewHelper. Construction runs HqPlayerView's constructor, then init, which
 * calls HqPlayerView's init before creating the helper, and then has the helper read the XML
 * attributes. setLayoutParams hands params to the helper before super applies them. FitVideoView
 * builds on this class and overrides the player state hooks.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.helper.GonViewHelper;
import com.dalsaria.hqplayer.view.HqPlayerView;

public abstract class GonPlayerView extends HqPlayerView implements IGonView {

    /**
     * Assigned only in init; every method below, and readAttributes in the constructor, depends on
     * it being set.
     */
    private GonViewHelper gonHelper;

    public GonPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called here so the helper exists before readAttributes on the next line uses it.
        init();
        gonHelper.readAttributes(context, attrs);
    }

    @Override
    public void init() {
        // HqPlayerView's init runs before the helper is created; a subclass that overrides init
        // must call super, or gonHelper is never set.
        super.init();
        gonHelper = new GonViewHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper sees the params first, and super then receives the same object.
        gonHelper.adjustLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int viewGroupWidth, int viewGroupHeight) {
        // Both values go to the helper unchanged; like the other getters and setters here, this
        // method adds no logic of its own.
        gonHelper.setGonSize(viewGroupWidth, viewGroupHeight);
    }

    @Override
    public void setGonPadding(int percent) {
        gonHelper.setGonPadding(percent);
    }

    @Override
    public void setGonPaddings(int l, int t, int r, int b) {
        // The sides are passed in left, top, right, bottom order, as the helper receives them.
        gonHelper.setGonPaddings(l, t, r, b);
    }

    @Override
    public void setGonMargin(int margin) {
        gonHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargins(int l, int t, int r, int b) {
        // Margins keep the same left, top, right, bottom order on their way to the helper.
        gonHelper.setGonMargins(l, t, r, b);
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
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        gonHelper.setGonPaddingTop(paddingTop);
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
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int marginBottom) {
        gonHelper.setGonMarginBottom(marginBottom);
    }
}
