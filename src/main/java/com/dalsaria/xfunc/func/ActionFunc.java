/*
 * Counterpart of Action whose run may throw any checked Exception.
 */
package com.dalsaria.xfunc.func;

/**
 * Work with no result that may fail; the caller turns a thrown exception into an error.
 */
public interface ActionFunc {
    void run() throws Exception;
}
