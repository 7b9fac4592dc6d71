/*
 * Fills a TrainingMenuDialog's presenter field from a Provider, once per call, so the dialog gets
 * its presenter after construction and before it is used.
 */
package com.dalsaria.health.fitness.ui.training.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingMenuDialog_MembersInjector implements MembersInjector<TrainingMenuDialog> {
  private final Provider<TrainingMenuPresenterImpl> presenterProvider;

  public TrainingMenuDialog_MembersInjector(
      Provider<TrainingMenuPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingMenuDialog> create(
      Provider<TrainingMenuPresenterImpl> presenterProvider) {
    return new TrainingMenuDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingMenuDialog instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that sets the presenter field, without the null check.
   */
  public static void injectPresenter(
      TrainingMenuDialog instance, Provider<TrainingMenuPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
