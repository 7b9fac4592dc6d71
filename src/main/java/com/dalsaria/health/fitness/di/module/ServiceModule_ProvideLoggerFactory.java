/*
 * Dagger factory for OrderApi. get calls provideLogger, which asks the held ServiceModule for a
 * VipApi and fails on a null result.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideLoggerFactory implements Factory<OrderApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideLoggerFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderApi get() {
    return provideLogger();
  }

  public OrderApi provideLogger() {
    // checkNotNull returns its argument unchanged when it is non-null, so get hands back the
    // module's VipApi itself.
    return Preconditions.checkNotNull(
        module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderApi> create(ServiceModule module) {
    return new ServiceModule_ProvideLoggerFactory(module);
  }
}
