/*
 * Defines both sides of the plan screen's MVP pairing: the presenter's requests, each taking a
 * plan id except loadUser, and the view callbacks through which results come back. PlanPresenter
 * implements the first and MyPlanDetailDialog the second.
 */
package com.dalsaria.health.fitness.ui.myplan;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanInfo;
import com.dalsaria.health.fitness.ui.myplan.stats.PlanStatsItem;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public class PlanContract {
    interface Presenter extends ViewContract {
        void loadUser();

        void deletePlan(String planId);

        void restartPlan(String planId);

        void autoAddPlan(String planId);

        void addPlan(String planId);

        void loadPlanDetail(String planId);
    }

    interface View2 extends MvpView {
        void onPlanRestarted();

        void showPlans(List<PlanStatsItem> itemList);

        void showPlanDetail(PlanInfo planInfo);

        void onUserLoaded(User user);

        void onPlanDeleted();

        void onAutoAddSuccess();

        void onAddSuccess();
    }
}
