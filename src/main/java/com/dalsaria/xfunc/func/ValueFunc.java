/*
 * Value supplier whose call may throw any checked Exception.
 */
package com.dalsaria.xfunc.func;

/**
 * Work that produces one value and may fail; the caller turns a thrown exception into an error.
 */
public interface ValueFunc<T> {
    T call() throws Exception;
}
