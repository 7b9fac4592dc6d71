/*
 * Opens TrainerDetailActivity with the trainer list that TrainerService fetches from the server
 * and drives it with D-pad keys. The intent carries the whole list plus the index to show, so the
 * next button steps through the list in the same activity, updating title, picture count and VIP
 * mark. At the end the test subscribes on the EventBus for TextHolder events to catch the course
 * id sent by the start button. It unregisters in a finally block so the subscription cannot reach
 * later tests.
 */
package com.dalsaria.health.fitness.ui.trainerdetail;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.api.TrainerService;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Trainer;
import com.dalsaria.health.fitness.provider.holder.TextHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A trainer's detail, opened from the trainer list the server gives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TrainerDetailActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Casts without checking, so a missing or non-text view fails with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Shown whole within the window, not cut off or squeezed to nothing. */
    private static void assertOnScreen(View root, int id) {
        View view = root.findViewById(id);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, and the height
        // check rules out a view laid out at zero size.
        assertTrue(view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown));
        // Comparing "WxH" strings makes a failure print both sizes; the visible rect is smaller
        // than the view whenever something clips it.
        assertEquals(view.getWidth() + "x" + view.getHeight(), shown.width() + "x" + shown.height());
    }

    @Test
    public void showsTheTrainerAndTheirCoursesAndStepsThroughTheList() {
        // blockingFirst takes the first emission synchronously, so the list is complete before the
        // intent is built.
        ArrayList<Trainer> trainers = new ArrayList<>(new TrainerService().getTrainers(1, 10).blockingFirst());
        assertEquals(3, trainers.size());
        // An ArrayList goes into the intent as a Serializable extra; pos 0 selects the first
        // trainer of the list.
        Intent intent = new Intent().putExtra("screenx", 600).putExtra("screeny", 100).putExtra("pos", 0)
                .putExtra("extra_main_tab", trainers);
        TrainerDetailActivity detail = host.open(TrainerDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        RecyclerView items = detail.findViewById(R.id.activity_trainer_recycler_view);

        // The list shows once the background has grown: one item per picture of the trainer; the
        // buttons then slide in.
        assertTrue(host.idleUntil(() -> items.getVisibility() == View.VISIBLE));
        // The half-second wait lets the buttons finish sliding in before their bounds are
        // measured.
        host.idleFor(500);
        assertEquals("林老师", text(root, R.id.activity_trainer_title_tv));
        assertEquals("瑜伽与核心训练", text(root, R.id.activity_trainer_content_tv));
        assertEquals("12", text(root, R.id.activity_trainer_views_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_trainer_vip_iv).getVisibility());
        // Two items for the first trainer's two pictures; the second trainer, checked after
        // stepping, has one.
        assertEquals(2, items.getAdapter().getItemCount());
        for (int id : new int[] {R.id.activity_trainer_title_tv, R.id.activity_trainer_start_frl,
                R.id.activity_trainer_pre_frl, R.id.activity_trainer_next_frl}) {
            assertOnScreen(root, id);
        }

        // Down to the buttons, right to next: OK steps to the following trainer; past the last one
        // it only says so.
        host.press(root, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(detail.findViewById(R.id.activity_trainer_next_frl).isFocused());
        host.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("王教练", text(root, R.id.activity_trainer_title_tv));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.activity_trainer_recycler_view)).getAdapter().getItemCount());
        host.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("陈教练", text(root, R.id.activity_trainer_title_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.activity_trainer_vip_iv).getVisibility());
        host.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("陈教练", text(root, R.id.activity_trainer_title_tv));
        assertEquals("已经是最后一篇文章...", ShadowToast.getTextOfLatestToast());

        // Start (up at the top) names the trainer's course (theme 101) to the app and leaves.
        EventObservable<TextHolder> started = EventBus.getInstance().register(TextHolder.class);
        List<String> courses = new ArrayList<>();
        started.observable().subscribe(holder -> courses.add(holder.getText()));
        try {
            host.press(root, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
            assertTrue(detail.findViewById(R.id.activity_trainer_start_frl).isFocused());
            host.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.idleUntil(() -> !courses.isEmpty()));
        } finally {
            EventBus.getInstance().unregister(TextHolder.class.getName(), started);
        }
        assertEquals("101", courses.get(0));
        assertTrue(detail.isFinishing());
    }
}
