/*
 * Dagger provider for the module's DownloadRequestFactory. Each get() goes through provideNetApi,
 * which calls the module and rejects a null result before returning it.
 */
package com.dalsaria.health.fitness.provider.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.dal.net.download.DownloadRequestFactory;

public final class NetworkModuleNetApiFactory implements Factory<DownloadRequestFactory> {
  /**
   * Always true, so the guard in the constructor is skipped and a null module is stored; it fails
   * only later, when get() is called.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final NetworkModule module;

  public NetworkModuleNetApiFactory(NetworkModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public DownloadRequestFactory get() {
    return provideNetApi();
  }

  /**
   * Throws NullPointerException with this message when the module method returns null.
   */
  public DownloadRequestFactory provideNetApi() {
    return Preconditions.checkNotNull(
        module.provideNetApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadRequestFactory> create(NetworkModule module) {
    return new NetworkModuleNetApiFactory(module);
  }
}
