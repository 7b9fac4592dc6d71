/*
 * Writes a RequestFactory from its provider into PlanCountService.httpService, either via
 * injectMembers on an injector made by create() or via the static injectHttpService.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PlanCountServiceInjector implements MembersInjector<PlanCountService> {

    private final Provider<RequestFactory> serviceProvider;

    public PlanCountServiceInjector(Provider<RequestFactory> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<PlanCountService> create(Provider<RequestFactory> serviceProvider) {
        return new PlanCountServiceInjector(serviceProvider);
    }

    @Override
    public void injectMembers(PlanCountService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpService = serviceProvider.get();
    }

    /**
     * This static path has no null check, so a null instance raises NullPointerException at the
     * field assignment, after get() has already run.
     */
    public static void injectHttpService(PlanCountService instance, Provider<RequestFactory> serviceProvider) {
        instance.httpService = serviceProvider.get();
    }
}
