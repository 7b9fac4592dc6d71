/*
 * Sends broadcasts through the application and records what reaches the app's event bus. setUp
 * starts the host and subscribes one listener per event type; all listeners append to one shared
 * list in arrival order. tearDown unregisters them before stopping the host. Each send is followed
 * by looper time so the receiver runs and its post lands before the next assertion, which the
 * asserted list indices depend on.
 */
package com.dalsaria.health.fitness.application.receiver;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.provider.bll.event.LogoutEvent;
import com.dalsaria.health.fitness.provider.bll.event.MemberActionEvent;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.holder.FlagHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's broadcast receivers, reached through their manifest registrations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ReceiversTest {
    private AppHost host;
    private Application app;
    /**
     * A copy-on-write list, so a bus callback can add while the test reads it without a
     * concurrent-modification failure.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * One unregister action per listener, all run in tearDown.
     */
    private final List<Runnable> cleanups = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        app = RuntimeEnvironment.getApplication();
        for (Class<?> type : new Class<?>[]{BooleanFlagHolder.class, LogoutEvent.class, FlagHolder.class,
                MemberActionEvent.class}) {
            listen(type);
        }
    }

    @After
    public void tearDown() {
        cleanups.forEach(Runnable::run);
        host.stop();
    }

    @Test
    public void launcherBroadcastsReachTheBusAndAppBroadcastsOpenLauncherPages() {
        // The launcher's login result: logged in, then logged out.
        send(new Intent("com.dalsaria.leard.leradlauncher.user.login.result").putExtra("user_is_login", true));
        // One event per broadcast: the login result with true posts a BooleanFlagHolder, with
        // false a LogoutEvent.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof BooleanFlagHolder);
        send(new Intent("com.dalsaria.leard.leradlauncher.user.login.result").putExtra("user_is_login", false));
        assertTrue(events.get(1) instanceof LogoutEvent);

        // The launcher's VIP purchase finished.
        send(new Intent("com.dalsaria.leard.leradlauncher.user.vip.transaction"));
        assertTrue(((BooleanFlagHolder) events.get(2)).getEnabled());

        // The app's own buy and login broadcasts open the launcher's pages.
        send(new Intent("com.dalsaria.fitness.buy.member.action"));
        // These two broadcasts post nothing to the bus, as the count of 3 below confirms; each
        // starts a launcher activity, read back from the application's shadow.
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dalsaria.leard.user.vip.transaction", vip.getAction());
        assertEquals(3, vip.getIntExtra("id", 0));
        assertTrue(vip.getBooleanExtra("finishAfterOption", false));
        // The start comes from the application context rather than an activity, so it needs the
        // new-task flag.
        assertTrue((vip.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        send(new Intent("com.dalsaria.fitness.login.action"));
        assertEquals("com.dalsaria.leard.user.login", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(3, events.size());

        // MemberActionReceiver has no filter; sent to it directly it posts only for its key with "1".
        ComponentName member = new ComponentName(app, MemberActionReceiver.class);
        // Neither of these posts anything; only the extra holding EXPECTED_VALUE with the empty
        // action does, as the next send shows.
        send(new Intent("other").setComponent(member).putExtra("", "1"));
        send(new Intent("").setComponent(member).putExtra("", "2"));
        assertEquals(3, events.size());
        send(new Intent("").setComponent(member).putExtra("", MemberActionReceiver.EXPECTED_VALUE));
        // That one broadcast posts two events, a MemberActionEvent and then a FlagHolder set true,
        // and starts no activity.
        assertEquals(5, events.size());
        assertTrue(events.get(3) instanceof MemberActionEvent);
        assertTrue(((FlagHolder) events.get(4)).getFlag());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // 50 ms of looper time lets the receiver run and its post reach the listeners before the
        // caller checks events.
        host.idleFor(50);
    }

    private <T> void listen(Class<T> type) {
        EventObservable<T> observable = EventBus.getInstance().register(type);
        observable.getObservable().d(observable.new EventObserver<T>() {
            @Override
            public void onEvent(T event) {
                events.add(event);
            }
        });
        // Captures the type and observable together, so tearDown unregisters exactly what was
        // registered.
        cleanups.add(() -> EventBus.getInstance().unregister(type, observable));
    }
}
