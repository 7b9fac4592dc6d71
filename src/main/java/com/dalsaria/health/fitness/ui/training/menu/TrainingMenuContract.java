/*
 * Declares the training menu's view and presenter roles: the view adds nothing to MvpView, and the
 * presenter reads and writes the chosen player type and background music.
 */
package com.dalsaria.health.fitness.ui.training.menu;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface TrainingMenuContract {

    interface View2 extends MvpView {

    }

    interface Presenter extends ViewContract {
        PlayerType getPlayerType();

        void setPlayerType(PlayerType playerType);

        String getBackgroundMusic();

        void setBackgroundMusic(String backgroundMusic);
    }

}
