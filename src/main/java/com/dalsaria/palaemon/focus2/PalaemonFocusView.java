/*
 * Interface for a single focusable view. It adds a focus reset and four boolean queries to
 * FocusStyle. Each direction has a neighbour settable by id or View, and both a focus listener and
 * a key listener can be attached. Unlike PalaemonFocusGroup, it has no first-child focusing.
 */
package com.dalsaria.palaemon.focus2;

import android.view.View;

public interface PalaemonFocusView extends FocusStyle {

  void resetFocus();

  boolean isFocusLocked();

  boolean hasFocusPriority();

  boolean isFocusTraversable();

  boolean isFocusInterceptable();

  void setFocusDownId(int value);

  void setFocusDownView(View value);

  void setFocusLeftId(int value);

  void setFocusLeftView(View value);

  void setFocusRightId(int value);

  void setFocusRightView(View value);

  void setFocusUpId(int value);

  void setFocusUpView(View value);

  void setOnPalaemonFocusListener(OnPalaemonFocusListener value);

  void setOnPalaemonKeyListener(OnPalaemonKeyListener value);

}
