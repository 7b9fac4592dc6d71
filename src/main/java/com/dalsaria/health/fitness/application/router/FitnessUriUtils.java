package com.dalsaria.health.fitness.application.router;

import android.net.Uri;

/**
 * Holds the ft scheme, the route URLs and a scheme test.
 */
public class FitnessUriUtils {
    private FitnessUriUtils() {
    }

    public static boolean isFitnessScheme(Uri uri) {
        return FitnessUriUtils.RouteConstants.SCHEME.equalsIgnoreCase(uri.getScheme());
    }

    public interface RouteConstants {
        String SCHEME = "ft";
        String THEME_DETAIL_URL = "ft://theme.detail";
        String RECOMMEND_URL = "ft://recommend";
    }
}
