/*
 * Dagger factory that returns the view held by a ViewModule on every get call. It refuses to hand
 * out null.
 */
package com.dalsaria.health.fitness.component2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.mvparchitecture.view.MvpView;

public final class ViewFactory implements Factory<MvpView> {
  @Override
  public MvpView get() {
    return provideView();
  }

  private final ViewModule module;

  public ViewFactory(ViewModule module) {
    assert module != null;
    this.module = module;
  }

  public MvpView provideView() {
    // Throws NullPointerException with this message when the module's weak reference has been
    // cleared.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MvpView> create(ViewModule module) {
    return new ViewFactory(module);
  }
}
