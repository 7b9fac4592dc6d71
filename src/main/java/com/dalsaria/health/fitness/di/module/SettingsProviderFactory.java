/*
 * Turns ServiceModule.provideOrder into a Factory of MainTabApi; DaggerAppComponent builds it with
 * create() and caches its first result through DoubleCheck.
 */
package com.dalsaria.health.fitness.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.remote.api.MainTabApi;

public final class SettingsProviderFactory implements Factory<MainTabApi> {
  private final ServiceModule module;

  public SettingsProviderFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainTabApi get() {
    // Each get() calls the module afresh; a null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideOrder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainTabApi> create(ServiceModule module) {
    return new SettingsProviderFactory(module);
  }
}
