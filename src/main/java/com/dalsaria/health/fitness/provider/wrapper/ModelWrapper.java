/*
 * Wraps one model of any type in a Serializable object that callers can read and replace, and
 * reports a view type for it.
 */
package com.dalsaria.health.fitness.provider.wrapper;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class ModelWrapper<T> implements Serializable {

    public static final int TYPE_DEFAULT = -214340;

    private T model;

    public ModelWrapper(@NonNull T model) {
        this.model = model;
    }

    public @NonNull
    T getModel() {
        return model;
    }

    public void setModel(@NonNull T model) {
        this.model = model;
    }

    /**
     * Always returns 0 here; a subclass can override it to report a different type.
     */
    public int getViewType() {
        return 0;
    }
}
