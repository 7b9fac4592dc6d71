/*
 * View contracts: LoadingView shows messages and hides loading, and DataView shows purchase cards
 * with a platform type and the user.
 */
package com.dalsaria.health.fitness.ui.newmain.purchase;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.ui.newmain.model.MainDetailCard;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface NewMainContract {
    interface LoadingView extends ViewContract {
        void showMessage(String message);

        void hideLoading();
    }

    interface DataView extends MvpView {
        void showPurchaseList(List<MainDetailCard> datas, String platformType);

        void showUser(User user);
    }
}
