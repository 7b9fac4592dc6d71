/*
 * Drives a comment's picture viewer with D-pad keys under Robolectric, with AppHost bringing up
 * the app environment before each test and stopping it after. The test takes course 101's first
 * comment from the router, wraps it in a CommentItem passed as the "comment_item" extra, and opens
 * CommentParallaxDialog as an activity. It then checks the ViewPager page and the drawable each
 * arrow shows after a right press, a second right press, a left press and back. frame advances the
 * pager's scroll one step and reports a page only once it has settled, while shown reads the
 * resource an arrow's drawable was made from.
 */
package com.dalsaria.health.fitness.ui.comment.dialog;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CommentParallaxDialogTest {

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
    public void imagesPageRightAndLeftWithDpad() {
        // The first comment of course 101 on the stand-in server carries two pictures.
        List<CommentInfo.CommentBean> comments = FitnessApplication.instance.userComponent.provideRouter()
                .getComments("101", 1).blockingFirst();
        CommentItem item = new CommentItem(comments.get(0));
        // The paging steps below rely on exactly two pages, so that the second right press lands
        // on the last one.
        assertEquals(2, item.getModel().getImagelist().size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentParallaxDialog.class)
                .putExtra("comment_item", item);
        // setup() runs the lifecycle and visible() attaches the window, so findViewById works and
        // key presses on the decor view reach the views.
        CommentParallaxDialog dialog = Robolectric.buildActivity(CommentParallaxDialog.class, intent).setup().visible().get();
        ViewPager pager = dialog.findViewById(R.id.dialog_comment_parallax_viewpager);
        ImageView next = dialog.findViewById(R.id.dialog_comment_parallax_navigation_right);
        ImageView previous = dialog.findViewById(R.id.dialog_comment_parallax_navigation_left);
        // Gives the first layout and the arrows' initial state time to settle before visibility
        // and page are checked.
        host.idleFor(200);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(0, pager.getCurrentItem());

        // Gives the D-pad events a focused target inside the dialog.
        pager.requestFocus();
        host.press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT);
        // The page slides over a few frames; the arrows follow the sliding page.
        assertTrue(host.idleUntil(() -> frame(pager) == 1 && shown(next) == R.drawable.icon_comment_dialog_next_foc));
        // The arrow in the direction just moved shows its _foc drawable while the other falls back
        // to _nor.
        assertEquals(R.drawable.icon_comment_dialog_previous_nor, shown(previous));

        // On the last picture a further right press stays there.
        host.press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT);
        // 300 ms is enough for any slide to have begun, yet frame still reports page 1, so the
        // pager has not moved past the end.
        host.idleFor(300);
        assertEquals(1, frame(pager));

        host.press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(host.idleUntil(() -> frame(pager) == 0 && shown(previous) == R.drawable.icon_comment_dialog_previous_foc));
        assertEquals(R.drawable.icon_comment_dialog_next_nor, shown(next));

        host.press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
        // The dialog is an activity, so back finishes it rather than dismissing it.
        assertTrue(dialog.isFinishing());
    }

    /** One drawn frame moves a sliding pager on, as drawing the window would; returns its page. */
    private static int frame(ViewPager pager) {
        pager.computeScroll();
        // Returns the current page only when scrollX equals page times width, and -1 otherwise.
        // For example, with a width of 960 on page 1, only scrollX 960 gives 1, and a mid-slide
        // 480 gives -1, so idleUntil keeps polling.
        return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth() ? pager.getCurrentItem() : -1;
    }

    private static int shown(ImageView arrow) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, which lets the
        // result be compared with R.drawable ids.
        return shadowOf(arrow.getDrawable()).getCreatedFromResId();
    }
}
