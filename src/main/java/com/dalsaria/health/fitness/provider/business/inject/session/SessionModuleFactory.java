/*
 * Lets AppStorageImpl treat SessionModule.provideSession as a Factory; it caches nothing, so the
 * once-per-component session comes from the DoubleCheck wrapper around it.
 */
package com.dalsaria.health.fitness.provider.business.inject.session;

import com.dalsaria.health.fitness.provider.session.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModuleFactory implements Factory<UserSession> {
    private final SessionModule module;

    public SessionModuleFactory(SessionModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserSession get() {
        // Every get builds a new UserSession through the module; a null would throw
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserSession> create(SessionModule module) {
        return new SessionModuleFactory(module);
    }
}
