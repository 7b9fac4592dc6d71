/*
 * Presents a training screen. The view passed to the constructor is kept weakly, and the @Inject
 * fields are filled afterwards by TrainingPresenterMembersInjector, so they are still null while
 * the constructor runs. setDownloadTask sends the course record through submitUseCase, observes on
 * the UI scheduler and ties the subscription to the presenter. It then tells the view to quit on
 * completion, or shows the error and leaves. The remaining methods delegate straight to
 * saveUseCase and trainingConfig.
 */
package com.dalsaria.health.fitness.ui.training;

import com.dalsaria.health.fitness.provider.course.CourseRecord;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.ShareApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeNoopObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class TrainingPresenter extends EventReporter implements TrainingContract.DataSource {
    /**
     * Held weakly so the presenter does not by itself keep the view reachable; the callbacks read
     * it through get() each time they run.
     */
    private WeakReference<TrainingContract.View2> viewRef;

    @Inject
    ShareApi submitUseCase;
    @Inject
    ImageApi trainingUseCase;
    @Inject
    DownloadRepository saveUseCase;
    @Inject
    UserPrefs trainingConfig;

    @Inject
    public TrainingPresenter(MvpView view) {
        // The cast means the MvpView given here must also be a TrainingContract.View2, otherwise
        // construction fails with a ClassCastException.
        this.viewRef = new WeakReference<>((TrainingContract.View2) view);
    }

    @Override
    public void setDownloadTask(CourseRecord courseEntity) {
        // The result is observed on the UI scheduler, so the view callbacks below run on the
        // main thread.
        submitUseCase.runWithTimeout(courseEntity)
                .a(RxTransforms.uiScheduler())
                .d(new SafeNoopObserver<Void>() {
                    @Override
                    public void onSubscribe(d.a.c.c_2 disposable) {
                        // keep the subscription with the presenter
                        TrainingPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        viewRef.get().onQuit();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On failure the error message is shown before onLeave is called, whereas
                        // the success path ends in onQuit instead.
                        viewRef.get().showToast(e.getMessage());
                        viewRef.get().onLeave();

                    }
                });
    }

    @Override
    public void setDownloadPath(String fileType) {
        // Delegates to removeDownload on the repository with the given string; nothing is stored
        // in the presenter.
        saveUseCase.removeDownload(fileType);
    }

    @Override
    public int getActionCount() {
        // Returns trainingConfig.getSelectedPlayer() unchanged; the presenter keeps no count of
        // its own.
        return trainingConfig.getSelectedPlayer();
    }

    /**
     * 获取用户选择的音乐路径
     *
     * @return 路径字符串
     */
    @Override
    public String getDownloadPath() {
        return trainingConfig.getSelectedMusic();
    }

}
