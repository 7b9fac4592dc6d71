/*
 * Checks delivery on the EventBus singleton. An observer registered for Ping gets posted Pings
 * until it is unregistered, ignores events of any other class, and keeps receiving after it
 * throws. Each test subscribes one observer before it runs and unregisters it after.
 */
package com.dalsaria.health.fitness.provider.support.bus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class Ping {
        final int n;

        Ping(int n) {
            this.n = n;
        }
    }

    static class LoudPing extends Ping {
        LoudPing(int n) {
            super(n);
        }
    }

    /**
     * getInstance returns one bus shared by every test, which is why each registration is undone
     * in unsubscribe.
     */
    private final EventBus bus = EventBus.getInstance();
    private final List<Integer> seen = new ArrayList<>();
    private EventObservable<Ping> observable;

    @Before
    public void subscribe() {
        observable = bus.register(Ping.class);
        // Records every number before throwing on a negative one, so an event that fails still
        // shows in seen.
        observable.getObservable().d(observable.new EventObserver<Ping>() {
            @Override
            public void onEvent(Ping ping) {
                seen.add(ping.n);
                if (ping.n < 0) {
                    throw new IllegalStateException("observer fails on " + ping.n);
                }
            }
        });
    }

    @After
    public void unsubscribe() {
        bus.unregister(Ping.class, observable);
    }

    @Test
    public void postReachesObserverUntilUnregistered() {
        bus.post(new Ping(1));
        assertEquals(Collections.singletonList(1), seen);

        // Unregistering by class name works too, and the @After call then unregisters the same
        // observable a second time.
        bus.unregister(Ping.class.getName(), observable);
        bus.post(new Ping(2));

        // seen is read right after post without idling, so delivery has finished by the time post
        // returns.
        assertEquals(Collections.singletonList(1), seen);
    }

    @Test
    public void eventsGoOnlyToTheirExactClass() {
        bus.post(new LoudPing(3));
        bus.post("not a ping");

        assertEquals(Collections.emptyList(), seen);
    }

    @Test
    public void observerThatThrowsKeepsReceiving() {
        bus.post(new Ping(-1));
        bus.post(new Ping(4));

        assertEquals(Arrays.asList(-1, 4), seen);
    }
}
