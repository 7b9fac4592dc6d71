/*
 * Loads the theme detail screen's data from injected repositories and pushes each result to the
 * view held by a weak reference. Every fetch follows one pattern: call a repository, pass
 * RxTransforms.uiScheduler() to a, and subscribe a SafeSingleObserver. That observer's onSubscribe
 * gives the handle to addDisposable, its onValue calls the matching View2 method, and its onError
 * runs the base handling and mostly shows a toast. The repository fields are written by
 * ThemeDetailPresenter_MembersInjector after the object exists, so the constructor cannot use
 * them. Downloads are described by a FitDownloadEntry built from a TrainingInfo.InfoBean and
 * handed to DownloadRepository.
 */
package com.dalsaria.health.fitness.ui.detail.theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.business.application.info.AppInfo;
import com.dalsaria.health.fitness.provider.remote.api.CommentApi;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainingApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadReportMessage;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.UserTrainingRecord;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.lerad.launcher.LauncherHelper;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import d.a.c.c_2;

public class ThemeDetailPresenterImpl extends EventReporter implements ThemeDetailContract.Presenter {

    @Inject
    TrainingApi trainingRepository;

    @Inject
    CommentApi commentRepository;

    @Inject
    ImageApi userRepository;

    @Inject
    DownloadRepository downloadManager;

    @Inject
    UserPrefs fileRepository;

    /**
     * A WeakReference does not keep the view reachable; every callback reads it through get.
     */
    private WeakReference<ThemeDetailContract.View2> viewRef;

    /**
     * True while a comment request is pending; loadComments returns early while it is set, and
     * only loadComments and its callbacks touch it.
     */
    private boolean loadingComments;

    /**
     * The injected MvpView is cast to View2, so a view that does not implement View2 throws
     * ClassCastException here.
     */
    @Inject
    ThemeDetailPresenterImpl(MvpView viewRef) {
        this.viewRef = new WeakReference<>((ThemeDetailContract.View2) viewRef);
    }

    @Override
    public void loadTrainingInfo(final String themeId) {
        trainingRepository.getTrainingInfo(themeId).a(RxTransforms.uiScheduler()).d(new SafeSingleObserver<TrainingInfo>() {
            @Override
            public void onSubscribe(c_2 d) {
                addDisposable(d);
            }

            @Override
            public void onValue(TrainingInfo trainingInfo) {
                // themeId is the captured final parameter, sent along with the fetched info.
                viewRef.get().showTrainingInfo(trainingInfo, themeId);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Failures reach the user only as a toast with the exception message.
                viewRef.get().showToast(e.getMessage());
            }
        });
    }

