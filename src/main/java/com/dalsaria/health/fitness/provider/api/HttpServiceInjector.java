/*
 * Sets RecommendPresenter.httpApi from a Provider of RequestFactory, through injectMembers on an
 * injector made by create() or through the static injectHttpService helper. Each call reads the
 * provider once, at that moment.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HttpServiceInjector implements MembersInjector<RecommendPresenter> {

    private final Provider<RequestFactory> serviceProvider;

    public HttpServiceInjector(Provider<RequestFactory> serviceProvider) {
        // This assert only runs when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails at the first injection.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<RecommendPresenter> create(Provider<RequestFactory> serviceProvider) {
        return new HttpServiceInjector(serviceProvider);
    }

    @Override
    public void injectMembers(RecommendPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpApi = serviceProvider.get();
    }

    public static void injectHttpService(RecommendPresenter instance, Provider<RequestFactory> serviceProvider) {
        instance.httpApi = serviceProvider.get();
    }

}
