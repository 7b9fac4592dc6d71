/*
 * Drives RouteActivity through AppHost with intents carrying different link URIs, then checks what
 * it starts, whether it finishes and which toast it shows. Each test gets a fresh host from setUp,
 * which tearDown stops, and route() is the one launch path for every case. In the accepted-link
 * case the test opens the started intent itself and waits on the detail page's views, because the
 * route activity only hands the link on.
 */
package com.dalsaria.health.fitness.ui.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course link opened through RouteActivity shows the server's course; links it cannot read are refused with a toast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RouteActivityLinkTest {
    /**
     * Created anew before each test and stopped after it; every activity in a test is opened
     * through it.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity route(Uri data) {
        // The URI goes in as the intent's data, the slot a delivered link fills; route(null)
        // yields an intent with no data, which is the last case checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class).setData(data);
        return host.open(RouteActivity.class, intent);
    }

    @Test
    public void linkOpensThemeDetailWithServerData() {
        Activity route = route(Uri.parse("ft://theme.detail?themeId=101&themeType=1"));
        // getNextStartedActivity removes the intent it returns, so each started intent can be read
        // only once.
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("themeId"));
        assertEquals("1", next.getStringExtra("themeType"));
        // The route activity is only a hand-off: having started the detail page it finishes
        // itself.
        assertTrue(route.isFinishing());
        // started as the system would
        Activity detail = host.open(ThemeDetailActivity.class, next);
        // The title comes from a server response, so the check polls with idleUntil instead of
        // reading the view once; the teacher and subtitle are read only after this passes.
        assertTrue("title from /v2/planinfo shown", host.idleUntil(() -> {
            TextView title = detail.findViewById(R.id.activity_theme_detail_title_tv);
            return title != null && "燃脂入门训练".contentEquals(title.getText());
        }));
        TextView teacher = detail.findViewById(R.id.activity_theme_detail_name_tv);
        assertEquals("王教练", teacher.getText().toString());
        TextView subtitle = detail.findViewById(R.id.activity_theme_detail_subtitle_tv);
        assertEquals("共2节课   1200人参与   30千卡", subtitle.getText().toString());
    }

    @Test
    public void unreadableAndEmptyLinksShowTheirToasts() {
        // A link the router cannot read (no host) stays open with the illegal-protocol toast.
        Activity unreadable = route(Uri.parse("ft:theme.detail"));
        assertEquals(unreadable.getString(R.string.error_illegal_protocol), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unreadable).getNextStartedActivity());

        // Another scheme is left alone: nothing is started and the page stays.
        Activity other = route(Uri.parse("http://theme.detail?themeId=101&themeType=1"));
        assertNull(shadowOf(other).getNextStartedActivity());
        assertFalse(other.isFinishing());

        // Without data the page closes with the unknown-protocol toast.
        Activity empty = route(null);
        assertTrue(empty.isFinishing());
        assertEquals(empty.getString(R.string.error_unknown_protocol), ShadowToast.getTextOfLatestToast());
    }
}
