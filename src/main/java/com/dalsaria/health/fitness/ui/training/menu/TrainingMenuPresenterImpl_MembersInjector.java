/*
 * Fills the injected fields of a TrainingMenuPresenterImpl: the statistics API that the presenter
 * inherits from EventReporter, and its own UserPrefs repository. Each field draws from its own
 * Provider, one get per field per call. The factory runs this right after constructing a
 * presenter, so both fields are set before the presenter is handed out.
 */
package com.dalsaria.health.fitness.ui.training.menu;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingMenuPresenterImpl_MembersInjector
    implements MembersInjector<TrainingMenuPresenterImpl> {
  /**
   * Supplies the ActionApi that goes into the inherited EventReporter field.
   */
  private final Provider<ActionApi> dataSourceProvider;

  private final Provider<UserPrefs> repositoryProvider;

  public TrainingMenuPresenterImpl_MembersInjector(
      Provider<ActionApi> dataSourceProvider, Provider<UserPrefs> repositoryProvider) {
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TrainingMenuPresenterImpl> create(
      Provider<ActionApi> dataSourceProvider, Provider<UserPrefs> repositoryProvider) {
    return new TrainingMenuPresenterImpl_MembersInjector(dataSourceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(TrainingMenuPresenterImpl instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is filled first, then the field this class declares.
    EventReporterMembersInjector.injectStatisticsApi(instance, dataSourceProvider);
    instance.repository = repositoryProvider.get();
  }

  /**
   * Static form that sets only repository, without the null check or the inherited statistics API.
   */
  public static void injectRepository(
      TrainingMenuPresenterImpl instance, Provider<UserPrefs> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
