/*
 * Process-wide startup for the app. onCreate stores the static instance first. Then, only in the
 * main process, it configures libraries, the player and a connectivity receiver, while the result,
 * timing, bus and crash helpers are set up in every process. initLibraries builds the app-level
 * component first, because restoreSession reads the saved token from it. login then builds the
 * user-level component and passes on the token's database name. The statistics reporter is wired
 * only after that, since it binds to the userComponent that exists at that moment. login is also
 * the path for later sign-ins and for logoutToGuest, and each call replaces userComponent.
 */
package com.dalsaria.health.fitness.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.dalsaria.health.fitness.application.configuration.network.download.DownloadEventListener;
import com.dalsaria.health.fitness.application.configuration.network.http.interceptor.CommonParamsInterceptor;
import com.dalsaria.health.fitness.application.configuration.network.http.interceptor.HeaderInterceptor;
import com.dalsaria.health.fitness.application.configuration.network.http.interceptor.LoggingInterceptor;
import com.dalsaria.health.fitness.application.configuration.http.retry.CdnRetryPolicy;
import com.dalsaria.health.fitness.application.configuration.http.retry.ResponseCallback;
import com.dalsaria.health.fitness.application.receiver.NetWorkConnectionChangeReceiver;
import com.dalsaria.health.fitness.application.router.RouteTableProvider;
import com.dalsaria.health.fitness.application.router.RouterMappingProvider;
import com.dalsaria.health.fitness.di.app.AppComponent;
import com.dalsaria.health.fitness.di.app.AppModule;
import com.dalsaria.health.fitness.di.app.DaggerAppComponent;
import com.dalsaria.health.fitness.provider.business.application.ProviderApplication;
import com.dalsaria.health.fitness.provider.business.holder.UserLogoutHolder;
import com.dalsaria.health.fitness.provider.dal.db.database.DatabaseManager;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.download.DownloadConfigHolder;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.provider.support.platform.base.common.init.ProviderInitializer;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;
import com.dalsaria.health.fitness.util.BusUtils;
import com.dalsaria.health.fitness.util.CrashHandler;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.health.fitness.util.PlayerHelper;
import com.dalsaria.health.fitness.util.ProcessUtils;
import com.dalsaria.health.fitness.util.ResultHelper;
import com.dalsaria.health.fitness.util.TimeRecorder;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.palaemon.scale.ScreenAdapter;
import com.dalsaria.xlog.DefaultLogPrinter;
import com.dalsaria.xlog.Logger;

