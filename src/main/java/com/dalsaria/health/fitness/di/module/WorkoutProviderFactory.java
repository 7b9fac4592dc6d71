/*
 * Turns ServiceModule.provideTimer into a Factory of TrainerApi; DaggerAppComponent builds it with
 * create() and caches its first result through DoubleCheck.
 */
package com.dalsaria.health.fitness.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.remote.api.TrainerApi;

public final class WorkoutProviderFactory implements Factory<TrainerApi> {
  private final ServiceModule module;

  public WorkoutProviderFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrainerApi get() {
    // Calls the module each time; a null result throws NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideTimer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrainerApi> create(ServiceModule module) {
    return new WorkoutProviderFactory(module);
  }
}
