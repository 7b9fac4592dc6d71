/*
 * Tests DetailVideoView on a bare Activity with ShadowMediaPlayer, moving the main looper's clock
 * forward by hand with idle. setUp registers VIDEO as a 1000 ms file with a 50 ms preparation
 * delay. showPlayer places the player at index 1 of box in a 400x300 slot and records states from
 * an overridden onPlayerStateChanged and callbacks from FitVideoViewListener. The tests cover
 * playing to the end, looping, a file that fails to open, and fullscreen reparenting under plain
 * FrameLayouts and ChildContainer frames. tearDown releases the player and sets PlayerHelper's
 * static looping flag back to true.
 */
package com.dalsaria.health.fitness.ui.detail.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.health.fitness.control.view.FitVideoView;
import com.dalsaria.health.fitness.util.PlayerHelper;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.viewtree.ChildContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theme page's preview player plays a file through MediaPlayer, reports its states, loops as
 * the application configures it, and goes fullscreen and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class DetailVideoViewTest {

    private static final String VIDEO = "/sdcard/fitness/preview.mp4";

    private Activity activity;
    private FrameLayout box;
    private DetailVideoView player;
    private final List<PlayerState> states = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // MediaInfo(1000, 50) means a 1000 ms duration with a 50 ms preparation delay, so
        // idle(100) covers the preparation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(1000, 50));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // player stays null when a test fails before showPlayer.
        if (player != null) {
            player.release();
        }
        // The application's own setting (FitnessApplication.initPlayer).
        PlayerHelper.setLooping(true);
    }

    @Test
    public void playsAFileToTheEnd() {
        // With looping off, playback stops at the end and reports completion.
        PlayerHelper.setLooping(false);
        showPlayer(new FrameLayout(activity), new FrameLayout(activity));

        player.play(VIDEO);
        // Still PREPARING right after play, because preparation finishes only after the 50 ms
        // delay.
        assertEquals(PlayerState.PLAYER_STATE_PREPARING, player.getPlayerState());
        idle(100);
        assertEquals(Arrays.asList(PlayerState.PLAYER_STATE_PREPARING, PlayerState.PLAYER_STATE_PREPARED,
                PlayerState.PLAYER_STATE_PLAYING_CLEAR), states);
        assertTrue(player.isPlaying());
        assertEquals(1000, player.getDuration());

        // 100 ms plus 1000 ms passes the 1000 ms duration, so playback has completed.
        idle(1000);
        assertEquals(PlayerState.PLAYER_STATE_COMPLETED, player.getPlayerState());
        assertEquals(Arrays.asList("started", "completed"), events);
    }

    @Test
    public void loopsWhileTheApplicationAsksForLooping() {
        showPlayer(new FrameLayout(activity), new FrameLayout(activity));
        player.play(VIDEO);
        // 2600 ms covers more than two full durations, so with looping on, the position has
        // wrapped back below 1000 and COMPLETED is never recorded.
        idle(2600);

        assertTrue(player.isPlaying());
        assertFalse(states.contains(PlayerState.PLAYER_STATE_COMPLETED));
        assertTrue(player.getCurrentPosition() < 1000);
    }

    @Test
    public void aFileThatCannotBeOpenedIsReportedAsError() {
        String broken = "/sdcard/fitness/broken.mp4";
        // addException makes opening the broken file throw IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("unreadable"));
        showPlayer(new FrameLayout(activity), new FrameLayout(activity));
        player.setOnDetailVideoViewListener(() -> events.add("video error"));

        player.play(broken);
        idle(100);

        assertEquals(PlayerState.PLAYER_STATE_ERROR, player.getPlayerState());
        // The FitVideoView error callback runs before the DetailVideoView listener.
        assertEquals(Arrays.asList("error", "video error"), events);
        assertFalse(player.isPlaying());
    }

    @Test
    public void goesFullscreenInTheContentFrameAndBackKeepingPlaying() {
        showPlayer(new FrameLayout(activity), new FrameLayout(activity));
        ViewGroup.LayoutParams small = player.getLayoutParams();
        player.play(VIDEO);
        idle(100);

        player.setFullscreen(true);
        idle(20);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Fullscreen on plain FrameLayouts moves the player into android.R.id.content.
        assertSame(content, player.getParent());
        // 960x540 is the screen size from the @Config qualifiers at mdpi.
        assertEquals(960, player.getWidth());
        assertEquals(540, player.getHeight());

        player.setFullscreen(false);
        idle(20);
        assertSame(box, player.getParent());
        assertEquals(1, box.indexOfChild(player));
        // The same LayoutParams object comes back, so the 400x300 size and 30 margin are restored
        // with it.
        assertSame(small, player.getLayoutParams());
        assertEquals(400, player.getWidth());
        assertFalse(player.isFullscreen());
        // Reparenting in both directions leaves playback running.
        assertTrue(player.isPlaying());
    }

    @Test
    public void inChildContainersTheViewMovesWithoutLeavingTheWindow() {
        // With ChildContainer frames, the view is moved into box's parent instead of the content
        // frame.
        showPlayer(new Container(activity), new Container(activity));
        List<String> attachEvents = new ArrayList<>();
        player.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                attachEvents.add("attached");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                attachEvents.add("detached");
            }
        });

        player.setFullscreen(true);
        idle(20);
        assertSame(box.getParent(), player.getParent());
        assertEquals(960, player.getWidth());
        // The 30 left margin is dropped while fullscreen, so the view sits at the parent's edge.
        assertEquals(0, ((FrameLayout.LayoutParams) player.getLayoutParams()).leftMargin);

        player.setFullscreen(false);
        idle(20);
        assertSame(box, player.getParent());
        assertEquals(1, box.indexOfChild(player));
        FrameLayout.LayoutParams restored = (FrameLayout.LayoutParams) player.getLayoutParams();
        assertEquals(400, restored.width);
        assertEquals(300, restored.height);
        assertEquals(30, restored.leftMargin);
        assertEquals(400, player.getWidth());
        // No attach or detach callbacks fired, and the view is still attached, so it was moved
        // without leaving the window.
        assertTrue(attachEvents.isEmpty());
        assertTrue(player.isAttachedToWindow());
    }

    /**
     * root fills the content frame; box (400x300) holds a placeholder and then the player.
     */
    private void showPlayer(FrameLayout root, FrameLayout box) {
        this.box = box;
        // Calls super first and then records, so states lists each state in the order the player
        // reached it.
        player = new DetailVideoView(activity, null) {
            @Override
            public void onPlayerStateChanged(PlayerState playerState) {
                super.onPlayerStateChanged(playerState);
                states.add(playerState);
            }
        };
        player.setOnFitVideoViewListener(new FitVideoView.FitVideoViewListener() {
            @Override
            public void onPlaybackStarted() {
                events.add("started");
            }

            @Override
            public void onPlaybackError() {
                events.add("error");
            }

            @Override
            public void onPlaybackCompleted() {
                events.add("completed");
            }
        });
        // The placeholder at index 0 puts the player at index 1, so restoring must return it to
        // that index rather than append it.
        box.addView(new View(activity), new FrameLayout.LayoutParams(10, 10));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 300);
        params.leftMargin = 30;
        box.addView(player, params);
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(500, 400);
        boxParams.topMargin = 50;
        root.addView(box, boxParams);
        activity.setContentView(root);
        // Runs the layout pass so the player has a size and a parent before the test starts.
        idle(20);
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the next millis of the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A frame whose detach/attach the reparenter may use, as ChildContainer asks. */
    private static class Container extends FrameLayout implements ChildContainer {
        Container(Activity activity) {
            super(activity);
        }

        @Override
        public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
            super.attachViewToParent(child, index, params);
        }

        @Override
        public void detachViewFromParent(int index) {
            super.detachViewFromParent(index);
        }
    }
}
