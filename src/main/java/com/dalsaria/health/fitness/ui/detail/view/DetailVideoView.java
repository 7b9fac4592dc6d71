/*
 * Extends FitVideoView only to watch player states. Every change still reaches the base first, and
 * only the error state also calls the registered listener.
 */
package com.dalsaria.health.fitness.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.health.fitness.control.view.FitVideoView;
import com.dalsaria.hqplayer.constant.PlayerState;

/**
 * Preview player at the top of the theme detail page. It plays in place and goes fullscreen on
 * demand (setFullscreen); a failed video is reported to the listener.
 */
public class DetailVideoView extends FitVideoView {

    public interface OnDetailVideoViewListener {
        void onVideoError();
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null turns the callback
     * off.
     */
    private OnDetailVideoViewListener detailListener;

    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDetailVideoViewListener(OnDetailVideoViewListener listener) {
        this.detailListener = listener;
    }

    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        // The listener runs after the base has handled the error, and is skipped when none is set.
        if (playerState == PlayerState.PLAYER_STATE_ERROR && detailListener != null) {
            detailListener.onVideoError();
        }
    }
}
