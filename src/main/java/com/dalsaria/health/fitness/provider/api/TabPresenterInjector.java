/*
 * Sets the single httpApi field of a TabPresenter from a stored Provider. a(instance) does this
 * and rejects null with NullPointerException, while the static injectHttpApi does it with a
 * Provider passed per call.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

public final class TabPresenterInjector implements b.g<TabPresenter> {
  private final Provider<RequestFactory> httpApiProvider;

  public TabPresenterInjector(Provider<RequestFactory> httpApiProvider) {
    // This assert checks for a null Provider only when assertions are enabled.
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  public static b.g<TabPresenter> create(Provider<RequestFactory> httpApiProvider) {
      return new TabPresenterInjector(httpApiProvider);
  }

  @Override
  public void a(TabPresenter instance) {
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.httpApi = httpApiProvider.get();
  }

  public static void injectHttpApi(TabPresenter instance, Provider<RequestFactory> httpApiProvider) {
    instance.httpApi = httpApiProvider.get();
  }
}
