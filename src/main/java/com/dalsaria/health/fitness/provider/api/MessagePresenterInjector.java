/*
 * Copies alertDao and httpApi into a MessagePresenter from the two Providers held since
 * construction. a(instance) fills both fields at once and rejects a null instance. The static
 * inject methods fill one field from a Provider passed per call. Direct assignment works because
 * the presenter's fields are package-private and both classes share a package.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.AlertInfoDao;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import javax.inject.Provider;

public final class MessagePresenterInjector implements b.g<MessagePresenter> {
  private final Provider<AlertInfoDao> alertDaoProvider;

  private final Provider<RequestFactory> httpApiProvider;

  public MessagePresenterInjector(Provider<AlertInfoDao> alertDaoProvider, Provider<RequestFactory> httpApiProvider) {
    // These asserts check for null Providers only when the JVM runs with assertions enabled.
    // Otherwise a null Provider fails later, when get() is called on it.
    assert alertDaoProvider != null;
    this.alertDaoProvider = alertDaoProvider;
    assert httpApiProvider != null;
    this.httpApiProvider = httpApiProvider;
  }

  public static b.g<MessagePresenter> create(Provider<AlertInfoDao> alertDaoProvider, Provider<RequestFactory> httpApiProvider) {
      return new MessagePresenterInjector(alertDaoProvider, httpApiProvider);
  }

  @Override
  public void a(MessagePresenter instance) {
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.alertDao = alertDaoProvider.get();
      instance.httpApi = httpApiProvider.get();
  }

  /**
   * Unlike a(), these static helpers do no null check, so a null instance throws on the field
   * write.
   */
  public static void injectAlertDao(MessagePresenter instance, Provider<AlertInfoDao> alertDaoProvider) {
    instance.alertDao = alertDaoProvider.get();
  }

  public static void injectHttpApi(MessagePresenter instance, Provider<RequestFactory> httpApiProvider) {
    instance.httpApi = httpApiProvider.get();
  }
}
