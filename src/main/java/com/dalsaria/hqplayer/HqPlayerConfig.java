/*
 * One process-wide settings object, reached through getInstance, that player views read when they
 * are built (render view type) and when they open a video (loop count). It also tracks which views
 * hold an open MediaPlayer: views join in onPlayerOpened and leave in onPlayerClosed, and
 * setPlaybackEnabled walks that set to stop them.
 */
package com.dalsaria.hqplayer;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.hqplayer.constant.RenderViewType;
import com.dalsaria.hqplayer.view.HqPlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Player settings shared by every player view, read when a view creates its render view or
 * opens a video.
 */
public class HqPlayerConfig {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final HqPlayerConfig INSTANCE = new HqPlayerConfig();

    /**
     * 1 plays a video once; any larger count makes the player loop until it is stopped.
     */
    private int loopCount = 1;

    /**
     * Decoders in the order they should be tried. Every type decodes through
     * android.media.MediaPlayer here: the EXO and IJK engines are not part of this build.
     */
    private PlayerType[] playerTypes = {PlayerType.SYSTEM_PLAYER};

    private RenderViewType renderViewType = RenderViewType.TEXTURE_VIEW;

    /**
     * Views that hold an open player, weakly, so setPlaybackEnabled(false) can stop them.
     */
    private final Set<HqPlayerView> openPlayers =
            Collections.newSetFromMap(new WeakHashMap<HqPlayerView, Boolean>());

    private HqPlayerConfig() {
    }

    public static HqPlayerConfig getInstance() {
        return INSTANCE;
    }

    public int getLoopCount() {
        return loopCount;
    }

    /**
     * Read when a view opens its next video; a video that is already open keeps the looping it was
     * given.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setPlayerTypes(PlayerType[] playerTypes) {
        this.playerTypes = playerTypes;
    }

    public RenderViewType getRenderViewType() {
        return renderViewType;
    }

    /**
     * Applies to player views created afterwards.
     */
    public void setRenderViewType(RenderViewType renderViewType) {
        this.renderViewType = renderViewType;
    }

    /**
     * false stops every player that is open now. Players opened later play normally.
     */
    public void setPlaybackEnabled(boolean enabled) {
        if (enabled) {
            return;
        }
        // Iterates a copy because stopPlay closes the player, which calls onPlayerClosed and
        // removes the view from the set during the loop.
        for (HqPlayerView player : new ArrayList<>(openPlayers)) {
            player.stopPlay();
        }
    }

    public void onPlayerOpened(HqPlayerView player) {
        openPlayers.add(player);
    }

    public void onPlayerClosed(HqPlayerView player) {
        openPlayers.remove(player);
    }
}
