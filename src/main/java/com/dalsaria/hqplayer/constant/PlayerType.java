/*
 * Names the four decoder choices a user can pick from.
 */
package com.dalsaria.hqplayer.constant;

/**
 * Decoder the user picked. The ordinal is stored in the preferences, so the order must not change.
 */
public enum PlayerType {
    SYSTEM_PLAYER,
    EXO_PLAYER,
    IJK_PLAYER_HARD,
    IJK_PLAYER_SOFT
}
