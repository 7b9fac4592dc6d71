/*
 * Dagger module that builds three networking objects: an HTTP request factory, a download request
 * factory and a download manager. Each provider makes a new instance. The @UserScope annotation
 * makes a component of that scope keep one instance per scope.
 */
package com.dalsaria.health.fitness.provider.di.network;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.health.fitness.provider.di.scope.UserScope;
import com.dalsaria.health.fitness.provider.dal.net.download.DownloadRequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadManager;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

/**
 * 网络相关
 */
@Module
public class NetworkModule {
    /**
     * Each call constructs a fresh RequestFactory; reuse within a user scope comes from the scope
     * annotation, not from this method.
     */
    @Provides
    @UserScope
    public RequestFactory provideHttpClient() {
        return new RequestFactory();
    }

    @Provides
    @UserScope
    public DownloadRequestFactory provideNetApi() {
        return new DownloadRequestFactory();
    }

    @Provides
    @UserScope
    public DownloadManager provideService() {
        return new DownloadManager();
    }
}
