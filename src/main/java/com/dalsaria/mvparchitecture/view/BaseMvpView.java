/*
 * Base view that holds its Context weakly and passes lifecycle events on to registered presenters
 * and other releasable objects. Lifecycle and Releasable objects are added through chainable
 * methods into lists created on first use. onStart and onStop forward to the lifecycles in the
 * order they were added. release forwards release to the lifecycles, then to the releasables, then
 * drops the context and both lists. The resource-id overloads of showToast and showProgress
 * resolve the string and hand it to the String overloads, which subclasses implement, and
 * isContextAlive guards each of these UI calls.
 */
package com.dalsaria.mvparchitecture.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMvpView implements Lifecycle, MvpView {

    private List<Releasable> releasables;
    private List<Lifecycle> lifecycles;
    /**
     * Weak, so this reference alone does not stop the Context from being collected; release sets
     * it to null.
     */
    protected WeakReference<Context> contextRef;

    public BaseMvpView(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public MvpView addLifecycle(Lifecycle lifecycle) {
        if (lifecycles == null) {
            lifecycles = new ArrayList<>();
            lifecycles.add(lifecycle);
        } else {
            // contains uses equals, so an object added twice is registered once and gets each
            // callback only once.
            if (!lifecycles.contains(lifecycle)) {
                lifecycles.add(lifecycle);
            }
        }
        return this;
    }

    @Override
    public MvpView addReleasable(Releasable releasable) {
        if (releasables == null) {
            releasables = new ArrayList<>();
            releasables.add(releasable);
        } else {
            if (!releasables.contains(releasable)) {
                releasables.add(releasable);
            }
        }
        return this;
    }

    @Nullable
    @Override
    public Context getContext2() {
        return contextRef == null ? null : contextRef.get();
    }

    @Override
    public void showToast(int contentResource) {
        if (!isContextAlive()) {
            return;
        }
        // Resolves the resource text with the live Context, then delegates to the String overload.
        showToast(contextRef.get().getString(contentResource));
    }

    @Override
    public void showProgress(int msgResource) {
        if (!isContextAlive()) {
            return;
        }
        showProgress(contextRef.get().getString(msgResource));
    }

    protected boolean isContextAlive() {
        if (contextRef == null) {
            return false;
        }
        Context context = contextRef.get();
        if (context == null) {
            return false;
        }

        // A finishing or destroyed Activity counts as dead, so UI calls on it are skipped; any
        // other non-null Context passes.
        if (context instanceof Activity) {
            if (isActivityFinishing((Activity) context)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onStart() {
        if (lifecycles != null) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        if (lifecycles != null) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.onStop();
            }
        }
    }

    @Override
    public void release() {
        // Lifecycles are released before releasables, then the context; the lists are null
        // afterwards, so onStart and onStop do nothing until something is added again.
        if (lifecycles != null) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.release();
            }
        }

        if (releasables != null) {
            for (Releasable releasable : releasables) {
                releasable.release();
            }
        }
        if (contextRef != null) {
            if (contextRef.get() != null) {
                contextRef.clear();
            }
            contextRef = null;
        }
        releasables = null;
        lifecycles = null;
    }

    protected boolean isActivityFinishing(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity.isFinishing();
        }
    }
}
