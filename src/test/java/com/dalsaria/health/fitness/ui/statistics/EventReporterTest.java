/*
 * Checks that a time stored in TimeRecorder is attached as a period field to the next page report
 * sent to the server, and then dropped. Each report is produced by building PlanListActivity with
 * a tabId. reports() filters the server's received events by an id such as fl_15.
 */
package com.dalsaria.health.fitness.ui.statistics;

import android.content.Intent;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListActivity;
import com.dalsaria.health.fitness.util.TimeRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class EventReporterTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        // TimeRecorder is used through static calls, so its enabled flag would otherwise carry
        // into the next test.
        TimeRecorder.setEnabled(false);
        host.stop();
    }

    @Test
    public void recordedTimeGoesWithTheNextReportOnly() {
        // A purchase click 3 s ago was recorded; the next screen's report carries the time since.
        TimeRecorder.record(System.currentTimeMillis() - 3000);
        openPlanList("15");
        assertTrue(host.idleUntil(() -> reports("fl_15").size() == 1));
        // The record was made 3000 ms before the page opened, so the period is at least 3000; it
        // is larger by however long setup and idling took.
        assertTrue(Long.parseLong(reports("fl_15").get(0).get("period")) >= 3000);
        assertFalse(TimeRecorder.isEnabled());

        openPlanList("16");
        assertTrue(host.idleUntil(() -> reports("fl_16").size() == 1));
        // The second page's report has no period at all, because the recorded time went with the
        // first report and the recorder is off by then.
        assertNull(reports("fl_16").get(0).get("period"));
        assertEquals(1, reports("fl_15").size());
    }

    private void openPlanList(String tabId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanListActivity.class).putExtra("tabId", tabId);
        Robolectric.buildActivity(PlanListActivity.class, intent).setup();
    }

    private List<Map<String, String>> reports(String id) {
        return host.server.events().stream().filter(e -> id.equals(e.get("id"))).collect(Collectors.toList());
    }
}
