/*
 * A singleton that sends posted events to the EventObservable streams kept in observables, a map
 * from class name to a list. register and unregister change the map while holding a lock on it;
 * post copies the matching list under the same lock and emits outside it, so a handler may
 * register or unregister during delivery without a ConcurrentModificationException. Matching uses
 * the exact class name, so posting a subclass does not reach streams registered for its parent
 * class.
 */
package com.dalsaria.health.fitness.provider.support.bus;

import com.dalsaria.xlog.Logger;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide event bus. Each register call gets its own subject, filed under the event class
 * name; post hands the event to every subject filed under the event's exact class, so an event is
 * only seen by observers registered after it was posted. Unregistering removes the subject and
 * disposes the observers subscribed through it.
 */
public final class EventBus {

    private static final String TAG = "EventBus";

    private static final EventBus INSTANCE = new EventBus();

    /**
     * volatile, so a change made on one thread is seen by posts on other threads without taking
     * the map lock.
     */
    private static volatile boolean debug;

    /**
     * Guarded by synchronizing on itself; a list is created on its name's first register and
     * removed once emptied, so a name with no streams has no entry.
     */
    private final Map<String, List<EventObservable<?>>> observables = new HashMap<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    /**
     * When on, registrations and posts are logged.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * A new observable for events of exactly this class.
     */
    public <T> EventObservable<T> register(Class<T> eventType) {
        // The subject is serialized, so posts from several threads reach it one at a time.
        EventObservable<T> observable = new EventObservable<>(PublishSubject.<T>create().toSerialized());
        String name = eventType.getName();
        int count;
        synchronized (observables) {
            List<EventObservable<?>> list = observables.get(name);
            if (list == null) {
                list = new ArrayList<>();
                observables.put(name, list);
            }
            list.add(observable);
            // Read inside the lock, so the logged count matches the list at that moment.
            count = list.size();
        }
        if (debug) {
            Logger.debug(TAG, "register " + name + ", observers: " + count);
        }
        return observable;
    }

    /**
     * Same as register.
     */
    public <T> EventObservable<T> observe(Class<T> eventType) {
        return register(eventType);
    }

    /**
     * Removes the observable filed under the class name and disposes its observers. The observers
     * are disposed even when the name does not match the registration.
     */
    public void unregister(String eventName, EventObservable<?> observable) {
        if (observable == null) {
            return;
        }
        synchronized (observables) {
            List<EventObservable<?>> list = observables.get(eventName);
            if (list != null) {
                // EventObservable does not override equals, so this removes only this
                // registration, and other streams under the same name keep receiving.
                list.remove(observable);
                if (list.isEmpty()) {
                    observables.remove(eventName);
                }
            }
        }
        observable.dispose();
        if (debug) {
            Logger.debug(TAG, "unregister " + eventName);
        }
    }

    public void unregister(Class<?> eventType, EventObservable<?> observable) {
        // A null eventType throws NullPointerException here, while the String overload takes any
        // name.
        unregister(eventType.getName(), observable);
    }

    /**
     * Delivers the event on the calling thread to the observables registered for its class.
     */
    public void post(Object event) {
        // A null event throws NullPointerException at this point, before anything is logged.
        String name = event.getClass().getName();
        List<EventObservable<?>> targets;
        synchronized (observables) {
            List<EventObservable<?>> list = observables.get(name);
            targets = list == null ? null : new ArrayList<>(list);
        }
        if (debug) {
            Logger.debug(TAG, "post " + name + " to " + (targets == null ? 0 : targets.size()));
        }
        if (targets == null) {
            return;
        }
        for (EventObservable<?> observable : targets) {
            observable.emit(event);
        }
    }
}
