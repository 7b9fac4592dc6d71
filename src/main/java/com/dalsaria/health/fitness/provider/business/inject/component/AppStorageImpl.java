/*
 * Builds and holds the object graph behind AppStorage. Builder collects the five modules and the
 * required AppSettings, build fills in default modules and calls the private constructor, and
 * initialize turns each module method into a Provider, wrapping the scoped ones in DoubleCheck so
 * the first get creates the object and later gets reuse it. The same providers are then handed to
 * the per-type members injectors, so every injector that takes, say, the FileStorage provider
 * draws on one cached instance. The public methods only delegate to those providers and injectors.
 */
package com.dalsaria.health.fitness.provider.business.inject.component;

import com.dalsaria.health.fitness.provider.business.inject.app.AppSettings;
import com.dalsaria.health.fitness.provider.business.inject.db.DatabaseModule;
import com.dalsaria.health.fitness.provider.business.inject.db.DatabaseModuleAlertInfoDaoFactory;
import com.dalsaria.health.fitness.provider.business.inject.db.DatabaseModuleFitDownloadEntryDaoFactory;
import com.dalsaria.health.fitness.provider.business.inject.db.DatabaseModulePlanInfoEntryDaoFactory;
import com.dalsaria.health.fitness.provider.di.network.NetworkModule;
import com.dalsaria.health.fitness.provider.di.network.NetworkModuleHttpClientFactory;
import com.dalsaria.health.fitness.provider.di.network.NetworkModuleNetApiFactory;
import com.dalsaria.health.fitness.provider.di.network.NetworkModuleServiceFactory;
import com.dalsaria.health.fitness.provider.di.prefs.UserPrefsModule;
import com.dalsaria.health.fitness.provider.di.prefs.UserPrefsModuleFactory;
import com.dalsaria.health.fitness.provider.business.inject.session.SessionModule;
import com.dalsaria.health.fitness.provider.business.inject.session.SessionModuleFactory;
import com.dalsaria.health.fitness.provider.business.inject.storage.StorageModule;
import com.dalsaria.health.fitness.provider.business.inject.storage.StorageModuleFactory;
import com.dalsaria.health.fitness.provider.api.ChallengeApi;
import com.dalsaria.health.fitness.provider.api.ChallengeApiInjector;
import com.dalsaria.health.fitness.provider.api.CommentApi;
import com.dalsaria.health.fitness.provider.api.CommentApiInjector;
import com.dalsaria.health.fitness.provider.api.DownloadApi;
import com.dalsaria.health.fitness.provider.api.HealthCountApi;
import com.dalsaria.health.fitness.provider.api.HealthCountApiInjector;
import com.dalsaria.health.fitness.provider.api.HealthTipApiImpl;
import com.dalsaria.health.fitness.provider.api.HealthTipMembersInjector;
import com.dalsaria.health.fitness.provider.api.HttpServiceHolderInjector;
import com.dalsaria.health.fitness.provider.api.HttpServiceInjector;
import com.dalsaria.health.fitness.provider.api.MessagePresenter;
import com.dalsaria.health.fitness.provider.api.MessagePresenterInjector;
import com.dalsaria.health.fitness.provider.api.MyPlanPresenter;
import com.dalsaria.health.fitness.provider.api.MyPlanPresenterInjector;
import com.dalsaria.health.fitness.provider.api.PlanCountService;
import com.dalsaria.health.fitness.provider.api.PlanCountServiceInjector;
import com.dalsaria.health.fitness.provider.api.PlanPresenter;
import com.dalsaria.health.fitness.provider.api.PlanPresenterInjector;
import com.dalsaria.health.fitness.provider.api.RecommendPresenter;
import com.dalsaria.health.fitness.provider.api.RepositoryMembersInjector;
import com.dalsaria.health.fitness.provider.api.ScheduleService;
import com.dalsaria.health.fitness.provider.api.ScheduleServiceInjector;
import com.dalsaria.health.fitness.provider.api.SplashService;
import com.dalsaria.health.fitness.provider.api.SplashServiceInjector;
import com.dalsaria.health.fitness.provider.api.TabPresenter;
import com.dalsaria.health.fitness.provider.api.TabPresenterInjector;
import com.dalsaria.health.fitness.provider.api.ThemeDetailApi;
import com.dalsaria.health.fitness.provider.api.ThemeDetailApiInjector;
import com.dalsaria.health.fitness.provider.api.ThemeService;
import com.dalsaria.health.fitness.provider.api.ThemeServiceInjector;
import com.dalsaria.health.fitness.provider.api.TrainerService;
import com.dalsaria.health.fitness.provider.api.TrainerServiceInjector;
import com.dalsaria.health.fitness.provider.api.TrainingApiImpl;
import com.dalsaria.health.fitness.provider.api.UserService;
import com.dalsaria.health.fitness.provider.api.UserServiceInjector;
import com.dalsaria.health.fitness.provider.api.VipApi;
import com.dalsaria.health.fitness.provider.api.VipApiInjector;
import com.dalsaria.health.fitness.provider.session.UserSession;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AlertInfoDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.PlanInfoEntryDao;
import com.dalsaria.health.fitness.provider.dal.net.download.DownloadRequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadManager;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadManagerInjector;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadMembersInjector;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadTask;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fields are assigned once, in initialize, and never replaced, so each provider's cache lives as
 * long as this component.
 */
