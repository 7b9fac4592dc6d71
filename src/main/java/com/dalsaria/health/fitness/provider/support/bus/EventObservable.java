/*
 * Wraps one serialized subject. EventBus.post pushes events in through emit, the getters all
 * return y.wrap(subject) for subscribing, and the observers CompositeDisposable collects what each
 * EventObserver's a(c_2) receives, so one dispose() call ends them all.
 */
package com.dalsaria.health.fitness.provider.support.bus;

import com.dalsaria.xlog.Logger;

import d.a.ae;
import d.a.c.c_2;
import d.a.y;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.Subject;

/**
 * The stream of one EventBus registration. Observers are created as inner classes of it
 * (observable.new EventObserver&lt;X&gt;(){...}) so that unregistering the observable also disposes
 * them.
 */
public class EventObservable<T> {

    private static final String TAG = "EventObservable";

    private final Subject<T> subject;
    /**
     * Holds only what EventObserver.a(c_2) adds; a subscription made on getObservable with some
     * other kind of observer is never added and so outlives dispose().
     */
    private final CompositeDisposable observers = new CompositeDisposable();

    EventObservable(Subject<T> subject) {
        this.subject = subject;
    }

    public y<T> getObservable() {
        return y.wrap(subject);
    }

    public y<T> toObservable() {
        return getObservable();
    }

    public y<T> asObservable() {
        return getObservable();
    }

    public y<T> observable() {
        return getObservable();
    }

    public y<T> observe() {
        return getObservable();
    }

    @SuppressWarnings("unchecked")
    void emit(Object event) {
        // The cast is unchecked; EventBus calls this only with events whose class name matches the
        // registration, so the event fits T.
        subject.onNext((T) event);
    }

    /**
     * Disposes every observer subscribed through this observable; later subscriptions are disposed
     * at once.
     */
    void dispose() {
        observers.dispose();
    }

    /**
     * Receives the events in onEvent. An exception thrown there is logged and the subscription
     * stays open for the next event.
     */
    public abstract class EventObserver<E> implements ae<E> {

        public abstract void onEvent(E event);

        @Override
        public void a(c_2 disposable) {
            // Adding it here is what ties this observer to the enclosing EventObservable's
            // dispose().
            observers.add(disposable);
        }

        @Override
        public void a_(E value) {
            try {
                onEvent(value);
            } catch (Throwable e) {
                Logger.logThrowable(TAG, e);
            }
        }

        @Override
        public void a(Throwable error) {
            // Only logs the error; observers is left as it is.
            Logger.logThrowable(TAG, error);
        }

        @Override
        public void ao_() {
        }
    }

    /**
     * Same as EventObserver.
     */
    public abstract class EventSubscriber<E> extends EventObserver<E> {
    }
}
