/*
 * Binds one PlanStatsItem from the shared FilterListAdapter into a course row and handles its
 * focus and clicks. Binding switches on the schedule type to choose which labels, cover and
 * layouts show, records the item's formatted date as themeId, and sets a status tag from the
 * course's done flag. On focus change the row recolors its own week and date labels. For type 2
 * and 3 items it also marks the item selected and posts it on the EventBus, where CourseAdapter
 * calls updateTextColor on the holder whose themeId matches. Clicking a row with course info opens
 * the course detail route.
 */
package com.dalsaria.health.fitness.ui.myplan.course;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.lib.image.core.ImageLoadException;
import com.dalsaria.health.fitness.lib.image.listener.ImageLoadListener;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.course.ScheduleItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CourseBeanInfo;
import com.dalsaria.health.fitness.ui.adapter.FilterListAdapter;
import com.dalsaria.health.fitness.ui.myplan.stats.PlanStatsItem;
import com.dalsaria.health.fitness.ui.myplan.view.CourseTimeLineNodeView;
import com.dalsaria.health.fitness.ui.route.RouteActivity;
import com.dalsaria.health.fitness.util.FocusAnimator;
import com.dalsaria.health.fitness.util.FontManager;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class CourseViewHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener {

    private FitTextView        weekText;
    private CourseTimeLineNodeView timeNode;
    private FitTextView        dateText;
    private FitTextView        nameText;
    private FitTextView        actionText;
    private FitTextView        calorieText;
    private FitImageView       coverImage;
    private FitImageView       tabImage;
    private FitImageView       tagIcon;
    private FitTextView        tagText;
    private FitRelativeLayout restLayout;
    private FitRelativeLayout trainLayout;
    private FilterListAdapter<PlanStatsItem> dataSource;
    /**
     * Holds the bound item's formatted date for types 1 to 4 and null otherwise; CourseAdapter
     * compares it with posted items to pick the row to recolor.
     */
    private String themeId;
    /**
     * True while the info item layout has focus; updateTextColor then does nothing, so bus events
     * cannot replace the focus colors.
     */
    private boolean focused = false;

    CourseViewHolder(ViewGroup parent, FilterListAdapter<PlanStatsItem> dataSource) {
        // Inflated with attachToRoot false, so parent only supplies layout params and the view is
        // not added to it here.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_right_normal, parent, false));
        this.dataSource = dataSource;
        weekText = a.findViewById(R.id.item_course_right_normal_week_tv);
        timeNode = a.findViewById(R.id.item_course_right_normal_time_node);
        dateText = a.findViewById(R.id.item_course_right_normal_date_tv);
        dateText.setTypeface(FontManager.getInstance().getRegularTypeface());
        FitRelativeLayout layout = a.findViewById(R.id
                .item_course_right_normal_info_item_lt);
        nameText = a.findViewById(R.id.item_course_right_normal_name_tv);
        actionText = a.findViewById(R.id.item_course_right_normal_action_tv);
        calorieText = a.findViewById(R.id.item_course_right_calorie_tv);
        coverImage = a.findViewById(R.id.item_course_right_normal_cover_iv);
        tabImage = a.findViewById(R.id.item_course_right_normal_tab_iv);
        // Focus and clicks are handled on the info item layout, not on the row as a whole.
        layout.setOnFocusChangeListener(this);
        layout.setOnClickListener(this);

        tagIcon = a.findViewById(R.id.item_course_right_tag_icon_fiv);
        tagText = a.findViewById(R.id.item_course_right_tag_icon_ftv);
        restLayout = a.findViewById(R.id.item_course_right_rest_frl);
        trainLayout = a.findViewById(R.id.item_course_right_train_frl);

    }

    @Override
    public void a(c_2 holder, g item) {
        // A null item leaves every view as it was last bound.
        PlanStatsItem statsItem = dataSource.getItemOrNull(item.d());
        if (statsItem == null) return;
        // Cleared before the switch so a reused holder bound to a rest row or an unlisted type
        // does not keep an older date and match events meant for another row.
        themeId = null;
        ScheduleItem schedule = statsItem.getModel();
        // With active info both layouts start hidden; every listed type re-shows the one it uses,
        // so only an unlisted type leaves both hidden.
        if (schedule.getActiveInfo() != null) {
            trainLayout.setVisibility(View.GONE);
            restLayout.setVisibility(View.GONE);
        }
        CourseBeanInfo info = schedule.getCourseInfo();
        // Types 1 and 4 show the week label, time node and date, while 2 and 3 hide them; types 3
        // and 4 draw the cover in grayscale; -1 shows the rest layout with the date labels.
        switch (schedule.getType()) {
            case 1:

                themeId = statsItem.getModel().getFormattedDate();

                trainLayout.setVisibility(View.VISIBLE);
                restLayout.setVisibility(View.GONE);


                weekText.setText(schedule.getDateLabel());
                dateText.setText(schedule.getFormattedDate());
                weekText.setVisibility(View.VISIBLE);
                timeNode.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);
                calorieText.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                // Without course info the case ends here, after the visibility changes, so title,
                // counts, images and the status tag are not set for this item.
                if (info == null) return;
                nameText.setText(info.getTitle());
                actionText.setText(statsItem.getActionNum());
                calorieText.setText(statsItem.getParticipantText());
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.load(info.getCoverpic2(), coverImage);
                // TextUtils.isEmpty is true for both null and empty, so the tab image is hidden in
                // either case.
                if (!TextUtils.isEmpty(info.getTabpic2())){
                    tabImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(info.getTabpic2(), tabImage);
                }else {
                    tabImage.setVisibility(View.GONE);
                }

                break;
            case 2:

                themeId = statsItem.getModel().getFormattedDate();
                trainLayout.setVisibility(View.VISIBLE);
                restLayout.setVisibility(View.GONE);

                weekText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                timeNode.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);
                calorieText.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);

                if (info == null) return;
                nameText.setText(info.getTitle());
                actionText.setText(statsItem.getActionNum());
                calorieText.setText(statsItem.getParticipantText());
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.load(info.getCoverpic2(), coverImage);
                if (!TextUtils.isEmpty(info.getTabpic2())){
                    tabImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(info.getTabpic2(), tabImage);
                }else {
                    tabImage.setVisibility(View.GONE);
                }
                break;
            case 3:

                themeId = statsItem.getModel().getFormattedDate();
                trainLayout.setVisibility(View.VISIBLE);
                restLayout.setVisibility(View.GONE);

                weekText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                timeNode.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);
                calorieText.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);

                if (info == null) return;
                nameText.setText(info.getTitle());
                actionText.setText(statsItem.getActionNum());
                calorieText.setText(statsItem.getParticipantText());
                // Loads through a listener instead of directly so the finished bitmap can be
                // replaced by a grayscale copy; the other callbacks do nothing.
                ImageLoader.load(info.getCoverpic2(), coverImage, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, ImageLoadException reason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Drawing a recycled bitmap throws, so a bitmap already recycled when this
                        // callback runs is skipped.
                        if (!loadedImage.isRecycled()) {
                            Bitmap gray = toGrayscale(loadedImage);
                            if (!gray.isRecycled()) {
                                coverImage.setImageBitmap(gray);
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
                if (!TextUtils.isEmpty(info.getTabpic2())){
                    tabImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(info.getTabpic2(), tabImage);
                }else {
                    tabImage.setVisibility(View.GONE);
                }
                break;
            case 4:

                themeId = statsItem.getModel().getFormattedDate();
                trainLayout.setVisibility(View.VISIBLE);
                restLayout.setVisibility(View.GONE);

                weekText.setText(schedule.getDateLabel());
                dateText.setText(schedule.getFormattedDate());
                weekText.setVisibility(View.VISIBLE);
                timeNode.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);
                calorieText.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);

                if (info == null) return;
                nameText.setText(info.getTitle());
                actionText.setText(statsItem.getActionNum());
                calorieText.setText(statsItem.getParticipantText());
                // Same grayscale loading as type 3; the two types differ only in whether the week
                // and date labels show.
                ImageLoader.load(info.getCoverpic2(), coverImage, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, ImageLoadException reason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (!loadedImage.isRecycled()) {
                            Bitmap gray = toGrayscale(loadedImage);
                            if (!gray.isRecycled()) {
                                coverImage.setImageBitmap(gray);
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
                if (!TextUtils.isEmpty(info.getTabpic2())){
                    tabImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(info.getTabpic2(), tabImage);
                }else {
                    tabImage.setVisibility(View.GONE);
                }
                break;
            // Rest rows show only the rest layout, the time node and the week and date labels;
            // themeId stays null, so bus events never match this row.
            case -1:
                trainLayout.setVisibility(View.GONE);
                restLayout.setVisibility(View.VISIBLE);
                timeNode.setVisibility(View.VISIBLE);

                weekText.setText(schedule.getDateLabel());
                dateText.setText(schedule.getFormattedDate());
                weekText.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                actionText.setVisibility(View.GONE);
                calorieText.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                break;

            default:
                break;

        }
        // 课程状态
        if (info != null && !(schedule.getType() == -1)) {
            if (info.getDone() == 1) {
                tagIcon.setBackgroundResource(R.drawable.icon_finish);
                tagText.setText("已完成");
            } else if (info.getDone() == 0) {
                tagIcon.setBackgroundResource(R.drawable.icon_unfinished);
                tagText.setText("未训练");
            }else {
                tagIcon.setBackgroundResource(R.drawable.icon_locked_course);
                tagText.setText("未开启");
            }
        }
    }

    /**
     * Called by CourseAdapter for a matching posted item; it applies the same two color sets as
     * onFocusChange but returns at once while this row is focused, so the focus colors win.
     */
    void updateTextColor(boolean isSelected) {
        if (focused) return;
        if (isSelected) {
            weekText.setTextColor(0xffffea04);
            timeNode.setColors(0xff606060, 0xffffea04);
            dateText.setTextColor(0xffffea04);
        } else {
            weekText.setTextColor(0x7fffffff);
            timeNode.setColors(0xff606060, 0xff202020);
            dateText.setTextColor(0x7fffffff);
        }
    }

    public String getThemeId() {
        return themeId;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Stored before the post below so updateTextColor sees the new focus state when the event
        // comes back.
        focused = b;
        // The callback looks up this holder's item, and only for types 2 and 3, which hide their
        // own date labels, stores the focus as the selection and posts the item so the adapter can
        // recolor the holder whose themeId equals that date.
        com.dalsaria.xfunc.b.a_2.a(Q(), position -> {
            PlanStatsItem item = dataSource.getItemOrNull(position.d());
            if (item != null) {
                int type = item.getModel().getType();
                if (type == 3 || type == 2) {
                    item.setSelected(b);
                    EventBus.getInstance().post(item);
                }
            }
        });
        FocusAnimator.animateFocus(view, b);
        // Losing focus restores the dimmed colors; since focused is now false, later bus events
        // may recolor this row again.
        if (b) {
            weekText.setTextColor(0xffffea04);
            timeNode.setColors(0xff606060, 0xffffea04);
            dateText.setTextColor(0xffffea04);
        } else {
            weekText.setTextColor(0x7fffffff);
            timeNode.setColors(0xff606060, 0xff202020);
            dateText.setTextColor(0x7fffffff);
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike the bind and focus paths, this uses getItem with no null check, so the adapter
        // position must be valid when the click arrives.
        ScheduleItem model = dataSource.getItem(getAdapterPosition()).getModel();
        // Rest days and rows without course info have no course to open, so clicks on them do
        // nothing.
        if (model.getType() == -1 || model.getCourseInfo() == null) {
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath("ft://theme.detail");
        // Course info is present here, since rows without it returned above.
        builder.appendQueryParameter("themeId", String.valueOf(model.getCourseInfo().getId()));
        builder.appendQueryParameter("themeType", String.valueOf(model.getCourseInfo().getPtype()));
        RouteActivity.startWithUrl(a.getContext(), builder.toString());

    }

    /*
     * 去色
     * @param bmpOriginal 原图
     * @return 新图片
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        // RGB_565 has no alpha channel, so transparent areas of the source come out opaque in the
        // copy.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each pixel to a weighted luminance on all three channels; pure red
        // 255,0,0 becomes about 54,54,54 from red's weight of 0.213.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // Drawn at the origin with no scaling, so the copy matches the source pixel for pixel
        // apart from color.
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }
}
