/*
 * Declares the tip contract that HealthTipApiImpl implements: reading one tip and syncing the
 * list.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import d.a.y;

public interface HealthTipApi {

    y<String> getHealthTip();

    y<Void> syncHealthTips();

}
