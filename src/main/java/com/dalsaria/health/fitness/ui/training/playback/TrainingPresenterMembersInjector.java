/*
 * Fills the presenter's injected resourceLoader field from a provider, asking the provider at each
 * injection. The factory uses injectMembers on each new instance; injectDataSource offers the same
 * write as a static call.
 */
package com.dalsaria.health.fitness.ui.training.playback;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the {@link TrainingPresenter} members.
 */
@SuppressWarnings("unused")
public final class TrainingPresenterMembersInjector implements MembersInjector<TrainingPresenter> {
  private final Provider<com.dalsaria.health.fitness.ui.training.TrainingPresenter> dataSourceProvider;

  @Override
  public void injectMembers(TrainingPresenter instance) {
    // Rejects null with a message before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resourceLoader = dataSourceProvider.get();
  }

  public TrainingPresenterMembersInjector(
      Provider<com.dalsaria.health.fitness.ui.training.TrainingPresenter> dataSourceProvider) {
    // Checked only when assertions are enabled.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<TrainingPresenter> create(
      Provider<com.dalsaria.health.fitness.ui.training.TrainingPresenter> dataSourceProvider) {
    return new TrainingPresenterMembersInjector(dataSourceProvider);
  }

  /**
   * Has no null check of its own, so a null instance fails at the field write with
   * NullPointerException.
   */
  public static void injectDataSource(TrainingPresenter instance,
      Provider<com.dalsaria.health.fitness.ui.training.TrainingPresenter> dataSourceProvider) {
    instance.resourceLoader = dataSourceProvider.get();
  }
}
