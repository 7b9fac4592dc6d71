package com.dalsaria.health.fitness.ui.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanDialog;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanProgressDialog;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanResultDialog;
import com.dalsaria.health.fitness.ui.myplan.MyPlanDetailDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import java.util.Arrays;
import java.util.Map;

import standin.launcher.LauncherUserInfoProvider;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My plans and making a plan from it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MyPlanActivityTest {
    private static final String TOKEN = "t6-plans-token";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void signIn() {
        LauncherUserInfoProvider.signIn(61, TOKEN);
        FitnessApplication.instance.login(TOKEN, null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private MyPlanActivity openMyPlans(String expectedCount) {
        MyPlanActivity plans = host.open(MyPlanActivity.class, new Intent());
        assertTrue("my plans shows " + expectedCount,
                host.idleUntil(() -> expectedCount.equals(text(plans.getWindow().getDecorView(), R.id.dialog_my_plan_num_tag_ftv))));
        return plans;
    }

    private static View answer(Dialog dialog, String name) {
        ViewGroup list = dialog.findViewById(R.id.dialog_make_plan_question_vertical_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.adapter_make_plan_selection_ftv);
            if (button != null && name.equals(((TextView) button).getText().toString())) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void makeAPlanWalksTheQuestionsShowsTheResultAndListsThePlan() throws Exception {
        signIn();
        MyPlanActivity plans = openMyPlans("/1");
        // The only cell is the empty one, which makes a new plan.
        View grid = plans.findViewById(R.id.dialog_my_plan_rv);
        assertTrue(host.idleUntil(() -> grid.findViewById(R.id.adapter_plan_header) != null));
        grid.findViewById(R.id.adapter_plan_header).performClick();

        Dialog make = ShadowDialog.getLatestDialog();
        assertTrue(make instanceof MakePlanDialog);
        assertTrue(host.idleUntil(() -> "你的训练目标是？".equals(text(make.getWindow().getDecorView(),
                R.id.dialog_make_plan_question_title_ftv))));
        // OK on the first answer of the first two questions (减脂, 新手), down and OK on the third (每周五次).
        assertTrue(host.idleUntil(() -> answer(make, "减脂") != null));
        // Back first asks whether to leave; that question closed with its own back, the answer counts.
        host.press(make.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        host.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        host.press(make.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("你的运动水平是？", text(make.getWindow().getDecorView(), R.id.dialog_make_plan_question_title_ftv));
        assertTrue(text(make.getWindow().getDecorView(), R.id.dialog_make_plan_select_result_ftv).contains("目标： 减脂"));
        host.press(make.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);

        // The questions close and the progress covers the request, then the result shows.
        assertFalse(make.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MakePlanProgressDialog);
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MakePlanResultDialog));
        Dialog result = ShadowDialog.getLatestDialog();
        // Each chosen answer went under its own question, and the success layout says the plan is made.
        Map<String, String> sent = host.server.makes().get(0);
        assertEquals(Arrays.asList("1", "1", "f5"), Arrays.asList(sent.get("aim"), sent.get("level"), sent.get("freq")));
        assertEquals("计划生成成功", text(result.getWindow().getDecorView(), R.id.view_make_plan_success_title_ftv));

        // OK on the focused confirm opens the made plan (aim 1, level 1 is the five-day plan 201), already added ...
        host.press(result.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        MyPlanDetailDialog detail = (MyPlanDetailDialog) host.follow(plans);
        View detailRoot = detail.getWindow().getDecorView();
        assertTrue(host.idleUntil(() -> "取消计划".equals(text(detailRoot, R.id.dialog_my_plan_detail_cancel_ftv))));
        assertEquals("五天燃脂计划", text(detailRoot, R.id.left_my_plan_view_title_ftv));
        // ... and my plans, reloaded by the result, now lists it before the empty cell.
        assertTrue(host.idleUntil(() -> "/2".equals(text(plans.getWindow().getDecorView(), R.id.dialog_my_plan_num_tag_ftv))));
        assertTrue(host.idleUntil(() -> grid.findViewById(R.id.adapter_plan_title_tv) != null
                && "五天燃脂计划".equals(text(grid, R.id.adapter_plan_title_tv))));
    }

    @Test
    public void aPlanLimitAnswerShowsTheLimitResultAndOtherErrorsTheFailResult() {
        signIn();
        MyPlanActivity plans = openMyPlans("/1");
        for (int code : new int[]{StandInServer.PLAN_LIMIT, StandInServer.BAD_STATE}) {
            host.server.failNext("/v13/make", code, code == StandInServer.PLAN_LIMIT ? "计划数量已达上限" : "计划生成失败");
            MakePlanDialog make = new MakePlanDialog(plans, plans);
            make.show();
            assertTrue(host.idleUntil(() -> answer(make, "减脂") != null));
            host.press(make.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MakePlanResultDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            Dialog result = ShadowDialog.getLatestDialog();
            int shown = code == StandInServer.PLAN_LIMIT ? R.id.view_make_plan_limit_sure_btn : R.id.view_make_plan_fail_retry_btn;
            assertTrue(result.findViewById(shown) != null);
            assertTrue(result.findViewById(R.id.view_make_plan_success_sure_btn) == null);
            // OK on the focused button: back on the limit layout, retry on the fail layout.
            host.press(result.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
            if (code != StandInServer.PLAN_LIMIT) {
                // Retry starts the questions again.
                assertTrue(ShadowDialog.getLatestDialog() instanceof MakePlanDialog);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            }
            assertFalse(result.isShowing());
        }
    }

    @Test
    public void aUserThatCannotBeLoadedIsSentToLoginAndMyPlansCloses() {
        host.server.failNext("/v2/user", StandInServer.NOT_LOGIN, "未登录");
        MyPlanActivity plans = host.open(MyPlanActivity.class, new Intent());
        assertTrue(host.idleUntil(plans::isFinishing));
        Intent login = shadowOf(plans).getNextStartedActivity();
        assertEquals("com.dalsaria.leard.user.login", login.getAction());
    }
}
