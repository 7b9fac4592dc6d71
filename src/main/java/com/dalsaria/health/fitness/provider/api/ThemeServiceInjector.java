/*
 * Writes a RequestFactory from its provider into ThemeService.httpService, through injectMembers
 * on an injector made by create() or through the static injectHttpService.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ThemeServiceInjector implements MembersInjector<ThemeService> {

    private final Provider<RequestFactory> serviceProvider;

    public ThemeServiceInjector(Provider<RequestFactory> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<ThemeService> create(
            Provider<RequestFactory> serviceProvider) {
        return new ThemeServiceInjector(serviceProvider);
    }

    @Override
    public void injectMembers(ThemeService instance) {
        // A null target is rejected before the provider is read; the static helper below skips
        // this check and fails at the assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpService = serviceProvider.get();
    }

    public static void injectHttpService(
            ThemeService instance, Provider<RequestFactory> serviceProvider) {
        instance.httpService = serviceProvider.get();
    }

}
