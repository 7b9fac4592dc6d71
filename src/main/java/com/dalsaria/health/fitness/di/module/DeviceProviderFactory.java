/*
 * Adapts ServiceModule's ThemeListApi method to Dagger's Factory interface; DaggerAppComponent
 * obtains it through create() and wraps it in DoubleCheck.
 */
package com.dalsaria.health.fitness.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;

/**
 * Supplies ThemeListApi from ServiceModule.provideDownloader; each get() calls the module again,
 * and the component adds caching.
 */
public final class DeviceProviderFactory implements Factory<ThemeListApi> {
  private final ServiceModule module;

  public DeviceProviderFactory(ServiceModule module) {
    // Runs only with assertions enabled; otherwise a null module is stored and get() throws
    // NullPointerException on its first call.
    assert module != null;
    this.module = module;
  }

  @Override
  public ThemeListApi get() {
    // A null from provideDownloader becomes a NullPointerException with the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideDownloader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThemeListApi> create(ServiceModule module) {
    return new DeviceProviderFactory(module);
  }
}
