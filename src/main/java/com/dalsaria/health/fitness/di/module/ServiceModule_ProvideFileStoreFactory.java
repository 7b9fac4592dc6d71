/*
 * Dagger factory for PlanListApi. get calls provideFileStore, which takes a new PlanPresenter from
 * the module and refuses null with a NullPointerException.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.PlanListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideFileStoreFactory implements Factory<PlanListApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideFileStoreFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlanListApi get() {
    // No caching happens here, so each get builds another PlanPresenter through the module.
    return provideFileStore();
  }

  public PlanListApi provideFileStore() {
    return Preconditions.checkNotNull(
        module.provideFileStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanListApi> create(ServiceModule module) {
    return new ServiceModule_ProvideFileStoreFactory(module);
  }
}
