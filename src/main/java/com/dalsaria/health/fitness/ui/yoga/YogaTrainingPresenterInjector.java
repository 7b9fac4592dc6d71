/*
 * Fills the field dependencies of a YogaTrainingPresenter from three providers. The instance
 * method a throws NullPointerException for a null presenter. Otherwise it injects the
 * EventReporter superclass member through EventReporterMembersInjector using the ActionApi
 * provider, then sets playRepository and recordRepository. The static injectPlayRepository and
 * injectRecordRepository each set one field without the null check.
 */
package com.dalsaria.health.fitness.ui.yoga;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ShareApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class YogaTrainingPresenterInjector implements b.g<YogaTrainingPresenter> {
  private final Provider<ActionApi> baseInjectorProvider;

  private final Provider<UserPrefs> playRepositoryProvider;

  private final Provider<ShareApi> recordRepositoryProvider;

  public YogaTrainingPresenterInjector(
      Provider<ActionApi> baseInjectorProvider,
      Provider<UserPrefs> playRepositoryProvider,
      Provider<ShareApi> recordRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up only
    // when injection calls get on it.
    assert baseInjectorProvider != null;
    this.baseInjectorProvider = baseInjectorProvider;
    assert playRepositoryProvider != null;
    this.playRepositoryProvider = playRepositoryProvider;
    assert recordRepositoryProvider != null;
    this.recordRepositoryProvider = recordRepositoryProvider;
  }

  public static b.g<YogaTrainingPresenter> create(
      Provider<ActionApi> baseInjectorProvider,
      Provider<UserPrefs> playRepositoryProvider,
      Provider<ShareApi> recordRepositoryProvider) {
    return new YogaTrainingPresenterInjector(
        baseInjectorProvider, playRepositoryProvider, recordRepositoryProvider);
  }

  @Override
  public void a(YogaTrainingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass member is set before this class's own fields, so all three are in place when
    // a returns.
    EventReporterMembersInjector.injectStatisticsApi(
        instance, baseInjectorProvider);
    instance.playRepository = playRepositoryProvider.get();
    instance.recordRepository = recordRepositoryProvider.get();
  }

  public static void injectPlayRepository(YogaTrainingPresenter instance, Provider<UserPrefs> playRepositoryProvider) {
    instance.playRepository = playRepositoryProvider.get();
  }

  public static void injectRecordRepository(YogaTrainingPresenter instance, Provider<ShareApi> recordRepositoryProvider) {
    instance.recordRepository = recordRepositoryProvider.get();
  }
}
