/*
 * Builds an a_2 adapter set up with exactly one f_2 delegate, which is wrapped in a one-element
 * array and passed to a(...).
 */
package com.dalsaria.health.fitness.ui.adapter;

import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.f_2;

/**
 * 单个布局的适配器
 */
public class SingleDelegateAdapter extends a_2 {

    public static SingleDelegateAdapter create(f_2 delegate) {
        SingleDelegateAdapter SingleDelegateAdapter = new SingleDelegateAdapter();
        SingleDelegateAdapter.a(new f_2[]{delegate});
        return SingleDelegateAdapter;
    }

}
