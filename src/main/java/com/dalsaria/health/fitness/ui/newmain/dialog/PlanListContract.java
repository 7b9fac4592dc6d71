/*
 * Declares the two sides of the plan list screen: a presenter that loads theme data for a tab id,
 * and a view that receives the resulting DataBean.
 */
package com.dalsaria.health.fitness.ui.newmain.dialog;

import com.dalsaria.health.fitness.provider.dal.net.http.response.ThemeInfoListResponse;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface PlanListContract {

    interface Presenter extends ViewContract {

        void loadThemeInfo(String tabId);
    }

    interface View2 extends MvpView {

        void showThemeInfo(ThemeInfoListResponse.DataBean dataBean);
    }
}
