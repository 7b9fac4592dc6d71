/*
 * Dagger factory that takes UserPrefs from an AppModule. get and provideService call the module
 * method and reject a null result, while provideServiceFor calls it directly without that check.
 */
package com.dalsaria.health.fitness.di.app;

import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideServiceFactory implements Factory<UserPrefs> {
  private final AppModule module;

  public AppModule_ProvideServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserPrefs get() {
    return provideService();
  }

  public UserPrefs provideService() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPrefs> create(AppModule module) {
    return new AppModule_ProvideServiceFactory(module);
  }

  /** Proxies {@link AppModule#provideService()}. */
  public static UserPrefs provideServiceFor(AppModule instance) {
    // Unlike provideService, this path passes a null from the module straight through to the
    // caller.
    return instance.provideService();
  }
}
