/*
 * Backs the trainer detail list with a list of TrainerDetailModel. Every position reports the same
 * view type, 677. Each new holder gets this adapter, the click listener and the focus flag, so
 * holders read their model back through getTrainer.
 */
package com.dalsaria.health.fitness.ui.trainerdetail.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.trainerdetail.model.TrainerDetailModel;
import com.wangjie.seizerecyclerview.b_2;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

public class TrainerDetailAdapter extends b_2 {
    private static final int VIEW_TYPE_TRAINER = 677;
    private TrainerDetailViewHolder.OnItemClickListener listener;
    /**
     * Starts empty so b() returns 0 before setTrainers is called; setting null would make b() and
     * getTrainer throw.
     */
    private List<TrainerDetailModel> trainers = new ArrayList<>();
    private boolean isFocusEnabled;

    public TrainerDetailAdapter(TrainerDetailViewHolder.OnItemClickListener listener, boolean isFocusEnabled) {
        this.listener = listener;
        this.isFocusEnabled = isFocusEnabled;
    }

    @Override
    public Object a(int position) {
        return getTrainer(position);
    }

    @ag
    @Override
    public c_2 a(ViewGroup parent, int viewType) {
        return new TrainerDetailViewHolder(parent, this, listener, isFocusEnabled);
    }

    public TrainerDetailModel getTrainer(int position) {
        return trainers.get(position);
    }

    @Override
    public int b() {
        return trainers.size();
    }

    public List<TrainerDetailModel> getTrainers() {
        return trainers;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and getTrainers hands out that same list.
     */
    public void setTrainers(List<TrainerDetailModel> trainers) {
        this.trainers = trainers;
    }

    @Override
    public int c(int position) {
        return VIEW_TYPE_TRAINER;
    }

}
