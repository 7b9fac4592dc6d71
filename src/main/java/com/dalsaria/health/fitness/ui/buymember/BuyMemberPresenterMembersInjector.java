/*
 * Fills a BuyMemberPresenter's injected fields from three Providers: first the ActionApi, through
 * EventReporterMembersInjector.injectStatisticsApi for the inherited part, then
 * buyMemberRepository and userRepository. a does all three and rejects a null presenter with
 * NullPointerException. The two static methods each set one field, without that check.
 * BuyMemberPresenterFactory takes an injector of this type and applies it to the presenter it has
 * just constructed, so these fields are filled only after the constructor has run.
 */
package com.dalsaria.health.fitness.ui.buymember;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.OrderApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class BuyMemberPresenterMembersInjector implements b.g<BuyMemberPresenter> {
    private static final boolean assertionsDisabled = true;
    private final Provider<ActionApi> baseProvider;
    private final Provider<OrderApi> buyMemberRepositoryProvider;
    private final Provider<ImageApi> userRepositoryProvider;

    public BuyMemberPresenterMembersInjector(Provider<ActionApi> baseProvider, Provider<OrderApi> buyMemberRepositoryProvider, Provider<ImageApi> userRepositoryProvider) {
        if (assertionsDisabled || baseProvider != null) {
            this.baseProvider = baseProvider;
            if (assertionsDisabled || buyMemberRepositoryProvider != null) {
                this.buyMemberRepositoryProvider = buyMemberRepositoryProvider;
                if (assertionsDisabled || userRepositoryProvider != null) {
                    this.userRepositoryProvider = userRepositoryProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static b.g<BuyMemberPresenter> create(Provider<ActionApi> baseProvider, Provider<OrderApi> buyMemberRepositoryProvider, Provider<ImageApi> userRepositoryProvider) {
        return new BuyMemberPresenterMembersInjector(baseProvider, buyMemberRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public void a(BuyMemberPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class's field is filled through its own injector before the presenter's own
        // fields, so a presenter returned from a has both parts set.
        EventReporterMembersInjector.injectStatisticsApi(instance, baseProvider);
        // Each get() asks the provider anew; whether presenters share one OrderApi or ImageApi
        // instance depends on those providers.
        instance.buyMemberRepository = this.buyMemberRepositoryProvider.get();
        instance.userRepository = this.userRepositoryProvider.get();
    }

    public static void injectBuyMemberRepository(BuyMemberPresenter instance, Provider<OrderApi> buyMemberRepositoryProvider) {
        instance.buyMemberRepository = buyMemberRepositoryProvider.get();
    }

    public static void injectUserRepository(BuyMemberPresenter instance, Provider<ImageApi> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
