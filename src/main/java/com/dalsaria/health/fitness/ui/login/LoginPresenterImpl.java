/*
 * loadQrCode starts two independent subscriptions. One gives ImageApi.runAction the device values
 * and shows the Bitmap it yields. The other, waitForLogin, repeatedly asks the APP_LOGIN endpoint
 * for a user bound to the same auth id. Both go through addDisposable from the EventReporter base.
 * When a user passing User::isLogin comes back, the app logs in with that user's token, posts a
 * UserHolder and tells the view. The shared auth id is what ties the scanned code to the poll.
 */
package com.dalsaria.health.fitness.ui.login;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalsaria.edeviceid.DeviceIdHelper;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.business.application.info.AppInfo;
import com.dalsaria.health.fitness.provider.course.CourseDetail;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.UserResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.holder.UserHolder;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.util.BusUtils;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import d.a.c.c_2;
import d.a.y;

/**
 * QR login: the QR code holds the /user/publogin address for this device's auth id; once a phone
 * has confirmed it, /user/applogin answers that user for the auth id, and the app switches to it.
 */
public class LoginPresenterImpl extends EventReporter implements LoginContract.Presenter {

    /**
     * Edge of the QR bitmap in pixels, the same size as the comment QR code.
     */
    private static final int QR_SIZE = 449;

    /**
     * Seconds between two user loads while the QR code is shown.
     */
    private static final long POLL_SECONDS = 3;

    /**
     * Keeps the auth id between runs; loadQrCode reads it each time and writes it when empty.
     */
    @Inject
    UserPrefs userPrefs;

    /**
     * Typed as ImageApi; its runAction receives the CourseDetail, and its result is observed as a
     * Bitmap.
     */
    @Inject
    ImageApi userRepository;

    /**
     * Held weakly, so a closed dialog is not kept alive by the QR request or the poll.
     */
    private WeakReference<LoginContract.View2> viewRef;

    @Inject
    public LoginPresenterImpl(MvpView view) {
        // The view given must also implement View2, or this cast throws.
        viewRef = new WeakReference<>((LoginContract.View2) view);
    }

    @Override
    public void loadQrCode() {
        // The auth id is made once per device and kept, so a code scanned earlier stays valid.
        String authId = userPrefs.getUserUuid();
        // An empty or missing id is replaced by a random UUID and stored before use, so the QR
        // values and the poll always carry the same non-empty id.
        if (TextUtils.isEmpty(authId)) {
            authId = UUID.randomUUID().toString();
            userPrefs.setUserUuid(authId);
        }
        // The request object only carries the QR values: name = auth id, imageUrl = device id,
        // description = an extra key=value pair, url = device token, duration x count = size.
        CourseDetail qr = new CourseDetail();
        qr.setName(authId);
        qr.setImageUrl(AppInfo.getInstance().getDeviceId());
        qr.setDescription("deviceEid=" + DeviceIdHelper.getDeviceEid(FitnessApplication.instance));
        qr.setUrl(BusUtils.getDeviceToken());
        // Both dimensions come from QR_SIZE, so the requested code is square.
        qr.setDuration(QR_SIZE);
        qr.setCount(QR_SIZE);
        // The QR request and waitForLogin start regardless of each other. Polling begins even if
        // the bitmap fails, and that failure only shows a toast.
        userRepository.runAction(qr)
                .a(RxTransforms.ioToMain())
                .d(new SafeSingleObserver<Bitmap>() {
                    @Override
                    public void a(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(Bitmap bitmap) {
                        viewRef.get().showQrCode(bitmap);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
        waitForLogin(authId);
    }

    /**
     * Asks /user/applogin for the auth id every few seconds until a phone has confirmed it.
     */
    private void waitForLogin(String authId) {
        // Each tick builds a new RequestFactory GET to ApiPaths.UserPaths.APP_LOGIN with the
        // authid parameter and expects a UserResponse.
        // RequestHelper.mapSucceed(UserResponse::getData) maps that response to its User.
        // User::isLogin decides which returned users count as a finished login. POLL_SECONDS is
        // passed as both of the first two arguments to y.a.
        y.a(POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS)
                .i(tick -> new RequestFactory().createRequest(ApiPaths.buildDefaultUrl(ApiPaths.UserPaths.APP_LOGIN))
                        .addParameter("authid", authId).get().execute(UserResponse.class)
                        .a(RequestHelper.<UserResponse, User>mapSucceed(UserResponse::getData)).o(y.<User>d()))
                .c(User::isLogin)
                .f(1)
                .a(RxTransforms.ioToMain())
                .d(new SafeSingleObserver<User>() {
                    @Override
                    public void a(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(User user) {
                        // The app switches to the user's token (its database and prefs), then the
                        // screens hear of the new user.
                        FitnessApplication.instance.login(user.getToken(), user);
                        EventBus.getInstance().post(new UserHolder(user));
                        viewRef.get().onLoginSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A poll error shows the exception message as a toast; nothing here
                        // dismisses the dialog, so the QR code stays on screen.
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }
}
