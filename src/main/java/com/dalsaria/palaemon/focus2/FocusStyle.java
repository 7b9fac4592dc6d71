/*
 * Get/set pairs for a focus ratio and a FocusBackground, extended by both focus views and focus
 * groups.
 */
package com.dalsaria.palaemon.focus2;

import com.dalsaria.palaemon.model.FocusBackground;

public interface FocusStyle {

  void setOnFocusRatio(float value);

  float getOnFocusRatio();

  void setOnFocusBgRes(FocusBackground value);

  FocusBackground getOnFocusBgRes();
}
