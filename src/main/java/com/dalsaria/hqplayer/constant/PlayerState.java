/*
 * Lists the states HqPlayerView reports through onPlayerStateChanged. PLAYER_STATE_STOPPED reaches
 * subclasses as onStateReset, and after a seek or buffering the view goes back to the playing or
 * paused state it held before.
 */
package com.dalsaria.hqplayer.constant;

/**
 * States a player view goes through. PLAYING_SHOW plays with the control layer shown,
 * PLAYING_CLEAR without it. The SEEKING states last until the player reports the seek done:
 * SEEKING_SHOW for a seek chosen with the seek overlay, SEEKING_CLEAR for one without it, and
 * SEEKING_BUFFERING while a seek waits for data. BUFFERING_END is passed through on the way back to
 * the state before buffering.
 */
public enum PlayerState {
    PLAYER_STATE_IDLE,
    PLAYER_STATE_PREPARING,
    PLAYER_STATE_PREPARED,
    PLAYER_STATE_PLAYING_SHOW,
    PLAYER_STATE_PLAYING_CLEAR,
    PLAYER_STATE_PAUSED,
    PLAYER_STATE_BUFFERING_START,
    PLAYER_STATE_BUFFERING_END,
    PLAYER_STATE_SEEKING_SHOW,
    PLAYER_STATE_SEEKING_CLEAR,
    PLAYER_STATE_SEEKING_BUFFERING,
    PLAYER_STATE_COMPLETED,
    PLAYER_STATE_ERROR,
    /**
     * Entered by stopPlay; the url and the position reached survive it.
     */
    PLAYER_STATE_STOPPED,
    PLAYER_STATE_RELEASED
}
