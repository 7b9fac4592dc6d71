package com.dalsaria.health.fitness.ui.newmain.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plan list of one tab, in rows of four courses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PlanListActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the tag to equal count exactly, for example "/4", and then for at least one row;
     * the first wait's failure message names the expected count.
     */
    private PlanListActivity openList(Intent intent, String count) {
        PlanListActivity list = host.open(PlanListActivity.class, intent);
        View root = list.getWindow().getDecorView();
        assertTrue("list shows " + count, host.idleUntil(() -> count.equals(text(root, R.id.dialog_plan_list_num_tag_ftv))));
        ViewGroup rows = list.findViewById(R.id.dialog_plan_list_rv);
        assertTrue(host.idleUntil(() -> rows.getChildCount() > 0));
        return list;
    }

    /**
     * True when any recorded event's "id" parameter equals event.
     */
    private boolean reported(String event) {
        for (Map<String, String> params : host.server.events()) {
            if (event.equals(params.get("id"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheTabsCoursesInRowsOfFourAndOpensTheClickedOne() {
        PlanListActivity all = openList(new Intent("fitness.os.page.planlist", Uri.parse("ft://planlist?tabId=15")), "/4");
        assertEquals("全部课程", text(all.getWindow().getDecorView(), R.id.dialog_plan_list_title_ftv));
        ViewGroup rows = all.findViewById(R.id.dialog_plan_list_rv);
        // Four courses fill exactly one row.
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        View third = row.findViewById(R.id.adapter_plan_list_item3);
        assertEquals("七天核心挑战", text(third, R.id.adapter_theme_course_title_tv));
        // Showing list 15 reports fl_15; the click below reports fl_15_103, the tab id followed by
        // the theme id.
        assertTrue(host.idleUntil(() -> reported("fl_15")));

        // A click opens that course's detail and is reported under the tab.
        third.performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("themeId"));
        assertTrue(host.idleUntil(() -> reported("fl_15_103")));

        // Opened with the tab as an extra; a short row hides its empty cells.
        PlanListActivity two = openList(new Intent().putExtra("tabId", "16"), "/2");
        View shortRow = ((ViewGroup) two.findViewById(R.id.dialog_plan_list_rv)).getChildAt(0);
        assertEquals("推荐课程", text(two.getWindow().getDecorView(), R.id.dialog_plan_list_title_ftv));
        // With two courses, cell item2 stays visible and item3 is GONE, so the empty cell takes no
        // space.
        assertEquals(View.VISIBLE, shortRow.findViewById(R.id.adapter_plan_list_item2).getVisibility());
        assertEquals(View.GONE, shortRow.findViewById(R.id.adapter_plan_list_item3).getVisibility());
    }
}
