/*
 * Turns ServiceModule.provideDataStore into a Factory of RecommendApi; DaggerAppComponent builds
 * it with create() and caches its first result through DoubleCheck.
 */
package com.dalsaria.health.fitness.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.remote.api.RecommendApi;

public final class ProfileProviderFactory implements Factory<RecommendApi> {
  private final ServiceModule module;

  public ProfileProviderFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecommendApi get() {
    // Calls the module on every get(); a null result becomes a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecommendApi> create(ServiceModule module) {
    return new ProfileProviderFactory(module);
  }
}
