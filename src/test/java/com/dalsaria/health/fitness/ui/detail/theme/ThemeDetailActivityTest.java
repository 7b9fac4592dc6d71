package com.dalsaria.health.fitness.ui.detail.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.FitDownloadEntryDaoImpl;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.ui.detail.view.DetailVideoView;
import com.dalsaria.health.fitness.ui.comment.dialog.CommentDialog;
import com.dalsaria.health.fitness.ui.comment.dialog.CommentParallaxDialog;
import com.dalsaria.health.fitness.ui.imagedialog.ImageDialog;
import com.dalsaria.health.fitness.ui.training.TrainingActivity;
import com.dalsaria.health.fitness.ui.yoga.dialog.FeedbackInterruptDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course page: its preview, who may train, the zip download (one training per start), a broken zip refused, a video course played to its end, and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ThemeDetailActivityTest {
    private static final String LOGIN_ACTION = "com.dalsaria.fitness.login.action";
    private static final String BUY_ACTION = "com.dalsaria.fitness.buy.member.action";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void signIn(long id, String token) {
        LauncherUserInfoProvider.signIn(id, token);
        FitnessApplication.instance.login(token, null);
    }

    /** The detail of course 101 with its info loaded (and the signed-in user, if any). */
    private ThemeDetailActivity openCourse(boolean signedIn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("themeId", "101").putExtra("themeType", "1");
        ThemeDetailActivity detail = host.open(ThemeDetailActivity.class, intent);
        assertTrue(host.idleUntil(() -> detail.trainingInfo != null && (!signedIn || detail.user != null)
                && detail.findViewById(R.id.activity_theme_detail_btn_tv) != null));
        return detail;
    }

    /** OK on the preview (in focus on opening) plays it full screen with "start training" in focus; then OK on that. */
    private void pressStart(Activity detail) {
        host.press(detail.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(host.idleUntil(() -> detail.findViewById(R.id.activity_theme_detail_start_training_tv).isFocused()));
        host.press(detail.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
    }

    private static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (LOGIN_ACTION.equals(intent.getAction()) || BUY_ACTION.equals(intent.getAction())) {
                actions.add(intent.getAction());
            }
        }
        return actions;
    }

    /** The TrainingActivity starts among those the activity made since the last call (others, such as the VIEW link, pass over). */
    private static List<Intent> trainingsStartedBy(Activity detail) {
        List<Intent> found = new ArrayList<>();
        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && TrainingActivity.class.getName().equals(next.getComponent().getClassName())) {
                found.add(next);
            }
        }
        return found;
    }

    /** The last start of the given screen among those the activity made so far. */
    private static Intent started(Activity detail, Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    @Test
    public void previewPlaysWhenTheScreenFirstOpens() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ThemeDetailActivity detail = openCourse(false);
        DetailVideoView preview = detail.findViewById(R.id.activity_theme_detail_video_view);
        assertTrue("preview playing", host.idleUntil(preview::isPlaying));
        assertEquals(detail.trainingInfo.getInfo().getVideourl(), preview.getVideoUrl());
    }

    @Test
    public void memberDownloadsCourseAndOneTrainingStarts() {
        signIn(5001, "t5-member");
        host.server.setMember("t5-member", "3", 30);
        ThemeDetailActivity detail = openCourse(true);
        assertEquals("开始训练", ((TextView) detail.findViewById(R.id.activity_theme_detail_btn_tv)).getText().toString());

        pressStart(detail);
        List<Intent> started = new ArrayList<>();
        assertTrue("TrainingActivity started after the download",
                host.idleUntil(() -> started.addAll(trainingsStartedBy(detail)) || !started.isEmpty()));
        host.idleFor(500);
        started.addAll(trainingsStartedBy(detail));
        assertEquals("one training for one start", 1, started.size());
        Intent training = started.get(0);
        TrainingInfo info = (TrainingInfo) training.getSerializableExtra(TrainingActivity.EXTRA_TRAINING_INFO);
        assertEquals("101", info.getInfo().getId());
        String path = training.getStringExtra(TrainingActivity.EXTRA_DOWNLOAD_PATH);
        assertTrue("course unzipped", new File(path + "101" + File.separator + "time").isFile());
        assertTrue(host.idleUntil(() -> host.server.downloadReports().stream()
                .anyMatch(r -> "download success".equals(r.get("msg")) && "101".equals(r.get("detailurl")))));
    }

    @Test
    public void aVideoCoursePlayedToItsEndIsRecordedWithThePowerOfTheTimeTrained() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        signIn(5005, "t5-yoga");
        host.server.setMember("t5-yoga", "3", 30);
        ThemeDetailActivity detail = host.open(ThemeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ThemeDetailActivity.class).putExtra("themeId", "103").putExtra("themeType", "3"));
        assertTrue(host.idleUntil(() -> detail.trainingInfo != null && detail.user != null));
        // The first action's video plays five seconds.
        DataSource action = DataSource.toDataSource(detail.trainingInfo.getInfo().getActionList().get(0).getVideourl());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(action) ? 5_000 : 600_000, 0));
        pressStart(detail);
        Activity yoga = host.follow(detail);

        Dialog[] done = new Dialog[1];
        assertTrue(host.idleUntil(() -> (done[0] = ShadowDialog.getLatestDialog()) instanceof FeedbackInterruptDialog
                && done[0].isShowing()));
        host.press(done[0].getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(host.idleUntil(() -> !host.server.planCounts().isEmpty() && yoga.isFinishing()));
        Map<String, String> record = host.server.planCounts().get(0);
        assertEquals(List.of("103", "1"), List.of(record.get("id"), record.get("isfinish")));
        // Theme 103's power 60 over its 900000, scaled by the time trained.
        long trained = Long.parseLong(record.get("duration"));
        assertTrue(trained > 0);
        assertEquals(60 * trained / 900000, Long.parseLong(record.get("power")));
    }

    @Test
    public void guestsGoToLoginAndNonMembersToBuying() {
        ThemeDetailActivity guest = openCourse(false);
        pressStart(guest);
        assertEquals(List.of(LOGIN_ACTION), broadcasts());

        signIn(5002, "t5-plain");
        ThemeDetailActivity plain = openCourse(true);
        assertEquals("1", plain.user.getExpire());
        pressStart(plain);
        assertEquals(List.of(LOGIN_ACTION, BUY_ACTION), broadcasts());

        host.idleFor(300);
        assertTrue("nothing downloaded", host.server.downloadReports().isEmpty());
    }

    @Test
    public void mirrorServesWhenTheMainUrlFails() throws Exception {
        signIn(5004, "t5-mirror");
        host.server.setMember("t5-mirror", "3", 30);
        ThemeDetailActivity detail = openCourse(true);
        TrainingInfo.InfoBean course = detail.trainingInfo.getInfo();
        host.server.failHttp(new URL(course.getZipurl()).getPath(), 503);

        pressStart(detail);
        assertTrue("training starts from the mirror's zip", host.idleUntil(() -> !trainingsStartedBy(detail).isEmpty()));
        assertTrue(host.idleUntil(() -> host.server.downloadReports().size() >= 2));
        List<Map<String, String>> reports = host.server.downloadReports();
        assertTrue(reports.toString(), reports.stream().anyMatch(r -> course.getZipurl().equals(r.get("downurl"))
                && r.get("msg").startsWith("response code is not 200 or 206") && "1".equals(r.get("trytimes"))));
        assertTrue(reports.toString(), reports.stream().anyMatch(r -> course.getZipurl1().equals(r.get("downurl"))
                && "download success".equals(r.get("msg")) && "2".equals(r.get("trytimes"))));
    }

    @Test
    public void brokenZipIsRefusedAndReported() throws Exception {
        signIn(5003, "t5-broken");
        host.server.setMember("t5-broken", "3", 30);
        ThemeDetailActivity detail = openCourse(true);
        TrainingInfo.InfoBean course = detail.trainingInfo.getInfo();

        // A half-downloaded zip whose bytes on disk are not the course's: resuming completes it
        // with the server's rest, and the whole then fails the md5 check (a download started
        // afresh would have succeeded).
        int length;
        try (InputStream in = new URL(course.getZipurl()).openStream()) {
            length = in.readAllBytes().length;
        }
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t5-broken");
        File partial = new File(dir, "101.zip");
        dir.mkdirs();
        Files.write(partial.toPath(), new byte[length / 2]);
        FitDownloadEntry entry = new FitDownloadEntry();
        entry.setUrl(course.getZipurl());
        entry.setUrl2(course.getZipurl1());
        entry.setUrl3(course.getZipurl2());
        entry.setMd5(course.getZipmd5());
        entry.setZip(true);
        entry.setPlanId("101");
        entry.setDownloadPath(partial.getPath());
        entry.setTempPath(dir.getPath() + File.separator);
        entry.setCurrentLength(length / 2);
        entry.setTotalLength(length);
        entry.setPercent(50);
        new FitDownloadEntryDaoImpl().insertOrUpdate(entry);
        // and no mirror can stand in for it
        host.server.failHttp(new URL(course.getZipurl1()).getPath(), 503);
        host.server.failHttp(new URL(course.getZipurl2()).getPath(), 503);

        pressStart(detail);
        assertTrue("error dialog shown", host.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ImageDialog && dialog.isShowing();
        }));
        assertEquals("素材下载异常...", ShadowToast.getTextOfLatestToast());
        assertTrue(host.idleUntil(() -> host.server.downloadReports().size() >= 3));
        assertTrue(host.server.downloadReports().toString(), host.server.downloadReports().stream().anyMatch(r ->
                r.get("msg").startsWith("MD5 不匹配") && course.getZipurl().equals(r.get("downurl"))));
        assertFalse("course not unzipped", new File(dir, "101").exists());
        assertTrue(trainingsStartedBy(detail).isEmpty());
    }

    @Test
    public void commentsWithoutAndWithImagesOpenWithTheDpad() {
        ThemeDetailActivity detail = openCourse(false);
        RecyclerView list = detail.findViewById(R.id.activity_theme_detail_comment_recycler_view);
        // video, actions, the comment title and course 101's three comments
        assertTrue(host.idleUntil(() -> list.getAdapter().getItemCount() == 6));
        View root = detail.getWindow().getDecorView();
        // Down from the video: start button, actions, comment title, then the comments in turn.
        for (int i = 0; i < 5; i++) {
            host.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals("阿强", text(root.findFocus(), R.id.adapter_comment_title_tv));
        host.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog plain = ShadowDialog.getLatestDialog();
        assertTrue(plain instanceof CommentDialog && plain.isShowing());
        assertEquals("季度会员", text(plain.getWindow().getDecorView(), R.id.dialog_comment_vip_type_text));
        host.press(plain.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        assertFalse(plain.isShowing());

        host.press(root, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("小美", text(root.findFocus(), R.id.adapter_comment_title_tv));
        host.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        CommentParallaxDialog images = host.open(CommentParallaxDialog.class, started(detail, CommentParallaxDialog.class));
        assertEquals("年度会员", text(images.getWindow().getDecorView(), R.id.dialog_comment_parallax_vip_type_text));
        assertEquals(3, ((ViewPager) images.findViewById(R.id.dialog_comment_parallax_viewpager)).getAdapter().getCount());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
