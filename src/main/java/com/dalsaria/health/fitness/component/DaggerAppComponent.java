/*
 * Implements AppComponent by keeping one javax.inject Provider per provision method and returning
 * that provider's get() from each method. Callers start with builder(), set the parent component
 * and optionally a ServiceModule, then call build(), which constructs the component and runs
 * initialize once to fill every provider field. Nineteen providers wrap a factory over the one
 * shared ServiceModule in DoubleCheck, so each object is made on first request and reused for the
 * life of this component. UserPrefs is instead fetched from the parent component on every call.
 * The fields are written only during construction and only read afterwards.
 */
package com.dalsaria.health.fitness.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.di.module.DeviceProviderFactory;
import com.dalsaria.health.fitness.di.module.ProfileProviderFactory;
import com.dalsaria.health.fitness.di.module.ReportProviderFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideAccountFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideAnalyticsFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideCacheFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideCallbackFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideConfigFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideEventBusFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideFileStoreFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideLoggerFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideMediaPlayerFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideNetworkClientFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideSettingsFactory;
import com.dalsaria.health.fitness.di.module.ServiceModule_ProvideVideoRecordFactory;
import com.dalsaria.health.fitness.di.module.SessionProviderFactory;
import com.dalsaria.health.fitness.di.module.SettingsProviderFactory;
import com.dalsaria.health.fitness.di.module.UserProviderFactory;
import com.dalsaria.health.fitness.di.module.WorkoutProviderFactory;
import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ChallengeApi;
import com.dalsaria.health.fitness.provider.remote.api.CommentApi;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.HealthTipApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;
import com.dalsaria.health.fitness.provider.remote.api.MainTabApi;
import com.dalsaria.health.fitness.provider.remote.api.MemberMessageApi;
import com.dalsaria.health.fitness.provider.remote.api.OrderApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanListApi;
import com.dalsaria.health.fitness.provider.remote.api.RecommendApi;
import com.dalsaria.health.fitness.provider.remote.api.ShareApi;
import com.dalsaria.health.fitness.provider.remote.api.SplashApi;
import com.dalsaria.health.fitness.provider.remote.api.ThemeApi;
import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainerApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainingApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Not cached: every get() asks the parent component again through ModuleProvider.
   */
  private Provider<UserPrefs> userPrefsProvider;

  /**
   * This field and the eighteen below it hold DoubleCheck-wrapped factories, so each one keeps and
   * returns the first object its factory makes.
   */
  private Provider<RecommendApi> recommendApiProvider;

  private Provider<ImageApi> imageApiProvider;

  private Provider<HealthTipApi> healthTipApiProvider;

  private Provider<TrainingApi> trainingApiProvider;

  private Provider<ShareApi> shareApiProvider;

  private Provider<PlanListApi> planListApiProvider;

  private Provider<PlanApi> planApiProvider;

  private Provider<DownloadRepository> downloadRepositoryProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<ActionApi> actionApiProvider;

  private Provider<MainTabApi> mainTabApiProvider;

  private Provider<MemberMessageApi> memberMessageApiProvider;

  private Provider<ThemeListApi> themeListApiProvider;

  private Provider<SplashApi> splashApiProvider;

  private Provider<CommentApi> commentApiProvider;

  private Provider<ChallengeApi> challengeApiProvider;

  private Provider<TrainerApi> trainerApiProvider;

  private Provider<MainDetailApi> mainDetailApiProvider;

  private Provider<ThemeApi> themeApiProvider;

  /**
   * Private so that only Builder.build() can construct a component, after it has defaulted the
   * module and checked the parent.
   */
  private DaggerAppComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build() never passes null here.
    assert builder != null;
    // Fills all twenty provider fields without invoking any of them, so no API object exists until
    // a provision method is first called.
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no state shared with other builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every factory receives the same builder.serviceModule, so all nineteen scoped bindings draw on
   * one module instance. No factory here takes another provider as input, so the assignments could
   * run in any order.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Keeps a reference to the parent component rather than a value, so a null from getAppService
    // surfaces only when provideHttpClient is called.
    this.userPrefsProvider =
        new ModuleProvider(builder.appComponent);

    // Example: the first provideAccount() goes DoubleCheck to ProfileProviderFactory.get() to
    // module.provideDataStore(); the second provideAccount() returns that same RecommendApi
    // without touching the module.
    this.recommendApiProvider =
        DoubleCheck.provider(ProfileProviderFactory.create(builder.serviceModule));

    this.imageApiProvider =
        DoubleCheck.provider(UserProviderFactory.create(builder.serviceModule));

    this.healthTipApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideCacheFactory.create(builder.serviceModule));

    this.trainingApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideConfigFactory.create(builder.serviceModule));

    this.shareApiProvider =
        DoubleCheck.provider(ReportProviderFactory.create(builder.serviceModule));

    this.planListApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideFileStoreFactory.create(builder.serviceModule));

    this.planApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideNetworkClientFactory.create(builder.serviceModule));

    this.downloadRepositoryProvider =
        DoubleCheck.provider(ServiceModule_ProvideAnalyticsFactory.create(builder.serviceModule));

    this.orderApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideLoggerFactory.create(builder.serviceModule));

    this.actionApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideAccountFactory.create(builder.serviceModule));

    this.mainTabApiProvider =
        DoubleCheck.provider(SettingsProviderFactory.create(builder.serviceModule));

    this.memberMessageApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideMediaPlayerFactory.create(builder.serviceModule));

    this.themeListApiProvider =
        DoubleCheck.provider(DeviceProviderFactory.create(builder.serviceModule));

    this.splashApiProvider =
        DoubleCheck.provider(SessionProviderFactory.create(builder.serviceModule));

    this.commentApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideSettingsFactory.create(builder.serviceModule));

    this.challengeApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideCallbackFactory.create(builder.serviceModule));

    this.trainerApiProvider =
        DoubleCheck.provider(WorkoutProviderFactory.create(builder.serviceModule));

    this.mainDetailApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideEventBusFactory.create(builder.serviceModule));

    this.themeApiProvider =
        DoubleCheck.provider(ServiceModule_ProvideVideoRecordFactory.create(builder.serviceModule));
  }

  /**
   * Repeated calls return whatever the parent component returns each time; a null result throws
   * NullPointerException instead of being handed back.
   */
  @Override
  public UserPrefs provideHttpClient() {
    return userPrefsProvider.get();
  }

  /**
   * The first call may throw NullPointerException if the module returns null; nothing is cached
   * then, so the next call asks the module again.
   */
  @Override
  public RecommendApi provideAccount() {
    return recommendApiProvider.get();
  }

  @Override
  public ImageApi provideToken() {
    return imageApiProvider.get();
  }

  @Override
  public HealthTipApi provideDevice() {
    return healthTipApiProvider.get();
  }

  @Override
  public TrainingApi provideCache() {
    return trainingApiProvider.get();
  }

  @Override
  public ShareApi provideSettings() {
    return shareApiProvider.get();
  }

  @Override
  public PlanListApi provideLogger() {
    return planListApiProvider.get();
  }

  @Override
  public PlanApi provideTimer() {
    return planApiProvider.get();
  }

  @Override
  public DownloadRepository provideStorage() {
    return downloadRepositoryProvider.get();
  }

  @Override
  public OrderApi provideRepository() {
    return orderApiProvider.get();
  }

  @Override
  public ActionApi provideMapper() {
    return actionApiProvider.get();
  }

  @Override
  public MainTabApi provideUser() {
    return mainTabApiProvider.get();
  }

  @Override
  public MemberMessageApi provideSession() {
    return memberMessageApiProvider.get();
  }

  @Override
  public ThemeListApi provideReport() {
    return themeListApiProvider.get();
  }

  @Override
  public SplashApi provideWorkout() {
    return splashApiProvider.get();
  }

  @Override
  public CommentApi provideRouter() {
    return commentApiProvider.get();
  }

  @Override
  public ChallengeApi provideNavigator() {
    return challengeApiProvider.get();
  }

  @Override
  public TrainerApi provideProfile() {
    return trainerApiProvider.get();
  }

  @Override
  public MainDetailApi provideSync() {
    return mainDetailApiProvider.get();
  }

  @Override
  public ThemeApi provideUpdater() {
    // Like the other DoubleCheck-backed methods, repeated calls return the same ThemeApi instance
    // for this component.
    return themeApiProvider.get();
  }

  /**
   * Collects the ServiceModule and the parent component; each setter rejects null with
   * NullPointerException and returns this for chaining.
   */
  public static final class Builder {
    private ServiceModule serviceModule;

    /**
     * Required: build() throws without it.
     */
    private com.dalsaria.health.fitness.di.app.AppComponent appComponent;

    /**
     * Private so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Can be called more than once; each call yields a new component with its own DoubleCheck
     * caches, so scoped objects are not shared between those components.
     */
    public AppComponent build() {
      // A default module is made only when none was set, so a module passed through
      // serviceModule(...) is used as given.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // The parent has no default, so this is the one case that aborts; the message is the
      // parent's canonical class name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.dalsaria.health.fitness.di.app.AppComponent.class.getCanonicalName()
                + " must be set");
      }
      // The component reads the builder's fields once in initialize and does not keep the builder
      // itself.
      return new DaggerAppComponent(this);
    }

    
    /** @deprecated The module instance is not kept by this component; only the null check runs. */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
    
    public Builder serviceModule(ServiceModule serviceModule) {
      // Replaces any module set earlier, so the last call wins.
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
    
    public Builder appComponent(com.dalsaria.health.fitness.di.app.AppComponent appComponent) {
      // A null argument throws here, so build() only reports the parent as missing when this
      // setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's getAppService() to a Provider so UserPrefs can sit in a Provider
   * field like the rest; it adds no caching.
   */
  private static class ModuleProvider implements Provider<com.dalsaria.health.fitness.provider.remote.api.UserPrefs> {
    private final com.dalsaria.health.fitness.di.app.AppComponent appComponent;

    ModuleProvider(com.dalsaria.health.fitness.di.app.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.dalsaria.health.fitness.provider.remote.api.UserPrefs get() {
      // Turns a null from the parent into a NullPointerException with the message below, so
      // provideHttpClient never returns null.
      return Preconditions.checkNotNull(
          appComponent.getAppService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
