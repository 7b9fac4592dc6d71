/*
 * Calls NewMainRouter.route directly with a type, an id and a further argument, and reads the
 * intent it starts from the context's Robolectric shadow. No AppHost is started, so only the built
 * intent is checked, never the screen it names.
 */
package com.dalsaria.health.fitness.ui.newmain;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListActivity;
import com.dalsaria.health.fitness.ui.route.RouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card types the home router knows besides a theme (tested through the home screen): a recommend list
 * goes through its ft:// route, a card without id or of an unknown type opens nothing, and outside an
 * Activity the screen starts in a new task.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMainRouterTest {

    @Test
    public void aRecommendCardGoesThroughItsRoute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewMainRouter.route(activity, NewMainRouter.TYPE_RECOMMEND, "16", null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ft://recommend?recommendId=16", opened.getDataString());
    }

    @Test
    public void aCardWithoutIdOrOfAnUnknownTypeOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Four calls, none of which may start anything: an empty id, a null id, type "9" and a
        // null type. One null check covers them all, because getNextStartedActivity would return
        // any queued intent.
        NewMainRouter.route(activity, NewMainRouter.TYPE_THEME_DETAIL, "", "1");
        NewMainRouter.route(activity, NewMainRouter.TYPE_PLAN_LIST, null, null);
        NewMainRouter.route(activity, "9", "101", "1");
        NewMainRouter.route(activity, null, "101", "1");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void outsideAnActivityTheScreenStartsInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        // An Application is not an Activity, so the intent has to carry FLAG_ACTIVITY_NEW_TASK to
        // start.
        NewMainRouter.route(app, NewMainRouter.TYPE_PLAN_LIST, "15", null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PlanListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("15", opened.getStringExtra("tabId"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
