/*
 * Runs two separate flows for the splash. loadHealthTip shows one tip and starts a tip sync. boot
 * calls getSplash, then loadUser, then followSession and finishBoot; both the success path and the
 * error path of each boot step lead to finishBoot. Every subscription goes to the inherited
 * addDisposable, and every callback reaches the view through viewRef, so a view that has been
 * collected just misses the result.
 */
package com.dalsaria.health.fitness.ui;

import android.text.TextUtils;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.SplashData;
import com.dalsaria.health.fitness.provider.remote.api.HealthTipApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.SplashApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeNoopObserver;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.lerad.launcher.LauncherHelper;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import d.a.c.c_2;

/**
 * Splash work: a health tip, the boot request (/v13/boot) and the user, whose session the app
 * then follows.
 */
public class SplashPresenterImpl extends EventReporter implements SplashContract.Presenter {

    @Inject
    ImageApi userRepository;
    @Inject
    UserPrefs userPrefs;
    @Inject
    HealthTipApi healthTipApi;
    @Inject
    SplashApi splashApi;

    /**
     * Held weakly so a pending request does not keep the splash alive.
     */
    private WeakReference<SplashContract.View2> viewRef;

    @Inject
    public SplashPresenterImpl(MvpView view) {
        // The injected view must implement View2, or this cast throws.
        viewRef = new WeakReference<>((SplashContract.View2) view);
    }

    @Override
    public void loadHealthTip() {
        healthTipApi.getHealthTip()
                .d(new SafeSingleObserver<String>() {
                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(String tip) {
                        SplashContract.View2 view = viewRef.get();
                        // A collected view drops the tip, and nothing retries.
                        if (view != null) {
                            view.showHealthTip(tip);
                        }
                    }
                });
        // The tip above comes from the stored tips; the server's list is stored for the next
        // start.
        healthTipApi.syncHealthTips()
                .d(new SafeNoopObserver<Void>() {
                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    public void boot() {
        splashApi.getSplash()
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<SplashData>() {
                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(SplashData splashData) {
                        SplashContract.View2 view = viewRef.get();
                        // An update is offered only when the boot data has a non-empty apk URL, so
                        // null and an empty string both skip it; the md5 is passed on as it is,
                        // even when it is empty.
                        if (view != null && !TextUtils.isEmpty(splashData.getApkurl())) {
                            view.offerUpdate(splashData.getApkurl(), splashData.getApkmd5());
                        }
                        // Runs right after offerUpdate without waiting for the dialog; the
                        // activity holds the home screen back until the dialog is dismissed.
                        loadUser();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed boot request does not keep the user from the home screen.
                        super.onError(e);
                        // Same continuation as the success path, without the update offer.
                        loadUser();
                    }
                });
    }

    private void loadUser() {
        // The token comes from LauncherHelper on the application instance, not from userPrefs, so
        // the stored token takes no part in the request.
        userRepository.getUser(LauncherHelper.getWxToken(FitnessApplication.instance))
                .d(new SafeSingleObserver<User>() {
                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(User user) {
                        // followSession runs before finishBoot, so any login or logout call is
                        // made before the view can open the home screen.
                        followSession(user);
                        finishBoot();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Without a user the stored session stays as it is.
                        super.onError(e);
                        // Still ends the boot, so a failed user request does not leave the splash
                        // waiting.
                        finishBoot();
                    }
                });
    }

    /**
     * The server's user decides the session: a logged-in user whose token differs from the stored
     * one is logged in, a guest reply ends a stored login.
     */
    private void followSession(User user) {
        // A null user changes nothing, just as a failed request does.
        if (user == null) {
            return;
        }
        String storedToken = userPrefs.getToken();
        if (user.isLogin()) {
            // An equal token means the stored login already matches, so login is skipped.
            if (!StringUtils.equal(user.getToken(), storedToken)) {
                FitnessApplication.instance.login(user.getToken(), user);
            }
        } else if (!StringUtils.equal(User.USER_NOT_LOGIN.getToken(), storedToken)) {
            FitnessApplication.instance.logoutToGuest();
        }
    }

    private void finishBoot() {
        // The view is read only at this point, so a splash that is already gone gets no callback.
        SplashContract.View2 view = viewRef.get();
        if (view != null) {
            view.onBootFinished();
        }
    }
}
