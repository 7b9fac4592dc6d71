/*
 * Adapts HqPlayerView's state hooks to simpler ones for a widget whose overlays come from its own
 * layouts; it turns off the base control and loading layers by returning 0 for both. A main-thread
 * Handler drives the progress ticks: playing states start them, while pausing, seeking,
 * completion, error, stop, release and detaching stop them. Seeks go through the seekTo override,
 * which picks the seeking state from a flag that prepareSeeking sets.
 */
package com.dalsaria.hqplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.view.HqPlayerView;

/**
 * Full-screen video widget with its own overlay layout (getLayoutId, inflated into the view) and
 * one hook per player state. While the video plays, onProgressUpdate runs every half second.
 * A seek chosen with the seek overlay goes prepareSeeking, refreshSeekingShow while it is being
 * adjusted, then seekTo.
 */
public abstract class BaseVideoView extends HqPlayerView {

    /**
     * Message code used only for the progress tick; startProgress and stopProgress remove pending
     * ticks by this code.
     */
    private static final int MSG_PROGRESS = 364;
    private static final int PROGRESS_INTERVAL_MS = 500;
    /**
     * Step of one seek key press, in ms, handed to onProgressUpdate.
     */
    private static final int SEEK_STEP_MS = 15000;

    /**
     * Set by prepareSeeking and consumed by the next seekTo, so only the one seek after the call
     * is reported as SEEKING_SHOW.
     */
    private boolean seekPrepared;

    /**
     * Each tick calls onProgressUpdate and posts the next one 500 ms later, so ticks go on until
     * stopProgress removes the pending message; other message codes are left to the default
     * handling.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != MSG_PROGRESS) {
                return false;
            }
            onProgressUpdate(SEEK_STEP_MS);
            handler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
            return true;
        }
    });

    public BaseVideoView(Context context) {
        super(context);
        setUpViews();
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews();
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpViews();
    }

    private void setUpViews() {
        // init runs first, so the render view and base layers come before the inflated overlays in
        // child order and the overlays draw above the video.
        init();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (getLayoutId() != 0) {
            inflater.inflate(getLayoutId(), this, true);
        }
        if (getExtraLayoutId() != 0) {
            inflater.inflate(getExtraLayoutId(), this, true);
        }
        initView();
    }

    /**
     * Overlay layout inflated into this view, or 0.
     */
    protected abstract int getLayoutId();

    /**
     * Second layout inflated above the first, or 0.
     */
    protected abstract int getExtraLayoutId();

    /**
     * Runs once the layouts are inflated; subclasses look up their views here.
     */
    public void initView() {
    }

    protected abstract void onIdle();

    protected abstract void onPreparing();

    protected abstract void onPrepared();

    /**
     * Playback started, or went on after a seek or buffering.
     */
    protected abstract void onPlaying();

    protected abstract void onPlayingShow();

    /**
     * Playback went on after a pause.
     */
    protected abstract void onResumed();

    protected abstract void onPaused();

    protected abstract void onBuffering();

    protected abstract void onBufferingEnd();

    protected abstract void onSeekingShow();

    protected abstract void onSeekingClear();

    protected abstract void onSeekingBuffering();

    protected abstract void onCompleted();

    protected abstract void onError();

    /**
     * Current position and duration can be read here; seekEveryTime is the step of one seek key
     * press in ms.
     */
    protected abstract void onProgressUpdate(int seekEveryTime);

    public void setVideoUrl(String url) {
        play(url);
    }

    public void stop() {
        stopPlay();
    }

    public void resume() {
        resumePlay();
    }

    /**
     * Holds the progress updates so an overlay can pick a seek target; the next seekTo reports
     * PLAYER_STATE_SEEKING_SHOW.
     */
    public void prepareSeeking() {
        stopProgress();
        seekPrepared = true;
    }

    /**
     * Keeps the seek overlay up while its target changes.
     */
    public void refreshSeekingShow() {
        // Calls the hook directly, with no state change, so the player state and the previous
        // state stay as they were.
        stopProgress();
        onSeekingShow();
    }

    @Override
    public void seekTo(long position) {
        PlayerState seekingState = seekPrepared
                ? PlayerState.PLAYER_STATE_SEEKING_SHOW : PlayerState.PLAYER_STATE_SEEKING_CLEAR;
        // Cleared before the seek, so a later seek without prepareSeeking reports SEEKING_CLEAR; a
        // seek the base ignores because the video is not prepared still uses up the flag.
        seekPrepared = false;
        seekTo(position, seekingState);
    }

    @Override
    protected int getControlLayoutId() {
        // Returning 0 means the base adds no control layer, so startPlayback reports PLAYING_CLEAR
        // directly and onPlayingShow runs only if a subclass gives a control layout again.
        return 0;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void onStateIdle() {
        onIdle();
    }

    @Override
    protected void onStatePreparing() {
        onPreparing();
    }

    @Override
    protected void onStatePrepared() {
        onPrepared();
    }

    @Override
    protected void onStatePlayingShow() {
        startProgress();
        onPlayingShow();
    }

    @Override
    protected void onStatePlayingClear() {
        startProgress();
        // Example: resumePlay from PAUSED gives PLAYING_CLEAR with previous state PAUSED, so
        // onResumed runs; coming back from a seek or from buffering leaves a seeking or
        // BUFFERING_END previous state, so onPlaying runs.
        if (getPreviousState() == PlayerState.PLAYER_STATE_PAUSED) {
            onResumed();
        } else {
            onPlaying();
        }
    }

    @Override
    protected void onStatePaused() {
        stopProgress();
        onPaused();
    }

    @Override
    protected void onStateBufferingStart() {
        onBuffering();
    }

    @Override
    protected void onStateBufferingEnd() {
        onBufferingEnd();
    }

    @Override
    protected void onStateSeekStart() {
        stopProgress();
        // getPlayerState already holds the new state here, because setPlayerState stores it before
        // the hooks run.
        switch (getPlayerState()) {
            case PLAYER_STATE_SEEKING_SHOW:
                onSeekingShow();
                break;
            case PLAYER_STATE_SEEKING_BUFFERING:
                onSeekingBuffering();
                break;
            default:
                onSeekingClear();
                break;
        }
    }

    /**
     * The overlay shows the position reached at once, before the next progress tick.
     */
    @Override
    protected void onStateSeekEnd() {
        // HqPlayerView calls this while the state is still a seeking one, just before it goes back
        // to the saved playing or paused state.
        onProgressUpdate(SEEK_STEP_MS);
    }

    @Override
    protected void onStateCompleted() {
        stopProgress();
        onCompleted();
    }

    @Override
    protected void onStateError() {
        stopProgress();
        onError();
    }

    @Override
    protected void onStateReleased() {
        stopProgress();
    }

    @Override
    protected void onStateReset() {
        stopProgress();
        // A stopped player shows the idle overlay, and the ticks stop because getCurrentPosition
        // no longer moves.
        onIdle();
    }

    /**
     * onError has already run for the state; the code itself is not shown.
     */
    @Override
    protected void onPlayError(int playError) {
    }

    private void startProgress() {
        // Removing first keeps a single chain of ticks: a second call, for example on attach while
        // already playing, does not double the rate.
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    private void stopProgress() {
        handler.removeMessages(MSG_PROGRESS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the ticks stopped on detach; isPlaying asks MediaPlayer, so a paused video does
        // not start them.
        if (isPlaying()) {
            startProgress();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgress();
    }
}
