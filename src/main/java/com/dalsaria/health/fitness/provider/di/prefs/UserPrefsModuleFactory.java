/*
 * Dagger provider for the per-user SharedPrefs of UserPrefsModule. get() calls providePrefsUser,
 * which calls the module and throws a NullPointerException if it gets null.
 */
package com.dalsaria.health.fitness.provider.di.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;

public final class UserPrefsModuleFactory implements Factory<SharedPrefs> {
  /**
   * Set to true once in the static block, so the constructor never rejects a null module.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final UserPrefsModule module;

  public UserPrefsModuleFactory(UserPrefsModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public SharedPrefs get() {
    return providePrefsUser();
  }

  public SharedPrefs providePrefsUser() {
    return Preconditions.checkNotNull(
        module.providePrefsUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPrefs> create(UserPrefsModule module) {
    return new UserPrefsModuleFactory(module);
  }
}
