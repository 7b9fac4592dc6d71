/*
 * Fills PlanPresenter's injected fields: the statistics API inherited from EventReporter, plus
 * planService and userService. injectMembers rejects a null target, delegates the inherited field
 * to EventReporterMembersInjector, then sets the two own fields, each from a get() on its
 * provider. The static inject methods each set one field without the null check.
 */
package com.dalsaria.health.fitness.ui.myplan;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanPresenterMembersInjector implements MembersInjector<PlanPresenter> {

    /**
     * The ActionApi provider is used only for the inherited EventReporter field set in
     * injectMembers.
     */
    private final Provider<ActionApi> repositoryProvider;
    private final Provider<PlanApi> planServiceProvider;
    private final Provider<ImageApi> userServiceProvider;

    public PlanPresenterMembersInjector(Provider<ActionApi> repositoryProvider, Provider<PlanApi> planServiceProvider, Provider<ImageApi> userServiceProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert planServiceProvider != null;
        this.planServiceProvider = planServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(PlanPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass field is set first, before this class's own fields.
        EventReporterMembersInjector.injectStatisticsApi(instance, repositoryProvider);
        instance.planService = planServiceProvider.get();
        instance.userService = userServiceProvider.get();
    }

    public static void injectPlanService(PlanPresenter instance, Provider<PlanApi> planServiceProvider) {
        instance.planService = planServiceProvider.get();
    }

    public static void injectUserService(PlanPresenter instance, Provider<ImageApi> userServiceProvider) {
        instance.userService = userServiceProvider.get();
    }

    public static MembersInjector<PlanPresenter> create(Provider<ActionApi> repositoryProvider, Provider<PlanApi> planServiceProvider, Provider<ImageApi> userServiceProvider) {
        return new PlanPresenterMembersInjector(repositoryProvider, planServiceProvider, userServiceProvider);
    }
}
