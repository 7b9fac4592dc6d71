/*
 * Tests the application object under Robolectric: a fresh instance's start-up, restoring a session
 * from the stored token, switching between logins, and logging out to guest. Each session check
 * goes through dbFile, which maps a token to its database file by ProviderApplication.getDbName. A
 * passing check therefore means the file for that token exists in this test's data folder. The
 * tests rely on process-wide singletons (the database manager, the event bus, AppComponent) whose
 * state can carry over from earlier tests.
 */
package com.dalsaria.health.fitness.application;

import android.content.Context;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.health.fitness.provider.business.application.ProviderApplication;
import com.dalsaria.health.fitness.provider.business.holder.UserLogoutHolder;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.UserPreferenceDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.database.DatabaseManager;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Start-up of the application and the session switches it offers: each login token gets its own
 * database file and its own user prefs.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessApplicationTest {
    /**
     * The token the app reports when no user is logged in.
     */
    private static final String GUEST = "not_login_token";

    private FitnessApplication app;

    @Before
    public void setUp() {
        app = (FitnessApplication) RuntimeEnvironment.getApplication();
    }

    private File dbFile(String token) {
        // The same name the app derives from the token, plus the .db suffix, resolved inside this
        // test's data folder.
        return app.getDatabasePath(ProviderApplication.getInstance().getDbName(token) + ".db");
    }

    @Test
    public void startBuildsComponentsAndOpensGuestDatabase() {
        // DatabaseManager lives for the whole JVM and skips a switch to the database already
        // current, so an earlier test's guest session would keep this start from opening the
        // guest database in this test's data folder: move it elsewhere first.
        DatabaseManager.getInstance().a(ProviderApplication.getInstance().getDbName("t2-elsewhere") + ".db");
        FitnessApplication started = new FitnessApplication();
        // A second instance is built by hand and attached to the running application's base
        // context, so its onCreate can be observed directly.
        started.attachBaseContext(app.getBaseContext());

        started.onCreate();

        assertSame(started, FitnessApplication.instance);
        assertNotNull(started.homeKeyListener.getAppService());
        assertNotNull(started.userComponent);
        assertEquals(GUEST, started.getToken());
        assertTrue(dbFile(GUEST).isFile());
        // Its statistics subscription on the process-wide bus would outlive this test.
        started.onTerminate();
    }

    @Test
    public void restoreSessionOpensStoredTokensDatabase() {
        // commit writes synchronously, so the token is stored before restoreSession reads it.
        app.getSharedPreferences("dalsaria_market_global_prefs", Context.MODE_PRIVATE).edit()
                .putString("PREFS_GLOBAL_USER_TOKEN", "t2-stored").commit();

        app.restoreSession();

        assertEquals("t2-stored", app.getToken());
        assertTrue(dbFile("t2-stored").isFile());
        assertTrue(AppComponent.getInstance().isLoggedIn());
    }

    @Test
    public void loginSwitchesUserPrefsAndDatabase() throws Exception {
        // One dao is reused across all three logins, so it must follow whichever database is
        // current rather than the one open when it was made.
        UserPreferenceDao dao = new UserPreferenceDaoImpl();
        app.login("t2-user-a", null);
        // A challenge marked and a value saved under user a. The checks below show that user b
        // sees neither and that a gets both back.
        app.userComponent.provideHttpClient().markChallenged("c1");
        dao.saveValue("k", "a");

        app.login("t2-user-b", null);
        UserPrefs prefsB = app.userComponent.provideHttpClient();
        assertEquals("t2-user-b", app.getToken());
        assertTrue(dbFile("t2-user-b").isFile());
        assertFalse(prefsB.isChallenged("c1"));
        assertNull(dao.findByKey("k"));

        app.login("t2-user-a", null);
        assertTrue(app.userComponent.provideHttpClient().isChallenged("c1"));
        assertNotNull(dao.findByKey("k"));
    }

    @Test
    public void logoutToGuestPostsLogoutAndReturnsToGuest() {
        app.login("t2-user-c", null);
        List<UserLogoutHolder> seen = new ArrayList<>();
        EventObservable<UserLogoutHolder> observable = EventBus.getInstance().register(UserLogoutHolder.class);
        try {
            // Subscribed before logoutToGuest, so the holder posted during the logout is caught.
            observable.getObservable().d(observable.new EventObserver<UserLogoutHolder>() {
                @Override
                public void onEvent(UserLogoutHolder holder) {
                    seen.add(holder);
                }
            });

            app.logoutToGuest();
        } finally {
            // Unregistered in finally because the bus is process-wide and would otherwise keep
            // feeding this list in later tests.
            EventBus.getInstance().unregister(UserLogoutHolder.class, observable);
        }

        // Logging out must post exactly once.
        assertEquals(1, seen.size());
        assertEquals(GUEST, app.getToken());
        assertFalse(AppComponent.getInstance().isLoggedIn());
        assertTrue(dbFile(GUEST).isFile());
    }
}