public final class AppStorageImpl implements AppStorage {
    private Provider<UserSession> userSessionProvider;
    private Provider<FileStorage> fileStorageProvider;
    /**
     * Unlike the other providers, not wrapped in DoubleCheck: every get calls
     * AppSettings.provideGlobalPrefs again, so any reuse of the global prefs object is up to
     * AppSettings.
     */
    private Provider<SharedPrefs> globalPrefsProvider;
    /**
     * Cached, so every injection from this component that asks for user prefs gets the one object
     * UserPrefsModule produced.
     */
    private Provider<SharedPrefs> userPrefsProvider;
    /**
     * Supplies the RequestFactory that every injector below receives except the DownloadManager
     * and DownloadTask ones; its type is RequestFactory even though it comes from the module's
     * HTTP-client factory.
     */
    private Provider<RequestFactory> httpClientProvider;
    private MembersInjector<UserService> userServiceInjector;
    private MembersInjector<HealthTipApiImpl> healthTipApiImplInjector;
    private MembersInjector<TrainingApiImpl> trainingApiImplInjector;
    private MembersInjector<PlanCountService> planCountServiceInjector;
    private Provider<FitDownloadEntryDao> fitDownloadEntryDaoProvider;
    private Provider<PlanInfoEntryDao> planInfoEntryDaoProvider;
    private MembersInjector<PlanPresenter> planPresenterInjector;
    private MembersInjector<MyPlanPresenter> myPlanPresenterInjector;
    /**
     * The DownloadManager comes from NetworkModule's service factory and is cached; nothing in
     * this class applies downloadManagerInjector to it, that happens only if it is passed to
     * inject(DownloadManager).
     */
    private Provider<DownloadManager> downloadManagerProvider;
    /**
     * Fills DownloadApi objects even though the field and injector class carry the repository
     * name; inject(DownloadApi) is its only user.
     */
    private MembersInjector<DownloadApi> repositoryMembersInjector;
    private MembersInjector<VipApi> vipApiInjector;
    private Provider<DownloadRequestFactory> downloadRequestFactoryProvider;
    private MembersInjector<DownloadManager> downloadManagerInjector;
    private MembersInjector<DownloadTask> downloadTaskInjector;
    private MembersInjector<HealthCountApi> healthCountApiInjector;
    private MembersInjector<ThemeService> themeServiceInjector;
    private Provider<AlertInfoDao> alertInfoDaoProvider;
    private MembersInjector<MessagePresenter> messagePresenterInjector;
    private MembersInjector<RecommendPresenter> recommendPresenterInjector;
    private MembersInjector<ScheduleService> scheduleServiceInjector;
    private MembersInjector<SplashService> splashServiceInjector;
    private MembersInjector<CommentApi> commentApiInjector;
    private MembersInjector<ChallengeApi> challengeApiInjector;
    private MembersInjector<TrainerService> trainerServiceInjector;
    private MembersInjector<TabPresenter> tabPresenterInjector;
    private MembersInjector<ThemeDetailApi> themeDetailApiInjector;

