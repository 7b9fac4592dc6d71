/*
 * Dagger factory that builds a HomePresenter in two steps: the constructor receives the view from
 * viewProvider, then membersInjector fills the injected fields, so those fields are still null
 * while the constructor runs.
 */
package com.dalsaria.health.fitness.ui.newmain;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<MvpView> viewProvider;

  public HomePresenterFactory(
      MembersInjector<HomePresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePresenter get() {
    // Each get() creates a new presenter and calls viewProvider.get() again.
    return MembersInjectors.injectMembers(membersInjector, new HomePresenter(viewProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new HomePresenterFactory(membersInjector, viewProvider);
  }
}
