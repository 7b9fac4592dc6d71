/*
 * Interface for a container taking part in focus handling. It adds four boolean focus flags and a
 * way to focus its first child to FocusStyle. Each of the four directions has a neighbour target
 * that can be set by id or by View, and a focus listener can be attached.
 */
package com.dalsaria.palaemon.focus2;

import android.view.View;

public interface PalaemonFocusGroup extends FocusStyle {

  void focusFirstChild();

  boolean isFocusGroup();

  boolean isFocusWrapped();

  boolean isFocusLoop();

  boolean isFocusSearchable();

  void setFocusDownId(int id);

  void setFocusDownView(View view);

  void setFocusLeftId(int id);

  void setFocusLeftView(View view);

  void setFocusRightId(int id);

  void setFocusRightView(View view);

  void setFocusUpId(int id);

  void setFocusUpView(View view);

  void setOnPalaemonFocusListener(OnPalaemonFocusListener listener);

}
