/*
 * Copies httpApi and planStore into a MyPlanPresenter from the Providers held by this injector.
 * a(instance) sets both fields and rejects a null instance with NullPointerException. The static
 * inject methods each set one field from a Provider passed per call. Direct assignment works
 * because the presenter's fields are package-private in the same package.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;

import javax.inject.Provider;

public final class MyPlanPresenterInjector implements b.g<MyPlanPresenter> {
  private final Provider<RequestFactory> httpApiProvider;

  private final Provider<FileStorage> planStoreProvider;

  public MyPlanPresenterInjector(Provider<RequestFactory> httpApiProvider, Provider<FileStorage> planStoreProvider) {
    // These asserts check for null Providers only when assertions are enabled at run time.
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
    assert planStoreProvider != null;
    this.planStoreProvider = planStoreProvider;
  }

  public static b.g<MyPlanPresenter> create(Provider<RequestFactory> httpApiProvider, Provider<FileStorage> planStoreProvider) {
      return new MyPlanPresenterInjector(httpApiProvider, planStoreProvider);
  }

  @Override
  public void a(MyPlanPresenter instance) {
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.httpApi = httpApiProvider.get();
      instance.planStore = planStoreProvider.get();
  }

  public static void injectHttpApi(MyPlanPresenter instance, Provider<RequestFactory> httpApiProvider) {
    instance.httpApi = httpApiProvider.get();
  }

  public static void injectPlanStore(MyPlanPresenter instance, Provider<FileStorage> planStoreProvider) {
    instance.planStore = planStoreProvider.get();
  }
}
