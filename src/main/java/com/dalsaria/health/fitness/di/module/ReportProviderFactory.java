/*
 * Turns ServiceModule.provideSession into a Factory of ShareApi; DaggerAppComponent builds it with
 * create() and keeps its first result through DoubleCheck.
 */
package com.dalsaria.health.fitness.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.remote.api.ShareApi;

public final class ReportProviderFactory implements Factory<ShareApi> {
  private final ServiceModule module;

  public ReportProviderFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShareApi get() {
    // The module is asked again on each get(); a null result throws NullPointerException rather
    // than being returned.
    return Preconditions.checkNotNull(
        module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareApi> create(ServiceModule module) {
    return new ReportProviderFactory(module);
  }
}
