/*
 * Fills a MainDetailPresenter's injected fields from three providers after construction. The
 * action API goes to the inherited statistics field through EventReporterMembersInjector, the
 * main-detail API to the field that loads tab items, and the image API to the field that fetches
 * the user. The static helpers each set one field and skip the null check.
 */
package com.dalsaria.health.fitness.ui.newmain.purchase;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainDetailPresenter_MembersInjector
        implements MembersInjector<MainDetailPresenter> {
    /**
     * Feeds only the statistics field inherited from EventReporter.
     */
    private final Provider<ActionApi> actionApiProvider;

    private final Provider<MainDetailApi> mainDetailApiProvider;
    private final Provider<ImageApi> imageApiProvider;

    public MainDetailPresenter_MembersInjector(
            Provider<ActionApi> actionApiProvider,
            Provider<MainDetailApi> mainDetailProvider,
            Provider<ImageApi> imageApiImplProvider) {
        assert actionApiProvider != null;
        this.actionApiProvider = actionApiProvider;


        assert mainDetailProvider != null;
        this.mainDetailApiProvider = mainDetailProvider;

        assert imageApiImplProvider != null;
        this.imageApiProvider = imageApiImplProvider;
    }

    public static MembersInjector<MainDetailPresenter> create(
            Provider<ActionApi> actionApiProvider,
            Provider<MainDetailApi> mainDetailProvider,
            Provider<ImageApi> imageApiImplProvider) {
        return new MainDetailPresenter_MembersInjector(
                actionApiProvider, mainDetailProvider, imageApiImplProvider);
    }

    @Override
    public void injectMembers(MainDetailPresenter instance) {
        // A null instance throws at once. Otherwise the base-class field is set before this
        // class's two fields, and each field is taken from its provider on every call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            EventReporterMembersInjector.injectStatisticsApi(instance, actionApiProvider);
            instance.mainDetailUseCase = mainDetailApiProvider.get();
            instance.userUseCase = imageApiProvider.get();
        }
    }

    public static void injectMainDetailUseCase(MainDetailPresenter instance,
                                                Provider<MainDetailApi> mainDetailProvider) {
        instance.mainDetailUseCase = mainDetailProvider.get();
    }

    public static void injectUserUseCase(MainDetailPresenter instance,
                                                Provider<ImageApi> imageApiImplProvider) {
        instance.userUseCase = imageApiImplProvider.get();
    }
}
