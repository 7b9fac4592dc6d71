/*
 * Provides the FileStorage for the current user, keyed from the user token held in the global
 * preferences.
 */
package com.dalsaria.health.fitness.provider.business.inject.storage;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.health.fitness.provider.di.scope.UserScope;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;
import com.dalsaria.health.fitness.provider.dal.storage.PrefsStoreImpl;
import com.dalsaria.health.fitness.provider.dal.util.HashUtils;

import dagger.Module;
import dagger.Provides;

@Module
@UserScope
public class StorageModule {

    @UserScope
    @Provides
    FileStorage provideFileStorage() {
        // Reads the token at call time, falling back to "not_login_token" when none is stored,
        // then hashes AppComponent's user key for it; once the component caches the result, later
        // token changes do not affect it.
        String token = AppComponent.getInstance().appSettings.provideGlobalPrefs().getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
        return new PrefsStoreImpl(HashUtils.hash(AppComponent.getInstance().getUserKey(token)));
    }

}
