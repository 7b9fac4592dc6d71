/*
 * Dagger factory for TrainingApi. get calls provideConfig, which returns the module's new
 * TrainingApiImpl after a non-null check.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.TrainingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideConfigFactory implements Factory<TrainingApi> {
  private final ServiceModule module;

  /**
   * The module must be non-null, but the assert only runs when assertions are enabled, so a null
   * would otherwise fail later in get.
   */
  public ServiceModule_ProvideConfigFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrainingApi get() {
    return provideConfig();
  }

  public TrainingApi provideConfig() {
    return Preconditions.checkNotNull(
        module.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrainingApi> create(ServiceModule module) {
    return new ServiceModule_ProvideConfigFactory(module);
  }
}
