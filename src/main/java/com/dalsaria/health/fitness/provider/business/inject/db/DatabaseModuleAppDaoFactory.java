/*
 * Wraps DatabaseModule.provideAppDao as a Dagger Factory with no caching, so every get returns a
 * new AppDaoImpl.
 */
package com.dalsaria.health.fitness.provider.business.inject.db;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AppDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleAppDaoFactory implements Factory<AppDao> {
    private final DatabaseModule module;

    public DatabaseModuleAppDaoFactory(DatabaseModule module) {
        // The assert only fires with -ea; otherwise a null module shows up later as a
        // NullPointerException on the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public AppDao get() {
        return Preconditions.checkNotNull(this.module.provideAppDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppDao> create(DatabaseModule module) {
        return new DatabaseModuleAppDaoFactory(module);
    }
}
