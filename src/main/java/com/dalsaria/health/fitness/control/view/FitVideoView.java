/*
 * A video player view that turns player state changes into three callbacks for one optional
 * listener. onPlayerStateChanged lets GonPlayerView handle each state first, then maps the error,
 * completed and two playing states onto onPlaybackError, onPlaybackCompleted and
 * onPlaybackStarted; every other state reaches no callback.
 */
package com.dalsaria.health.fitness.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.PlayerState;

public class FitVideoView extends GonPlayerView {
    public interface FitVideoViewListener {
        //播放器开始播放
        void onPlaybackStarted();
        //播放错误
        void onPlaybackError();
        //播放完成
        void onPlaybackCompleted();
    }

    /**
     * Starts as null; while it is null, state changes only go to super.
     */
    private FitVideoViewListener listener;

    /**
     * The only constructor takes attributes, matching the single constructor that GonPlayerView
     * offers.
     */
    public FitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case PLAYER_STATE_ERROR:
                if (listener != null) listener.onPlaybackError();
                break;
            case PLAYER_STATE_COMPLETED:
                if (listener != null) listener.onPlaybackCompleted();
                break;
            // Both playing states call onPlaybackStarted, so a listener can hear it more than once
            // in one playback if the player moves between them.
            case PLAYER_STATE_PLAYING_SHOW:
            case PLAYER_STATE_PLAYING_CLEAR:
                if (listener != null) listener.onPlaybackStarted();
                break;
        }
    }


    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnFitVideoViewListener(FitVideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * 0 is not a valid Android resource id, so neither this method nor getLoadingLayoutId names a
     * layout.
     */
    @Override
    protected int getControlLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingLayoutId() {
        return 0;
    }

    @Override
    protected void onStateIdle() {

    }

    @Override
    protected void onStatePreparing() {

    }

    @Override
    protected void onStatePrepared() {

    }

    @Override
    protected void onStatePlayingShow() {

    }

    @Override
    protected void onStatePlayingClear() {

    }

    @Override
    protected void onStatePaused() {

    }

    @Override
    protected void onStateBufferingStart() {

    }

    @Override
    protected void onStateBufferingEnd() {

    }

    @Override
    protected void onStateSeekStart() {

    }

    @Override
    protected void onStateSeekEnd() {

    }

    @Override
    protected void onStateCompleted() {

    }

    @Override
    protected void onStateError() {

    }

    @Override
    protected void onStateReleased() {

    }

    @Override
    protected void onStateReset() {

    }

    @Override
    protected void onPlayError(int playError) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
