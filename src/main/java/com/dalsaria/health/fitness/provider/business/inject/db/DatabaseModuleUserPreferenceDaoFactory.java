/*
 * Wraps DatabaseModule.provideUserPreferenceDao as a Dagger Factory: create builds it around one
 * module, and each get asks that module for a fresh UserPreferenceDaoImpl, checking the result is
 * not null.
 */
package com.dalsaria.health.fitness.provider.business.inject.db;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.UserPreferenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleUserPreferenceDaoFactory implements Factory<UserPreferenceDao> {
    private final DatabaseModule module;

    public DatabaseModuleUserPreferenceDaoFactory(DatabaseModule module) {
        // The assert checks the module only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public UserPreferenceDao get() {
        return Preconditions.checkNotNull(this.module.provideUserPreferenceDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserPreferenceDao> create(DatabaseModule module) {
        return new DatabaseModuleUserPreferenceDaoFactory(module);
    }
}
