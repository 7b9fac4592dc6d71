package com.dalsaria.palaemon.leanback;

/**
 * LocatorProvider represents an interface for providing an object locator for individual
 * presenter or other adapter like classes.
 *
 */
public interface LocatorProvider {
  /**
   * Return an object locator for given position.
   */
  ObjectLocator getLocator(int position);
}
