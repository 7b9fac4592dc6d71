/*
 * Exposes DatabaseModule.provideAlertInfoDao as a Dagger Factory; each get calls the module again,
 * so without the DoubleCheck wrapper used by AppStorageImpl every get would yield a new
 * AlertInfoDaoImpl.
 */
package com.dalsaria.health.fitness.provider.business.inject.db;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AlertInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModuleAlertInfoDaoFactory implements Factory<AlertInfoDao> {
    private final DatabaseModule module;

    public DatabaseModuleAlertInfoDaoFactory(DatabaseModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AlertInfoDao get() {
        // A null result from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideAlertInfoDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlertInfoDao> create(DatabaseModule module) {
        return new DatabaseModuleAlertInfoDaoFactory(module);
    }
}
