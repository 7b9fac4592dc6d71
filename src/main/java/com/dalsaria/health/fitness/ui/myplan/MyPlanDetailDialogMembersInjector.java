/*
 * Injects a PlanPresenter into MyPlanDetailDialog's presenter4 field for Dagger, taking a value
 * from the provider on each injection.
 */
package com.dalsaria.health.fitness.ui.myplan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPlanDetailDialogMembersInjector implements MembersInjector<MyPlanDetailDialog> {

    private final Provider<PlanPresenter> presenterProvider;

    public MyPlanDetailDialogMembersInjector(Provider<PlanPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyPlanDetailDialog> create(Provider<PlanPresenter> presenterProvider) {
        return new MyPlanDetailDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyPlanDetailDialog instance) {
        // A null target fails with NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter4 = presenterProvider.get();
    }

    /**
     * Static variant that sets the same field without the null check.
     */
    public static void injectPresenter(MyPlanDetailDialog instance, Provider<PlanPresenter> presenterProvider) {
        instance.presenter4 = presenterProvider.get();
    }
}