    @Override
    public void loadComments(String themeId, int mPage) {
        // This guard allows only one comment request at a time; the flag is cleared in the mapping
        // step or on error.
        if (loadingComments) {
            return;
        }
        loadingComments = true;
        commentRepository.getComments(themeId, mPage)
                .a(RxTransforms.uiScheduler())
                .o(list -> {
                    List<CommentItem> items = new ArrayList<>();
                    // A null or empty list yields an empty item list, which is still delivered to
                    // showComments.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; list.size() > i; i++) {
                            CommentInfo.CommentBean info = list.get(i);
                            CommentItem item = new CommentItem(info);
                            // Example: a bean whose image list holds two entries gets height 635,
                            // and a bean with a null or empty image list gets 852.
                            item.setHeight(info.getImagelist() != null && info.getImagelist().size() > 0 ? 635 : 852);
                            items.add(item);
                        }
                    }
                    // Reset when a list arrives; onError resets it when the request fails.
                    loadingComments = false;
                    return items;
                })
                .d(new SafeSingleObserver<List<CommentItem>>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(List<CommentItem> commentItems) {
                        viewRef.get().showComments(commentItems);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Cleared before the base error handling, so a retry after a failure is
                        // not blocked by the guard.
                        loadingComments = false;
                        super.onError(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadCurrentUser() {
        // The request is made only when LauncherHelper returns a non-empty token for the
        // application; with no token the view is left untouched.
        if (!TextUtils.isEmpty(LauncherHelper.getWxToken(FitnessApplication.instance))) {
            userRepository.getUser("")
                    .a(RxTransforms.uiScheduler())
                    .d(new SafeSingleObserver<User>() {
                        @Override
                        public void onSubscribe(c_2 d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onValue(User user) {
                            viewRef.get().showUser(user);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            viewRef.get().showToast(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void loadBitmap(String urlString) {
        // Requests a 449 by 449 poster for urlString, sending the client id from AppInfo and the
        // application's token with it.
        userRepository.createPoster(urlString, AppInfo.getInstance().getClientId(), FitnessApplication.instance.getToken(), 449, 449)
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Bitmap>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(Bitmap bitmap) {
                        // The bitmap goes to showCover, not showUser, even though the request runs
                        // through the ImageApi field named userRepository.
                        viewRef.get().showCover(bitmap);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void openUrl(Context context, String urlString) {
        Intent intent = new Intent();
        // This action string is the value of Intent.ACTION_VIEW, so the system chooses an activity
        // able to show the Uri.
        intent.setAction("android.intent.action.VIEW");
        // The Uri opened is built by ImageApi.buildImageUrl from urlString, the client id and the
        // token, not from urlString alone.
        Uri content_url = Uri.parse(userRepository.buildImageUrl(urlString, AppInfo.getInstance().getClientId(), FitnessApplication.instance.getToken()));
        intent.setData(content_url);
        context.startActivity(intent);
    }

    @Override
    public void downloadTheme(TrainingInfo.InfoBean infoBean) {
        // Copies the plan id, title, three zip urls and the zip md5 from infoBean into a new
        // entry, marks it as a zip, and starts it with the application instance as context.
        FitDownloadEntry downloadEntry = new FitDownloadEntry();
        downloadEntry.setPlanId(infoBean.getId());
        downloadEntry.setPlanTitle(infoBean.getTitle());
        downloadEntry.setUrl(infoBean.getZipurl());
        downloadEntry.setUrl2(infoBean.getZipurl1());
        downloadEntry.setUrl3(infoBean.getZipurl2());
        downloadEntry.setMd5(infoBean.getZipmd5());
        downloadEntry.setZip(true);
        downloadManager.startDownload(FitnessApplication.instance, downloadEntry);
    }

    @Override
    public void release2() {
        // No theme id is passed, so this call is not limited to the theme shown on this screen.
        downloadManager.stopAllDownloads();
    }

    @Override
    public void attach(DownloadReportMessage downloadEntry) {
        downloadManager.queryDownloadStatus(downloadEntry)
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(Integer integer) {

                    }
                });
    }

    @Override
    public void loadTrainingRecord(String themeId) {
        // Reads the last training record for themeId; unlike the other loads, a failure here gets
        // only the base error handling and no toast.
        trainingRepository.getLastDuration(themeId).a(RxTransforms.uiScheduler()).d(new SafeSingleObserver<UserTrainingRecord>() {
            @Override
            public void onSubscribe(c_2 d) {
                addDisposable(d);
            }

            @Override
            public void onValue(UserTrainingRecord userTrainingRecord) {
                viewRef.get().showTrainingRecord(userTrainingRecord);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void refreshUser(boolean isNewThemeId) {
        if (!TextUtils.isEmpty(LauncherHelper.getWxToken(FitnessApplication.instance))) {
            // Unlike loadCurrentUser, which sends an empty string, this passes the token itself to
            // getUser.
            userRepository.getUser(LauncherHelper.getWxToken(FitnessApplication.instance))
                    .a(RxTransforms.uiScheduler())
                    .g((d.a.f.g<User>) user -> {
                        if (isNewThemeId) {
                            viewRef.get().cacheUser(user);
                        }
                    })
                    .d(new SafeSingleObserver<User>() {
                        @Override
                        public void onSubscribe(c_2 d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onValue(User user) {
                            viewRef.get().showRefreshedUser(user);
                        }

                        @Override
                        public void onError(ApiException e) {
                            // A failed refresh shows nothing to the user, only the base error
                            // handling runs.
                            super.onError(e);
                        }
                    });
        }
    }
}
