/*
 * Dagger component contract for the application-scoped graph. PrefsModule supplies the
 * "PREFS_GLOBAL" SharedPrefs, which is exposed through two accessors and injected into
 * UserPrefsImpl. AppSettingsImpl implements it.
 */
package com.dalsaria.health.fitness.provider.business.inject.app;

import com.dalsaria.health.fitness.provider.api.UserPrefsImpl;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;
import com.dalsaria.health.fitness.provider.di.prefs.PrefsModule;
import com.dalsaria.health.fitness.provider.di.scope.ApplicationScope;

import javax.inject.Named;

import dagger.Component;

/**
 * Application-wide graph: the global prefs file, shared by every user graph (AppStorage lists it as
 * a dependency).
 */
@ApplicationScope
@Component(modules = PrefsModule.class)
public interface AppSettings {

    @Named("PREFS_GLOBAL")
    SharedPrefs provideGlobalPrefs();

    // Same binding as provideGlobalPrefs.
    @Named("PREFS_GLOBAL")
    SharedPrefs prefs();

    /**
     * Fills the injectable members of an existing UserPrefsImpl from this graph.
     */
    void inject(UserPrefsImpl userPrefs);
}
