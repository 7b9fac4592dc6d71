/*
 * Fills the three injected fields of DownloadApi: fitDownloadDao, downloadManager and http. The
 * constructor stores one provider per field, and injectMembers calls get() on each provider and
 * assigns the results in that order. The static inject methods each set a single field from a
 * provider passed in by the caller.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadManager;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryMembersInjector implements MembersInjector<DownloadApi> {
    private static final boolean assertionsOff;
    /**
     * There is one provider per DownloadApi field, each kept for the life of the injector and read
     * again on every injection.
     */
    private final Provider<FitDownloadEntryDao> dbProvider;
    private final Provider<DownloadManager> netProvider;
    private final Provider<RequestFactory> httpProvider;

    static {
        // Always true, so each of the three null checks below is skipped and providers are stored
        // even when null.
        assertionsOff = true;
    }

    public RepositoryMembersInjector(Provider<FitDownloadEntryDao> dbProvider, Provider<DownloadManager> netProvider, Provider<RequestFactory> httpProvider) {
        if (!assertionsOff && dbProvider == null) {
            throw new AssertionError();
        } else {
            this.dbProvider = dbProvider;
            if (!assertionsOff && netProvider == null) {
                throw new AssertionError();
            } else {
                this.netProvider = netProvider;
                if (!assertionsOff && httpProvider == null) {
                    throw new AssertionError();
                } else {
                    this.httpProvider = httpProvider;
                }
            }
        }
    }

    public static MembersInjector<DownloadApi> create(Provider<FitDownloadEntryDao> dbProvider, Provider<DownloadManager> netProvider, Provider<RequestFactory> httpProvider) {
        return new RepositoryMembersInjector(dbProvider, netProvider, httpProvider);
    }

    @Override
    public void injectMembers(DownloadApi instance) {
        // Throws before touching any provider, so a null instance leaves all three providers
        // unused.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.fitDownloadDao = this.dbProvider.get();
            instance.downloadManager = this.netProvider.get();
            instance.http = this.httpProvider.get();
        }
    }

    /**
     * Unlike injectMembers, these helpers do not check the instance, so a null one ends in a
     * NullPointerException at the field write rather than with the message above.
     */
    public static void injectDbProvider(DownloadApi instance, Provider<FitDownloadEntryDao> dbProvider) {
        instance.fitDownloadDao = dbProvider.get();
    }

    public static void injectNetProvider(DownloadApi instance, Provider<DownloadManager> netProvider) {
        instance.downloadManager = netProvider.get();
    }

    public static void injectHttpProvider(DownloadApi instance, Provider<RequestFactory> httpProvider) {
        instance.http = httpProvider.get();
    }
}
