/*
 * Both checks treat a null list as one with no elements, so callers can skip their own null test;
 * isValidIndex(list, 0) on an empty list returns false.
 */
package com.dalsaria.health.fitness.provider.dal.util.collection;

import java.util.List;

/**
 * Null-safe list checks.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when index points at an element of the list.
     */
    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }
}
