/*
 * Checks that saving a member-message alert raises its stored count by one per save, and that a
 * later fetch from the server carries that stored count rather than the server's own. The test
 * fetches once, which leaves a row for alert a1. It then saves twice while polling that row, and
 * fetches again to compare. Each test runs inside an AppHost that is started before it and stopped
 * after it.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.AlertInfoDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.model.AlertInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MemberMessageInfo;
import com.dalsaria.health.fitness.provider.remote.api.MemberMessageApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MessagePresenterTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void savedAlertIsCountedOnEachSaveAndKeptOverTheServerCopy() throws Exception {
        MemberMessageApi api = FitnessApplication.instance.userComponent.provideSession();
        AlertInfoDaoImpl table = new AlertInfoDaoImpl();

        MemberMessageInfo first = api.getMemberMessage().blockingFirst();
        AlertInfo alert = first.getAlert();
        assertEquals("a1", alert.getId());
        int before = alert.getCurrentnum();
        // The first fetch must already have stored a row for a1, or findByPid has no row to read a
        // count from.
        assertEquals(before, (int) table.findByPid("a1").getCurrentnum());

        // Each showing of the alert is saved once.
        api.saveAlert(alert);
        // Saving finishes asynchronously, so the test idles until the row shows the new count:
        // with before at 4, the row must read 5, then 6 after the second save.
        assertTrue(host.idleUntil(() -> count(table) == before + 1));
        api.saveAlert(alert);
        assertTrue(host.idleUntil(() -> count(table) == before + 2));

        // The server's copy has no count; the stored one is merged in.
        AlertInfo merged = api.getMemberMessage().blockingFirst().getAlert();
        assertEquals(before + 2, (int) merged.getCurrentnum());
        assertEquals("a1", merged.getId());
    }

    /**
     * Wraps any exception from findByPid in an AssertionError, so the lookup can sit inside the
     * idleUntil conditions and still fail the test.
     */
    private static int count(AlertInfoDaoImpl table) {
        try {
            return table.findByPid("a1").getCurrentnum();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
