/*
 * Loads a page of comments through the injected CommentApi, wraps each raw comment in a
 * CommentItem in the lambda, and hands the list to the view held by a weak reference. A loading
 * flag drops any call made while a request is still open; it is cleared once the list is built or
 * when the request fails. The subscription is passed to the inherited addDisposable as soon as it
 * starts.
 */
package com.dalsaria.health.fitness.ui.comment;

import com.dalsaria.health.fitness.provider.remote.api.CommentApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.mvparchitecture.view.MvpView;

import d.a.c.c_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CommentPresenter extends EventReporter implements CommentContract.Presenter {

    /**
     * A weak reference lets the view be collected while a request is still open. The constructor
     * casts the injected MvpView, so that object must implement View2.
     */
    private WeakReference<CommentContract.View2> view;
    private boolean loading;

    @Inject
    CommentApi repository;

    @Inject
    CommentPresenter(MvpView view) {
        this.view = new WeakReference<>((CommentContract.View2) view);
    }


    @Override
    public void loadComments(String sourceId,int page) {
        // A page asked for before the previous request finishes is ignored, not queued, so callers
        // must ask again once results arrive.
        if (loading) {
            return;
        }
        loading = true;
        repository.getComments(sourceId,page)
                .a(RxTransforms.uiScheduler())
                .o(comments -> {
                    List<CommentItem> vipItems = new ArrayList<>();
                    // A null or empty response still produces an empty list, which is delivered to
                    // the view like any other result.
                    if (comments != null && comments.size() > 0) {
                        for (int i = 0; comments.size() > i; i++) {
                            vipItems.add(new CommentItem(comments.get(i)));
                        }
                    }
                    // The flag is cleared here on a successful mapping, and in onError if the
                    // request fails.
                    loading = false;
                    return vipItems;
                })
                .d(new SafeSingleObserver<List<CommentItem>>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        CommentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(List<CommentItem> value) {
                        view.get().showComments(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        super.onError(e);
                    }
                });
    }
}
