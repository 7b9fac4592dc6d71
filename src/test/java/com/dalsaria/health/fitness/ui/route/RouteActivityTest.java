package com.dalsaria.health.fitness.ui.route;

import android.content.Intent;
import android.net.Uri;

import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ft:// links go through RouteActivity and the app's route tables to the screen they name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RouteActivityTest {

    @Test
    public void themeDetailLinkOpensThemeDetailWithItsParameters() {
        ActivityController<RouteActivity> controller = open("ft://theme.detail?themeId=101&themeType=1");
        RouteActivity route = controller.get();

        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("themeId"));
        assertEquals("1", next.getStringExtra("themeType"));
        assertTrue(route.isFinishing());
        controller.destroy();
    }

    @Test
    public void linksWithoutDataOrOfAnotherSchemeOpenNothing() {
        ActivityController<RouteActivity> empty = Robolectric.buildActivity(RouteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)).create();
        assertNull(shadowOf(empty.get()).getNextStartedActivity());
        assertTrue(empty.get().isFinishing());
        empty.destroy();

        // Another scheme is left alone: nothing is started and the activity stays.
        ActivityController<RouteActivity> other = open("http://theme.detail?themeId=101&themeType=1");
        assertNull(shadowOf(other.get()).getNextStartedActivity());
        assertFalse(other.get().isFinishing());
        other.destroy();
    }

    private static ActivityController<RouteActivity> open(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class).setData(Uri.parse(uri));
        return Robolectric.buildActivity(RouteActivity.class, intent).create();
    }
}
