/*
 * Binds one course cell of a ThemeCourseAdapter list, showing a cover, a title and a subtitle
 * built from plan type, action count and participant count. The key, click and focus listeners sit
 * on itemView. Left and right move focus between cells, up reports onMoreClick to the adapter's
 * listener, and a click notifies that listener and then routes through NewMainRouter.
 * FocusAnimator animates focus gain and loss.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.ui.newmain.NewMainRouter;
import com.dalsaria.health.fitness.ui.newmain.adapter.ThemeCourseAdapter;
import com.dalsaria.health.fitness.util.FocusAnimator;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.dalsaria.health.fitness.util.FontManager;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class ThemeCourseHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private FitImageView          coverView;
    private FitTextView           titleView;
    private FitTextView           subtitleView;
    private ThemeCourseAdapter themeCourseAdapter;

    public ThemeCourseHolder(ViewGroup parent, ThemeCourseAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_theme_course, parent, false));
        this.themeCourseAdapter = adapter;

        coverView = itemView.findViewById(R.id.adapter_theme_course_cover_iv);
        titleView = itemView.findViewById(R.id.adapter_theme_course_title_tv);
        subtitleView = itemView.findViewById(R.id.adapter_theme_course_subtitle_tv);
        // Only the subtitle gets FontManager's regular typeface; the title keeps the layout's
        // font.
        subtitleView.setTypeface(FontManager.getInstance()
                .getRegularTypeface());
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void a(c_2 viewHolder, g itemData) {
        // The course is looked up in the adapter on every bind; onClick repeats the lookup with
        // Q().d().
        ThemeCourse item = themeCourseAdapter.getItem(itemData.d());

        Glide.with(coverView.getContext())
                .load(item.getCoverpic())
                .centerCrop()
                .into(coverView);

        titleView.setText(item.getTitle());

        int num;
        // Plan types "1", "2" and "5" label the count with "组动作  ", while "3", "4", "6" and "7"
        // use "節课程  ". The two trailing spaces separate this from the participant count appended
        // below.
        switch (item.getPlantype()) {
            case "1":
            case "2":
            case "5":
                subtitleView.setText(item.getActnum());
                subtitleView.append("组动作  ");
                break;
            case "3":
            case "4":
            case "6":
            case "7":
                subtitleView.setText(item.getActnum());
                subtitleView.append("节课程  ");
                break;
        }
        // getNum must hold a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        num = Integer.parseInt(item.getNum());
        // Counts above 10000 use integer division by 10000: 25000 gives "2万+" and 19999 gives
        // "1万+". 10000 itself is not above the limit and stays "10000".
        String numStr = num > 10000 ? num / 10000 + "万+" : String.valueOf(num);
        subtitleView.append(numStr + "人参与");

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right are consumed only when FocusNavigator returns true.
                    return FocusNavigator.moveFocusToPrevious2(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusNavigator.moveFocusToNext2(v);
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up notifies the listener but still returns false, so the default focus
                    // search runs as well.
                    if (themeCourseAdapter.getListener() != null) {
                        themeCourseAdapter.getListener()
                                .onMoreClick();
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        ThemeCourse item = themeCourseAdapter.getItem(Q().d());
        String id = item.getId();
        // Only ids starting with "grzx" are posted on the EventBus, wrapped in a SubtitleHolder.
        if (!TextUtils.isEmpty(id) && id.startsWith("grzx")) {
            EventBus.getInstance()
                    .post(new SubtitleHolder(id));
        }
        if (themeCourseAdapter.getListener() != null) {
            themeCourseAdapter.getListener()
                    .onCourseClick(item);
        }
        // Routing runs after the listener call whether or not a listener is set.
        NewMainRouter.route(itemView.getContext(), item.getTptype(), item.getPlanid(), item.getPlantype());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusAnimator.animateFocus(v, hasFocus);
    }
}
