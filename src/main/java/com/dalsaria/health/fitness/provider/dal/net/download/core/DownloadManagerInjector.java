/*
 * Dagger members injector for DownloadManager. It holds one Provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into DownloadManager's
 * package-private fields. The static inject methods each set a single field from a given provider.
 * create is the factory entry point and simply calls the constructor.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.net.download.DownloadRequestFactory;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadManagerInjector implements MembersInjector<DownloadManager> {
  private static final boolean assertionsOff;
  private final Provider<FitDownloadEntryDao> dbManagerProvider;
  private final Provider<DownloadRequestFactory> requestFactoryProvider;
  private final Provider<FileStorage> cacheManagerProvider;

  static {
    // Fixed to true, so the constructor's null checks never throw; a null provider fails only
    // later, when injectMembers calls get on it.
    assertionsOff = true;
  }

  public DownloadManagerInjector(
      Provider<FitDownloadEntryDao> dbManagerProvider,
      Provider<DownloadRequestFactory> requestFactoryProvider,
      Provider<FileStorage> cacheManagerProvider) {
    if (!assertionsOff && dbManagerProvider == null) {
      throw new AssertionError();
    }
    this.dbManagerProvider = dbManagerProvider;
    if (!assertionsOff && requestFactoryProvider == null) {
      throw new AssertionError();
    }
    this.requestFactoryProvider = requestFactoryProvider;
    if (!assertionsOff && cacheManagerProvider == null) {
      throw new AssertionError();
    }
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(DownloadManager instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a new or a shared object, depending on how the provider is scoped in the
    // Dagger graph.
    instance.dbManager = dbManagerProvider.get();
    instance.requestFactory = requestFactoryProvider.get();
    instance.cacheManager = cacheManagerProvider.get();
  }

  public static MembersInjector<DownloadManager> create(
      Provider<FitDownloadEntryDao> dbManagerProvider,
      Provider<DownloadRequestFactory> requestFactoryProvider,
      Provider<FileStorage> cacheManagerProvider) {
    return new DownloadManagerInjector(
        dbManagerProvider, requestFactoryProvider, cacheManagerProvider);
  }

  public static void injectDbManager(
      DownloadManager instance, Provider<FitDownloadEntryDao> dbManagerProvider) {
    instance.dbManager = dbManagerProvider.get();
  }

  public static void injectRequestFactory(
      DownloadManager instance, Provider<DownloadRequestFactory> requestFactoryProvider) {
    instance.requestFactory = requestFactoryProvider.get();
  }

  public static void injectCacheManager(
      DownloadManager instance, Provider<FileStorage> cacheManagerProvider) {
    instance.cacheManager = cacheManagerProvider.get();
  }
}
