/*
 * Turns ServiceModule.provideTask into a Factory of SplashApi; DaggerAppComponent builds it with
 * create() and caches its first result through DoubleCheck.
 */
package com.dalsaria.health.fitness.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.remote.api.SplashApi;

public final class SessionProviderFactory implements Factory<SplashApi> {
  private final ServiceModule module;

  public SessionProviderFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SplashApi get() {
    // No caching happens here: each get() calls the module, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTask(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashApi> create(ServiceModule module) {
    return new SessionProviderFactory(module);
  }
}
