/*
 * Runs the app against a local server inside Robolectric. start points the app at the server,
 * registers the launcher user-info provider, resets the database and restores the session, and
 * stop undoes this. idleUntil is the one waiting loop that all other helpers build on: await, one
 * and error use it to collect an Rx stream's result, idleFor and press use it to give the main
 * looper time, and follow uses it to catch the next activity started. Every activity opened
 * through open or follow is recorded so that stop can destroy it before the server goes away.
 */
package com.dalsaria.health.fitness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.db.database.DatabaseManager;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;

import standin.launcher.LauncherUserInfoProvider;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: the stand-in server (the app is pointed at it), the launcher's user-info
 * provider, and a main looper that is turned while the app's requests come back on other threads.
 */
public final class AppHost {
    public final StandInServer server;
    /**
     * Controllers of every activity started through open or follow, in start order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private AppHost(StandInServer server) {
        this.server = server;
    }

    public static AppHost start() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty(StandInServer.HOST_PROPERTY, server.hostAndPort());
        Robolectric.setupContentProvider(LauncherUserInfoProvider.class, LauncherUserInfoProvider.AUTHORITY);
        // Each test has a new application and data folder, while the database manager (a singleton that
        // skips a switch to the name it holds) would keep the previous test's file open: reopen it here.
        DatabaseManager.getInstance().a("apphost-reset.db");
        FitnessApplication.instance.restoreSession();
        return new AppHost(server);
    }

    public void stop() {
        // The screens listen on the app's bus, so each one opened here is closed again.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.stop();
        LauncherUserInfoProvider.signOut();
    }

    /** Turns the main looper until the condition holds (or 30 s pass); returns whether it held. */
    public boolean idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, while idleFor on the shadow looper advances the
        // looper's own clock by 20 ms each round. The sleep gives work on other threads real time
        // to come back.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, reporting the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Subscribes, turning the main looper (some calls deliver there) until the stream ends. */
    public <T> TestObserver<T> await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        // Fails the test with "no answer" when the stream neither completes nor errors within 30
        // s.
        assertTrue("no answer", idleUntil(observer::isTerminated));
        return observer;
    }

    /** The one value the stream gives, with no error. */
    public <T> T one(Observable<T> observable) {
        TestObserver<T> observer = await(observable);
        observer.assertNoErrors();
        // A stream that completes with no value or with several values fails here.
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    /** The ApiException the stream ends with. */
    public ApiException error(Observable<?> observable) {
        TestObserver<?> observer = await(observable);
        observer.assertError(ApiException.class);
        // The cast holds because assertError has just checked that the error is an ApiException.
        return (ApiException) observer.errors().get(0);
    }

    public void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition ignores the looper, so the looper keeps turning in 20 ms steps until the
        // wall clock has moved on by millis.
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Remote keys as the system hands them to the window of root (an activity's or a dialog's decor
     * view): the window gets the focus, then each key goes down and up through its ViewRootImpl, so
     * that arrows the screen leaves alone move the focus and OK clicks the focused view.
     */
    public void press(View root, int... keyCodes) {
        root.getViewRootImpl().windowFocusChanged(true);
        idleFor(50);
        for (int keyCode : keyCodes) {
            // Down and up share one timestamp, so the pair arrives as a single short press.
            long now = SystemClock.uptimeMillis();
            root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
            root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
            idleFor(50);
        }
    }

    /** Starts the activity as the system would; stop() closes it again. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Waits for the activity to start another one, and starts that one as the system would. */
    public Activity follow(Activity from) {
        // A one-slot array lets the lambda, which may capture only effectively final locals, hand
        // back the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept here rather
        // than read a second time.
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            // The class is loaded by the name in the intent's component, and the same intent is
            // passed on so the new activity sees its extras.
            return open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
