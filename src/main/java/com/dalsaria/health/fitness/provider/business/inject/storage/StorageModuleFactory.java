/*
 * Adapts StorageModule.provideFileStorage to a Dagger Factory for AppStorageImpl, which caches it;
 * create and the constructor only store the module, so the token lookup waits for the first get.
 */
package com.dalsaria.health.fitness.provider.business.inject.storage;

import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModuleFactory implements Factory<FileStorage> {
    private final StorageModule module;

    @Override
    public FileStorage get() {
        return Preconditions.checkNotNull(this.module.provideFileStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public StorageModuleFactory(StorageModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<FileStorage> create(StorageModule module) {
        return new StorageModuleFactory(module);
    }

    /**
     * Calls the module directly, skipping the null check in get and any caching, so each call
     * builds a new PrefsStoreImpl from the token current at that moment.
     */
    public static FileStorage proxyProvideFileStorage(StorageModule module) {
        return module.provideFileStorage();
    }
}
