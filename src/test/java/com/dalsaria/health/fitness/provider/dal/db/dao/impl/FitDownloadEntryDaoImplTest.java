/*
 * Checks FitDownloadEntryDaoImpl against the per-token databases. A row saved under one token is
 * not visible under another, and saving the same file again updates its row. Each test first
 * forces a switch back to the application's current token. The teardown switches to it again
 * before removing the row for URL, so later tests start without it. The entry helper builds a row
 * for plan 101 at a given percent.
 */
package com.dalsaria.health.fitness.provider.dal.db.dao.impl;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Download rows live in the signed-in token's own database, switched by FitnessApplication.login. */
@RunWith(RobolectricTestRunner.class)
public class FitDownloadEntryDaoImplTest {
    /**
     * The row id drops the scheme, so this URL is stored under the id
     * media.fitness.example/files/course/t3-101.zip.
     */
    private static final String URL = "http://media.fitness.example/files/course/t3-101.zip";

    /**
     * The token in use at setup, restored after every switch.
     */
    private String token;
    private final FitDownloadEntryDaoImpl dao = new FitDownloadEntryDaoImpl();

    @Before
    public void setUp() {
        token = FitnessApplication.instance.getToken();
        // DatabaseManager is static and skips a switch to the name it already has, so after an
        // earlier test it would still write through that test's application; switch it over.
        FitnessApplication.instance.login("t3-before", null);
        FitnessApplication.instance.login(token, null);
    }

    @After
    public void tearDown() throws Exception {
        // A test may end while signed in as t3-other, so the row is looked up under the original
        // token, where it was saved.
        FitnessApplication.instance.login(token, null);
        FitDownloadEntry saved = dao.findByUrl(URL);
        if (saved != null) {
            dao.delete(saved);
        }
    }

    @Test
    public void savedEntryIsOnlyInTheDatabaseOfItsToken() throws Exception {
        dao.save(entry(40));

        FitnessApplication.instance.login("t3-other", null);
        assertNull(dao.findByUrl(URL));
        assertTrue(dao.findByPlanId("101").isEmpty());

        // Logging back in reopens the first token's database, where the row has kept all its
        // fields.
        FitnessApplication.instance.login(token, null);
        FitDownloadEntry back = dao.findByUrl(URL);
        assertEquals(40, back.getPercent());
        assertEquals("t3-md5", back.getMd5());
        assertEquals("101", back.getPlanId());
        assertEquals("media.fitness.example/files/course/t3-101.zip", back.getId());
    }

    @Test
    public void savingTheSameFileAgainUpdatesItsRowFoundByExactHostAndPath() throws Exception {
        dao.save(entry(40));
        dao.save(entry(90));

        List<FitDownloadEntry> rows = dao.findByPlanId("101");
        assertEquals(1, rows.size());
        assertEquals(90, rows.get(0).getPercent());
        // Scheme and query do not matter for the lookup.
        assertEquals(90, dao.findByUrl("https://media.fitness.example/files/course/t3-101.zip?retry=2").getPercent());

        // A file whose host and path lie inside the stored URL is another file with a row of its own.
        FitDownloadEntry other = entry(10);
        other.setUrl("http://media.fitness.example/files/course/t3-101");
        dao.save(other);
        assertEquals(2, dao.findByPlanId("101").size());
        assertEquals(10, dao.findByUrl(other.getUrl()).getPercent());
        // The teardown removes only the row for URL, so this extra row is deleted by the test
        // itself.
        dao.delete(other);
    }

    private static FitDownloadEntry entry(int percent) {
        FitDownloadEntry entry = new FitDownloadEntry();
        entry.setUrl(URL);
        entry.setMd5("t3-md5");
        entry.setPlanId("101");
        entry.setPercent(percent);
        return entry;
    }
}
