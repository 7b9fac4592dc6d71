/*
 * Dagger factory for ActionApi. get delegates to provideAccount, which calls the held
 * ServiceModule and turns a null result into a NullPointerException.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideAccountFactory implements Factory<ActionApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideAccountFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ActionApi get() {
    // Each call runs the module method again, so each get yields a new HealthCountApi unless a
    // scoping wrapper caches it.
    return provideAccount();
  }

  public ActionApi provideAccount() {
    return Preconditions.checkNotNull(
        module.provideAccount(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActionApi> create(ServiceModule module) {
    return new ServiceModule_ProvideAccountFactory(module);
  }
}
