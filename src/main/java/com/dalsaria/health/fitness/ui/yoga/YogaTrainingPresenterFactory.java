/*
 * Builds a YogaTrainingPresenter on each get call. It constructs one with the MvpView from
 * viewProvider, passes it together with membersInjector to j.a and returns that result, so the
 * presenter's field dependencies come from the members injector rather than its constructor.
 */
package com.dalsaria.health.fitness.ui.yoga;

import b.a.e_2;
import b.a.j;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class YogaTrainingPresenterFactory implements e_2<YogaTrainingPresenter> {
  private final b.g<YogaTrainingPresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  public YogaTrainingPresenterFactory(b.g<YogaTrainingPresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public YogaTrainingPresenter get() {
    return j.a(
        membersInjector, new YogaTrainingPresenter(viewProvider.get()));
  }

  public static e_2<YogaTrainingPresenter> create(b.g<YogaTrainingPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new YogaTrainingPresenterFactory(membersInjector, viewProvider);
  }
}
