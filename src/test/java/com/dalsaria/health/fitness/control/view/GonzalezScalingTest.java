/*
 * Checks design-pixel scaling of the Fit views on a 1280x720 mdpi screen, once with values from
 * XML attributes and once with values set in code. Both tests first load this screen's display
 * metrics into the ScreenAdapter singleton. They then build the views, set them as content and
 * idle the main looper so layout has run before sizes are read.
 */
package com.dalsaria.health.fitness.control.view;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.R;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Views declared with sizes of the 1920x1080 design are scaled to a 1280x720 screen: widths and
 * left/right values by 1280/1920, heights and top/bottom values by 720/1080, text by the shorter side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GonzalezScalingTest {

    @Test
    public void designSizesFromTheLayoutAreScaledToTheScreen() {
        // A plain Activity is enough; only its window and display metrics are used.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the app's screens do (PayActivity): the adapter takes this screen's size, not an earlier one's.
        ScreenAdapter.getInstance().applyDisplayMetrics(activity.getResources().getDisplayMetrics());
        AttributeSet boxAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gon_height, "540")
                .build();
        AttributeSet textAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gon_width, "300")
                .addAttribute(R.attr.gon_height, "90")
                .addAttribute(R.attr.gon_marginTop, "60")
                .addAttribute(R.attr.gon_marginLeft, "150")
                .addAttribute(R.attr.gon_textSize, "60")
                .addAttribute(R.attr.gon_padding, "30")
                .addAttribute(R.attr.gon_paddingLeft, "15")
                .build();
        FitRelativeLayout box = new FitRelativeLayout(activity, boxAttrs);
        FitTextView title = new FitTextView(activity, textAttrs);
        box.addView(title, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the pending layout pass; sizes read before it would still be 0.
        shadowOf(Looper.getMainLooper()).idle();

        // 300x90 at 1280/1920 and 720/1080 gives 200x60; the left margin 150 gives 100 and the top
        // margin 60 gives 40.
        assertEquals(200, title.getWidth());
        assertEquals(60, title.getHeight());
        assertEquals(100, title.getLeft());
        assertEquals(40, title.getTop());
        // Text size 60 scales by the shorter side, 720/1080, to 40.
        assertEquals(40f, title.getTextSize(), 0f);
        // gon_padding sets every side; gon_paddingLeft overrides its side.
        assertEquals(10, title.getPaddingLeft());
        assertEquals(20, title.getPaddingTop());
        assertEquals(20, title.getPaddingRight());
        assertEquals(20, title.getPaddingBottom());
        // The box's height is scaled; its width, not given in design pixels, stays match_parent.
        assertEquals(360, box.getHeight());
        assertEquals(1280, box.getWidth());
    }

    @Test
    public void designSizesSetInCodeApplyWhenTheViewGetsItsParams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the app's screens do (PayActivity): the adapter takes this screen's size, not an earlier one's.
        ScreenAdapter.getInstance().applyDisplayMetrics(activity.getResources().getDisplayMetrics());
        FitRelativeLayout box = new FitRelativeLayout(activity);
        FitTextView label = new FitTextView(activity);
        // Not in a parent yet: the values wait for the layout params.
        label.setGonMarginTop(120);
        // Both values are applied once addView gives the view params: top 120 x 720/1080 = 80,
        // left padding 60 x 1280/1920 = 40.
        label.setGonPaddingLeft(60);
        box.addView(label, new RelativeLayout.LayoutParams(150, 50));
        activity.setContentView(box);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(80, label.getTop());
        assertEquals(40, label.getPaddingLeft());
        // Sizes not given in design pixels keep the plain pixel values.
        assertEquals(150, label.getWidth());
        assertEquals(50, label.getHeight());

        // Once placed, a new value moves the view on the next layout.
        label.setGonMarginTop(300);
        // Top 300 becomes 200 and height 810 becomes 540, both at 720/1080.
        box.setGonHeight(810);
        // The new values only show after this layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, label.getTop());
        assertEquals(540, box.getHeight());
    }
}
