/*
 * Callback used for its effect alone; implementations take no input and return nothing.
 */
package com.dalsaria.xfunc.func;

/**
 * A side effect with no input and no result, e.g. hiding a loading view whatever a stream did.
 * It throws no checked exception, so it can be called from any callback.
 */
public interface Action {
    void call();
}
