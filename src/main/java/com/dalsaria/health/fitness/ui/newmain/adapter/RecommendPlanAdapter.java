/*
 * List adapter for RecommendPlan items that builds a RecommendPlanHolder for each item view and
 * stores a RecommendPlanListener for plan clicks and the more action.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.RecommendPlan;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.newmain.viewholder.RecommendPlanHolder;

public class RecommendPlanAdapter extends ListAdapter<RecommendPlan>{

    private RecommendPlanListener listener;

    @Override
    @ag
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder; the adapter is passed in so the
        // holder can reach it.
        return new RecommendPlanHolder(parent, this);
    }

    public RecommendPlanListener getListener() {
        // Returns null until setListener is called.
        return listener;
    }

    public void setListener(RecommendPlanListener listener) {
        this.listener = listener;
    }

    public interface RecommendPlanListener {
        void onMoreClick();
        void onPlanClick(RecommendPlan plan);
    }
}
