/*
 * Dagger implementation of AppComponent. The nested Builder collects an AppModule, and build
 * rejects a builder that has none. The constructor then wires a provider that wraps the module's
 * factory in DoubleCheck, so getAppService returns the same UserPrefs on every call for one
 * component.
 */
package com.dalsaria.health.fitness.di.app;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private Provider<UserPrefs> serviceProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first UserPrefs the factory creates. Without it, every getAppService
    // call would build a fresh UserPrefsImpl.
    this.serviceProvider =
        DoubleCheck.provider(AppModule_ProvideServiceFactory.create(builder.appModule));
  }

  @Override
  public void inject(FitnessApplication applicationIml) {
    // The no-op members injector leaves the application object unchanged, so inject has no effect
    // on its fields.
    MembersInjectors.noOp().injectMembers(applicationIml);
  }

  @Override
  public UserPrefs getAppService() {
    return serviceProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Calling build without setAppModule fails here with IllegalStateException instead of later
      // inside initialize.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // A null module is rejected at set time with a NullPointerException, so build only sees a
      // non-null module or none.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
