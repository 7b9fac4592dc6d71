/*
 * Dagger factory for DownloadRepository. get calls provideAnalytics, which asks the held
 * ServiceModule for a DownloadApi and refuses a null result with a NullPointerException.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideAnalyticsFactory implements Factory<DownloadRepository> {
  private final ServiceModule module;

  public ServiceModule_ProvideAnalyticsFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadRepository get() {
    return provideAnalytics();
  }

  public DownloadRepository provideAnalytics() {
    return Preconditions.checkNotNull(
        module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory bound to the given module, and no factory instance is cached
   * here.
   */
  public static Factory<DownloadRepository> create(ServiceModule module) {
    return new ServiceModule_ProvideAnalyticsFactory(module);
  }
}
