/*
 * Sets the activity's presenter field from a Provider: the instance method a and the static
 * injectPresenter each call get on the provider and store the result.
 */
package com.dalsaria.health.fitness.ui.trainerdetail;

import b.g;

import javax.inject.Provider;

public final class TrainerDetailActivityInjector implements g<TrainerDetailActivity> {
    private final Provider<TrainerDetailPresenter> presenterProvider;

    public TrainerDetailActivityInjector(Provider<TrainerDetailPresenter> presenterProvider) {
        // Checked only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<TrainerDetailActivity> create(Provider<TrainerDetailPresenter> presenterProvider) {
        return new TrainerDetailActivityInjector(presenterProvider);
    }

    @Override
    public void a(TrainerDetailActivity instance) {
        // A null activity throws a NullPointerException with a message instead of failing at the
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(TrainerDetailActivity instance, Provider<TrainerDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
