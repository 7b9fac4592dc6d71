/*
 * Presenter for the training menu that keeps the player choice and background music in UserPrefs.
 * The player type is stored as its enum ordinal and turned back into a PlayerType by PlayerHelper.
 * The view is held through a WeakReference, so the presenter does not keep the dialog alive.
 */
package com.dalsaria.health.fitness.ui.training.menu;

import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.util.PlayerHelper;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class TrainingMenuPresenterImpl extends EventReporter implements TrainingMenuContract.Presenter {

    @Inject
    UserPrefs repository;

    private WeakReference<TrainingMenuContract.View2> viewRef;

    @Inject
    TrainingMenuPresenterImpl(MvpView view) {
        this.viewRef = new WeakReference<>((TrainingMenuContract.View2) view);
    }

    @Override
    public PlayerType getPlayerType() {
        // Reads the saved ordinal and maps it back to a PlayerType.
        return PlayerHelper.getPlayerTypeByOrdinal(repository.getSelectedPlayer());
    }

    @Override
    public void setPlayerType(PlayerType playerType) {
        // Saving the ordinal ties stored values to the enum's declaration order.
        repository.setSelectedPlayer(playerType.ordinal());
    }

    @Override
    public String getBackgroundMusic() {
        return repository.getSelectedMusic();
    }

    @Override
    public void setBackgroundMusic(String backgroundMusic) {
        repository.setSelectedMusic(backgroundMusic);
        // Every change shows a toast through the view.
        viewRef.get().showToast("背景音乐切换成功!");
    }


}
