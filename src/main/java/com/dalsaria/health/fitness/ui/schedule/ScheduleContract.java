/*
 * Pairs the plan screen's view, which receives the loaded plan list or null, with the presenter
 * that starts the loading.
 */
package com.dalsaria.health.fitness.ui.schedule;

import com.dalsaria.health.fitness.ui.schedule.vm.PlanItem;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface ScheduleContract {

    interface ScheduleView extends MvpView {

        void showPlans(List<PlanItem> plans);

    }

    interface Presenter extends ViewContract {

        void loadPlans();

    }
}
