/*
 * Drives a TrainerDetailContract view from TrainerApi data. loadTrainers requests a page and hands
 * the list to showTrainers, or shows the error message as a toast. onTrainerSelected turns the
 * chosen trainer's picture lists into TrainerDetailModel rows for showTrainerItems. Each
 * subscription's disposable goes to addDisposable, inherited from EventReporter. trainerRepository
 * is filled by field injection after the constructor runs, so neither method may be called before
 * injection.
 */
package com.dalsaria.health.fitness.ui.trainerdetail;

import com.dalsaria.health.fitness.provider.remote.api.TrainerApi;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Trainer;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.ui.trainerdetail.model.TrainerDetailModel;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrainerDetailPresenter extends EventReporter implements TrainerDetailContract.Presenter {
    /**
     * Held weakly so the presenter does not keep the view alive. The constructor casts the
     * delegate to View2, so a delegate that does not implement it fails there with
     * ClassCastException.
     */
    private WeakReference<TrainerDetailContract.View2> viewRef;

    @Inject
    TrainerApi trainerRepository;

    @Inject
    TrainerDetailPresenter(MvpView viewDelegate) {
        viewRef = new WeakReference<>((TrainerDetailContract.View2) viewDelegate);
    }

    @Override
    public void onTrainerSelected(List<Trainer> trainers, int position) {
        Trainer trainer = trainers.get(position);
        trainerRepository.getTrainerInfo(trainer.getId()).a(RxTransforms.uiScheduler()).d(new SafeSingleObserver<String>() {
            @Override
            public void onSubscribed(d.a.c.c_2 disposable) {
                TrainerDetailPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onNextValue(String s) {

            }

            @Override
            public void onApiError(ApiException e) {

            }
        });
        List<String> thumbPic = trainer.getThumbpic();
        List<String> pic = trainer.getPic();
        ArrayList<TrainerDetailModel> models = new ArrayList<>();
        // Pairs thumbpic and pic by index, and thumbpic decides the count: with 3 thumbs and 2
        // pics, the third model gets a title only, and pics beyond the thumb count are dropped.
        for (int i = 0; thumbPic.size() > i; i++) {
            TrainerDetailModel detailModel = new TrainerDetailModel();
            detailModel.setTitle(thumbPic.get(i));
            if (pic.size() > i) {
                detailModel.setSubtitle(pic.get(i));
            }
            models.add(detailModel);
        }
        viewRef.get().showTrainerItems(models);
    }

    @Override
    public void loadTrainers(int page) {
        // Asks for the given page, with a fixed 10 as the second argument.
        trainerRepository.getTrainers(page, 10).a(RxTransforms.uiScheduler()).d(new SafeSingleObserver<List<Trainer>>() {
            @Override
            public void onSubscribed(d.a.c.c_2 disposable) {
                TrainerDetailPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onNextValue(List<Trainer> trainers) {
                viewRef.get().showTrainers(trainers);
            }

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }
}
