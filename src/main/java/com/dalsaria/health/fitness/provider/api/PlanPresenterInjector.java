/*
 * Supplies a PlanPresenter with its injected request, storage and DAO fields, each taken from its
 * own Provider held by this injector. a(instance) sets all four fields and rejects a null
 * instance. The static inject methods set a single field from a Provider passed per call.
 * planStore matters most, because PlanPresenter's constructor reads it right after its injection
 * call. Assignment relies on the presenter's fields being package-private in the same package.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.PlanInfoEntryDao;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;

import javax.inject.Provider;

public final class PlanPresenterInjector implements b.g<PlanPresenter> {
  private final Provider<RequestFactory> httpApiProvider;

  private final Provider<FileStorage> planStoreProvider;

  private final Provider<FitDownloadEntryDao> planDaoProvider;

  private final Provider<PlanInfoEntryDao> planEntryDaoProvider;

  public PlanPresenterInjector(Provider<RequestFactory> httpApiProvider, Provider<FileStorage> planStoreProvider, Provider<FitDownloadEntryDao> planDaoProvider, Provider<PlanInfoEntryDao> planEntryDaoProvider) {
    // These asserts reject null Providers only when assertions are enabled. Otherwise a null
    // Provider is stored and fails later at get().
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
    assert planStoreProvider != null;
    this.planStoreProvider = planStoreProvider;
    assert planDaoProvider != null;
    this.planDaoProvider = planDaoProvider;
    assert planEntryDaoProvider != null;
    this.planEntryDaoProvider = planEntryDaoProvider;
  }

  public static b.g<PlanPresenter> create(Provider<RequestFactory> httpApiProvider, Provider<FileStorage> planStoreProvider, Provider<FitDownloadEntryDao> planDaoProvider, Provider<PlanInfoEntryDao> planEntryDaoProvider) {
      return new PlanPresenterInjector(httpApiProvider, planStoreProvider, planDaoProvider, planEntryDaoProvider);
  }

  @Override
  public void a(PlanPresenter instance) {
    // A null instance is rejected before any Provider is asked for a value.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.httpApi = httpApiProvider.get();
      instance.planStore = planStoreProvider.get();
      instance.planDao = planDaoProvider.get();
      instance.planEntryDao = planEntryDaoProvider.get();
  }

  /**
   * These helpers skip the null check that a() makes, so a null instance throws on the field
   * write.
   */
  public static void injectHttpApi(PlanPresenter instance, Provider<RequestFactory> httpApiProvider) {
    instance.httpApi = httpApiProvider.get();
  }

  public static void injectPlanStore(PlanPresenter instance, Provider<FileStorage> planStoreProvider) {
    instance.planStore = planStoreProvider.get();
  }

  public static void injectPlanDao(PlanPresenter instance, Provider<FitDownloadEntryDao> planDaoProvider) {
    instance.planDao = planDaoProvider.get();
  }

  public static void injectPlanEntryDao(PlanPresenter instance, Provider<PlanInfoEntryDao> planEntryDaoProvider) {
    instance.planEntryDao = planEntryDaoProvider.get();
  }
}
