/*
 * Holds a set of c_2 entries, referenced weakly, behind one lock: addDisposable puts entries in,
 * removeDisposable calls az_() on one entry and drops it, and init calls az_() on all entries and
 * empties the set. attach registers this object with an MvpView as a Releasable, and release runs
 * the same sweep as init.
 */
package com.dalsaria.health.fitness.ui.statistics;

import android.util.Log;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import d.a.c.c_2;

public class DisposableManager implements DisposableRegistry {
    private static final String TAG = "c";

    /**
     * Backed by a WeakHashMap, so an entry that nothing else references can disappear from the set
     * without az_() ever being called on it; every access goes through synchronized on this set.
     */
    private final Set<c_2> disposables = Collections.newSetFromMap(new WeakHashMap<c_2, Boolean>());

    @Override
    public void init() {
        // Holding the set's lock for the whole sweep stops a concurrent add or remove from
        // changing the set during iteration.
        synchronized (disposables) {
            Iterator<c_2> disposableIterator = disposables.iterator();
            while (disposableIterator.hasNext()) {
                c_2 disposable = disposableIterator.next();
                Log.i(TAG, "closeAllTask[disposableSet]: " + disposable);
                if (disposable != null) {
                    // Each az_() call is guarded on its own, so an entry that throws is logged,
                    // and the remaining entries are still handled and removed.
                    try {
                        disposable.az_();
                    } catch (Throwable e) {
                        Logger.error(TAG, e);
                    }
                }
                disposableIterator.remove();
            }
        }
    }

    @Override
    public void addDisposable(c_2 disposable) {
        if (disposable != null) {
            synchronized (disposables) {
                disposables.add(disposable);
            }
        }

    }

    @Override
    public void removeDisposable(c_2 disposable) {
        // Null is ignored, and an entry for which at_() returns true is skipped entirely, staying
        // in the set until init runs or it is collected.
        if (disposable != null && !disposable.at_()) {
            synchronized (disposables) {
                Log.i(TAG, "removeDisposable: " + disposable);
                try {
                    disposable.az_();
                } catch (Throwable e) {
                    Logger.error(TAG, e);
                }
                disposables.remove(disposable);
            }
        }
    }

    @Override
    public void attach(MvpView mvpView) {
        mvpView.addReleasable(this);
    }

    @Override
    public void release() {
        init();
    }
}
