/*
 * Runnable that calls the given scroll listener's onScrollStateChanged with SCROLL_STATE_IDLE,
 * only when the RecyclerView still exists and is idle at the moment it runs.
 */
package com.dalsaria.palaemon.util;

import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ScrollIdleChecker implements Runnable {

  /**
   * Both references are weak, so a pending checker keeps neither the list nor the listener alive.
   */
  private WeakReference<RecyclerView> recyclerRef;
  private WeakReference<RecyclerView.OnScrollListener> listenerRef;

  public ScrollIdleChecker(RecyclerView recycler, RecyclerView.OnScrollListener listener) {
    this.recyclerRef = new WeakReference<RecyclerView>(recycler);
    this.listenerRef = new WeakReference<RecyclerView.OnScrollListener>(listener);
  }

  @Override
  public void run() {
    RecyclerView.OnScrollListener listener = listenerRef.get();
    RecyclerView recycler = recyclerRef.get();
    // If the list is still scrolling or gone, nothing is reported.
    if (recycler == null || recycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
      return;
    }
    // The listener is called directly, whether or not it is registered on the recycler; a
    // collected listener means no call.
    if (listener != null) {
      listener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE);
    }
  }
}
