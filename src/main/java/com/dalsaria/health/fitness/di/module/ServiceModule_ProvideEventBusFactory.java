/*
 * Dagger factory for MainDetailApi. get calls provideEventBus, which obtains a TabPresenter from
 * the held ServiceModule and rejects a null result.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideEventBusFactory implements Factory<MainDetailApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideEventBusFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainDetailApi get() {
    return provideEventBus();
  }

  public MainDetailApi provideEventBus() {
    return Preconditions.checkNotNull(
        module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory bound to the given module; callers that need one shared
   * TabPresenter must cache it themselves.
   */
  public static Factory<MainDetailApi> create(ServiceModule module) {
    return new ServiceModule_ProvideEventBusFactory(module);
  }
}
