/*
 * Builds TrainingPresenter objects for the dependency graph. Each call constructs a new presenter
 * with the view from the provider, then runs the members injector to set its injected field, so
 * that field is still null while the constructor runs.
 */
package com.dalsaria.health.fitness.ui.training.playback;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

/**
 * Use this factory to create {@link TrainingPresenter} instances.
 */
public final class TrainingPresenterFactory implements Factory<TrainingPresenter> {
  private final MembersInjector<TrainingPresenter> membersInjector;

  private final Provider<MvpView> contextProvider;

  /**
   * Delegates to newInstance, so every call returns a fresh presenter.
   */
  @Override
  public TrainingPresenter get() {
    return newInstance();
  }

  public TrainingPresenterFactory(MembersInjector<TrainingPresenter> membersInjector,
      Provider<MvpView> contextProvider) {
    // These checks run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Construction comes before injection; reversing this is impossible, since injection needs the
   * instance.
   */
  public TrainingPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new TrainingPresenter(contextProvider.get()));
  }

  public static Factory<TrainingPresenter> create(
      MembersInjector<TrainingPresenter> membersInjector,
      Provider<MvpView> contextProvider) {
    return new TrainingPresenterFactory(membersInjector, contextProvider);
  }
}
