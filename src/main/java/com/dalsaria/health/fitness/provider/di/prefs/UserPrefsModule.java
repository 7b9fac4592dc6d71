/*
 * Dagger module that provides a per-user SharedPrefs, named "PREFS_USER" and scoped to the user.
 * The file name ends in a key derived from a token read from the global prefs, so each stored
 * token maps to its own prefs file.
 */
package com.dalsaria.health.fitness.provider.di.prefs;

import android.content.Context;
import android.os.Build;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.health.fitness.provider.di.scope.UserScope;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;

import javax.inject.Named;

/**
 * 【用户】Prefs配置提供
 */
@Module
public class UserPrefsModule {

    private static int getPrefsMode() {
        return Build.VERSION.SDK_INT >= 11 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }

    @Provides
    @UserScope
    @Named("PREFS_USER")
    public SharedPrefs providePrefsUser() {
        // Reads the stored user token from the app's global prefs. If none is saved, it falls back
        // to "not_login_token", so logged-out sessions share one file too.
        final String uid = AppComponent.getInstance().settings.prefs().getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
        // The suffix comes from getUserKey applied to that token. Building this before the token
        // is saved binds the scope to the fallback file.
        return new SharedPrefs("dalsaria_market_user_prefs_" + AppComponent.getInstance().getUserKey(uid), getPrefsMode());
    }
}
