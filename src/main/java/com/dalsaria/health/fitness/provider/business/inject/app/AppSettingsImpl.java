/*
 * Hand-written form of the AppSettings component. The Builder supplies a PrefsModule. initialize
 * wraps the module's global prefs factory in DoubleCheck and hands that provider to the
 * UserPrefsImpl members injector. Both accessors and inject read from that one provider. All
 * fields are set once, during construction.
 */
package com.dalsaria.health.fitness.provider.business.inject.app;

import com.dalsaria.health.fitness.provider.api.UserPrefsImpl;
import com.dalsaria.health.fitness.provider.api.UserPrefsMembersInjector;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;
import com.dalsaria.health.fitness.provider.di.prefs.PrefsModule;
import com.dalsaria.health.fitness.provider.di.prefs.PrefsModuleGlobalFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The global prefs binding is ApplicationScope, so it is wrapped in DoubleCheck and every caller of
 * one instance gets the same SharedPrefs.
 */
public final class AppSettingsImpl implements AppSettings {
    /**
     * Memoizing provider: the first get creates the SharedPrefs through PrefsModuleGlobalFactory,
     * and later calls return that same object.
     */
    private Provider<SharedPrefs> globalPrefsProvider;
    /**
     * Built over globalPrefsProvider, so an injected UserPrefsImpl receives the same SharedPrefs
     * that the accessors return.
     */
    private MembersInjector<UserPrefsImpl> userPrefsImplInjector;

    private AppSettingsImpl(AppSettingsImpl.Builder builder) {
        // Java assertions are off unless enabled, so this check runs only then; build never passes
        // null.
        assert builder != null;
        this.initialize(builder);
    }

    public static AppSettingsImpl.Builder builder() {
        return new AppSettingsImpl.Builder();
    }

    /**
     * The prefs provider must be assigned before the injector that captures it.
     */
    private void initialize(AppSettingsImpl.Builder builder) {
        this.globalPrefsProvider = DoubleCheck.provider(PrefsModuleGlobalFactory.create(builder.prefsModule));
        this.userPrefsImplInjector = UserPrefsMembersInjector.create(this.globalPrefsProvider);
    }

    @Override
    public SharedPrefs provideGlobalPrefs() {
        return this.globalPrefsProvider.get();
    }

    @Override
    public SharedPrefs prefs() {
        return this.globalPrefsProvider.get();
    }

    @Override
    public void inject(UserPrefsImpl userPrefs) {
        this.userPrefsImplInjector.injectMembers(userPrefs);
    }

    /**
     * A PrefsModule left unset is created with its no-argument constructor.
     */
    public static final class Builder {
        private PrefsModule prefsModule;

        private Builder() {
        }

        public AppSettings build() {
            // The default applies only when setPrefsModule was never called; a module that was set
            // is kept.
            if (this.prefsModule == null) {
                this.prefsModule = new PrefsModule();
            }
            return new AppSettingsImpl(this);
        }

        public AppSettingsImpl.Builder setPrefsModule(PrefsModule prefsModule) {
            // Null is rejected here with a NullPointerException, rather than falling back to the
            // default in build.
            this.prefsModule = Preconditions.checkNotNull(prefsModule);
            return this;
        }
    }
}
