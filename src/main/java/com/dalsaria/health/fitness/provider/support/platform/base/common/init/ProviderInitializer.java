/*
 * Only reads the context from AppComponent and hands it to AppInfo.init; it keeps no state and has
 * no guard against repeated calls, so each call runs AppInfo's init again.
 */
package com.dalsaria.health.fitness.provider.support.platform.base.common.init;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.health.fitness.provider.business.application.info.AppInfo;

/**
 * Second step of the provider start-up, after ProviderApplication.init: loads the app and device
 * facts that requests carry.
 */
public final class ProviderInitializer {

    private ProviderInitializer() {
    }

    public static void init() {
        AppInfo.getInstance().init(AppComponent.getInstance().getContext());
    }
}