    /**
     * Private, so build is the only way in; the assert runs only when assertions are enabled with
     * -ea, and build never passes null anyway.
     */
    private AppStorageImpl(AppStorageImpl.Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    /**
     * Each call returns a fresh Builder; modules set on one builder do not carry over to another.
     */
    public static AppStorageImpl.Builder builder() {
        return new AppStorageImpl.Builder();
    }

    /**
     * Order matters: each injector's create call captures the provider fields as they stand at
     * that moment, so every provider must be assigned above the injectors that use it or a null
     * would be passed; for example downloadManagerProvider is set before repositoryMembersInjector
     * and downloadRequestFactoryProvider before downloadManagerInjector.
     */
    private void initialize(AppStorageImpl.Builder builder) {
        // DoubleCheck.provider only wraps the factory; SessionModule.provideSession first runs on
        // the first get, and every later get returns that same UserSession.
        this.userSessionProvider = DoubleCheck.provider(SessionModuleFactory.create(builder.sessionModule));
        // The FileStorage is created on first get, from whatever user token the global prefs hold
        // then, and kept for the life of this component.
        this.fileStorageProvider = DoubleCheck.provider(StorageModuleFactory.create(builder.storageModule));
        this.globalPrefsProvider = new AppStorageImpl.SharedPrefsProvider(builder.appSettings);
        this.userPrefsProvider = DoubleCheck.provider(UserPrefsModuleFactory.create(builder.userPrefsModule));
        this.httpClientProvider = DoubleCheck.provider(NetworkModuleHttpClientFactory.create(builder.networkModule));
        // Argument order follows UserServiceInjector.create: FileStorage, global prefs, user
        // prefs, then RequestFactory; the two SharedPrefs providers share a type, so swapping them
        // would still compile.
        this.userServiceInjector = UserServiceInjector.create(this.fileStorageProvider, this.globalPrefsProvider, this.userPrefsProvider, this.httpClientProvider);
        // HealthTipApiImpl gets only global prefs and the RequestFactory, not the user prefs.
        this.healthTipApiImplInjector = HealthTipMembersInjector.create(this.globalPrefsProvider, this.httpClientProvider);
        this.trainingApiImplInjector = HttpServiceHolderInjector.create(this.httpClientProvider);
        this.planCountServiceInjector = PlanCountServiceInjector.create(this.httpClientProvider);
        // The three DAO providers each wrap a DatabaseModule factory in DoubleCheck, turning its
        // new-instance-per-call methods into one DAO per component; all three share
        // builder.databaseModule.
        this.fitDownloadEntryDaoProvider = DoubleCheck.provider(DatabaseModuleFitDownloadEntryDaoFactory.create(builder.databaseModule));
        this.planInfoEntryDaoProvider = DoubleCheck.provider(DatabaseModulePlanInfoEntryDaoFactory.create(builder.databaseModule));
        this.planPresenterInjector = PlanPresenterInjector.create(this.httpClientProvider, this.fileStorageProvider, this.fitDownloadEntryDaoProvider, this.planInfoEntryDaoProvider);
        this.myPlanPresenterInjector = MyPlanPresenterInjector.create(this.httpClientProvider, this.fileStorageProvider);
        // DownloadManager and DownloadRequestFactory both come from builder.networkModule, the
        // same module instance that backs httpClientProvider.
        this.downloadManagerProvider = DoubleCheck.provider(NetworkModuleServiceFactory.create(builder.networkModule));
        // The only injector that receives the DownloadManager provider.
        this.repositoryMembersInjector = RepositoryMembersInjector.create(this.fitDownloadEntryDaoProvider, this.downloadManagerProvider, this.httpClientProvider);
        this.vipApiInjector = VipApiInjector.create(this.httpClientProvider);
        this.downloadRequestFactoryProvider = DoubleCheck.provider(NetworkModuleNetApiFactory.create(builder.networkModule));
        // DownloadManager objects receive the cached download-entry DAO, the
        // DownloadRequestFactory and the FileStorage, but not the RequestFactory.
        this.downloadManagerInjector = DownloadManagerInjector.create(this.fitDownloadEntryDaoProvider, this.downloadRequestFactoryProvider, this.fileStorageProvider);
        this.downloadTaskInjector = DownloadMembersInjector.create(this.fileStorageProvider);
        this.healthCountApiInjector = HealthCountApiInjector.create(this.httpClientProvider);
        this.themeServiceInjector = ThemeServiceInjector.create(this.httpClientProvider);
        this.alertInfoDaoProvider = DoubleCheck.provider(DatabaseModuleAlertInfoDaoFactory.create(builder.databaseModule));
        this.messagePresenterInjector = MessagePresenterInjector.create(this.alertInfoDaoProvider, this.httpClientProvider);
        // RecommendPresenter objects are filled by HttpServiceInjector and TrainingApiImpl ones by
        // HttpServiceHolderInjector; both take only the RequestFactory provider.
        this.recommendPresenterInjector = HttpServiceInjector.create(this.httpClientProvider);
        this.scheduleServiceInjector = ScheduleServiceInjector.create(this.httpClientProvider);
        this.splashServiceInjector = SplashServiceInjector.create(this.httpClientProvider);
        this.commentApiInjector = CommentApiInjector.create(this.httpClientProvider);
        this.challengeApiInjector = ChallengeApiInjector.create(this.httpClientProvider);
        this.trainerServiceInjector = TrainerServiceInjector.create(this.httpClientProvider);
        this.tabPresenterInjector = TabPresenterInjector.create(this.httpClientProvider);
        this.themeDetailApiInjector = ThemeDetailApiInjector.create(this.httpClientProvider);
    }

    @Override
    public UserSession getUserSession() {
        // No injector receives userSessionProvider, so within this class this method is the only
        // route to the session.
        return this.userSessionProvider.get();
    }

    /**
     * Every inject method only forwards to the members injector built in initialize; what a type
     * receives is fixed by the providers passed to that injector's create call.
     */
    @Override
    public void inject(UserService userService) {
        this.userServiceInjector.injectMembers(userService);
    }

    @Override
    public void inject(HealthTipApiImpl healthTipApi) {
        this.healthTipApiImplInjector.injectMembers(healthTipApi);
    }

    @Override
    public void inject(TrainingApiImpl trainingApi) {
        this.trainingApiImplInjector.injectMembers(trainingApi);
    }

    @Override
    public void inject(PlanCountService planCountService) {
        this.planCountServiceInjector.injectMembers(planCountService);
    }

    @Override
    public void inject(PlanPresenter planService) {
        this.planPresenterInjector.injectMembers(planService);
    }

    @Override
    public void inject(MyPlanPresenter myPlanService) {
        this.myPlanPresenterInjector.injectMembers(myPlanService);
    }

    @Override
    public void inject(DownloadApi repository) {
        this.repositoryMembersInjector.injectMembers(repository);
    }

    @Override
    public void inject(RecommendPresenter recommendService) {
        this.recommendPresenterInjector.injectMembers(recommendService);
    }

    @Override
    public void inject(ScheduleService trainingService) {
        this.scheduleServiceInjector.injectMembers(trainingService);
    }

    @Override
    public void inject(SplashService splashService) {
        this.splashServiceInjector.injectMembers(splashService);
    }

    @Override
    public void inject(CommentApi commentService) {
        this.commentApiInjector.injectMembers(commentService);
    }

    @Override
    public void inject(ChallengeApi challengeService) {
        this.challengeApiInjector.injectMembers(challengeService);
    }

    @Override
    public void inject(TrainerService trainerService) {
        this.trainerServiceInjector.injectMembers(trainerService);
    }

    @Override
    public void inject(TabPresenter tabPresenter) {
        this.tabPresenterInjector.injectMembers(tabPresenter);
    }

    @Override
    public void inject(ThemeService service) {
        this.themeServiceInjector.injectMembers(service);
    }

    @Override
    public void inject(MessagePresenter presenter) {
        this.messagePresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(VipApi vipApi) {
        this.vipApiInjector.injectMembers(vipApi);
    }

    @Override
    public void inject(HealthCountApi healthCountApi) {
        this.healthCountApiInjector.injectMembers(healthCountApi);
    }

    @Override
    public void inject( ThemeDetailApi themeDetailApi) {
        themeDetailApiInjector.injectMembers(themeDetailApi);
    }

    @Override
    public void inject(DownloadManager downloadManager) {
        this.downloadManagerInjector.injectMembers(downloadManager);
    }

    @Override
    public void inject(DownloadTask downloadTask) {
        this.downloadTaskInjector.injectMembers(downloadTask);
    }

    /**
     * Adapts the AppSettings dependency into a Provider so global prefs can be passed to injectors
     * like any module binding; it holds no cache.
     */
    private static class SharedPrefsProvider implements Provider<SharedPrefs> {
        private final AppSettings appSettings;

        SharedPrefsProvider(AppSettings appSettings) {
            this.appSettings = appSettings;
        }

        @Override
        public SharedPrefs get() {
            // If AppSettings returns null, Preconditions.checkNotNull throws NullPointerException
            // with this message when get is called rather than handing a null onward.
            return Preconditions.checkNotNull(this.appSettings.provideGlobalPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects module instances; any module left unset gets a default in build, but AppSettings
     * has no default.
     */
    public static final class Builder {
        private NetworkModule networkModule;
        private DatabaseModule databaseModule;
        private StorageModule storageModule;
        private UserPrefsModule userPrefsModule;
        private SessionModule sessionModule;
        private AppSettings appSettings;

        private Builder() {
        }

        /**
         * Each build returns a new component with its own caches; building twice from one builder
         * shares the module objects but yields two UserSessions, two FileStorages and so on.
         */
        public AppStorage build() {
            // Defaults are assigned before the AppSettings check, so a build that throws still
            // leaves this builder holding the default modules, and a later build after
            // setAppSettings reuses them.
            if(this.sessionModule == null) {
                this.sessionModule = new SessionModule();
            }

            if(this.storageModule == null) {
                this.storageModule = new StorageModule();
            }

            if(this.userPrefsModule == null) {
                this.userPrefsModule = new UserPrefsModule();
            }

            if(this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }

            if(this.databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }

            // AppSettings is mandatory: SharedPrefsProvider reads global prefs from it, and build
            // throws IllegalStateException naming its class when it is unset.
            if(this.appSettings == null) {
                throw new IllegalStateException(AppSettings.class.getCanonicalName() + " must be set");
            } else {
                return new AppStorageImpl(this);
            }
        }

        /**
         * Setters reject null with NullPointerException, so passing null never selects the
         * default; to get the default module, skip the setter. Each returns this for chaining.
         */
        public AppStorageImpl.Builder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public AppStorageImpl.Builder setDatabaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        public AppStorageImpl.Builder setStorageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        public AppStorageImpl.Builder setUserPrefsModule(UserPrefsModule userPrefsModule) {
            this.userPrefsModule = Preconditions.checkNotNull(userPrefsModule);
            return this;
        }

        public AppStorageImpl.Builder setSessionModule(SessionModule sessionModule) {
            this.sessionModule = Preconditions.checkNotNull(sessionModule);
            return this;
        }

        /**
         * The one setter build requires; it may be called in any order relative to the others, as
         * long as it comes before build.
         */
        public AppStorageImpl.Builder setAppSettings(AppSettings appSettings) {
            this.appSettings = Preconditions.checkNotNull(appSettings);
            return this;
        }
    }
}
