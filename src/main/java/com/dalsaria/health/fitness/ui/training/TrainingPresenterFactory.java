/*
 * Builds a TrainingPresenter by taking the view from contextProvider for the constructor and then
 * running the members injector on the new object. get() and newInstance() do the same, so each
 * call yields a fresh presenter.
 */
package com.dalsaria.health.fitness.ui.training;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class TrainingPresenterFactory implements Factory {
    private static final boolean assertionsOff;

    static {
        // Fixed to true, so the null checks in the constructor never throw.
        assertionsOff = true;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    private final MembersInjector<TrainingPresenter> membersInjector;
    private final Provider<MvpView> contextProvider;

    public TrainingPresenterFactory(MembersInjector<TrainingPresenter> membersInjector, Provider<MvpView> contextProvider) {

        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;

        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }

    public TrainingPresenter newInstance() {
        // Construction comes first and field injection second, so the presenter's @Inject fields
        // are unset until this line returns.
        return MembersInjectors.injectMembers(membersInjector, new TrainingPresenter(contextProvider.get()));
    }

    public static Factory<TrainingPresenter> create(MembersInjector<TrainingPresenter> membersInjector, Provider<MvpView> contextProvider) {
        return new TrainingPresenterFactory(membersInjector, contextProvider);
    }
}
