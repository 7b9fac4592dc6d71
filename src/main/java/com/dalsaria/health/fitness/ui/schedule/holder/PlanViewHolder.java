/*
 * Renders one schedule plan card and turns its focus, click and key input into actions. Binding
 * takes the PlanItem at the bound position from the ScheduleAdapter and shows an empty layout when
 * the item has no plan. Otherwise it fills the cover, the title, a header inflated from a stub,
 * and an expired or finished tag. The position saved during binding is what onClick later uses to
 * fetch the plan id for the adapter's listener. Only the header layout gets the click, focus and
 * key listeners.
 */
package com.dalsaria.health.fitness.ui.schedule.holder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.lib.image.core.ImageLoadException;
import com.dalsaria.health.fitness.lib.image.listener.ImageLoadListener;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.holder.ReservedEntityH;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Schedule;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.ui.schedule.adapter.ScheduleAdapter;
import com.dalsaria.health.fitness.ui.schedule.vm.PlanItem;
import com.dalsaria.health.fitness.util.FocusAnimator;
import com.dalsaria.health.fitness.util.FontManager;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.health.fitness.util.ResUtils;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class PlanViewHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private FitImageView coverImage;
    private FitTextView titleText;
    private FitTextView tagText;
    private ViewStub headerContentStub;
    private FitImageView tagImage;
    private FitRelativeLayout tagLayout;
    private FitRelativeLayout headerLayout;
    private FitRelativeLayout normalLayout;
    private FitRelativeLayout nullLayout;
    /**
     * These header text views sit inside the stub's layout, so they are looked up on each bind
     * after the stub is shown, not in the constructor.
     */
    private FitTextView headerFirstText;
    private FitTextView headerSecondText;
    private FitTextView headerThirdText;
    private FitTextView headerForthText;
    private FitTextView headerFifthText;
    private FitTextView headerSixthText;
    private FitTextView headerSeventhText;

    private ScheduleAdapter adapter;
    /**
     * Set by the latest bind and read by onClick to look up the item this card shows.
     */
    private int position;

    public PlanViewHolder(ScheduleAdapter adapter, ViewGroup parent) {
        super(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_plan, parent, false)
        );
        this.adapter = adapter;
        headerLayout = a.findViewById(R.id.adapter_plan_header);
        headerLayout.setOnFocusChangeListener(this);
        headerLayout.setOnClickListener(this);
        headerLayout.setOnKeyListener(this);
        coverImage = a.findViewById(R.id.adapter_plan_cover_iv);
        tagLayout = a.findViewById(R.id.adapter_plan_tag_fol);
        tagText = a.findViewById(R.id.adapter_plan_tag_tv);
        tagImage = a.findViewById(R.id.adapter_plan_tag_fiv);
        titleText = a.findViewById(R.id.adapter_plan_title_tv);
        headerContentStub = a.findViewById(R.id.adapter_plan_header_content_vs);
        normalLayout = a.findViewById(R.id.adapter_plan_normal_frl);
        nullLayout = a.findViewById(R.id.adapter_plan_null_frl);

    }

    @Override
    public void a(c_2 vh, g vhs) {
        // The value of vhs.d() is both stored and used to pick the item, so a later click reads
        // the same entry that was bound.
        position = vhs.d();
        PlanItem item = adapter.getItemAt(vhs.d());
        Schedule.Plan plan = item.getModel();
        // With no plan model the card swaps to the empty layout and returns early, skipping the
        // cover, header and tag updates below.
        if (plan == null) {
            normalLayout.setVisibility(View.GONE);
            nullLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            nullLayout.setVisibility(View.GONE);
        }

        ImageLoader.load(plan.getCover(), coverImage);
        titleText.setText(plan.getTitle());

        // An expired plan shows only the total day count; an active one passes done and total days
        // to the schedule_day_percent format, e.g. 3 done of 10 fills it with 3 and 10. Missing
        // counts come back from PlanItem as 0 and 1.
        String progress = item.isExpired()?
                String.valueOf(item.getAllDays()): ResUtils.getFormattedString(R.string.schedule_day_percent, item.getDoDays(), item.getAllDays());

        String days = item.isExpired()? "天 · 共": "天 · 今日";
        String left = null;
        // The count is chosen in order: the plan total when expired, today's count when active
        // with a non-zero today count, else empty text for a rest day.
        if(item.isExpired()){// 是否已过期
            Integer leftNum = plan.getPlannum();
            left = String.valueOf(leftNum);
        }else if(!item.isRestToday()) {// 今日课程是否休息
            Integer leftNum = plan.getTodaynum();
            left = String.valueOf(leftNum);
        }else {
            left = "";
        }
        // The unit follows the same split: the first label unless the plan is active and resting
        // today.
        String unit = item.isExpired() || !item.isRestToday()? "个课程" : "休息";

        // Making the ViewStub visible inflates its layout the first time, so the header lookups
        // below must come after this call.
        headerContentStub.setVisibility(View.VISIBLE);

        headerFirstText = a.findViewById(R.id.include_schedule_plan_header_content_first_tv);
        headerSecondText = a.findViewById(R.id.include_schedule_plan_header_content_second_tv);
        headerSecondText.setTypeface(FontManager.getInstance().getRegularTypeface());
        headerThirdText = a.findViewById(R.id.include_schedule_plan_header_content_third_tv);
        headerForthText = a.findViewById(R.id.include_schedule_plan_header_content_forth_tv);
        headerForthText.setTypeface(FontManager.getInstance().getRegularTypeface());
        headerFifthText = a.findViewById(R.id.include_schedule_plan_header_content_fifth_tv);
        headerSixthText = a.findViewById(R.id.include_schedule_plan_header_content_sixth_tv);
        headerSixthText.setTypeface(FontManager.getInstance().getRegularTypeface());
        headerSeventhText = a.findViewById(R.id.include_schedule_plan_header_content_seventh_tv);

        headerSecondText.setText(plan.getCompletion());
        // The prefix, progress and days label all switch on the same expired flag, so they always
        // agree.
        headerThirdText.setText(item.isExpired()? "共": "第");
        headerForthText.setText(progress);
        headerFifthText.setText(days);
        headerSixthText.setText(left);
        headerSeventhText.setText(unit);

        titleText.setGonMarginTop(251);

        // Expired plans load the cover a second time with a listener that swaps in a greyscale
        // copy, replacing the colour image set above; the recycled checks stop a recycled bitmap
        // from being converted or shown.
        if(item.isExpired()){// 是否已过期
            tagText.setText("已过期");
            tagImage.setBackgroundResource(R.drawable.icon_tag_over);
            ImageLoader.loadWithListener(plan.getCover(), coverImage, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (!loadedImage.isRecycled()){
                        Bitmap bitmap2 = toGrayscale(loadedImage);
                        if (!bitmap2.isRecycled()){
                            coverImage.setImageBitmap(bitmap2);
                        }
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, ImageLoadException failReason) {

                }
            });
        }else if(item.isFinished()){// 是否已完成
            tagText.setText("已完成");
            tagImage.setBackgroundResource(R.drawable.icon_finish);
        }

        // The tag shows only for expired or finished plans, and expired wins when both hold since
        // it is checked first. In any other case the tag is hidden, so text and icon left from an
        // earlier bind are not seen.
        tagLayout.setVisibility(item.isExpired() || item.isFinished() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        FocusAnimator.animateFocus(view, hasFocus);
    }

    /**
     * Draws the source through a zero-saturation colour matrix onto a new bitmap of the same size,
     * leaving the source untouched. The copy uses RGB_565, which has no alpha channel, so source
     * transparency is not kept.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    @Override
    public void onClick(View view) {
        // The item is fetched again at click time from the stored position; a null result, which
        // an empty list gives, ends the click with no call.
        PlanItem item = adapter.getItemAt(position);
        if(item == null) {// 无此项
            return;
        }
        Schedule.Plan plan = item.getModel();
        // A plan sends its id to the listener, an item without a plan sends an empty string, and
        // with no listener set the click does nothing.
        if (plan != null)
        {
            String planId = plan.getPlanId();
            ScheduleAdapter.OnPlanClickListener listener = adapter.getListener();
            if(listener != null){
                listener.onPlanClick(planId);
            }
        }
        else
        {
            ScheduleAdapter.OnPlanClickListener listener = adapter.getListener();
            if(listener != null){
                listener.onPlanClick("");
            }
        }
    }

    @Override
    public boolean onKey(final View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        // Only key-down events are acted on; all others return false and keep default handling.
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up is consumed with no event when Q().b() is 0; otherwise it falls into the
                    // left case, whose same check fails, so it breaks and returns false.
                    if(Q().b() == 0){
                        return true;
                    }
                    // falls through to the left-key check
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // Left with Q().b() at 0 posts a ReservedEntityH on the EventBus and consumes
                    // the key; any other value returns false.
                    if(Q().b() == 0){
                        EventBus.getInstance().post(new ReservedEntityH());
                        return true;
                    }
                } break;
            }
        }
        return false;
    }
}
