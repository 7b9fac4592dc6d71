/*
 * Plays course 101 in TrainingActivity after downloading it through the theme detail page, and
 * checks the timeline, pausing and the records sent at the end. downloadCourse signs in, makes the
 * token a member on the server, presses start, and waits until the detail page starts
 * TrainingActivity, returning that intent. The intent's extras give the folder where the course
 * was unpacked, which tests edit before opening the activity. endReports and
 * host.server.planCounts() read what the server received.
 */
package com.dalsaria.health.fitness.ui.training;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.db.dao.impl.FitDownloadEntryDaoImpl;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;
import com.dalsaria.health.fitness.ui.training.dialog.FeedbackDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A downloaded zip course played by its timeline, and the record sent when it is over. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TrainingActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // Robolectric's MediaPlayer needs to know each source before start() may be called; sounds
        // long enough not to end (and loop) while the course plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A member presses start on course 101; returns the TrainingActivity intent made once its zip is in. */
    private Intent downloadCourse(long userId, String token) {
        LauncherUserInfoProvider.signIn(userId, token);
        FitnessApplication.instance.login(token, null);
        // Set before the detail page opens, so the page sees the member state when it loads.
        host.server.setMember(token, "3", 30);
        Activity detail = host.open(ThemeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("themeId", "101").putExtra("themeType", "1"));
        assertTrue(host.idleUntil(() -> "开始训练".contentEquals(
                ((TextView) detail.findViewById(R.id.activity_theme_detail_btn_tv)).getText())));
        detail.findViewById(R.id.activity_theme_detail_btn_tv).performClick();
        // A one-element array lets the polling lambda hand the found intent back, since a lambda
        // cannot assign a local variable.
        Intent[] training = new Intent[1];
        assertTrue(host.idleUntil(() -> {
            // Drains every started intent on each poll and keeps the TrainingActivity one; other
            // intents started along the way are skipped.
            for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && TrainingActivity.class.getName().equals(next.getComponent().getClassName())) {
                    training[0] = next;
                }
            }
            return training[0] != null;
        }));
        return training[0];
    }

    private long endReports() {
        return host.server.events().stream().filter(e -> "xlkc_xlwc_101".equals(e.get("id"))).count();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void courseIsPlayedToTheEndAndTheRecordUploaded() throws Exception {
        Intent intent = downloadCourse(6001, "t5-train");
        // The end is moved between two ticks, to 21.2 s.
        File time = new File(intent.getStringExtra(TrainingActivity.EXTRA_DOWNLOAD_PATH) + "101", "time");
        // A plain text replacement on the raw JSON: it matches only if the end entry is written as
        // time 21000 directly followed by its type, and otherwise leaves the file unchanged.
        Files.writeString(time.toPath(), Files.readString(time.toPath()).replace("21000,\"type\":\"end", "21200,\"type\":\"end"));
        Activity training = host.open(TrainingActivity.class, intent);

        // Timeline of course 101: action 1 (6 reps), a rest, action 2 (6 s hold), end (moved above).
        assertTrue(host.idleUntil(() -> text(training, R.id.activity_training_action_title_tv).equals("1/2  开合跳")));
        assertTrue(host.idleUntil(() -> training.findViewById(R.id.activity_training_rest_ffl).getVisibility() == View.VISIBLE));
        assertTrue(text(training, R.id.activity_training_rest_tv).startsWith("休息一下\n下一个动作：平板支撑"));
        assertTrue(host.idleUntil(() -> text(training, R.id.activity_training_action_title_tv).equals("2/2  平板支撑")));
        Dialog[] feedback = new Dialog[1];
        // The assignment inside the condition keeps the dialog that passed the check, so the
        // confirm click below goes to that same FeedbackDialog.
        assertTrue(host.idleUntil(() -> (feedback[0] = ShadowDialog.getLatestDialog()) instanceof FeedbackDialog
                && feedback[0].isShowing()));
        assertEquals("every second of the hold counted", "6/6", text(training, R.id.activity_training_action_count_tv));
        assertEquals(View.GONE, training.findViewById(R.id.activity_training_action_ll).getVisibility());
        // The end is reached once: one result, reported once.
        assertTrue(host.idleUntil(() -> endReports() == 1));
        // An extra second of running after the first report shows that later ticks do not report
        // the end again.
        host.idleFor(1000);
        assertEquals(1, endReports());

        feedback[0].findViewById(R.id.dialog_training_feedback_confirm_tv).performClick();
        assertTrue(host.idleUntil(() -> !host.server.planCounts().isEmpty() && training.isFinishing()));
        Map<String, String> record = host.server.planCounts().get(0);
        assertEquals("101", record.get("id"));
        assertEquals("finished", "1", record.get("isfinish"));
        // Only a lower bound: the course ran to at least 21000 ms, and the exact figure depends on
        // ticks and idle time; the message shows the value on failure.
        assertTrue(record.get("duration"), Long.parseLong(record.get("duration")) >= 21000);
    }

    @Test
    public void okPausesTheTrainingAndOkAgainResumesIt() {
        Activity training = host.open(TrainingActivity.class, downloadCourse(6003, "t5-pause"));
        assertTrue(host.idleUntil(() -> text(training, R.id.activity_training_action_title_tv).equals("1/2  开合跳")));
        View pause = training.findViewById(R.id.activity_training_pause_ffl);

        // Each OK toggles the pause overlay, and the visibility is read right after the key
        // without idling.
        host.press(training.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, pause.getVisibility());
        host.press(training.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.GONE, pause.getVisibility());
    }

    @Test
    public void unreadableTimelineRemovesTheCourseAndClosesThePage() throws Exception {
        Intent intent = downloadCourse(6002, "t5-badtime");
        TrainingInfo.InfoBean course = ((TrainingInfo) intent.getSerializableExtra(TrainingActivity.EXTRA_TRAINING_INFO)).getInfo();
        String path = intent.getStringExtra(TrainingActivity.EXTRA_DOWNLOAD_PATH);
        File courseDir = new File(path + course.getId());
        // Overwrites the timeline with cut-off JSON that cannot be parsed; the download row is
        // checked to exist first, so its removal afterwards is observable.
        Files.write(new File(courseDir, "time").toPath(), "[{\"time\":".getBytes(StandardCharsets.UTF_8));
        FitDownloadEntryDaoImpl rows = new FitDownloadEntryDaoImpl();
        assertNotNull(rows.findByUrl(course.getZipurl()));

        Activity training = host.open(TrainingActivity.class, intent);
        // isFinishing is already true straight after opening, so the timeline is read while the
        // activity is created, before any playback.
        assertTrue(training.isFinishing());
        assertEquals("视频素材下载错误!", ShadowToast.getTextOfLatestToast());
        assertTrue("download removed", host.idleUntil(() -> {
            try {
                // Both the database row and the unpacked folder must be gone; the DAO's checked
                // exceptions are rethrown as AssertionError to fit the lambda.
                return rows.findByUrl(course.getZipurl()) == null && !courseDir.exists();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}
