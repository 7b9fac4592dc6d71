/*
 * Binds one action row in a course's action list and handles its input. Bind reads the action from
 * ActionAdapter and sets the title and cover. It then uses the adapter's course id to decide
 * whether the lock, the day or week label and the duration show, and marks today's row with the
 * last training position. All input goes through focusView: a click posts a SubtitleHolder keyed
 * by the action id and forwards the index and video URL to the listener. Key presses move focus or
 * notify the header, and focus changes are animated by FocusAnimator.
 */
package com.dalsaria.health.fitness.ui.detail.theme.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.ActionAdapter;
import com.dalsaria.health.fitness.util.FocusAnimator;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class ThemeDetailViewHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Supplies actions, user, course id and an optional listener. With no listener, a click posts
     * no event and calls nothing.
     */
    private ActionAdapter callback;

    private FitTextView titleTv;
    private FitTextView dayTv;
    private FitTextView trainingRecordTv;
    private FitImageView coverIv;
    private FitTextView durationTv;
    private FitImageView lockIv;
    private View focusView;

    public ThemeDetailViewHolder(ViewGroup parent, ActionAdapter callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_theme_detail, parent, false));

        this.callback = callback;

        titleTv = a.findViewById(R.id.adapter_theme_detail_title_tv);
        coverIv = a.findViewById(R.id.adapter_theme_detail_cover_iv);
        dayTv = a.findViewById(R.id.adapter_theme_detail_day_tv);
        durationTv = a.findViewById(R.id.adapter_theme_detail_duration_iv);
        lockIv = a.findViewById(R.id.adapter_theme_detail_lock_iv);
        focusView = a.findViewById(R.id.adapter_theme_detail_focus_view);
        trainingRecordTv = a.findViewById(R.id.adapter_theme_detail_training_record_tv);
        // focusView is the only view given listeners, so the row's clicks, keys and focus are all
        // handled through it.
        focusView.setOnClickListener(this);
        focusView.setOnKeyListener(this);
        focusView.setOnFocusChangeListener(this);
    }

    @Override
    public void a(c_2 holder, g seizePosition) {
        TrainingInfo.InfoBean.Action action = callback.getItem(seizePosition.d());

        // The duration string is treated as milliseconds and must parse as a long. It is formatted
        // even for course ids that hide it.
        String duration = formatDuration(Long.parseLong(action.getDuration()));

        titleTv.setText(action.getTitle());

        l.c(coverIv.getContext())
                .a(action.getCoverpic())
                .a(coverIv);

        User user = callback.getUser();
        String type = callback.getCourseId();

        // type must be non-null, because a switch on a null String throws NullPointerException.
        // Ids 1, 2 and 5 hide the lock, day and duration; 3 and 6 label by day, and 4 and 7 by
        // week. Any other id leaves those three views as they were.
        switch (type) {
            case "1":
                lockIv.setVisibility(View.GONE);
                dayTv.setVisibility(View.GONE);
                durationTv.setVisibility(View.GONE);
                break;
            case "2":
            case "5":
                lockIv.setVisibility(View.GONE);
                dayTv.setVisibility(View.GONE);
                durationTv.setVisibility(View.GONE);
                break;
            case "3":
            case "6":
                // The lock is hidden only for a logged-in user whose expire value is "0"; everyone
                // else sees it.
                lockIv.setVisibility(user != null && user.isLogin() && StringUtils.equal("0", user.getExpire()) ? View.GONE : View.VISIBLE);
                dayTv.setVisibility(View.VISIBLE);
                dayTv.setText("Day " + action.getDayOrWeekNo());
                durationTv.setVisibility(View.VISIBLE);
                durationTv.setText(duration);
                break;
            case "4":
            case "7":
                lockIv.setVisibility(user != null && user.isLogin() && StringUtils.equal("0", user.getExpire()) ? View.GONE : View.VISIBLE);
                dayTv.setVisibility(View.VISIBLE);
                dayTv.setText("Week " + action.getDayOrWeekNo());
                durationTv.setVisibility(View.VISIBLE);
                durationTv.setText(duration);
            default:
                break;
        }

        // Today's row replaces the day or week label and shows the training record; other rows
        // hide the record.
        if (action.getToday()) {
            dayTv.setText("今日");
            // getLastDuration is formatted the same way, so 95000 becomes "1'35''".
            trainingRecordTv.setText("上次训练到" + formatDuration(action.getLastDuration()));
            trainingRecordTv.setVisibility(View.VISIBLE);
        } else {
            trainingRecordTv.setVisibility(View.GONE);
        }


    }

    /**
     * Whole minutes get a single quote and leftover seconds a double quote, each omitted when
     * zero. So 95000 gives "1'35''", 60000 gives "1'", and anything under 1000 gives an empty
     * string.
     */
    private String formatDuration(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return (minutes > 0 ? minutes + "'" : "") + (seconds > 0 ? seconds + "''" : "");
    }

    @Override
    public void onClick(View v) {
        // The event keyed by the action id goes out before onItemClick. onItemClick receives the
        // clicked view, the index from Q().d() and that action's video URL.
        if (callback.getListener() != null) {
            TrainingInfo.InfoBean.Action action = callback.getItem(Q().d());
            SubtitleHolder subtitleHolder = new SubtitleHolder("xqy_dz_"+action.getId());
            EventBus.getInstance().post(subtitleHolder);

            callback.getListener().onItemClick(v,Q().d(),action.getVideourl());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. UP notifies onHeaderClick but returns false, so the
        // key still propagates. LEFT and RIGHT return whatever FocusNavigator reports, which
        // decides whether the key is consumed.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (callback.getListener() != null) {
                            callback.getListener().onHeaderClick();
                        }
                        return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return FocusNavigator.moveFocusToPrevious2(a);
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return FocusNavigator.moveFocusToNext2(a);
                    default:
                        return false;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * Both focus gain and focus loss are passed to FocusAnimator together with the holder's field
     * a.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusAnimator.animateFocus(a, hasFocus);
    }
}
