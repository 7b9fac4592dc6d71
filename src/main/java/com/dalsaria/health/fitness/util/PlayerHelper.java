/*
 * Maps stored or per-device choices onto the hq player's shared HqPlayerConfig singleton. The
 * setters write directly into that global config, so the values affect every player that reads it
 * afterwards.
 */
package com.dalsaria.health.fitness.util;

import android.os.Build;

import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.hqplayer.constant.RenderViewType;

public class PlayerHelper {

    private PlayerHelper() { }

    /**
     * An ordinal that matches none of the first three types, including -1 or a value past the end,
     * falls through to EXO_PLAYER.
     */
    public static PlayerType getPlayerTypeByOrdinal(int ordinal) {
        return ordinal == PlayerType.SYSTEM_PLAYER.ordinal() ? PlayerType.SYSTEM_PLAYER :
                ordinal == PlayerType.IJK_PLAYER_SOFT.ordinal() ? PlayerType.IJK_PLAYER_SOFT :
                ordinal == PlayerType.IJK_PLAYER_HARD.ordinal() ? PlayerType.IJK_PLAYER_HARD : PlayerType.EXO_PLAYER;
    }

    // These TV models fall back to the IJK soft-decoding player
    public static PlayerType getDefaultPlayerType() {
        switch (Build.MODEL) {
            case "MiTV3S":
            case "MiTV4":
            case "MiTV2-40":
                return PlayerType.IJK_PLAYER_SOFT;
            default:
                return PlayerType.SYSTEM_PLAYER;
        }
    }

    public static void setLooping(boolean looping) {
        // A looping request becomes a loop count of 9999, and otherwise a count of 1.
        HqPlayerConfig.getInstance().setLoopCount(looping ? 9999 : 1);
    }

    public static void setPlayerType(PlayerType type) {
        // Wrapping the type in a one-element array leaves the config with only this one player
        // type.
        HqPlayerConfig.getInstance().setPlayerTypes(new PlayerType[]{type});
    }

    public static void setRenderViewType(boolean surfaceView) {
        HqPlayerConfig.getInstance().setRenderViewType(surfaceView ? RenderViewType.SURFACE_VIEW : RenderViewType.TEXTURE_VIEW);
    }

    public static void stopPlayback() {
        HqPlayerConfig.getInstance().setPlaybackEnabled(false);
    }
}
