package com.dalsaria.health.fitness.provider.dal.storage;

import java.io.File;

/**
 * File storage of one user.
 */
public interface FileStorage {

    /**
     * The user's directory for the given kind of content, created if missing.
     */
    File getDirectory(CacheDir dir);
}
