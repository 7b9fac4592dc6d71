package com.dalsaria.hqplayer.viewtree;

import android.view.View;
import android.view.ViewGroup;

/**
 * 能够包含子View的容器，即视图树中的节点
 *
 */
public interface ChildContainer {
    /**
     * 同{ViewGroup#attachViewToParent(View, int, ViewGroup.LayoutParams)}
     */
    void attachViewToParent(View child, int index, ViewGroup.LayoutParams params);

    /**
     * 同{ViewGroup#detachViewFromParent(int)}
     */
    void detachViewFromParent(int index);
}
