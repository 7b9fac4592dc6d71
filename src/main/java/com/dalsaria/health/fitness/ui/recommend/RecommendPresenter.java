/*
 * Fetches one recommend entry through the injected RecommendApi and passes either the entry or the
 * error message to a view that is held only weakly. The constructor receives the view, but the
 * three repositories are set later by RecommendPresenterMembersInjector, so loadRecommend can only
 * work after that injection. Each request's subscription is handed to the inherited addDisposable.
 * The view is looked up again each time a result arrives.
 */
package com.dalsaria.health.fitness.ui.recommend;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Recommend;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.RecommendApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import d.a.c.c_2;

/**
 * Loads the recommended courses of one recommend id for the recommend screen.
 */
public class RecommendPresenter extends EventReporter implements RecommendContract.Presenter {

    /**
     * A weak reference keeps the presenter from holding the screen alive after it closes.
     */
    private WeakReference<RecommendContract.View2> viewRef;

    /**
     * Null until the members injector runs after construction; loadRecommend reads it directly.
     */
    @Inject
    RecommendApi recommendRepository;

    @Inject
    ImageApi userRepository;

    @Inject
    UserPrefs userPrefs;

    @Inject
    public RecommendPresenter(MvpView view) {
        // The view given must also implement View2, or this cast throws.
        viewRef = new WeakReference<>((RecommendContract.View2) view);
    }

    @Override
    public void loadRecommend(String recommendId) {
        // recommendId is passed to the API unchanged; nothing here checks it for null or empty.
        recommendRepository.getRecommend(recommendId)
                .a(RxTransforms.ioToMain())
                .d(new SafeSingleObserver<Recommend>() {
                    @Override
                    public void a(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(Recommend recommend) {
                        // The view is read from the weak reference when the value arrives, not
                        // captured when the request starts.
                        viewRef.get().showRecommend(recommend);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // super.onError runs the base observer's own handling first; the toast
                        // shows only the exception's message text.
                        super.onError(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }
}
