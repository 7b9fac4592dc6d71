/*
 * Dagger factory for CommentApi. get calls provideSettings, which obtains the provider.api
 * CommentApi implementation from the module and rejects null.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideSettingsFactory implements Factory<CommentApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideSettingsFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommentApi get() {
    return provideSettings();
  }

  public CommentApi provideSettings() {
    // A null from the module becomes a NullPointerException carrying this message, not a silently
    // injected null.
    return Preconditions.checkNotNull(
        module.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentApi> create(ServiceModule module) {
    return new ServiceModule_ProvideSettingsFactory(module);
  }
}
