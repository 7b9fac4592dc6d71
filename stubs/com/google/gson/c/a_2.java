// Stands in for com.google.gson.reflect.TypeToken (Gson), as a plain type capture: b() is getType().
// It does not extend TypeToken, which refuses indirect subclasses.
package com.google.gson.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {

    protected a_2() {
    }

    /** getType */
    public Type b() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
