/*
 * Wraps DatabaseModule.providePlanInfoEntryDao as a Dagger Factory; in AppStorageImpl only the
 * PlanPresenter injector receives the cached result.
 */
package com.dalsaria.health.fitness.provider.business.inject.db;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.PlanInfoEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModulePlanInfoEntryDaoFactory implements Factory<PlanInfoEntryDao> {
    private final DatabaseModule module;

    public DatabaseModulePlanInfoEntryDaoFactory(DatabaseModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PlanInfoEntryDao get() {
        // Each get calls the module again, which builds a new PlanInfoEntryDaoImpl; a null return
        // throws NullPointerException.
        return Preconditions.checkNotNull(this.module.providePlanInfoEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlanInfoEntryDao> create(DatabaseModule module) {
        return new DatabaseModulePlanInfoEntryDaoFactory(module);
    }
}
