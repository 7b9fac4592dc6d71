/*
 * Fills a DownloadTask's cacheManager field with a FileStorage. The instance method a rejects a
 * null task and then pulls from the provider stored at construction. The static injectDependency
 * takes a caller-supplied provider and does no null check.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core;

import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;

import javax.inject.Provider;

public final class DownloadMembersInjector implements b.g<DownloadTask> {
    private static final boolean assertionsDisabled;
    private final Provider<FileStorage> dependencyProvider;

    static {
        assertionsDisabled = true;
    }

    public DownloadMembersInjector(Provider<FileStorage> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.dependencyProvider = provider;
    }

    public static b.g<DownloadTask> create(Provider<FileStorage> provider) {
        return new DownloadMembersInjector(provider);
    }

    @Override
    public void a(DownloadTask downloadTask) {
        if (downloadTask == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on every call, so whether tasks share one FileStorage depends on
        // that provider.
        downloadTask.cacheManager = this.dependencyProvider.get();
    }

    public static void injectDependency(DownloadTask downloadTask, Provider<FileStorage> provider) {
        downloadTask.cacheManager = provider.get();
    }
}
