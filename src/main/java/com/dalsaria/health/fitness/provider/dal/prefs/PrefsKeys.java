package com.dalsaria.health.fitness.provider.dal.prefs;

/**
 * Background music choices stored under PREFS_SELECT_MUSIC. Each id is the name of a raw
 * resource; BG_NAMES holds the label for the id at the same index.
 */
public final class PrefsKeys {

    /**
     * To add a choice, append to both arrays at the same position; index 1, for example, pairs
     * bg_vulnerability with the label Vulnerability.
     */
    public static final String[] BG_IDS = {"bg_default", "bg_vulnerability", "bg_the_right_path"};

    public static final String[] BG_NAMES = {"默认", "Vulnerability", "The Right Path"};

    private PrefsKeys() {
    }
}
