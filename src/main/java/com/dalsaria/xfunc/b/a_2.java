/*
 * Calls the consumer only with a non-null value, so the consumer never receives null.
 */
package com.dalsaria.xfunc.b;

import java.util.function.Consumer;

/**
 * Null-safe helpers of xfunc (shrunk name): hands a value on only when there is one.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> void a(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
