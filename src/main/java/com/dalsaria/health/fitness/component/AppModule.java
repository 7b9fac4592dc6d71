/*
 * Dagger module that stores the FitnessApplication given to its constructor and declares no
 * @Provides methods.
 */
package com.dalsaria.health.fitness.component;

import dagger.Module;

import com.dalsaria.health.fitness.application.FitnessApplication;

@Module
public class AppModule {

    private FitnessApplication application;

    public AppModule(FitnessApplication application) {
        this.application = application;
    }

}
