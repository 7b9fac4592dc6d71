/*
 * Creates TrainerDetailPresenter instances for Dagger. Each get() builds a new presenter around
 * the MvpView from viewProvider, then passes it through the members injector. That sets
 * trainerRepository and the EventReporter part before the presenter is returned.
 */
package com.dalsaria.health.fitness.ui.trainerdetail;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TrainerDetailPresenterFactory implements Factory<TrainerDetailPresenter> {
  private final MembersInjector<TrainerDetailPresenter> membersInjector;

  private final Provider<MvpView> viewProvider;

  public TrainerDetailPresenterFactory(MembersInjector<TrainerDetailPresenter> membersInjector,
      Provider<MvpView> viewProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null goes unnoticed
    // until get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public TrainerDetailPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TrainerDetailPresenter(viewProvider.get()));
  }

  public static Factory<TrainerDetailPresenter> create(MembersInjector<TrainerDetailPresenter> membersInjector,
      Provider<MvpView> viewProvider) {
    return new TrainerDetailPresenterFactory(membersInjector, viewProvider);
  }
}
