/*
 * Covers UserCenterActivity: the hand-off to login when the user cannot be loaded, keeping the
 * music and player choices, clearing the download cache, and the click events reported to the
 * server. open() builds and sets up the activity and waits until userItem has items and the music
 * button exists, so callers act on a bound screen. Persistence is checked by destroying one
 * controller and opening a fresh one. The cache test seeds a file and a FitDownloadEntry row in
 * the download folder that downloadDir derives from the stored user token.
 */
package com.dalsaria.health.fitness.ui.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.FitDownloadEntryDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.prefs.PrefsKeys;
import com.dalsaria.health.fitness.provider.dal.storage.CacheDir;
import com.dalsaria.health.fitness.provider.dal.storage.PrefsStoreImpl;
import com.dalsaria.health.fitness.provider.dal.util.HashUtils;
import com.dalsaria.health.fitness.ui.SplashActivity;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicItem;
import com.dalsaria.hqplayer.constant.PlayerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import standin.launcher.LauncherUserInfoProvider;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class UserCenterActivityTest {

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
    public void aUserThatCannotBeLoadedIsSentToLoginAndScreenCloses() {
        host.server.failNext("/v2/user", StandInServer.NOT_LOGIN, "未登录");
        // Built with Robolectric directly rather than through open(), which would wait for a user
        // list that never arrives here.
        UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

        assertTrue(host.idleUntil(screen::isFinishing));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dalsaria.leard.user.login", next.getAction());
    }

    @Test
    public void musicAndPlayerChoicesAreKeptAcrossRestart() {
        LauncherUserInfoProvider.signIn(81, "t8-token");
        ActivityController<UserCenterActivity> first = open();
        UserCenterActivity screen = first.get();

        // Music: the dialog lists the three tracks; picking the third one saves it.
        screen.findViewById(R.id.dialog_user_center_change_music_ftv).performClick();
        Dialog music = ShadowDialog.getLatestDialog();
        RecyclerView tracks = music.findViewById(R.id.dialog_music_select_rv);
        // The rows are bound asynchronously, so the test waits for all three before clicking the
        // third.
        assertTrue(host.idleUntil(() -> tracks.getChildCount() == 3));
        tracks.getChildAt(2).performClick();
        assertFalse(music.isShowing());
        // The third row corresponds to index 2 of PrefsKeys.BG_IDS, the id the music model must
        // hold after the pick.
        String chosen = PrefsKeys.BG_IDS[2];
        // Only the first music item is checked here; after the restart every item must carry the
        // same id.
        assertTrue(host.idleUntil(() -> chosen.equals(screen.userItem.getItems().get(0).getModel().getCurrentId())));

        // Player: right from the avatar to 设置播放器, OK, then down to the 硬解 (hard-decoding) row and OK.
        View root = screen.getWindow().getDecorView();
        host.press(root, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog player = ShadowDialog.getLatestDialog();
        View rows = player.getWindow().getDecorView();
        host.press(rows, KeyEvent.KEYCODE_DPAD_DOWN);
        // Checking the focused id makes sure the following OK lands on the hard-decoding row and
        // not another.
        assertEquals(R.id.dialog_player_select_hard_frl, rows.findFocus().getId());
        host.press(rows, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(player.isShowing());
        // getSelectedPlayer returns an int, so it is compared with the enum's ordinal.
        assertTrue(host.idleUntil(() -> FitnessApplication.instance.userComponent.provideHttpClient()
                .getSelectedPlayer() == PlayerType.IJK_PLAYER_HARD.ordinal()));

        // The first screen goes through pause, stop and destroy before a second one opens, so the
        // second cannot take the choices from the first screen's fields.
        first.pause().stop().destroy();
        UserCenterActivity again = open().get();
        assertTrue(host.idleUntil(() -> again.userItem.getPlayerType() != null));
        assertEquals(PlayerType.IJK_PLAYER_HARD, again.userItem.getPlayerType());
        for (MusicItem item : again.userItem.getItems()) {
            assertEquals(chosen, item.getModel().getCurrentId());
        }
    }

    @Test
    public void clearingCacheDeletesDownloadedCourse() throws Exception {
        LauncherUserInfoProvider.signIn(82, "t8-cache");
        FitDownloadEntryDaoImpl dao = new FitDownloadEntryDaoImpl();
        File dir = downloadDir();
        File course = new File(dir, "course101.zip");
        Files.write(course.toPath(), "zip".getBytes(StandardCharsets.UTF_8));
        FitDownloadEntry entry = new FitDownloadEntry();
        // The row points at the seeded file by path and names plan 101, the key it is looked up by
        // before and after clearing.
        entry.setUrl(host.server.baseUrl() + "/files/zip/course101.zip");
        entry.setPlanId("101");
        entry.setDownloadPath(course.getPath());
        dao.save(entry);
        // Confirms the seeded row is readable before the screen opens, so an empty result later
        // can only come from clearing.
        assertEquals(1, dao.findByPlanId("101").size());

        UserCenterActivity screen = open().get();
        screen.findViewById(R.id.dialog_user_center_clean_cache_ftv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clearing runs only after the confirm dialog's sure button; its three effects, the toast,
        // the deleted file and the deleted row, are then awaited separately.
        confirm.findViewById(R.id.view_delete_cache_sure_btn).performClick();

        assertTrue(host.idleUntil(() -> "缓存清理成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.idleUntil(() -> !course.exists()));
        assertTrue(host.idleUntil(() -> {
            try {
                return dao.findByPlanId("101").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void pressingItsButtonsRecordsTheirKeysAtTheServer() {
        // Reaches the user center the way a user does, through splash and home; follow gives the
        // activity that the given one went on to, cast to the expected type.
        NewMainActivity home = (NewMainActivity) host.follow(host.open(SplashActivity.class, null));
        assertTrue(host.idleUntil(() -> ((RecyclerView) home.findViewById(R.id.activity_new_main_tab_rv)).getChildCount() > 0));
        // Focus is put on the current tab first, so LEFT then OK reaches the button that opens the
        // user center.
        home.focusCurrentTab();
        host.press(home.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        UserCenterActivity screen = (UserCenterActivity) host.follow(home);
        assertTrue(host.idleUntil(() -> screen.userItem.getItems() != null && screen.userItem.getPlayerType() != null));
        // The screen means its first button to have the focus (UserCenterViewHolder.refreshViews).
        screen.findViewById(R.id.dialog_user_center_buy_member_ftv).requestFocus();

        // OK on the first button, two DOWNs, then OK again: two clicks, so exactly two events are
        // expected.
        host.press(screen.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // The whole event list is compared in order, so any other report sent during the walk
        // through splash and home would fail the test.
        assertTrue(host.idleUntil(() -> host.server.events().stream().map(e -> e.get("id")).collect(Collectors.toList())
                .equals(Arrays.asList("grzx_kthy", "grzx_yy"))));
    }

    /** Opens the screen for the signed-in user and waits until the list is bound. */
    private ActivityController<UserCenterActivity> open() {
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity screen = controller.get();
        assertTrue(host.idleUntil(() -> screen.userItem.getItems() != null
                && screen.findViewById(R.id.dialog_user_center_change_music_ftv) != null));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dialog_user_center_rv).getVisibility());
        return controller;
    }

    /** The download folder of the stored login's file storage, as the storage module names it. */
    private static File downloadDir() {
        AppComponent app = AppComponent.getInstance();
        // Falls back to "not_login_token" when no token is stored; the folder then comes from
        // hashing the user key for that token.
        String token = app.appSettings.provideGlobalPrefs().getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
        return new PrefsStoreImpl(HashUtils.hash(app.getUserKey(token))).getDirectory(CacheDir.APP_CACHE_DOWNLOAD);
    }
}
