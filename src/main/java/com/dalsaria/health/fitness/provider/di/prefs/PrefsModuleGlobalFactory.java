/*
 * Dagger provider for the global SharedPrefs of PrefsModule. get() calls providePrefsGlobal, which
 * asks the module and turns a null result into a NullPointerException with a fixed message.
 */
package com.dalsaria.health.fitness.provider.di.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;

public final class PrefsModuleGlobalFactory implements Factory<SharedPrefs> {
  /**
   * Constant true, so the constructor accepts a null module without throwing.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final PrefsModule module;

  public PrefsModuleGlobalFactory(PrefsModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public SharedPrefs get() {
    return providePrefsGlobal();
  }

  public SharedPrefs providePrefsGlobal() {
    return Preconditions.checkNotNull(
        module.providePrefsGlobal(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPrefs> create(PrefsModule module) {
    return new PrefsModuleGlobalFactory(module);
  }
}
