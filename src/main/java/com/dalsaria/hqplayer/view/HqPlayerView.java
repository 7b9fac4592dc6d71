/*
 * Drives one MediaPlayer per opened video and maps its callbacks onto PlayerState: play or
 * startPlay opens the url and prepares it asynchronously, handlePrepared starts it when asked, and
 * seeks and buffering save a resumeState that returnTo restores once MediaPlayer reports them
 * done. Every change goes through setPlayerState, which records the previous state and calls
 * onPlayerStateChanged, where layer visibility and the onState hook are applied. closePlayer is
 * the one place a player is torn down and unregistered from HqPlayerConfig, and open, stop, error
 * and release all use it. Fullscreen saves the old parent, index and layout so exitFullscreen can
 * put the view back.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.constant.RenderViewType;
import com.dalsaria.hqplayer.viewtree.ViewReparenter;

import java.io.IOException;

/**
 * Player widget: plays a URL or file path through android.media.MediaPlayer onto a
 * SurfaceVideoView or TextureVideoView (HqPlayerConfig decides which), reports every state change
 * through onPlayerStateChanged and the onState hooks, and can move itself over the whole window
 * and back (setFullscreen). Subclasses may give a control layer, shown for a while when playback
 * starts and while paused, and a loading layer, shown while preparing, buffering or seeking.
 * init() must run once after construction; subclasses call it from their constructors.
 */
public abstract class HqPlayerView extends RelativeLayout {

    /**
     * How long the control layer stays up after playback starts, in ms.
     */
    private static final int CONTROL_SHOW_MS = 3000;

    /**
     * Chosen once in init from HqPlayerConfig; changing the config later does not replace it.
     */
    private PlayerView renderView;
    /**
     * Last surface the render view reported, or null; openVideo attaches it to a new player, and
     * the surface listener moves it to the current one.
     */
    private Surface surface;
    private View controlView;
    private View loadingView;

    private MediaPlayer mediaPlayer;
    /**
     * True only between handlePrepared and closePlayer; control calls check it because MediaPlayer
     * rejects start, pause and seekTo before it is prepared.
     */
    private boolean prepared;
    /**
     * Set by play, and by startPlay during preparation; cleared by pause and startPlayback.
     * handlePrepared starts the video only while it is set.
     */
    private boolean startWhenPrepared;
    private String videoUrl;
    /**
     * Taken from MediaPlayer once prepared; 0 from play until then.
     */
    private long duration;
    /**
     * Last reported video size, kept so onSizeChanged can fit the render view once this view has
     * been measured.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Position kept when the player is stopped, so getCurrentPosition still reports it.
     */
    private long stoppedPosition;

    private PlayerState playerState = PlayerState.PLAYER_STATE_IDLE;
    private PlayerState previousState = PlayerState.PLAYER_STATE_IDLE;
    /**
     * Playing or paused state to return to after a seek or buffering.
     */
    private PlayerState resumeState;

