package com.dalsaria.health.fitness.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.UserPreferenceDaoImpl;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;
import com.dalsaria.health.fitness.ui.setting.blankdoor.BlankDoorDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's rules: it keeps its tip on screen a while, a failed boot request still leads home, an update
 * named by the boot data is offered first, leaving early opens nothing, a user signed out at the launcher
 * starts as the guest, and the server's tips are the ones shown on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SplashActivityTest {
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
    public void aFailedBootStillOpensHomeButNotBeforeTwoSeconds() {
        host.server.failNext("/v13/boot", 500, "boom");
        long start = SystemClock.elapsedRealtime();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent[] next = new Intent[1];
        assertTrue(host.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(SystemClock.elapsedRealtime() - start >= 2000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anUpdateNamedByBootIsOfferedBeforeHome() {
        host.server.offerUpdate("/files/img/avatar.png", "0123456789abcdef0123456789abcdef");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BlankDoorDialog));
        BlankDoorDialog offer = (BlankDoorDialog) ShadowDialog.getLatestDialog();
        host.idleFor(3000);
        assertNull("home waits for the answer", shadowOf(splash).getNextStartedActivity());

        // The offer follows the home key while it is shown, and no longer once it is answered.
        Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(homeKey));
        offer.findViewById(R.id.view_blank_door_cancle_btn).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(homeKey));
        Intent[] next = new Intent[1];
        assertTrue(host.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy();
        host.idleFor(3000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aUserSignedOutAtTheLauncherStartsAsTheGuest() throws Exception {
        UserPreferenceDao dao = new UserPreferenceDaoImpl();
        dao.saveValue("k", "guest");
        LauncherUserInfoProvider.signIn(12, "tok-gone");
        host.follow(host.open(SplashActivity.class, null));
        assertEquals("tok-gone", FitnessApplication.instance.getToken());
        assertNull(dao.findByKey("k"));

        // Signed out at the launcher, the next start is the guest's again, with the guest's data.
        LauncherUserInfoProvider.signOut();
        host.follow(host.open(SplashActivity.class, null));
        assertEquals("not_login_token", FitnessApplication.instance.getToken());
        assertNotNull(dao.findByKey("k"));
    }

    @Test
    public void theServersTipsAreShownOnTheNextStart() {
        String[] serverTips = {"每天运动三十分钟，身体更健康。", "训练前记得热身。", "多喝水，少熬夜。"};
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The first start stores the server's list (/v13/tips) in the global preferences.
        SharedPreferences global = RuntimeEnvironment.getApplication()
                .getSharedPreferences("dalsaria_market_global_prefs", Context.MODE_PRIVATE);
        assertTrue(host.idleUntil(() -> global.contains("PREFS_HEALTH_TIP")));

        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView secondTip = second.findViewById(R.id.activity_splash_tip_ftv);
        assertTrue(host.idleUntil(() -> secondTip.getText().length() > 0));
        assertTrue(Arrays.asList(serverTips).contains(secondTip.getText().toString()));
    }
}
