/*
 * Supplies a list of PlanItem entries to a recycler adapter base: the overrides report the count
 * and each entry's view type, return entries by position, and build a PlanViewHolder for the plan
 * view type. Holders read entries and the click listener back through getItemAt and getListener,
 * so both are kept here.
 */
package com.dalsaria.health.fitness.ui.schedule.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.schedule.holder.PlanViewHolder;
import com.dalsaria.health.fitness.ui.schedule.vm.PlanItem;
import com.wangjie.seizerecyclerview.b_2;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends b_2 {

    private List<PlanItem> items = new ArrayList<>();

    private OnPlanClickListener listener;

    @Override
    public Object a(int i) {
        return getItemAt(i);
    }

    @Override
    @Nullable
    public c_2 a(ViewGroup viewGroup, int viewType) {
        // Only PlanItem.VIEW_TYPE_PLAN gets a holder; any other view type returns null.
        switch (viewType) {
            case PlanItem.VIEW_TYPE_PLAN:
                return new PlanViewHolder(this, viewGroup);
        }
        return null;
    }

    public PlanItem getItemAt(int position){
        // An empty list yields null for any position; otherwise an out-of-range position throws
        // from List.get.
        if(items.isEmpty()){
            return null;
        }
        return items.get(position);
    }

    @Override
    public int b() {
        return items.size();
    }

    @Override
    public int c(int position) {
        return items.get(position).getViewType();
    }

    public List<PlanItem> getItems() {
        return items;
    }

    public void setItems(List<PlanItem> items) {
        if (items != null) {
            // The caller's list is kept as is, so later changes to it show here; a null argument
            // leaves the current list in place.
            this.items = items;
        }
    }

    public OnPlanClickListener getListener() {
        return listener;
    }

    public void setListener(OnPlanClickListener listener) {
        this.listener = listener;
    }

    public interface OnPlanClickListener{
        void onPlanClick(String id);
    }
}
