/*
 * Value mapping whose apply may throw any checked Exception.
 */
package com.dalsaria.xfunc.func;

/**
 * Turns one value into another; a thrown exception ends the stream that applies it.
 */
public interface MapFunc<T, R> {
    R apply(T t) throws Exception;
}
