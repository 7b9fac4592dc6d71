/*
 * Sets the RequestFactory field of a TrainingApiImpl, either through an injector instance built by
 * create() and its injectMembers, or through the static injectHttpService helper. Both paths read
 * the provider once per call.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills TrainingApiImpl.httpClient from the provider.
 */
public final class HttpServiceHolderInjector implements MembersInjector<TrainingApiImpl> {

  private final Provider<RequestFactory> serviceProvider;

  public HttpServiceHolderInjector(Provider<RequestFactory> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TrainingApiImpl> create(
    Provider<RequestFactory> serviceProvider) {
    return new HttpServiceHolderInjector(serviceProvider);
  }

  @Override
  public void injectMembers(TrainingApiImpl instance) {
    // The null check comes before the provider is read, so a null target fails without calling
    // get() and the field of no object is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      instance.httpClient = serviceProvider.get();
  }

  public static void injectHttpService(
          TrainingApiImpl instance, Provider<RequestFactory> serviceProvider) {
      instance.httpClient = serviceProvider.get();
  }

}
