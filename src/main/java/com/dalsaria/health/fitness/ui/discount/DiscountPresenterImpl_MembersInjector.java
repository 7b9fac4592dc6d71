/*
 * Fills a DiscountPresenterImpl's injected fields from three providers. Method a rejects a null
 * instance and passes the ActionApi provider to EventReporterMembersInjector.injectStatisticsApi
 * for the inherited part. It then sets discountRepository and couponRepository. The two static
 * methods each set one field without the null check.
 */
package com.dalsaria.health.fitness.ui.discount;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class DiscountPresenterImpl_MembersInjector implements g<DiscountPresenterImpl> {
    /**
     * Read only by the injectStatisticsApi call in a; no field declared on DiscountPresenterImpl
     * takes it directly.
     */
    private final Provider<ActionApi> basePresenterProvider;

    private final Provider<ImageApi> discountRepositoryProvider;

    private final Provider<UserPrefs> couponRepositoryProvider;

    public DiscountPresenterImpl_MembersInjector(
            Provider<ActionApi> basePresenterProvider,
            Provider<ImageApi> discountRepositoryProvider,
            Provider<UserPrefs> couponRepositoryProvider) {
        // Each provider is asserted non-null in parameter order; the asserts run only when
        // enabled.
        assert basePresenterProvider != null;
        this.basePresenterProvider = basePresenterProvider;
        assert discountRepositoryProvider != null;
        this.discountRepositoryProvider = discountRepositoryProvider;
        assert couponRepositoryProvider != null;
        this.couponRepositoryProvider = couponRepositoryProvider;
    }

    public static g<DiscountPresenterImpl> create(
            Provider<ActionApi> basePresenterProvider,
            Provider<ImageApi> discountRepositoryProvider,
            Provider<UserPrefs> couponRepositoryProvider) {
        return new DiscountPresenterImpl_MembersInjector(
                basePresenterProvider, discountRepositoryProvider, couponRepositoryProvider);
    }

    @Override
    public void a(DiscountPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited EventReporter part is filled before the two fields declared on
        // DiscountPresenterImpl.
        EventReporterMembersInjector.injectStatisticsApi(instance, basePresenterProvider);
        instance.discountRepository = discountRepositoryProvider.get();
        instance.couponRepository = couponRepositoryProvider.get();
    }

    /**
     * Sets only discountRepository; the EventReporter part and couponRepository are left as they
     * are.
     */
    public static void injectDiscountRepository(
            DiscountPresenterImpl instance, Provider<ImageApi> discountRepositoryProvider) {
        instance.discountRepository = discountRepositoryProvider.get();
    }

    public static void injectCouponRepository(
            DiscountPresenterImpl instance, Provider<UserPrefs> couponRepositoryProvider) {
        instance.couponRepository = couponRepositoryProvider.get();
    }
}
