/*
 * Wraps DatabaseModule.provideFitDownloadEntryDao as a Dagger Factory; AppStorageImpl caches it
 * with DoubleCheck, so its single FitDownloadEntryDaoImpl is shared by the PlanPresenter,
 * DownloadApi and DownloadManager injectors.
 */
package com.dalsaria.health.fitness.provider.business.inject.db;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleFitDownloadEntryDaoFactory implements Factory<FitDownloadEntryDao> {
    private final DatabaseModule module;

    public DatabaseModuleFitDownloadEntryDaoFactory(DatabaseModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FitDownloadEntryDao get() {
        // This factory itself does not cache; a null from the module becomes a
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.provideFitDownloadEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FitDownloadEntryDao> create(DatabaseModule module) {
        return new DatabaseModuleFitDownloadEntryDaoFactory(module);
    }
}
