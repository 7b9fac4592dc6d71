package com.dalsaria.health.fitness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.db.database.DatabaseManager;

import standin.launcher.LauncherUserInfoProvider;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: the stand-in server (the app is pointed at it), the launcher's user-info
 * provider, and a main looper that is turned while the app's requests come back on other threads.
 */
public final class AppHost {
    public final StandInServer server;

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
        server.stop();
        LauncherUserInfoProvider.signOut();
    }

    /** Turns the main looper until the condition holds (or 30 s pass); returns whether it held. */
    public boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    public void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Waits for the activity to start another one, and starts that one as the system would. */
    public Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next[0]);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
