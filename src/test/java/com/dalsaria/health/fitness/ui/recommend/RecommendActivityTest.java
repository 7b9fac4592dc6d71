package com.dalsaria.health.fitness.ui.recommend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;
import com.dalsaria.health.fitness.ui.route.RouteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;


import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommend screen, reached through its ft:// route. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RecommendActivityTest {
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

    @Test
    public void theRouteOpensTheRecommendedCoursesAndAClickOpensOne() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ft://recommend?recommendId=16"));
        Activity route = host.open(RouteActivity.class, link);
        // follow returns the activity RouteActivity started; RouteActivity itself must have
        // finished by then.
        Activity recommend = host.follow(route);
        assertTrue(recommend instanceof RecommendActivity);
        assertTrue(route.isFinishing());

        View root = recommend.getWindow().getDecorView();
        ViewGroup courses = recommend.findViewById(R.id.activity_recommend_rv);
        // Exactly two course views for recommend 16, after which the loading view must be GONE.
        assertTrue(host.idleUntil(() -> courses.getChildCount() == 2));
        assertEquals("推荐课程", text(root, R.id.activity_recommend_title_ftv));
        assertEquals(View.GONE, recommend.findViewById(R.id.activity_recommend_loading_view).getVisibility());
        assertEquals("燃脂入门训练", text(courses.getChildAt(0), R.id.adapter_theme_course_title_tv));

        // A click on the row view itself opens that course, here the second one, with themeId 103.
        courses.getChildAt(1).performClick();
        Intent next = shadowOf(recommend).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("themeId"));
    }

    @Test
    public void anErrorAnswerShowsItsMessageAndKeepsTheLoading() {
        // Only the next /v2/themeinfo call fails, which is the request the screen makes when it
        // opens.
        host.server.failNext("/v2/themeinfo", StandInServer.NOT_FOUND, "没有该主题");
        RecommendActivity recommend = host.open(RecommendActivity.class, new Intent().putExtra("recommendId", "16"));
        assertTrue(host.idleUntil(() -> "没有该主题".equals(ShadowToast.getTextOfLatestToast())));
        // After the error the loading view stays VISIBLE and no course rows are added.
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.activity_recommend_loading_view).getVisibility());
        assertEquals(0, ((ViewGroup) recommend.findViewById(R.id.activity_recommend_rv)).getChildCount());
    }
}
