/*
 * Keeps an ordered list of LifecycleListener objects with no duplicates and forwards each
 * lifecycle step, with its Bundle where there is one, to every listener in the order they were
 * added. The owner has to call the dispatch methods itself at the matching lifecycle points.
 */
package com.dalsaria.health.fitness.ui.lifecycle;

import android.os.Bundle;

import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {

    private static final String TAG = "b";

    private List<LifecycleListener> listeners = new ArrayList<>();

    public void addListener(LifecycleListener listener) {
        // Duplicates are found with equals through contains, so adding the same listener twice
        // leaves one entry, which is called once per dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        // Removing a listener that was never added leaves the list unchanged; any Throwable from
        // remove is logged, not thrown.
        try {
            listeners.remove(listener);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    public void dispatchCreate(Bundle savedInstanceState) {
        // A listener must not add or remove listeners from inside a callback, since the ArrayList
        // iterator would throw ConcurrentModificationException; an exception from one listener
        // also stops the remaining listeners from being called.
        for (LifecycleListener listener : listeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    public void dispatchStart() {
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void dispatchResume() {
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void dispatchPause() {
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void dispatchStop() {
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    public void dispatchSaveInstanceState(Bundle savedInstanceState) {
        for (LifecycleListener listener : listeners) {
            listener.onSaveInstanceState(savedInstanceState);
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }


}
