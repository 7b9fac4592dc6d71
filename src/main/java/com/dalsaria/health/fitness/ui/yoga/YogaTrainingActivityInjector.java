/*
 * Sets the presenter field of a YogaTrainingActivity from a Provider. The instance method a
 * rejects a null activity with NullPointerException, while the static injectPresenter has no such
 * check. Each call asks the provider again.
 */
package com.dalsaria.health.fitness.ui.yoga;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class YogaTrainingActivityInjector implements b.g<YogaTrainingActivity> {
  private final Provider<YogaTrainingPresenter> presenterProvider;

  public YogaTrainingActivityInjector(Provider<YogaTrainingPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later,
    // inside a.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b.g<YogaTrainingActivity> create(Provider<YogaTrainingPresenter> presenterProvider) {
    return new YogaTrainingActivityInjector(presenterProvider);
  }

  @Override
  public void a(YogaTrainingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(YogaTrainingActivity instance, Provider<YogaTrainingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
