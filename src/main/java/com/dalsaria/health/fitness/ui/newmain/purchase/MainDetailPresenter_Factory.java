/*
 * Builds a new MainDetailPresenter on each get call. The view from the view provider goes to the
 * constructor, then the members injector fills the API fields before the presenter is returned.
 */
package com.dalsaria.health.fitness.ui.newmain.purchase;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainDetailPresenter_Factory implements Factory<MainDetailPresenter> {
  private final MembersInjector<MainDetailPresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  public MainDetailPresenter_Factory(MembersInjector<MainDetailPresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MainDetailPresenter get() {
    // Construction comes before member injection, because the injector works on an existing
    // instance.
    return MembersInjectors.injectMembers(membersInjector, new MainDetailPresenter(viewProvider.get()));
  }

  public static Factory<MainDetailPresenter> create(MembersInjector<MainDetailPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new MainDetailPresenter_Factory(membersInjector, viewProvider);
  }
}
