/*
 * Sets the presenter field of a MakePlanDialog from its provider. The method a does so after
 * rejecting a null dialog, and injectPresenter makes the same assignment without that check. Every
 * call asks the provider again, so the provider decides whether dialogs share a presenter.
 */
package com.dalsaria.health.fitness.ui.makeplan.result;

import b.g;

import com.dalsaria.health.fitness.ui.makeplan.MakePlanPresenterImpl;

import javax.inject.Provider;

public final class MakePlanDialogMembersInjector implements g<MakePlanDialog> {

  private final Provider<MakePlanPresenterImpl> presenterProvider;

  public MakePlanDialogMembersInjector(Provider<MakePlanPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static g<MakePlanDialog> create(Provider<MakePlanPresenterImpl> presenterProvider) {
    return new MakePlanDialogMembersInjector(presenterProvider);
  }

  @Override
  public void a(MakePlanDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MakePlanDialog instance, Provider<MakePlanPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
