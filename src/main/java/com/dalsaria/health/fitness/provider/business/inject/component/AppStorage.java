/*
 * Declares the user-scoped dependency graph: the network, database, storage, user-prefs and
 * session modules supply objects, and AppSettings, which must be handed in from outside, supplies
 * the global preferences. Callers fetch the shared UserSession through getUserSession, and fill
 * the fields of objects they have already constructed by passing them to the matching inject
 * overload. AppStorageImpl implements every method here by delegating to a per-type members
 * injector.
 */
package com.dalsaria.health.fitness.provider.business.inject.component;

import com.dalsaria.health.fitness.provider.business.inject.app.AppSettings;
import com.dalsaria.health.fitness.provider.business.inject.db.DatabaseModule;
import com.dalsaria.health.fitness.provider.di.network.NetworkModule;
import com.dalsaria.health.fitness.provider.di.prefs.UserPrefsModule;
import com.dalsaria.health.fitness.provider.di.scope.UserScope;
import com.dalsaria.health.fitness.provider.business.inject.session.SessionModule;
import com.dalsaria.health.fitness.provider.business.inject.storage.StorageModule;
import com.dalsaria.health.fitness.provider.api.ChallengeApi;
import com.dalsaria.health.fitness.provider.api.CommentApi;
import com.dalsaria.health.fitness.provider.api.DownloadApi;
import com.dalsaria.health.fitness.provider.api.HealthCountApi;
import com.dalsaria.health.fitness.provider.api.HealthTipApiImpl;
import com.dalsaria.health.fitness.provider.api.MessagePresenter;
import com.dalsaria.health.fitness.provider.api.MyPlanPresenter;
import com.dalsaria.health.fitness.provider.api.PlanCountService;
import com.dalsaria.health.fitness.provider.api.PlanPresenter;
import com.dalsaria.health.fitness.provider.api.RecommendPresenter;
import com.dalsaria.health.fitness.provider.api.ScheduleService;
import com.dalsaria.health.fitness.provider.api.SplashService;
import com.dalsaria.health.fitness.provider.api.TabPresenter;
import com.dalsaria.health.fitness.provider.api.ThemeDetailApi;
import com.dalsaria.health.fitness.provider.api.ThemeService;
import com.dalsaria.health.fitness.provider.api.TrainerService;
import com.dalsaria.health.fitness.provider.api.TrainingApiImpl;
import com.dalsaria.health.fitness.provider.api.UserService;
import com.dalsaria.health.fitness.provider.api.VipApi;
import com.dalsaria.health.fitness.provider.session.UserSession;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadManager;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadTask;

import dagger.Component;

@UserScope
@Component(
        modules = {NetworkModule.class, DatabaseModule.class, StorageModule.class, UserPrefsModule.class, SessionModule.class},
        dependencies = {AppSettings.class}
)
public interface AppStorage {
    // Returns the same UserSession on every call to one component instance, because the
    // implementation caches the first one SessionModule builds.
    UserSession getUserSession();

    // Each inject overload fills an existing object in place and returns nothing; it must run
    // before the object uses its injected fields, and Java picks the overload from the argument's
    // static type, not its runtime class.
    void inject(UserService userService);

    void inject(HealthTipApiImpl healthTipApi);

    void inject(TrainingApiImpl trainingApi);

    void inject(PlanCountService planCountService);

    void inject(PlanPresenter planPresenter);

    void inject(MyPlanPresenter myPlanPresenter);

    void inject(DownloadApi downloadApi);

    void inject(RecommendPresenter recommendPresenter);

    void inject(ScheduleService scheduleService);

    void inject(SplashService splashService);

    void inject(ThemeService themeService);

    void inject(TrainerService trainerService);

    void inject(TabPresenter tabPresenter);

    void inject(MessagePresenter messagePresenter);

    void inject(VipApi vipApi);

    void inject(HealthCountApi healthCountApi);

    void inject(ThemeDetailApi themeDetailApi);

    void inject(CommentApi commentApi);

    void inject(ChallengeApi challengeApi);

    void inject(DownloadTask downloadTask);

    void inject(DownloadManager downloadManager);
}
