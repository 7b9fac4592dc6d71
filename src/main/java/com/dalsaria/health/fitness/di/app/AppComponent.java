/*
 * Dagger component built from AppModule under ActivityScope. It offers member injection into
 * FitnessApplication and hands out the UserPrefs binding that AppModule provides.
 */
package com.dalsaria.health.fitness.di.app;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.scope.ActivityScope;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;

import dagger.Component;

@Component(modules = AppModule.class)
@ActivityScope

public interface AppComponent {

    /**
     * Inject.
     *
     */
    void inject(FitnessApplication applicationIml);

    /**
     * Gets app service.
     *
     */
    UserPrefs getAppService();
}
