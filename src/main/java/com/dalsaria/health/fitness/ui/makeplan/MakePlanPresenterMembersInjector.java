/*
 * Fills the injected fields of a MakePlanPresenterImpl after it has been constructed. The method a
 * passes the ActionApi provider to EventReporterMembersInjector.injectStatisticsApi for the
 * superclass part, then sets makePlanUseCase and userUseCase from their providers. Each call of a
 * asks every provider for a value again. The static inject methods set single fields the same way.
 */
package com.dalsaria.health.fitness.ui.makeplan;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanListApi;
import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class MakePlanPresenterMembersInjector
        implements g<MakePlanPresenterImpl> {

    /**
     * Used only for the EventReporter superclass; the presenter itself has no ActionApi field.
     */
    private final Provider<ActionApi> repositoryProvider;

    private final Provider<PlanListApi> makePlanUseCaseProvider;

    private final Provider<ImageApi> userUseCaseProvider;

    public MakePlanPresenterMembersInjector(
            Provider<ActionApi> repositoryProvider,
            Provider<PlanListApi> makePlanUseCaseProvider,
            Provider<ImageApi> userUseCaseProvider) {
        // Checked only by assertions; with them disabled, a null provider is stored and fails
        // later, when a calls get on it.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert makePlanUseCaseProvider != null;
        this.makePlanUseCaseProvider = makePlanUseCaseProvider;
        assert userUseCaseProvider != null;
        this.userUseCaseProvider = userUseCaseProvider;
    }

    public static g<MakePlanPresenterImpl> create(
            Provider<ActionApi> repositoryProvider,
            Provider<PlanListApi> makePlanUseCaseProvider,
            Provider<ImageApi> userUseCaseProvider) {
        return new MakePlanPresenterMembersInjector(
                repositoryProvider, makePlanUseCaseProvider, userUseCaseProvider);
    }

    @Override
    public void a(MakePlanPresenterImpl instance) {
        // Rejects a null instance before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        EventReporterMembersInjector.injectStatisticsApi(instance, repositoryProvider);
        instance.makePlanUseCase = makePlanUseCaseProvider.get();
        instance.userUseCase = userUseCaseProvider.get();
    }

    /**
     * Injects the makePlanUseCase property.
     */
    public static void injectMakePlanUseCase(
            MakePlanPresenterImpl instance, Provider<PlanListApi> makePlanUseCaseProvider) {
        // Unlike a, these static helpers do not check the instance, so a null instance fails with
        // NullPointerException on the assignment.
        instance.makePlanUseCase = makePlanUseCaseProvider.get();
    }

    /**
     * Injects the userUseCase property.
     */
    public static void injectUserUseCase(
            MakePlanPresenterImpl instance, Provider<ImageApi> userUseCaseProvider) {
        instance.userUseCase = userUseCaseProvider.get();
    }
}
