/*
 * Creates the DAO implementations for the user scope: each provide method returns a brand-new
 * instance on every call, so one-per-component sharing comes only from the component caching the
 * binding, as AppStorageImpl does with DoubleCheck for the download-entry, plan-info and alert
 * DAOs.
 */
package com.dalsaria.health.fitness.provider.business.inject.db;

import com.dalsaria.health.fitness.provider.di.scope.UserScope;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AlertInfoDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AppDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.PlanInfoEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.AlertInfoDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.AppDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.FitDownloadEntryDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.PlanInfoEntryDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.UserPreferenceDaoImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class DatabaseModule {

    @Provides
    @UserScope
    public UserPreferenceDao provideUserPreferenceDao() {
        return new UserPreferenceDaoImpl();
    }

    @Provides
    @UserScope
    public AppDao provideAppDao() {
        return new AppDaoImpl();
    }

    @Provides
    @UserScope
    public FitDownloadEntryDao provideFitDownloadEntryDao() {
        return new FitDownloadEntryDaoImpl();
    }

    @Provides
    @UserScope
    public PlanInfoEntryDao providePlanInfoEntryDao() {
        return new PlanInfoEntryDaoImpl();
    }

    @Provides
    @UserScope
    public AlertInfoDao provideAlertInfoDao() {
        return new AlertInfoDaoImpl();

    }
}
