/*
 * Dagger module that provides the app-wide SharedPrefs, named "PREFS_GLOBAL" and kept once per
 * application scope. Its file mode depends on the running Android API level.
 */
package com.dalsaria.health.fitness.provider.di.prefs;

import android.content.Context;
import android.os.Build;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.health.fitness.provider.di.scope.ApplicationScope;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;

import javax.inject.Named;

/**
 * 【全局】Prefs配置提供
 */
@Module
public class PrefsModule {

    /**
     * Returns MODE_MULTI_PROCESS on API 11 and later and MODE_PRIVATE below it. For example,
     * SDK_INT 10 gives MODE_PRIVATE.
     */
    private static int getPrefsMode() {
        return Build.VERSION.SDK_INT >= 11 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }

    @Provides
    @ApplicationScope
    @Named("PREFS_GLOBAL")
    public SharedPrefs providePrefsGlobal() {
        // Uses a fixed file name, so every user shares this same store.
        return new SharedPrefs("dalsaria_market_global_prefs", getPrefsMode());
    }
}
