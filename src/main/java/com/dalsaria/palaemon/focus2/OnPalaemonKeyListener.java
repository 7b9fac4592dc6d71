/*
 * Key callback given the view, key code and event; its void return cannot mark the key as
 * consumed.
 */
package com.dalsaria.palaemon.focus2;

import android.view.KeyEvent;
import android.view.View;

public interface OnPalaemonKeyListener {

  void onKey(View v, int keyCode, KeyEvent event);

}
