/*
 * Shows one string from the shared SectionAdapter in a row inflated from adapter_star_item. On
 * bind, the entry at seizePosition.d() becomes the text of field a, which is cast to FitTextView
 * and must be one.
 */
package com.dalsaria.health.fitness.ui.detail.theme.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.SectionAdapter;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class StarViewHolder extends c_2 {
    private SectionAdapter starAdapterData;

    public StarViewHolder(ViewGroup parent, SectionAdapter starAdapterData) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_star_item, parent, false));
        this.starAdapterData = starAdapterData;
    }

    @Override
    public void a(c_2 holder, g seizePosition) {
        String text = starAdapterData.getItem(seizePosition.d());

        FitTextView starTv = (FitTextView) a;
        starTv.setText(text);
    }

}