public class FitnessApplication extends Application {
    /**
     * Set before anything else in onCreate so that startup code finds it, such as the request
     * interceptors that read FitnessApplication.instance; every process sets it.
     */
    public static FitnessApplication instance;
    /**
     * App-level component, built once in initLibraries and used by login and getToken, so it stays
     * null outside the main process.
     */
    public AppComponent homeKeyListener;
    /**
     * Rebuilt on each login from homeKeyListener, so anything holding an earlier reference keeps
     * the previous session's component.
     */
    public com.dalsaria.health.fitness.component.AppComponent userComponent;
    public static String currentProcess;
    /**
     * Kept so onTerminate can unregister the same observable that initLibraries registered.
     */
    private EventObservable<SubtitleHolder> subtitleObservable;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ScreenAdapter.init(this);
        // Only the main process gets the libraries, the player setup and the connectivity
        // receiver; the calls after this block run in every process.
        if (ProcessUtils.isMainProcess(this)) {
            initLibraries();
            initPlayer();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on the application itself, so it stays registered for the life of the
            // process.
            this.registerReceiver(new NetWorkConnectionChangeReceiver(), intentFilter);
        }
        ResultHelper.init(this);
        TimeRecorder.init(this);
        BusUtils.init(this);
        CrashHandler.getInstance().install();
    }

    /**
     * Sets IJK_PLAYER_SOFT as the player type, turns looping on, passes false for the render view
     * type, then stops playback.
     */
    private void initPlayer() {
        PlayerHelper.setPlayerType(PlayerType.IJK_PLAYER_SOFT);
        PlayerHelper.setLooping(true);
        PlayerHelper.setRenderViewType(false);
        PlayerHelper.stopPlayback();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that startup code can load classes
        // from secondary dex files.
        MultiDex.install(this);
    }

    private void initLibraries() {
        ImageLoader.init(this);
        ProviderApplication.getInstance().init(this).setDebug(false);
        // Must be built before restoreSession, which reads the saved token through it.
        homeKeyListener = DaggerAppComponent.builder()
                .setAppModule(new AppModule(FitnessApplication.this))
                .build();
        com.wangjie.rapidrouter.b.a_2.a(new RouterMappingProvider());
        com.wangjie.rapidrouter.b.a_2.a(new RouteTableProvider());
        com.wangjie.rapidorm.b.a_2.a = false;
        EventBus.setDebug(false);
        Logger.setPrinter(new DefaultLogPrinter());
        Logger.setDebug(false);
        ProviderInitializer.init();
        // The object returned by a_2.a() is handed a Gson-package object, then the header,
        // common-params, logging, response-callback and CDN-retry objects, in this order.
        com.wangjiegulu.dal.request.a_2.a()
                .a(com.wangjiegulu.dal.request.gson.c_2.a())
                .a(new HeaderInterceptor())
                .a(new CommonParamsInterceptor())
                .a(new LoggingInterceptor())
                .a(new ResponseCallback())
                .a(new CdnRetryPolicy());
        com.wangjiegulu.dal.request.a_2.a().a(true);
        // Must follow the component build above and come before the reporter wiring below, because
        // it is what creates userComponent.
        restoreSession();

        DownloadConfigHolder.getInstance().setConfig(new DownloadEventListener());

        // The screens' statistics keys are reported to the server (/v13/hcount).
        EventReporter reporter = new EventReporter();
        // The method reference captures the userComponent that exists right now. A later login
        // builds a new component, but this reporter keeps the one bound here, and a null
        // userComponent would throw at this line.
        EventReporterMembersInjector.injectStatisticsApi(reporter, userComponent::provideMapper);
        subtitleObservable = EventBus.getInstance().register(SubtitleHolder.class);
        // Each SubtitleHolder posted on the bus is reported through this reporter, with the
        // holder's subtitle as the event.
        subtitleObservable.observe().d(subtitleObservable.new EventObserver<SubtitleHolder>() {
            @Override
            public void onEvent(SubtitleHolder holder) {
                reporter.reportEvent(holder.getSubtitle());
            }
        });
    }

    @Override
    public void onTerminate() {
        // Uses the observable stored in initLibraries, so this unregister matches the earlier
        // register.
        EventBus.getInstance().unregister(SubtitleHolder.class, subtitleObservable);
        super.onTerminate();
    }

    /**
     * Reuses login with the stored token, so startup and a fresh sign-in share one path; the user
     * argument is null here.
     */
    public void restoreSession() {
        login(homeKeyListener.getAppService().getToken(), null);
    }

    /**
     * Order matters: the new userComponent is built from homeKeyListener first, then the token is
     * stored and the session key reset, then the database name is passed on and the provider
     * reloaded. If getDbName(token) returns "abc", the name passed is "abc.db".
     */
    public void login(String token, @Nullable User user) {
        userComponent = com.dalsaria.health.fitness.component.DaggerAppComponent.builder()
                .appComponent(homeKeyListener)
                .build();
        homeKeyListener.getAppService().setToken(token);
        homeKeyListener.getAppService().setSessionKey("");
        DatabaseManager.getInstance()
                .a(ProviderApplication.getInstance().getDbName(token) + ".db");
        ProviderApplication.getInstance().reload();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (ProcessUtils.isMainProcess(this)) {
            // The trim level is passed to the Glide call only on the main thread of the main
            // process.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                com.bumptech.glide.l.b(this).a(level);
            }
        }
    }

    public void logoutToGuest() {
        // Switches to the fixed guest token through the normal login path before posting
        // UserLogoutHolder, so subscribers reacting to the event already see the guest session.
        instance.login("not_login_token", new User("not_login_token"));
        EventBus.getInstance().post(new UserLogoutHolder());
    }

    public String getToken() {
        return homeKeyListener.getAppService().getToken();
    }

    public int getSelectedMode() {
        // Read from the current userComponent, so it reflects whichever component the last login
        // built.
        return userComponent.provideHttpClient().getSelectedPlayer();
    }

    public void setSelectedMode(int selectedMode) {
        userComponent.provideHttpClient().setSelectedPlayer(selectedMode);
    }
}
