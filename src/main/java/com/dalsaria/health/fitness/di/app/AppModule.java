/*
 * Dagger module that binds UserPrefs to a new UserPrefsImpl under ActivityScope.
 * DaggerAppComponent wraps the generated factory for this method, so one instance is reused per
 * component.
 */
package com.dalsaria.health.fitness.di.app;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.scope.ActivityScope;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.api.UserPrefsImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private FitnessApplication application;

    /**
     * Instantiates a new App module.
     */
    public AppModule(FitnessApplication application) {
        this.application = application;
    }

    /**
     * Provide service user prefs.
     *
     */
    @Provides
    @ActivityScope
    UserPrefs provideService(){
        // Runs through AppModule_ProvideServiceFactory. Because the component caches the first
        // result, this runs at most once per component through getAppService.
        return new UserPrefsImpl();
    }

}
