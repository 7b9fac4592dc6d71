/*
 * Declares both sides of the yoga training screen. The presenter saves a CourseRecord and reads or
 * switches the PlayerType. The view is told to close once saving ends, either normally or with an
 * error.
 */
package com.dalsaria.health.fitness.ui.yoga;

import com.dalsaria.health.fitness.provider.course.CourseRecord;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface YogaContract {

    interface Presenter extends ViewContract {

        void saveRecord(CourseRecord courseRecord);

        PlayerType getPlayerType();

        void switchPlayer(PlayerType playerType);
    }

    interface TrainingView extends MvpView {
        void onTrainingAborted();

        void onTrainingError();
    }
}
