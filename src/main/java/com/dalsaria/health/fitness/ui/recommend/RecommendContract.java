/*
 * Pairs the recommend screen's single request, loadRecommend, with its single answer,
 * showRecommend. RecommendActivity implements View2 and calls the presenter.
 */
package com.dalsaria.health.fitness.ui.recommend;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Recommend;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * Contract between the recommend list screen and its presenter.
 */
public interface RecommendContract {

    interface Presenter extends ViewContract {

        /**
         * Results are handed back through View2.showRecommend.
         */
        void loadRecommend(String recommendId);
    }

    interface View2 extends MvpView {

        void showRecommend(Recommend recommend);
    }
}
