/*
 * Sets MainDetailFragment's presenter field from a presenter provider, either through
 * injectMembers on an instance or through the static helper, which skips the null check.
 */
package com.dalsaria.health.fitness.ui.newmain.purchase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainDetailFragment_MembersInjector implements MembersInjector<MainDetailFragment> {
  private final Provider<MainDetailPresenter> presenterProvider;

  public MainDetailFragment_MembersInjector(Provider<MainDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainDetailFragment> create(
      Provider<MainDetailPresenter> presenterProvider) {
    return new MainDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainDetailFragment instance) {
    if (instance == null) {
      // A null instance fails at once instead of being skipped. Each call asks the provider again,
      // so re-injecting replaces the fragment's presenter.
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
        instance.membersInjectorField = presenterProvider.get();
    }
  }


  public static void injectPresenter(MainDetailFragment instance,
      Provider<MainDetailPresenter> presenterProvider) {
        instance.membersInjectorField = presenterProvider.get();
    }
}
