/*
 * Sets the single injected field of TrainingActivity from a presenter provider, either through
 * injectMembers or the static injectPresenter. Both ask the provider at call time and store the
 * presenter it returns.
 */
package com.dalsaria.health.fitness.ui.training;

import dagger.MembersInjector;

import com.dalsaria.health.fitness.ui.training.playback.TrainingPresenter;

import javax.inject.Provider;

/**
 * Injects the playback presenter into {@link TrainingActivity}.
 */
public final class TrainingActivityMembersInjector implements MembersInjector<TrainingActivity> {
  private final Provider<TrainingPresenter> presenterProvider;

  public TrainingActivityMembersInjector(Provider<TrainingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingActivity> create(
      Provider<TrainingPresenter> presenterProvider) {
    return new TrainingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingActivity instance) {
    // Null is rejected before the provider is asked; the static injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      TrainingActivity instance, Provider<TrainingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
