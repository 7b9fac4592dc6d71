/*
 * Dagger provider for the DownloadManager built by NetworkModule. get() delegates to
 * provideService, which calls the module and throws on a null result, so callers never receive
 * null.
 */
package com.dalsaria.health.fitness.provider.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadManager;

public final class NetworkModuleServiceFactory implements Factory<DownloadManager> {
  private static final boolean assertionsOff;

  static {
    // The flag is fixed to true, so the constructor's AssertionError branch cannot run.
    assertionsOff = true;
  }

  private final NetworkModule module;

  public NetworkModuleServiceFactory(NetworkModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public DownloadManager get() {
    return provideService();
  }

  /**
   * Calls module.provideService() each time; scoping and caching are handled by the component
   * holding this factory.
   */
  public DownloadManager provideService() {
    return Preconditions.checkNotNull(
        module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadManager> create(NetworkModule module) {
    return new NetworkModuleServiceFactory(module);
  }
}
