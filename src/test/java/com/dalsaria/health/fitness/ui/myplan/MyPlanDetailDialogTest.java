/*
 * Exercises the detail dialog of plan 202 while signed in as user 62. The first test loads the
 * plan unadded, adds it with the d-pad, has one delete refused by host.server and the next
 * accepted. The second starts the plan three days back and restarts it; the third opens it as an
 * automatic add. An adapter count of exactly 4 after each reload is the check that days are
 * neither lost nor repeated.
 */
package com.dalsaria.health.fitness.ui.myplan;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.ui.schedule.MyPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import standin.launcher.LauncherUserInfoProvider;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The plan detail screen: its days and courses, adding the plan and deleting it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MyPlanDetailDialogTest {
    /**
     * Token shared by the launcher sign-in and the app login; host.server.startPlan keys the
     * running plan by it too.
     */
    private static final String TOKEN = "t6-detail-token";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // The launcher provider and FitnessApplication are given the same token before any screen
        // opens.
        LauncherUserInfoProvider.signIn(62, TOKEN);
        FitnessApplication.instance.login(TOKEN, null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root
     * holds no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlanDaysAddsItAndDeleteRemovesIt() {
        Intent intent = new Intent("fitness.os.page.plandetail", Uri.parse("ft://plandetail?planId=202"));
        MyPlanDetailDialog detail = host.open(MyPlanDetailDialog.class, intent);
        View root = detail.getWindow().getDecorView();
        RecyclerView days = detail.findViewById(R.id.dialog_my_plan_detail_rv);

        // Plan 202 is not added: three days, two courses, a rest day and one course.
        assertTrue(host.idleUntil(() -> days.getAdapter().getItemCount() == 4));
        assertEquals("三天塑形计划", text(root, R.id.left_my_plan_view_title_ftv));
        assertEquals("添加计划", text(root, R.id.dialog_my_plan_detail_cancel_ftv));
        assertEquals("3", text(root, R.id.left_my_plan_done_view_day_num_ftv));
        // The adapter can report 4 items before any row is laid out, so this second wait must come
        // before reading the first child.
        assertTrue(host.idleUntil(() -> days.getChildCount() > 0));
        assertEquals("晨间瑜伽", text(days.getChildAt(0), R.id.item_course_right_normal_name_tv));

        // LEFT from the first day reaches 添加计划; adding reloads the detail as a running plan, each day still listed once.
        host.press(root, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(host.idleUntil(() -> "取消计划".equals(text(root, R.id.dialog_my_plan_detail_cancel_ftv))));
        assertEquals("进行中", text(root, R.id.left_my_plan_view_course_status_ftv));
        // Read as soon as the label turns; if the reload appended days to the old list, the count
        // would exceed 4.
        assertEquals("each day once", 4, days.getAdapter().getItemCount());

        // A delete the server refuses keeps the screen open ...
        host.server.failNext("/v13/projectdel", StandInServer.BAD_STATE, "未添加该计划");
        // failNext arms only the next /v13/projectdel call, so the second deleteFrom reaches the
        // server normally.
        deleteFrom(detail);
        // A fixed idle instead of idleUntil, because the expected outcome is that nothing closes.
        host.idleFor(1000);
        assertFalse(detail.isFinishing());

        // ... a confirmed delete closes it, and my plans no longer has the plan.
        deleteFrom(detail);
        assertTrue(host.idleUntil(detail::isFinishing));
        MyPlanActivity plans = host.open(MyPlanActivity.class, new Intent());
        assertTrue(host.idleUntil(() -> "/1".equals(text(plans.getWindow().getDecorView(), R.id.dialog_my_plan_num_tag_ftv))));
    }

    @Test
    public void aRestartedPlanListsEachDayOnce() {
        // Plan 202 (three days) was started three days ago: it is over and offers a restart.
        host.server.startPlan(TOKEN, "202", 3);
        Intent intent = new Intent("fitness.os.page.plandetail", Uri.parse("ft://plandetail?planId=202"));
        MyPlanDetailDialog detail = host.open(MyPlanDetailDialog.class, intent);
        RecyclerView days = detail.findViewById(R.id.dialog_my_plan_detail_rv);
        View restart = detail.findViewById(R.id.dialog_my_plan_detail_rest_ftv);
        // Both conditions sit in one wait, since the restart button may become visible before or
        // after the days load.
        assertTrue(host.idleUntil(() -> days.getAdapter().getItemCount() == 4 && restart.getVisibility() == View.VISIBLE));

        // LEFT from the first day reaches the nearer button, 重新开始; OK there and on the confirmation restarts.
        host.press(detail.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        // The confirmation is its own Dialog, so its key goes to the latest dialog's window and
        // not to the detail's.
        host.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(host.idleUntil(() -> "进行中".equals(text(detail.getWindow().getDecorView(), R.id.left_my_plan_view_course_status_ftv))));
        assertEquals("each day once", 4, days.getAdapter().getItemCount());
    }

    @Test
    public void anAutomaticAddShowsThePlanAsAdded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPlanDetailDialog.class)
                .putExtra("planId", "202").putExtra("isAutoAdd", true);
        // The first detail request races the add; failing it leaves the reload after the add to show the plan.
        host.server.failNext("/v13/projectinfo", StandInServer.BAD_STATE, "稍后再试");
        MyPlanDetailDialog detail = host.open(MyPlanDetailDialog.class, intent);
        View root = detail.getWindow().getDecorView();
        assertTrue(host.idleUntil(() -> "取消计划".equals(text(root, R.id.dialog_my_plan_detail_cancel_ftv))));
        assertEquals("进行中", text(root, R.id.left_my_plan_view_course_status_ftv));
    }

    /**
     * getLatestDialog is read with no idling after the click, so the click must show the
     * PlanDeleteDialog synchronously. Otherwise the instanceof assertion fails, or an older dialog
     * would be confirmed.
     */
    private void deleteFrom(MyPlanDetailDialog detail) {
        detail.findViewById(R.id.dialog_my_plan_detail_cancel_ftv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof PlanDeleteDialog);
        confirm.findViewById(R.id.dialog_course_delete_sure_btn).performClick();
    }
}
