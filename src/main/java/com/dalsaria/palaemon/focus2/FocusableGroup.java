/*
 * Subtype of PalaemonFocusGroup that declares nothing of its own.
 */
package com.dalsaria.palaemon.focus2;

public interface FocusableGroup extends PalaemonFocusGroup {

}
