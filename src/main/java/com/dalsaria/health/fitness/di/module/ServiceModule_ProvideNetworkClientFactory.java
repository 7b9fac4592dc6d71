/*
 * Dagger factory for PlanApi. get calls provideNetworkClient, which returns the module's new
 * MyPlanPresenter after checking it is non-null.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.PlanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideNetworkClientFactory implements Factory<PlanApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideNetworkClientFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlanApi get() {
    return provideNetworkClient();
  }

  public PlanApi provideNetworkClient() {
    return Preconditions.checkNotNull(
        module.provideNetworkClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory around the given module, and the module itself is not copied.
   */
  public static Factory<PlanApi> create(ServiceModule module) {
    return new ServiceModule_ProvideNetworkClientFactory(module);
  }
}
