/*
 * Backs the training screen by storing the player choice in UserPrefs as an ordinal, mirroring it
 * into PlayerHelper, and uploading course records through ShareApi. The view is held through a
 * WeakReference and told to finish once the upload completes or fails, with a failure also shown
 * as a toast. Both repositories are set by field injection after construction, so the members
 * injector must run before any method here is called.
 */
package com.dalsaria.health.fitness.ui.yoga;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.remote.api.ShareApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.course.CourseRecord;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeNoopObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.util.PlayerHelper;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.view.MvpView;

import d.a.c.c_2;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class YogaTrainingPresenter extends EventReporter implements YogaContract.Presenter {
    @Inject
    UserPrefs playRepository;
    @Inject
    ShareApi recordRepository;

    private WeakReference<YogaContract.TrainingView> viewRef;

    @Inject
    public YogaTrainingPresenter(MvpView view) {
        // The injected MvpView is cast to TrainingView, so any other view type fails here with
        // ClassCastException.
        this.viewRef = new WeakReference<>((YogaContract.TrainingView) view);
    }

    @Override
    public void switchPlayer(PlayerType playerType) {
        // Types that are not listed keep the default code, which is the same one EXO_PLAYER gets.
        // The code is posted as a SubtitleHolder before the choice is stored.
        String code = "bfq_mr";
        switch (playerType) {
            case EXO_PLAYER:
                code = "bfq_mr";
                break;
            case IJK_PLAYER_HARD:
                code = "bfq_yj";
                break;
            case IJK_PLAYER_SOFT:
                code = "bfq_rj";
                break;
        }

        EventBus.getInstance().post(new SubtitleHolder(code));
        // getPlayerType maps this ordinal back to a type, so reordering the PlayerType constants
        // changes what saved choices mean.
        playRepository.setSelectedPlayer(playerType.ordinal());
        PlayerHelper.setPlayerType(playerType);
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerHelper.getPlayerTypeByOrdinal(playRepository.getSelectedPlayer());
    }

    @Override
    public void saveRecord(CourseRecord courseRecord) {
        // Writes the current process into the record's remark before the upload.
        courseRecord.setRemark(FitnessApplication.currentProcess);
        // Results are delivered on the UI scheduler, and the subscription handle is passed to
        // addDisposable in EventReporter.
        recordRepository.runWithTimeout(courseRecord)
                .a(RxTransforms.uiScheduler())
                .d(new SafeNoopObserver<Void>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        viewRef.get().onTrainingAborted();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        viewRef.get().showToast(e.getMessage());
                        viewRef.get().onTrainingError();
                    }

                    @Override
                    public void a(c_2 disposable) {
                        YogaTrainingPresenter.this.addDisposable(disposable);
                    }
                });
    }
}