    private boolean fullscreen;
    /**
     * True when enterFullscreen moved the view through ViewReparenter, so exitFullscreen must use
     * the same route back.
     */
    private boolean reparented;
    /**
     * Parent, child index, layout params and ViewReparenter snapshot saved by enterFullscreen;
     * they hold values only while fullscreen and are cleared on exit.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private ViewReparenter.LayoutSnapshot normalSnapshot;

    /**
     * Posted by startPlayback; it drops the control layer only if the video is still in
     * PLAYING_SHOW, so a pause, seek or error within the delay leaves the state alone.
     */
    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            if (playerState == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
                setPlayerState(PlayerState.PLAYER_STATE_PLAYING_CLEAR);
            }
        }
    };

    public HqPlayerView(Context context) {
        super(context);
    }

    public HqPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HqPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the render view and the control and loading layers. A second call does nothing.
     */
    public void init() {
        // renderView doubles as the done flag and stays set after release, so init cannot rebuild
        // a released view.
        if (renderView != null) {
            return;
        }
        if (HqPlayerConfig.getInstance().getRenderViewType() == RenderViewType.SURFACE_VIEW) {
            renderView = new SurfaceVideoView(getContext());
        } else {
            renderView = new TextureVideoView(getContext());
        }
        renderView.setSurfaceListener(new SurfaceListener() {
            @Override
            public void onSurfaceCreated(Surface created) {
                // A surface created while no player is open is kept here and attached by the next
                // openVideo.
                surface = created;
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(created);
                }
            }

            @Override
            public void onSurfaceSizeChanged(Surface changed, int width, int height) {
            }

            @Override
            public void onSurfaceUpdated(Surface updated) {
            }

            @Override
            public boolean onSurfaceDestroyed(Surface destroyed) {
                // The player keeps playing without a picture until a new surface comes.
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface = null;
                return true;
            }
        });
        // The layers are added after attachTo, so they follow anything it adds in child order and
        // draw above it.
        renderView.attachTo(this);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (getControlLayoutId() != 0) {
            controlView = inflater.inflate(getControlLayoutId(), this, false);
            controlView.setVisibility(GONE);
            addView(controlView);
        }
        if (getLoadingLayoutId() != 0) {
            loadingView = inflater.inflate(getLoadingLayoutId(), this, false);
            loadingView.setVisibility(GONE);
            addView(loadingView);
        }
    }

    /**
     * Layout of the control layer, or 0 for none.
     */
    protected abstract int getControlLayoutId();

    /**
     * Layout of the loading layer, or 0 for none.
     */
    protected abstract int getLoadingLayoutId();

    protected abstract void onStateIdle();

    protected abstract void onStatePreparing();

    protected abstract void onStatePrepared();

    protected abstract void onStatePlayingShow();

    protected abstract void onStatePlayingClear();

    protected abstract void onStatePaused();

    protected abstract void onStateBufferingStart();

    protected abstract void onStateBufferingEnd();

    protected abstract void onStateSeekStart();

    protected abstract void onStateSeekEnd();

    protected abstract void onStateCompleted();

    protected abstract void onStateError();

    protected abstract void onStateReleased();

    protected abstract void onStateReset();

    /**
     * The MediaPlayer error code (MediaPlayer.MEDIA_ERROR_*) behind a PLAYER_STATE_ERROR.
     */
    protected abstract void onPlayError(int playError);

    /**
     * Opens the video and starts it as soon as it is prepared. Any video playing before is
     * closed.
     */
    public void play(String url) {
        // Clears everything tied to the previous video, so getDuration and getCurrentPosition
        // report 0 until the new one is prepared.
        videoUrl = url;
        stoppedPosition = 0;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        startWhenPrepared = true;
        openVideo();
    }

    /**
     * Starts a prepared video, or makes a preparing one start when ready. Without a player the
     * last url is opened again.
     */
    public void startPlay() {
        if (mediaPlayer == null) {
            // After stopPlay or an error this reopens the url from the start, because play resets
            // the kept position to 0.
            if (videoUrl != null) {
                play(videoUrl);
            }
            return;
        }
        if (!prepared) {
            // The video then starts in handlePrepared instead.
            startWhenPrepared = true;
            return;
        }
        startPlayback();
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer == null || !prepared) {
            return;
        }
        // A seek or buffering under way counts as playing when it will go on playing.
        boolean waiting = isSeekingState(playerState) || playerState == PlayerState.PLAYER_STATE_BUFFERING_START;
        // Example: in SEEKING_CLEAR after a seek made while playing, resumeState is PLAYING_CLEAR,
        // so the video pauses now; in PREPARED or COMPLETED nothing happens beyond clearing
        // startWhenPrepared.
        if (!isPlayingState(playerState) && !(waiting && resumeState == PlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
            return;
        }
        mediaPlayer.pause();
        resumeState = PlayerState.PLAYER_STATE_PAUSED;
        setPlayerState(PlayerState.PLAYER_STATE_PAUSED);
    }

    public void resumePlay() {
        // Only PAUSED resumes; a completed or merely prepared video needs startPlay, and a seek
        // from COMPLETED leaves the view PAUSED, so this works after it.
        if (mediaPlayer != null && prepared && playerState == PlayerState.PLAYER_STATE_PAUSED) {
            startPlayback();
        }
    }

    /**
     * Closes the player but keeps the url and the position reached, so the video can be played
     * again.
     */
    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        // Read before closePlayer, which clears prepared and makes getCurrentPosition fall back to
        // this field.
        stoppedPosition = getCurrentPosition();
        closePlayer();
        setPlayerState(PlayerState.PLAYER_STATE_STOPPED);
    }

    /**
     * Closes the player and the render view for good.
     */
    public void release() {
        // Works with no player open as well; the render view is released and RELEASED is reported
        // either way.
        closePlayer();
        if (renderView != null) {
            renderView.release();
        }
        setPlayerState(PlayerState.PLAYER_STATE_RELEASED);
    }

    public void seekTo(long position) {
        seekTo(position, PlayerState.PLAYER_STATE_SEEKING_CLEAR);
    }

    /**
     * Seeks a prepared video; seekingState is reported until the player has finished the seek.
     */
    protected void seekTo(long position, PlayerState seekingState) {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        // resumeState is taken only when a seek starts from a settled state, so a second seek
        // during a seek or buffering keeps the first target; example: playing, seek, seek again
        // still returns to PLAYING_CLEAR.
        if (!isSeekingState(playerState) && playerState != PlayerState.PLAYER_STATE_BUFFERING_START) {
            // A finished video sought back waits, paused, at the new position.
            resumeState = isPlayingState(playerState) ? PlayerState.PLAYER_STATE_PLAYING_CLEAR
                    : playerState == PlayerState.PLAYER_STATE_PREPARED ? PlayerState.PLAYER_STATE_PREPARED
                    : PlayerState.PLAYER_STATE_PAUSED;
        }
        // MediaPlayer takes an int of ms, so positions above Integer.MAX_VALUE wrap when narrowed.
        mediaPlayer.seekTo((int) position);
        setPlayerState(seekingState);
    }

    public boolean isPlaying() {
        // Asks MediaPlayer itself rather than reading playerState.
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        // 0 after play and during preparation, the kept position after stopPlay.
        return stoppedPosition;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Shows the layers that belong to the state, then runs its hook. Subclasses overriding this
     * call super first.
     */
    public void onPlayerStateChanged(PlayerState state) {
        // Layers are set before the hook runs, so if a hook changes the state again, the layers of
        // that newer state are the ones left.
        if (controlView != null) {
            controlView.setVisibility(state == PlayerState.PLAYER_STATE_PLAYING_SHOW
                    || state == PlayerState.PLAYER_STATE_PAUSED ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            // Example: a seek from paused hides the control layer and shows the loading layer
            // until returnTo reports PAUSED again.
            loadingView.setVisibility(state == PlayerState.PLAYER_STATE_PREPARING
                    || state == PlayerState.PLAYER_STATE_BUFFERING_START
                    || isSeekingState(state) ? VISIBLE : GONE);
        }
        switch (state) {
            case PLAYER_STATE_IDLE:
                onStateIdle();
                break;
            case PLAYER_STATE_PREPARING:
                onStatePreparing();
                break;
            case PLAYER_STATE_PREPARED:
                onStatePrepared();
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                onStatePlayingShow();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                onStatePlayingClear();
                break;
            case PLAYER_STATE_PAUSED:
                onStatePaused();
                break;
            case PLAYER_STATE_BUFFERING_START:
                onStateBufferingStart();
                break;
            case PLAYER_STATE_BUFFERING_END:
                onStateBufferingEnd();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
            case PLAYER_STATE_SEEKING_CLEAR:
            case PLAYER_STATE_SEEKING_BUFFERING:
                onStateSeekStart();
                break;
            case PLAYER_STATE_COMPLETED:
                onStateCompleted();
                break;
            case PLAYER_STATE_ERROR:
                onStateError();
                break;
            case PLAYER_STATE_STOPPED:
                onStateReset();
                break;
            case PLAYER_STATE_RELEASED:
                onStateReleased();
                break;
        }
    }

    /**
     * State before the current one.
     */
    protected PlayerState getPreviousState() {
        return previousState;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Moves the view over the whole window, or back to where it was. When the current parent and
     * the first child of android.R.id.content are ChildContainers, ViewReparenter moves it without
     * taking it off the window, so the picture goes on; otherwise it is removed and added to
     * android.R.id.content, and the player goes on with a new surface.
     */
    public void setFullscreen(boolean fullscreen) {
        // A repeated request is ignored, so the saved normal place is never overwritten while
        // fullscreen.
        if (fullscreen == this.fullscreen) {
            return;
        }
        if (fullscreen) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    private void enterFullscreen() {
        ViewParent parent = getParent();
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        // Without a ViewGroup parent or a content view nothing moves and fullscreen stays false.
        if (!(parent instanceof ViewGroup) || content == null) {
            return;
        }
        normalParent = (ViewGroup) parent;
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        // Saved before the move, because indexOfChild and getLayoutParams describe the old place
        // only until the view leaves it.
        normalSnapshot = ViewReparenter.snapshotLayout(this);
        reparented = ViewReparenter.canReparent(this);
        if (reparented) {
            ViewReparenter.reattachToRoot(this);
            // The params are widened in place after the move, whatever parent the view has now.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (lp instanceof MarginLayoutParams) {
                ((MarginLayoutParams) lp).setMargins(0, 0, 0, 0);
            }
        } else {
            normalParent.removeView(this);
            // A new params object is used, so normalParams is left as it was for the way back.
            content.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        fullscreen = true;
        // The old parent is laid out again too, so the space the view left is taken up.
        relayout(normalParent);
    }

    private void exitFullscreen() {
        ViewGroup fullParent = (ViewGroup) getParent();
        if (reparented) {
            ViewReparenter.reparentView(this, normalParent, normalIndex, normalSnapshot);
        } else {
            if (fullParent != null) {
                fullParent.removeView(this);
            }
            // The index is clamped because the parent may have fewer children by now; example:
            // saved index 3 with 2 children left puts the view at 2, the end.
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        }
        fullscreen = false;
        relayout(fullParent);
        // Cleared so the old parent and its params are not held once back in place.
        normalParent = null;
        normalParams = null;
        normalSnapshot = null;
    }

    /**
     * Detaching and attaching through ViewReparenter lays nothing out by itself.
     */
    private void relayout(ViewGroup formerParent) {
        requestLayout();
        invalidate();
        if (formerParent != null) {
            formerParent.requestLayout();
            formerParent.invalidate();
        }
    }

    private void openVideo() {
        // Any earlier player is closed and unregistered first, so one view never holds two.
        closePlayer();
        if (videoUrl == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                handlePrepared(mp);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                removeCallbacks(hideControls);
                setPlayerState(PlayerState.PLAYER_STATE_COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handleError(what);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return handleInfo(what);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Ignored when the state moved on during the seek, for example to PAUSED through
                // pause or to ERROR, so neither onStateSeekEnd nor returnTo runs.
                if (isSeekingState(playerState)) {
                    onStateSeekEnd();
                    returnTo(resumeState);
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                fitVideo(width, height);
            }
        });
        mediaPlayer.setLooping(HqPlayerConfig.getInstance().getLoopCount() > 1);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        // Registered before setDataSource so the failure path, which goes through closePlayer,
        // unregisters it again.
        HqPlayerConfig.getInstance().onPlayerOpened(this);
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // handleError closes the player and reports ERROR; returning here skips the PREPARING
            // state.
            handleError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            return;
        }
        setPlayerState(PlayerState.PLAYER_STATE_PREPARING);
    }

    private void handlePrepared(MediaPlayer mp) {
        prepared = true;
        duration = mp.getDuration();
        fitVideo(mp.getVideoWidth(), mp.getVideoHeight());
        setPlayerState(PlayerState.PLAYER_STATE_PREPARED);
        // The PREPARED hook runs first and may pause, stop or open another video; this check makes
        // sure the start is still wanted and still meant for this player.
        if (startWhenPrepared && mediaPlayer == mp && playerState == PlayerState.PLAYER_STATE_PREPARED) {
            startPlayback();
        }
    }

    private void startPlayback() {
        startWhenPrepared = false;
        mediaPlayer.start();
        // Any earlier hide timer is dropped so the control layer gets a full 3000 ms from this
        // start.
        removeCallbacks(hideControls);
        if (controlView != null) {
            postDelayed(hideControls, CONTROL_SHOW_MS);
            setPlayerState(PlayerState.PLAYER_STATE_PLAYING_SHOW);
        } else {
            setPlayerState(PlayerState.PLAYER_STATE_PLAYING_CLEAR);
        }
    }

    private void handleError(int what) {
        // A broken player is closed; play or startPlay opens the url again.
        closePlayer();
        // ERROR is reported before onPlayError, so the state hooks see the error first.
        setPlayerState(PlayerState.PLAYER_STATE_ERROR);
        onPlayError(what);
    }

    private boolean handleInfo(int what) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Buffering during a seek keeps the seek's resumeState and only changes the
                // seeking state, which BaseVideoView shows through onSeekingBuffering.
                if (isSeekingState(playerState)) {
                    setPlayerState(PlayerState.PLAYER_STATE_SEEKING_BUFFERING);
                } else if (isPlayingState(playerState) || playerState == PlayerState.PLAYER_STATE_PAUSED) {
                    // Example: buffering while in PLAYING_SHOW saves PLAYING_CLEAR, so the control
                    // layer is not shown again when buffering ends.
                    resumeState = playerState == PlayerState.PLAYER_STATE_PAUSED
                            ? PlayerState.PLAYER_STATE_PAUSED : PlayerState.PLAYER_STATE_PLAYING_CLEAR;
                    setPlayerState(PlayerState.PLAYER_STATE_BUFFERING_START);
                }
                // Buffering reports in other states, such as PREPARING, are consumed without a
                // state change.
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // A BUFFERING_END during SEEKING_BUFFERING is left alone; the seek completion
                // brings the player back instead.
                if (playerState == PlayerState.PLAYER_STATE_BUFFERING_START) {
                    setPlayerState(PlayerState.PLAYER_STATE_BUFFERING_END);
                    returnTo(resumeState);
                }
                return true;
            default:
                // Other info codes are reported as not handled.
                return false;
        }
    }

    /**
     * Goes back to the playing or paused state held before a seek or buffering, unless a callback
     * already moved the player elsewhere.
     */
    private void returnTo(PlayerState state) {
        // mediaPlayer is checked because a hook run by the state change just before may have
        // stopped or reopened the player; resumeState is null before the first seek or buffering.
        if (mediaPlayer != null && state != null
                && (isSeekingState(playerState) || playerState == PlayerState.PLAYER_STATE_BUFFERING_END)) {
            setPlayerState(state);
        }
    }

    /**
     * The render view takes the video's aspect within this view; before this view has a size the
     * video size is only kept, and onSizeChanged applies it.
     */
    private void fitVideo(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // A 0 width or height, as MediaPlayer reports when there is no video track, is stored but
        // not applied.
        if (renderView != null && width > 0 && height > 0 && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            renderView.fitToVideoSize(width, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (videoWidth > 0 && videoHeight > 0) {
            // Layout params are not changed inside a layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    fitVideo(videoWidth, videoHeight);
                }
            });
        }
    }

    private void closePlayer() {
        removeCallbacks(hideControls);
        if (mediaPlayer == null) {
            return;
        }
        // The field is cleared before reset and release, so code reached in the meantime sees no
        // player, and prepared drops to false so getCurrentPosition reads stoppedPosition.
        MediaPlayer closing = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        closing.reset();
        closing.release();
        // Reached only when a player existed, so each onPlayerOpened is matched by one
        // onPlayerClosed.
        HqPlayerConfig.getInstance().onPlayerClosed(this);
    }

    private void setPlayerState(PlayerState state) {
        // No check for an unchanged state: every call reaches onPlayerStateChanged and shifts
        // previousState.
        previousState = playerState;
        playerState = state;
        onPlayerStateChanged(state);
    }

    private static boolean isPlayingState(PlayerState state) {
        return state == PlayerState.PLAYER_STATE_PLAYING_SHOW || state == PlayerState.PLAYER_STATE_PLAYING_CLEAR;
    }

    private static boolean isSeekingState(PlayerState state) {
        return state == PlayerState.PLAYER_STATE_SEEKING_SHOW || state == PlayerState.PLAYER_STATE_SEEKING_CLEAR
                || state == PlayerState.PLAYER_STATE_SEEKING_BUFFERING;
    }
}
