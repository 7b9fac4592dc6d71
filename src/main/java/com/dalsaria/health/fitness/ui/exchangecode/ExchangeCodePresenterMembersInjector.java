/*
 * Offers two ways to set fields. a(...) fills both the inherited statistics field and
 * orderRepository for a whole instance. The static injectOrderRepository sets only the repository
 * from whatever provider it is given. Each fill reads its provider once, so the presenter keeps
 * what the provider returned at that moment.
 */
package com.dalsaria.health.fitness.ui.exchangecode;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.OrderApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills a presenter's fields: the reporting API through the base-class injector and the order
 * repository directly.
 */
public final class ExchangeCodePresenterMembersInjector implements g<ExchangeCodePresenter> {

    private final Provider<ActionApi> statisticsApiProvider;
    private final Provider<OrderApi> orderRepositoryProvider;

    public ExchangeCodePresenterMembersInjector(Provider<ActionApi> statisticsApiProvider, Provider<OrderApi> orderRepositoryProvider) {
        assert statisticsApiProvider != null;
        this.statisticsApiProvider = statisticsApiProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    public static g<ExchangeCodePresenter> create(Provider<ActionApi> statisticsApiProvider, Provider<OrderApi> orderRepositoryProvider) {
        return new ExchangeCodePresenterMembersInjector(statisticsApiProvider, orderRepositoryProvider);
    }

    @Override
    public void a(ExchangeCodePresenter instance) {
        // The null check comes before any provider is read, so a rejected instance leaves no field
        // half set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first, then this class's own repository.
        EventReporterMembersInjector.injectStatisticsApi(instance, statisticsApiProvider);
        instance.orderRepository = orderRepositoryProvider.get();
    }

    /**
     * Unlike a(...), this method has no null check; a null instance raises NullPointerException at
     * the field write.
     */
    public static void injectOrderRepository(ExchangeCodePresenter instance, Provider<OrderApi> orderRepositoryProvider) {
        instance.orderRepository = orderRepositoryProvider.get();
    }
}
