/*
 * Fills the injected fields of an already constructed TrainerDetailPresenter. injectMembers first
 * lets EventReporterMembersInjector.injectStatisticsApi fill the superclass part from the
 * ActionApi provider, then stores a TrainerApi from its provider into trainerRepository. The
 * factory calls it right after construction.
 */
package com.dalsaria.health.fitness.ui.trainerdetail;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainerApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainerDetailPresenterMembersInjector implements MembersInjector<TrainerDetailPresenter> {
  private final Provider<ActionApi> dataSourceProvider;

  private final Provider<TrainerApi> trainerRepositoryProvider;

  public TrainerDetailPresenterMembersInjector(Provider<ActionApi> dataSourceProvider,
      Provider<TrainerApi> trainerRepositoryProvider) {
    // With assertions disabled, a null provider is only noticed when injectMembers calls get() on
    // it.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert trainerRepositoryProvider != null;
    this.trainerRepositoryProvider = trainerRepositoryProvider;
  }

  public static MembersInjector<TrainerDetailPresenter> create(Provider<ActionApi> dataSourceProvider,
      Provider<TrainerApi> trainerRepositoryProvider) {
    return new TrainerDetailPresenterMembersInjector(dataSourceProvider, trainerRepositoryProvider);
  }

  @Override
  public void injectMembers(TrainerDetailPresenter instance) {
    // A null instance fails at once with a descriptive NullPointerException instead of inside a
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      EventReporterMembersInjector.injectStatisticsApi(instance, dataSourceProvider);
      instance.trainerRepository = trainerRepositoryProvider.get();
    }
  }

  /**
   * Sets only trainerRepository and leaves the EventReporter part untouched; each call asks the
   * provider again.
   */
  public static void injectTrainerRepository(TrainerDetailPresenter instance,
      Provider<TrainerApi> trainerRepositoryProvider) {
    instance.trainerRepository = trainerRepositoryProvider.get();
  }
}
