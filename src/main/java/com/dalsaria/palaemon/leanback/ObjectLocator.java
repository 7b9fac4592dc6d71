package com.dalsaria.palaemon.leanback;

/**
 * Determines an object or service for a given class.
 *
 */
public interface ObjectLocator {
  /**
   * Find an object registered for the given cls
   * @param cls The given class.
   * @return The found object or null.
   */
  Object locate(Class<?> cls);
}
