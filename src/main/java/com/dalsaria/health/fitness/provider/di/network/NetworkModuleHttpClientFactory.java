/*
 * Dagger provider that hands out the RequestFactory from a NetworkModule. get() forwards to the
 * module, and a null result becomes an exception instead of being passed on.
 */
package com.dalsaria.health.fitness.provider.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

public final class NetworkModuleHttpClientFactory implements Factory<RequestFactory> {
  /**
   * Set to true in the static block below, so the constructor's null check on module never throws.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final NetworkModule module;

  public NetworkModuleHttpClientFactory(NetworkModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public RequestFactory get() {
    return provideHttpClient();
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * returns null.
   */
  public RequestFactory provideHttpClient() {
    return Preconditions.checkNotNull(
        module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it; the module is first used on the first get().
   */
  public static Factory<RequestFactory> create(NetworkModule module) {
    return new NetworkModuleHttpClientFactory(module);
  }
}
