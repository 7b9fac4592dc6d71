/*
 * Displays one row of up to four theme-course cells. The holder is built once with four cell
 * layouts. Each bind fetches the row's list from the adapter, shows as many cells as the list has
 * entries, and fills each cell's cover, title and subtitle. The same holder listens for key, click
 * and focus events on all four cells and tells them apart by comparing the view with the cell
 * fields. Clicks post EventBus events and route through NewMainRouter, focus gains post the cell's
 * overall index, and left or right presses at the row's ends shake the cell. The focus handler
 * reads the position field stored at bind time, so a bind must come before focus events.
 */
package com.dalsaria.health.fitness.ui.newmain.dialog.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.holder.IndexHolder;
import com.dalsaria.health.fitness.provider.holder.LabelHolder;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.ui.newmain.NewMainRouter;
import com.dalsaria.health.fitness.util.FocusAnimator;
import com.dalsaria.health.fitness.util.FontManager;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

import java.util.List;

public class ThemeCourseViewHolder extends c_2
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Refreshed from seizePosition.d() on each bind; it selects the row's list from the adapter,
     * and onFocusChange multiplies it by four to build the overall cell index.
     */
    int position;
    private ThemeCourseAdapter adapter;
    /**
     * The four cells of a row, left to right; cell n always pairs with list entry n-1, and the
     * handlers compare the incoming view against these fields to learn which cell fired.
     */
    private GonConstraintLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4;
    private FitImageView coverImage1, coverImage2, coverImage3, coverImage4;
    private FitTextView title1, subtitle1, title2, subtitle2, title3, subtitle3, title4, subtitle4;

    public ThemeCourseViewHolder(ViewGroup viewGroup, ThemeCourseAdapter adapter) {
        // Inflating with attachToRoot false uses the parent only for layout params and does not
        // attach the view here; the result goes to the superclass before any cell lookup.
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_plan_list_item, viewGroup, false));
        this.adapter = adapter;
        itemLayout1 = a.findViewById(R.id.adapter_plan_list_item1);
        itemLayout2 = a.findViewById(R.id.adapter_plan_list_item2);
        itemLayout3 = a.findViewById(R.id.adapter_plan_list_item3);
        itemLayout4 = a.findViewById(R.id.adapter_plan_list_item4);
        // Every cell has the same child ids, so the cover, title and subtitle lookups are scoped
        // to that cell's layout rather than the whole row.
        coverImage1 = itemLayout1.findViewById(R.id.adapter_theme_course_cover_iv);
        coverImage1 = itemLayout1.findViewById(R.id.adapter_theme_course_cover_iv);
        title1 = itemLayout1.findViewById(R.id.adapter_theme_course_title_tv);
        subtitle1 = itemLayout1.findViewById(R.id.adapter_theme_course_subtitle_tv);
        subtitle1.setTypeface(FontManager.getInstance().getRegularTypeface());
        coverImage2 = itemLayout2.findViewById(R.id.adapter_theme_course_cover_iv);
        coverImage2 = itemLayout2.findViewById(R.id.adapter_theme_course_cover_iv);
        title2 = itemLayout2.findViewById(R.id.adapter_theme_course_title_tv);
        subtitle2 = itemLayout2.findViewById(R.id.adapter_theme_course_subtitle_tv);
        subtitle2.setTypeface(FontManager.getInstance().getRegularTypeface());
        coverImage3 = itemLayout3.findViewById(R.id.adapter_theme_course_cover_iv);
        coverImage3 = itemLayout3.findViewById(R.id.adapter_theme_course_cover_iv);
        title3 = itemLayout3.findViewById(R.id.adapter_theme_course_title_tv);
        subtitle3 = itemLayout3.findViewById(R.id.adapter_theme_course_subtitle_tv);
        subtitle3.setTypeface(FontManager.getInstance().getRegularTypeface());
        coverImage4 = itemLayout4.findViewById(R.id.adapter_theme_course_cover_iv);
        coverImage4 = itemLayout4.findViewById(R.id.adapter_theme_course_cover_iv);
        title4 = itemLayout4.findViewById(R.id.adapter_theme_course_title_tv);
        subtitle4 = itemLayout4.findViewById(R.id.adapter_theme_course_subtitle_tv);
        subtitle4.setTypeface(FontManager.getInstance().getRegularTypeface());
        // All four cells share this holder as key, click and focus listener, so the handlers below
        // must tell cells apart by identity, not by view id.
        itemLayout1.setOnKeyListener(this);
        itemLayout1.setOnClickListener(this);
        itemLayout1.setOnFocusChangeListener(this);
        itemLayout2.setOnKeyListener(this);
        itemLayout2.setOnClickListener(this);
        itemLayout2.setOnFocusChangeListener(this);
        itemLayout3.setOnKeyListener(this);
        itemLayout3.setOnClickListener(this);
        itemLayout3.setOnFocusChangeListener(this);
        itemLayout4.setOnKeyListener(this);
        itemLayout4.setOnClickListener(this);
        itemLayout4.setOnFocusChangeListener(this);
        // Only cells two to four get a left gap of 8, which keeps the first cell flush with the
        // row edge; this never varies by row, so it is set once here.
        itemLayout2.setGonMarginLeft(8);
        itemLayout3.setGonMarginLeft(8);
        itemLayout4.setGonMarginLeft(8);
    }

    /**
     * 抖动
     *
     * @param view 需要抖动的控件
     */
    public static void shakeHorizontally(View view) {
        // The offset of 10 goes through ScreenAdapter's scaleX, so the swing follows the
        // horizontal screen scale.
        int value = ScreenAdapter.getInstance().scaleX(10);
        // The keyframes swing left, back, right, back twice within 300 ms and end at 0, leaving
        // the view where it started.
        ObjectAnimator.ofFloat(view, "translationX", 0, -value, 0, value, 0, -value, 0, value, 0)
                .setDuration(300)
                .start();
    }

    @Override
    public void a(c_2 holder, g seizePosition) {
        // A holder is reused for different rows, so the field is overwritten on every bind.
        position = seizePosition.d();

        // Every row except the first gets a top gap of 8; the else branch resets it to 0 because a
        // reused holder may still carry the 8 from an earlier row.
        if (position != 0) {
            itemLayout1.setGonMarginTop(8);
            itemLayout2.setGonMarginTop(8);
            itemLayout3.setGonMarginTop(8);
            itemLayout4.setGonMarginTop(8);
        } else {
            itemLayout1.setGonMarginTop(0);
            itemLayout2.setGonMarginTop(0);
            itemLayout3.setGonMarginTop(0);
            itemLayout4.setGonMarginTop(0);
        }

        List<ThemeCourse> list = (List<ThemeCourse>) adapter.getItem(position);
        // A size of 3 shows cells one to three and hides cell four with GONE, so it reserves no
        // space. Sizes 0 or above 4 match no branch and keep the visibilities from the previous
        // bind.
        if (list.size() == 1) {
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);
            itemLayout4.setVisibility(View.GONE);
        } else if (list.size() == 2) {
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.GONE);
            itemLayout4.setVisibility(View.GONE);
        } else if (list.size() == 3) {
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.VISIBLE);
            itemLayout4.setVisibility(View.GONE);
        } else if (list.size() == 4) {
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.VISIBLE);
            itemLayout4.setVisibility(View.VISIBLE);
        }
        bindCourses(list);
    }

    /**
     * Entries 0 to 3 fill cells one to four, each block running only when the list is long enough,
     * so entries past the fourth are ignored and shorter lists leave later cells as they were.
     */
    public void bindCourses(List<ThemeCourse> list) {
        if (list.size() > 0) {
            // Glide loads the cover picture asynchronously with a centre crop into this cell's
            // image view.
            Glide.with(coverImage1.getContext())
                    .load(list.get(0).getCoverpic())
                    .centerCrop()
                    .into(coverImage1);
            title1.setText(list.get(0).getTitle());
            // Plan types 1, 2 and 5 start the subtitle with actnum plus "组动作  ", and types 3, 4, 6
            // and 7 with actnum plus "节课程  ". For any other type setText is skipped, so the count
            // below is appended to the view's existing text; a null plantype throws
            // NullPointerException from the string switch.
            switch (list.get(0).getPlantype()) {
                case "1":
                case "2":
                case "5":
                    subtitle1.setText(list.get(0).getActnum());
                    subtitle1.append("组动作  ");
                    break;
                case "3":
                case "4":
                case "6":
                case "7":
                    subtitle1.setText(list.get(0).getActnum());
                    subtitle1.append("节课程  ");
                    break;
            }
            // num must be a decimal integer or parseInt throws NumberFormatException. Counts above
            // 10000 are shown in units of 10000 by integer division: 25000 becomes "2万+", while
            // exactly 10000 is not above the threshold and prints as "10000".
            int number = Integer.parseInt(list.get(0).getNum());
            String num = number > 10000 ? number / 10000 + "万+" : String.valueOf(number);
            subtitle1.append(num + "人参与");
        }
        // Cells two to four repeat the same steps with list entries 1, 2 and 3.
        if (list.size() > 1) {
            Glide.with(coverImage2.getContext())
                    .load(list.get(1).getCoverpic())
                    .centerCrop()
                    .into(coverImage2);
            title2.setText(list.get(1).getTitle());
            switch (list.get(1).getPlantype()) {
                case "1":
                case "2":
                case "5":
                    subtitle2.setText(list.get(1).getActnum());
                    subtitle2.append("组动作  ");
                    break;
                case "3":
                case "4":
                case "6":
                case "7":
                    subtitle2.setText(list.get(1).getActnum());
                    subtitle2.append("节课程  ");
                    break;
            }
            int number = Integer.parseInt(list.get(1).getNum());
            String num = number > 10000 ? number / 10000 + "万+" : String.valueOf(number);
            subtitle2.append(num + "人参与");
        }
        if (list.size() > 2) {
            Glide.with(coverImage3.getContext())
                    .load(list.get(2).getCoverpic())
                    .centerCrop()
                    .into(coverImage3);
            title3.setText(list.get(2).getTitle());
            switch (list.get(2).getPlantype()) {
                case "1":
                case "2":
                case "5":
                    subtitle3.setText(list.get(2).getActnum());
                    subtitle3.append("组动作  ");
                    break;
                case "3":
                case "4":
                case "6":
                case "7":
                    subtitle3.setText(list.get(2).getActnum());
                    subtitle3.append("节课程  ");
                    break;
            }
            int number = Integer.parseInt(list.get(2).getNum());
            String num = number > 10000 ? number / 10000 + "万+" : String.valueOf(number);
            subtitle3.append(num + "人参与");
        }
        if (list.size() > 3) {
            Glide.with(coverImage4.getContext())
                    .load(list.get(3).getCoverpic())
                    .centerCrop()
                    .into(coverImage4);
            title4.setText(list.get(3).getTitle());
            switch (list.get(3).getPlantype()) {
                case "1":
                case "2":
                case "5":
                    subtitle4.setText(list.get(3).getActnum());
                    subtitle4.append("组动作  ");
                    break;
                case "3":
                case "4":
                case "6":
                case "7":
                    subtitle4.setText(list.get(3).getActnum());
                    subtitle4.append("节课程  ");
                    break;
            }
            int number = Integer.parseInt(list.get(3).getNum());
            String num = number > 10000 ? number / 10000 + "万+" : String.valueOf(number);
            subtitle4.append(num + "人参与");
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so one press shakes once rather than again on key-up.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Right on the fourth cell or left on the first reaches the row's end and shakes it; when
        // cell four is hidden, right on the last visible cell does not shake.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (v == itemLayout4) {
                    shakeHorizontally(v);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (v == itemLayout1) {
                    shakeHorizontally(v);
                }
                break;
            default:
                break;
        }
        // Returning false in every case leaves the event unconsumed, so default handling such as
        // focus movement still runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The row's list comes from Q().d() here, not the position field. The entry defaults to
        // index 0 and is then chosen by the clicked cell, so cell three maps to entry 2.
        List<ThemeCourse> currentData = (List<ThemeCourse>) adapter.getItem(Q().d());
        ThemeCourse themeCourseEntity = currentData.get(0);
        if (v == itemLayout1) {
            themeCourseEntity = currentData.get(0);
        } else if (v == itemLayout2) {
            themeCourseEntity = currentData.get(1);
        } else if (v == itemLayout3) {
            themeCourseEntity = currentData.get(2);
        } else if (v == itemLayout4) {
            themeCourseEntity = currentData.get(3);
        }
        String id = themeCourseEntity.getId();
        // Only ids starting with "grzx" post a SubtitleHolder; TextUtils.isEmpty rejects null or
        // empty ids before startsWith is reached.
        if (!TextUtils.isEmpty(id) && id.startsWith("grzx")) {
            EventBus.getInstance().post(new SubtitleHolder(id));
        }
        // A LabelHolder is posted on every click, before routing with the constant "3" plus the
        // entry's planid and plantype.
        EventBus.getInstance().post(new LabelHolder(themeCourseEntity.getPid()));
        NewMainRouter.route(a.getContext(),
                "3", themeCourseEntity.getPlanid(), themeCourseEntity.getPlantype());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // This local shadows the position field and holds the 1-based column, starting at 1 so
            // an unmatched view counts as the first cell. Example: the third cell in row 2 posts 4
            // * 2 + 3 = 11.
            int position = 1;
            if (v == itemLayout1) {
                position = 1;
            } else if (v == itemLayout2) {
                position = 2;
            } else if (v == itemLayout3) {
                position = 3;
            } else if (v == itemLayout4) {
                position = 4;
            }
            // Four cells per row: overall index of the focused cell
            EventBus.getInstance().post(new IndexHolder(4 * this.position + position));
        }
        // Called for both gain and loss, so FocusAnimator receives every focus change, not only
        // gains.
        FocusAnimator.animateFocus(v, hasFocus);
    }
}
