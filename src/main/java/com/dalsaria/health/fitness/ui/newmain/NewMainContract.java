/*
 * Pairs each home-screen presenter request with the view call that answers it. Changing one side
 * therefore needs the matching method on the other. NewMainActivity implements MainView and calls
 * MainPresenter.
 */
package com.dalsaria.health.fitness.ui.newmain;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

/**
 * Contract between the home screen and HomePresenter: the tab strip and the user's member state.
 */
public interface NewMainContract {

    interface MainPresenter extends ViewContract {

        /**
         * Loads the tab list; the tabs come back through MainView.showTabs.
         */
        void loadData();

        /**
         * Loads the user; the flag is handed back unchanged with onUserLoaded.
         */
        void setLoading(boolean loading);

        /**
         * Loads the user with the launcher's token; with status true the member dialog is shown
         * before updateUser.
         */
        void setVipVisible(boolean status);
    }

    interface MainView extends MvpView {

        /**
         * May receive null, which NewMainActivity treats as an empty tab list.
         */
        void showTabs(List<TabInfo> tabs);

        /**
         * loading echoes the setLoading argument, so the view can tell a reload that should reach
         * the pages from other loads.
         */
        void onUserLoaded(User user, boolean loading);

        void showMemberDialog(User user);

        void updateUser(User user);
    }
}
