/*
 * Turns ServiceModule.provideUserManager into a Factory of ImageApi; DaggerAppComponent builds it
 * with create() and caches its first result through DoubleCheck.
 */
package com.dalsaria.health.fitness.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.remote.api.ImageApi;

public final class UserProviderFactory implements Factory<ImageApi> {
  private final ServiceModule module;

  public UserProviderFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageApi get() {
    // The module runs on every get(); a null result throws NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageApi> create(ServiceModule module) {
    return new UserProviderFactory(module);
  }
}
