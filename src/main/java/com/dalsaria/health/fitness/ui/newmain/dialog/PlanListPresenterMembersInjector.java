/*
 * Fills a PlanListPresenter's injected fields from two providers. The ActionApi goes to the
 * inherited EventReporter part, and the ThemeListApi goes to repository.
 */
package com.dalsaria.health.fitness.ui.newmain.dialog;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class PlanListPresenterMembersInjector implements g<PlanListPresenter> {

    /**
     * Supplies the inherited EventReporter field through EventReporterMembersInjector, not a field
     * declared on the presenter itself.
     */
    private final Provider<ActionApi> dataSourceProvider;
    private final Provider<ThemeListApi> repositoryProvider;

    public PlanListPresenterMembersInjector(Provider<ActionApi> dataSourceProvider, Provider<ThemeListApi> repositoryProvider) {
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static g<PlanListPresenter> create(Provider<ActionApi> dataSourceProvider, Provider<ThemeListApi> repositoryProvider) {
        return new PlanListPresenterMembersInjector(dataSourceProvider, repositoryProvider);
    }

    /**
     * A null instance throws NullPointerException. Otherwise the superclass field is filled first
     * and then repository, each from a fresh provider get.
     */
    @Override
    public void a(PlanListPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            EventReporterMembersInjector.injectStatisticsApi(instance, dataSourceProvider);
            instance.repository = this.repositoryProvider.get();
        }
    }

    /**
     * Sets only repository; the inherited statistics field is left untouched and there is no null
     * check.
     */
    public static void injectRepository(PlanListPresenter instance, Provider<ThemeListApi> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }
}
