/*
 * Supplies the UserSession binding; provideSession builds a fresh object per call, and @UserScope
 * lets the component keep one per instance.
 */
package com.dalsaria.health.fitness.provider.business.inject.session;

import com.dalsaria.health.fitness.provider.di.scope.UserScope;
import com.dalsaria.health.fitness.provider.session.UserSession;

import dagger.Module;
import dagger.Provides;

@Module
public class SessionModule {

    @UserScope
    @Provides
    public UserSession provideSession() {
        return new UserSession();
    }
}
