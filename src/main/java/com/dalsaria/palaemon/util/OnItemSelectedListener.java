package com.dalsaria.palaemon.util;

import com.dalsaria.palaemon.leanback.BaseGridView;

/**
 * Callback fired when a grid item becomes selected. It carries the direction of movement and the
 * item position.
 */
public interface OnItemSelectedListener {
  void onItemSelected(BaseGridView parent, int direction, int position);
}
