/*
 * Subclass of SafeSingleObserver whose final onValue ignores every value, so a_ never reaches
 * onNextValue or a(T).
 */
package com.dalsaria.health.fitness.provider.rxcompat;

public abstract class SafeNoopObserver<T> extends SafeSingleObserver<T> {

    @Override
    public final void onValue(T t) {

    }
}
