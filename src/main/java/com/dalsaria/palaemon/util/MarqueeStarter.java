/*
 * Runnable that switches a MarqueeText to endlessly repeating marquee scrolling, but only if the
 * view is still reachable, selected and laid out, and its first line is ellipsized because the
 * text does not fit.
 */
package com.dalsaria.palaemon.util;

import android.text.Layout;
import android.text.TextUtils;

import com.dalsaria.palaemon.widget.MarqueeText;

import java.lang.ref.WeakReference;

public class MarqueeStarter implements Runnable {

  private WeakReference<MarqueeText> textRef;

  public MarqueeStarter(WeakReference<MarqueeText> ref) {
    this.textRef = ref;
  }


  @Override
  public void run() {
    MarqueeText text = textRef.get();
    // The weak reference lets the view be collected while this runnable waits; a collected or
    // unselected view is left unchanged.
    if (text == null || !text.isSelected()) {
      return;
    }

    Layout layout = text.getLayout();
    if (layout == null || layout.getLineCount() < 1) {
      return;
    }

    if (layout.getEllipsisCount(0) > 0) {
      text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      text.setMarqueeRepeatLimit(-1);
    }
  }
}
