/*
 * Dagger factory for MemberMessageApi. get calls provideMediaPlayer, which takes a
 * MessagePresenter from the held module and rejects a null result.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.provider.remote.api.MemberMessageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideMediaPlayerFactory implements Factory<MemberMessageApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideMediaPlayerFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MemberMessageApi get() {
    // The module creates a new MessagePresenter each time, so repeated get calls never share an
    // instance.
    return provideMediaPlayer();
  }

  public MemberMessageApi provideMediaPlayer() {
    return Preconditions.checkNotNull(
        module.provideMediaPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemberMessageApi> create(ServiceModule module) {
    return new ServiceModule_ProvideMediaPlayerFactory(module);
  }
}
