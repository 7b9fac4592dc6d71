package com.dalsaria.palaemon.util;

import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Posted runnable that reports an idle scroll state to the listener, but only if scrolling has
 * really stopped by run time.
 */
public class ScrollIdleChecker implements Runnable {

  /**
   * Weak references keep a pending post from holding the view or listener alive.
   */
  private WeakReference<RecyclerView> recyclerRef;
  private WeakReference<RecyclerView.m> listenerRef;

  public ScrollIdleChecker(RecyclerView recycler, RecyclerView.m listener) {
    this.recyclerRef = new WeakReference<RecyclerView>(recycler);
    this.listenerRef = new WeakReference<RecyclerView.m>(listener);
  }

  @Override
  public void run() {
    RecyclerView.m listener = listenerRef.get();
    RecyclerView recycler = recyclerRef.get();
    // If scrolling resumed after posting, nothing is reported.
    if (recycler == null || recycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
      return;
    }
    if (listener != null) {
      listener.a(recycler, RecyclerView.SCROLL_STATE_IDLE);
    }
  }
}
