/*
 * Pairs the user center view's callbacks with the presenter's requests. loadUser answers through
 * onUserLoaded, clearCache through onCacheCleared, loadPlayerType through addLifecycle, and
 * loadBackgroundMusicList through onBackgroundMusicLoaded. The two setters have no callback of
 * their own.
 */
package com.dalsaria.health.fitness.ui.usercenter;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicItem;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface UserCenterContract {

    interface View2 extends MvpView {

        /**
         * Receives null when the user could not be loaded.
         */
        void onUserLoaded(User user);

        void onCacheCleared();

        /**
         * Receives the player type restored from the saved setting.
         */
        void addLifecycle(PlayerType playerType);

        void onBackgroundMusicLoaded(List<MusicItem> items);
    }

    interface Presenter extends ViewContract {

        void loadUser();

        void clearCache();

        void loadPlayerType();

        void loadBackgroundMusicList();

        void setPlayerType(PlayerType playerType);

        void setBackgroundMusic(String valueOf);
    }
}
