/*
 * Callback that reports a view and whether it now holds focus.
 */
package com.dalsaria.palaemon.focus2;

import android.view.View;

/**
 * Told when a palaemon focus view or group gains or loses focus.
 */
public interface OnPalaemonFocusListener {

  void onFocusChange(View v, boolean hasFocus);

}
