/*
 * Holds one shared GlideWrapper, built from FitnessApplication.instance when this class is first
 * initialized.
 */
package com.dalsaria.health.fitness.application.configuration.glide;

import com.dalsaria.health.fitness.application.FitnessApplication;

public final class GlideHolder {
    private GlideHolder() {
    }

    public static final GlideWrapper instance = new GlideWrapper(FitnessApplication.instance);
}
