/*
 * Builds TrainingMenuPresenterImpl objects by constructing them with the view from a Provider and
 * then filling their injected fields through a MembersInjector.
 */
package com.dalsaria.health.fitness.ui.training.menu;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TrainingMenuPresenterImpl_Factory implements Factory<TrainingMenuPresenterImpl> {
  private final MembersInjector<TrainingMenuPresenterImpl> membersInjector;

  private final Provider<MvpView> viewProvider;

  public TrainingMenuPresenterImpl_Factory(
      MembersInjector<TrainingMenuPresenterImpl> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public TrainingMenuPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TrainingMenuPresenterImpl(viewProvider.get()));
  }

  /**
   * Static entry point for wrapping the same two providers in a factory.
   */
  public static Factory<TrainingMenuPresenterImpl> create(
      MembersInjector<TrainingMenuPresenterImpl> membersInjector, Provider<MvpView> viewProvider) {
    return new TrainingMenuPresenterImpl_Factory(membersInjector, viewProvider);
  }
}
