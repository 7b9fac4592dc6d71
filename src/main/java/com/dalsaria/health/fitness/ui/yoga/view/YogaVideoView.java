/*
 * Full-screen yoga video view built on BaseVideoView. The base class drives playback and calls the
 * state hooks here, which show or hide a status icon group, a bottom progress group and a looping
 * loading animation. Touches go through a GestureDetector: a horizontal fling moves the seek bar
 * and then seeks to its progress, while a release without a fling toggles between pause and
 * resume. The seek bar holds positions that formatTime reads as milliseconds, its max is reset
 * from the duration on each progress update, and its listener slides a position label along the
 * bar. Some player states are also forwarded to an optional PlaybackStateListener.
 */
package com.dalsaria.health.fitness.ui.yoga.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitSeekBar;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.GonLottieAnimationView;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.video.BaseVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class YogaVideoView extends BaseVideoView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set by a fling and cleared on the next ACTION_DOWN. It picks the larger 50000 seek step and
     * stops ACTION_UP from toggling pause; it stays set after the touch ends, so later fastForward
     * or rewind calls also use the large step.
     */
    private boolean seeking;
    private PlaybackStateListener listener;
    /**
     * Built when the field initialisers run, after the base constructor returns, and fed every
     * touch in onTouch.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new SeekGestureListener());
    private GonLottieAnimationView loadingView;
    private Group statusGroup;
    private View statusIcon;
    private Group bottomGroup;
    private FitSeekBar progressBar;
    private FitTextView durationText;
    private FitTextView currentPosText;
    private FitTextView currentTimeText;
    /**
     * Both are created lazily by formatTime and reused on every call.
     */
    private SimpleDateFormat timeFormat;
    private Date dateBuffer;

    public YogaVideoView(Context context) {
        super(context);
    }

    public YogaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YogaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_yoga_fullscreen;
    }

    @Override
    protected int getExtraLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        // The view listens to its own touches so that onTouch can feed the gesture detector.
        setOnTouchListener(this);
        statusGroup = findViewById(R.id.layout_yoga_fullscreen_status_group);
        statusIcon = findViewById(R.id.layout_yoga_fullscreen_status_icon_view);
        statusIcon.setOnClickListener(this);
        bottomGroup = findViewById(R.id.layout_yoga_fullscreen_bottom_group);
        progressBar = findViewById(R.id.layout_yoga_fullscreen_seek_bar);
        progressBar.setOnSeekBarChangeListener(this);
        durationText = findViewById(R.id.layout_yoga_fullscreen_duration_tv);
        currentPosText = findViewById(R.id.layout_yoga_fullscreen_current_pos_tv);
        currentTimeText = findViewById(R.id.layout_yoga_fullscreen_current_time_tv);
        loadingView = findViewById(R.id.view_fullscreen_video_loading_view);
    }

    @Override
    protected void onPlaying() {
        // While playing, both overlays and the loading animation are hidden.
        statusGroup.setVisibility(View.GONE);
        bottomGroup.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    protected void onPlayingShow() {
    }

    @Override
    protected void onResumed() {
        statusGroup.setVisibility(View.GONE);
        // Replaces the play image that onPaused put on the icon, while the group stays hidden.
        statusIcon.setBackgroundResource(R.drawable.icon_play_in_pause);
        bottomGroup.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    protected void onIdle() {

    }

    @Override
    protected void onPreparing() {
        statusGroup.setVisibility(View.GONE);
        bottomGroup.setVisibility(View.GONE);
        showLoading();
    }

    @Override
    protected void onBuffering() {
        showLoading();
    }

    @Override
    protected void onBufferingEnd() {

    }

    @Override
    protected void onPrepared() {

    }

    @Override
    protected void onSeekingClear() {
        statusGroup.setVisibility(View.GONE);
        bottomGroup.setVisibility(View.GONE);
        showLoading();
    }

    @Override
    protected void onSeekingShow() {

    }

    @Override
    protected void onSeekingBuffering() {
        // During a seek the bottom bar stays visible with the total time, and the loader covers
        // the buffering.
        statusGroup.setVisibility(View.GONE);
        bottomGroup.setVisibility(View.VISIBLE);
        durationText.setText(formatTime(getDuration()));
        showLoading();
    }

    @Override
    protected void onCompleted() {

    }

    @Override
    protected void onPaused() {
        // Pausing shows both overlays with the play icon, the total time and the paused position,
        // all formatted by formatTime.
        statusIcon.setBackgroundResource(R.drawable.ic_play_big);
        statusGroup.setVisibility(View.VISIBLE);
        bottomGroup.setVisibility(View.VISIBLE);
        durationText.setText(formatTime(getDuration()));
        currentTimeText.setText(formatTime(getCurrentPosition()));
        hideLoading();
    }

    @Override
    protected void onError() {

    }

    @Override
    protected void onProgressUpdate(int seekEveryTime) {
        // The range is reset from the duration on every update, so a duration that only becomes
        // known later is still picked up. seekEveryTime sets how far one arrow-key press moves the
        // bar.
        progressBar.setMax((int) getDuration());
        progressBar.setProgress((int) getCurrentPosition());
        progressBar.setKeyProgressIncrement(seekEveryTime);
    }

    @Override
    public void onPlayerStateChanged(PlayerState state) {
        // The base class handles the state first. Only completed, prepared, playing-clear and
        // paused are forwarded, and nothing is forwarded when no listener is set.
        super.onPlayerStateChanged(state);
        if (null == listener) {
            return;
        }
        switch (state) {
            case PLAYER_STATE_COMPLETED:
                listener.onPlaybackCompleted();
                break;
            case PLAYER_STATE_PREPARED:
                listener.onPrepared();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                listener.onPlaying();
                break;
            case PLAYER_STATE_PAUSED:
                listener.onPaused();
                break;
            default:
                break;
        }
    }

    public void seekToProgress() {
        // Seeks to whatever the bar shows now, so it follows fastForward or rewind once they have
        // moved the bar.
        seekTo((long) progressBar.getProgress());
    }

    /**
     * 前进
     */
    public void fastForward() {
        // prepareSeeking runs before the state check. If the state is already SEEKING_SHOW,
        // refreshSeekingShow is called; otherwise the forward icon and both groups are shown.
        prepareSeeking();
        if (getPlayerState() == PlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {
            statusIcon.setBackgroundResource(R.drawable.ic_forward);
            statusGroup.setVisibility(View.VISIBLE);
            bottomGroup.setVisibility(View.VISIBLE);
            durationText.setText(formatTime(getDuration()));
        }
        // The step is 50000 after a fling and 15000 otherwise. setProgress clamps to 0..max, so a
        // fling from 590000 on a 600000 bar lands on 600000.
        if (seeking) {
            progressBar.setProgress(progressBar.getProgress() + 50000);
        } else {
            progressBar.setProgress(progressBar.getProgress() + 15000);
        }
    }

    /**
     * 后退
     */
    public void rewind() {
        prepareSeeking();
        if (getPlayerState() == PlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {
            statusIcon.setBackgroundResource(R.drawable.ic_backward);
            statusGroup.setVisibility(View.VISIBLE);
            bottomGroup.setVisibility(View.VISIBLE);
            durationText.setText(formatTime(getDuration()));
        }
        // Same steps backwards; a 15000 step from 10000 clamps to 0.
        if (seeking) {
            progressBar.setProgress(progressBar.getProgress() - 50000);
        } else {
            progressBar.setProgress(progressBar.getProgress() - 15000);
        }
    }

    public void setOnVideoViewListener(PlaybackStateListener listener) {
        this.listener = listener;
    }

    class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // seeking is set before fastForward or rewind runs, so a fling always uses the 50000
            // step. A horizontal move of more than 100 pixels picks the direction: from x=200 to
            // x=350 is +150, which fast-forwards. Returning true consumes the fling whatever its
            // direction.
            seeking = true;
            if (e2.getX() - e1.getX() > 100) {
                fastForward();
                seekToProgress();
            } else if (e1.getX() - e2.getX() > 100) {
                rewind();
                seekToProgress();
            } else if (e2.getY() - e1.getY() > 100) {

            } else if (e1.getY() - e2.getY() > 100) {

            }
            return true;
        }
    }

    /**
     * Callbacks for the forwarded player states and for every touch release.
     */
    public interface PlaybackStateListener {
        void onPlaybackCompleted();

        void onTouchReleased();

        void onPrepared();

        void onPlaying();

        void onPaused();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees each event before the switch, so on ACTION_UP a fling has already set
        // seeking. The pause toggle below is then skipped, and a fling only resumes a paused
        // video.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                seeking = false;
                break;
            case MotionEvent.ACTION_UP:
                if (seeking) {
                    if (getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                        resume();
                    }
                } else if (getPlayerState() == PlayerState.PLAYER_STATE_PLAYING_CLEAR
                        || getPlayerState() == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
                    pause();
                } else if (getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                    resume();
                }
                // Every release is reported, after a fling or a tap alike.
                if (this.listener != null) {
                    this.listener.onTouchReleased();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // A zero max, as before the duration is known, is treated as 1 so the division below
        // cannot divide by zero.
        if (max == 0) {
            max = 1;
        }
        // The thumb's pixel offset along the bar, multiplied as a long so width times position
        // cannot overflow an int. With width 1000, progress 30000 and max 120000 the offset is
        // 250.
        int i = (int) ((long) seekBar.getMeasuredWidth() * progress / max);
        // The bar's left edge minus half the label's width, both converted from screen pixels to
        // design-width units, puts the label's centre on the start of the bar. When the result is
        // 0, a fixed margin of 119 is used instead.
        int temp = (seekBar.getLeft() * ScreenAdapter.getInstance().getDesignWidth() / ScreenAdapter.getInstance().getScreenWidth())
                - (currentPosText.getMeasuredWidth() * ScreenAdapter.getInstance().getDesignWidth() / ScreenAdapter.getInstance().getScreenWidth() / 2);
        int initMargin = temp == 0 ? 119 : temp;
        currentPosText.setGonMarginLeft(i + initMargin);
        currentPosText.setText(formatTime(progress));
    }

    private String formatTime(long timeStamp) {
        if (dateBuffer == null) {
            dateBuffer = new Date();
        }
        // The format is mm:ss in UTC, so a millisecond count prints as minutes and seconds with no
        // time-zone shift; 95000 prints as 01:35.
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        dateBuffer.setTime(timeStamp);
        return timeFormat.format(dateBuffer);
    }

    @Override
    public void onStartTrackingTouch(SeekBar progressBar) {
        // Every ancestor is told not to intercept touches, so an enclosing view cannot take over a
        // thumb drag. Pending messages with what 364 are then removed from the inherited handler.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (null != handler) {
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar progressBar) {
        int progress = progressBar.getProgress();
        // Releasing exactly at the end seeks 5000 short of it instead: with a 600000 duration the
        // seek goes to 595000. Any other position is sought as it stands.
        if (progress == getDuration()) {
            progress -= 5000;
            seekTo((long) progress);
        } else {
            seekTo((long) progress);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the centre icon pauses from either playing state and resumes from paused; other
        // states ignore the click.
        if (v.getId() == R.id.layout_yoga_fullscreen_status_icon_view) {
            switch (getPlayerState()) {
                case PLAYER_STATE_PLAYING_CLEAR:
                case PLAYER_STATE_PLAYING_SHOW:
                    pause();
                    break;
                case PLAYER_STATE_PAUSED:
                    resume();
                    break;
                default:
            }
        }
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }

    private void showLoading() {
        // The animation file is set again and restarted on every call, and it loops until
        // hideLoading stops it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.getAnimation();
        loadingView.setAnimation("loading.json");
        loadingView.setRepeatCount(ValueAnimator.INFINITE);
        loadingView.playAnimation();
    }

    private void hideLoading() {
        // The animation is cancelled only while it is running, so hideLoading can be called
        // repeatedly, as several state hooks do.
        if (loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
        loadingView.setVisibility(View.GONE);
    }
}
