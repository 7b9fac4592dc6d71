/*
 * Defines the two sides of the trainer detail screen: the presenter fetches trainer pages and
 * expands a chosen trainer into rows, and the view receives either list.
 */
package com.dalsaria.health.fitness.ui.trainerdetail;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Trainer;
import com.dalsaria.health.fitness.ui.trainerdetail.model.TrainerDetailModel;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface TrainerDetailContract {

    interface View2 extends MvpView {
        void showTrainerItems(List<TrainerDetailModel> models);
        void showTrainers(List<Trainer> trainers);
    }

    interface Presenter extends ViewContract {
        /**
         * The position must be an index into trainers, because the presenter reads
         * trainers.get(position) without a check.
         */
        void onTrainerSelected(List<Trainer> trainers, int position);

        void loadTrainers(int page);
    }

}
