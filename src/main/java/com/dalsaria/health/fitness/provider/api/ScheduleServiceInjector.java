/*
 * Writes a RequestFactory from its provider into ScheduleService.httpService, through
 * injectMembers on an injector made by create() or through the static injectHttpService.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ScheduleServiceInjector implements MembersInjector<ScheduleService> {

    private final Provider<RequestFactory> serviceProvider;

    public ScheduleServiceInjector(Provider<RequestFactory> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<ScheduleService> create(Provider<RequestFactory> serviceProvider) {
        return new ScheduleServiceInjector(serviceProvider);
    }

    @Override
    public void injectMembers(ScheduleService instance) {
        // A null target is rejected before the provider is read; the static helper below has no
        // such check and reads get() before failing on null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpService = serviceProvider.get();
    }

    public static void injectHttpService(ScheduleService instance, Provider<RequestFactory> serviceProvider) {
        instance.httpService = serviceProvider.get();
    }
}
