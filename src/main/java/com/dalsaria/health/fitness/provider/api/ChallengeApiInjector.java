/*
 * Sets the http field of a ChallengeApi from a stored Provider of RequestFactory: the instance
 * method and the static helper both copy one provider result into that field.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

public final class ChallengeApiInjector implements b.g<ChallengeApi> {
    private static final boolean assertionsOff = true;
    private final Provider<RequestFactory> httpProvider;

    public ChallengeApiInjector(Provider<RequestFactory> httpProvider) {
        // assertionsOff is fixed at true, so this condition is always false and the provider is
        // stored as given, null included.
        if (!assertionsOff && httpProvider == null) {
            throw new AssertionError();
        } else {
            this.httpProvider = httpProvider;
        }
    }

    public static b.g<ChallengeApi> create(Provider<RequestFactory> httpProvider) {
        return new ChallengeApiInjector(httpProvider);
    }

    @Override
    public void a(ChallengeApi instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.http = this.httpProvider.get();
        }
    }

    public static void injectWithProvider(ChallengeApi instance, Provider<RequestFactory> httpProvider) {
        // There is no null check here, so a null instance or provider throws NullPointerException
        // on the field write or the get call.
        instance.http = httpProvider.get();
    }
}
