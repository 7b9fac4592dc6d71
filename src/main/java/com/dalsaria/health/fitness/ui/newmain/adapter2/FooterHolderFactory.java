/*
 * Builds SinglePosterHolder rows for a recycler list. Every holder it creates gets the same
 * SectionAdapter that was supplied when the factory was constructed.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.newmain.viewholder.SinglePosterHolder;

public class FooterHolderFactory extends com.wangjie.seizerecyclerview.b.d_2{

    private SectionAdapter listener;

    public FooterHolderFactory(Context context,SectionAdapter listener) {
        super(context);
        this.listener =listener;
    }

    /**
     * Called with the parent view group; each call returns a new holder attached to that parent
     * and to the stored listener.
     */
    @Override
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent) {
        return new SinglePosterHolder(parent, listener);
    }
}
