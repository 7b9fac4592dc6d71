/*
 * Dagger factory that reads the Context from a ViewModule on every get call without caching it.
 * The result follows the module's weakly held view and can be null. The assert only runs when
 * assertions are enabled.
 */
package com.dalsaria.health.fitness.component2;

import android.content.Context;
import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  @Override
  @Nullable
  public Context get() {
    return provideContext();
  }

  private final ViewModule module;

  public ContextFactory(ViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Nullable
  public Context provideContext() {
    return module.provideContext();
  }

  public static Factory<Context> create(ViewModule module) {
    return new ContextFactory(module);
  }
}
