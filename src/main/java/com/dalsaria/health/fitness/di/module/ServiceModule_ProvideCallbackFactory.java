/*
 * Dagger factory for ChallengeApi. get calls provideCallback, which obtains the provider.api
 * ChallengeApi implementation from the held module and rejects null.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.ChallengeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideCallbackFactory implements Factory<ChallengeApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideCallbackFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChallengeApi get() {
    // The module builds a fresh object per call, so two get calls return two different
    // ChallengeApi instances.
    return provideCallback();
  }

  public ChallengeApi provideCallback() {
    return Preconditions.checkNotNull(
        module.provideCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeApi> create(ServiceModule module) {
    return new ServiceModule_ProvideCallbackFactory(module);
  }
}
