/*
 * Fills a HomePresenter's injected fields from Dagger providers. injectMembers first sets the
 * statistics API inherited from EventReporter through EventReporterMembersInjector, then the three
 * repository fields. Each static inject method sets one field on its own, for callers that need
 * only that field.
 */
package com.dalsaria.health.fitness.ui.newmain;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenterMembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<MainDetailApi> tabRepositoryProvider;

  private final Provider<ImageApi> userRepositoryProvider;

  private final Provider<UserPrefs> configRepositoryProvider;

  private final Provider<ActionApi> dataProvider;

  /**
   * dataProvider comes first here, unlike the field order, and create passes its arguments in this
   * same order, so callers must match it. The asserts run only when the JVM has assertions
   * enabled; otherwise a null provider is stored and fails later at get().
   */
  public HomePresenterMembersInjector(
      Provider<ActionApi> dataProvider,
      Provider<MainDetailApi> tabRepositoryProvider,
      Provider<ImageApi> userRepositoryProvider,
      Provider<UserPrefs> configRepositoryProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert tabRepositoryProvider != null;
    this.tabRepositoryProvider = tabRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<ActionApi> dataProvider,
      Provider<MainDetailApi> tabRepositoryProvider,
      Provider<ImageApi> userRepositoryProvider,
      Provider<UserPrefs> configRepositoryProvider) {
    return new HomePresenterMembersInjector(
        dataProvider, tabRepositoryProvider, userRepositoryProvider, configRepositoryProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // Explicit check so a null presenter fails here with a clear message rather than at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    EventReporterMembersInjector.injectStatisticsApi(instance, dataProvider);
    // Each provider's get() is called once per injection; whether it yields a shared or a new
    // object depends on how that provider is bound.
    instance.tabRepository = tabRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.configRepository = configRepositoryProvider.get();
  }

  public static void injectTabRepository(
      HomePresenter instance, Provider<MainDetailApi> tabRepositoryProvider) {
    instance.tabRepository = tabRepositoryProvider.get();
  }

  public static void injectUserRepository(
      HomePresenter instance, Provider<ImageApi> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectConfigRepository(
      HomePresenter instance, Provider<UserPrefs> configRepositoryProvider) {
    instance.configRepository = configRepositoryProvider.get();
  }
}
