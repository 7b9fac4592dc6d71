/*
 * Sets VipApi.http from a Provider of RequestFactory held since construction; create is a static
 * factory for the same constructor, and the instance method and injectWithProvider both perform
 * the field write.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

public final class VipApiInjector implements b.g<VipApi> {
    private static final boolean assertionsOff = true;
    private final Provider<RequestFactory> httpProvider;

    public VipApiInjector(Provider<RequestFactory> httpProvider) {
        // The guard never fires, because assertionsOff is the constant true.
        if (!assertionsOff && httpProvider == null) {
            throw new AssertionError();
        } else {
            this.httpProvider = httpProvider;
        }
    }

    public static b.g<VipApi> create(Provider<RequestFactory> httpProvider) {
        return new VipApiInjector(httpProvider);
    }

    @Override
    public void a(VipApi instance) {
        // A null target is rejected with a message before the provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.http = this.httpProvider.get();
        }
    }

    public static void injectWithProvider(VipApi instance, Provider<RequestFactory> httpProvider) {
        instance.http = httpProvider.get();
    }
}
