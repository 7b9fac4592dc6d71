/*
 * Dagger factory for ThemeApi. get calls provideVideoRecord, which takes a new ThemeDetailApi from
 * the held ServiceModule and refuses a null result.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.ThemeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideVideoRecordFactory implements Factory<ThemeApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideVideoRecordFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ThemeApi get() {
    // Each call reaches the module again, so every get yields a separate ThemeDetailApi unless a
    // scoping wrapper caches it.
    return provideVideoRecord();
  }

  public ThemeApi provideVideoRecord() {
    return Preconditions.checkNotNull(
        module.provideVideoRecord(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThemeApi> create(ServiceModule module) {
    return new ServiceModule_ProvideVideoRecordFactory(module);
  }
}
