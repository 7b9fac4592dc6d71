/*
 * Dagger factory for HealthTipApi. get passes through provideCache, which takes a new
 * HealthTipApiImpl from the module and checks it is non-null.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.HealthTipApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideCacheFactory implements Factory<HealthTipApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideCacheFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HealthTipApi get() {
    return provideCache();
  }

  public HealthTipApi provideCache() {
    // A null from ServiceModule.provideCache fails here with NullPointerException instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(
        module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HealthTipApi> create(ServiceModule module) {
    return new ServiceModule_ProvideCacheFactory(module);
  }
}
