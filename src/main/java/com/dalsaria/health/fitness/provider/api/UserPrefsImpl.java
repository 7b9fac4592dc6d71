/*
 * Reads and writes user settings in the global prefs store, one key per setting, and every setter
 * calls commit() right after its put. Several keys are built from getToken() plus an id, so
 * challenge and count entries are kept per login token. When no token is stored, those entries
 * fall under "not_login_token". Most getters pass a fixed default for an absent key.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.dal.prefs.PrefsKeys;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 说明：用户相关SharedPreferences
 */

public class UserPrefsImpl extends RequestHelper implements UserPrefs {
    @Inject
    @Named("PREFS_GLOBAL")
    SharedPrefs prefs;

    /**
     * prefs must be set before any getter or setter runs, since each one dereferences it.
     */
    public UserPrefsImpl() {
        getSettings().inject(this);
    }

    @Override
    public String getToken() {
        return prefs.getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
    }

    @Override
    public void setToken(String token) {
        prefs.putString("PREFS_GLOBAL_USER_TOKEN", token).commit();
    }

    @Override
    public String getUserUuid() {
        return prefs.getString("PREFS_GLOBAL_USER_UUID", "");
    }

    @Override
    public void setUserUuid(String token) {
        prefs.putString("PREFS_GLOBAL_USER_UUID", token).commit();
    }

    @Override
    public int getSelectedPlayer() {
        // Index 1 is returned until setSelectedPlayer stores another value.
        return prefs.getInt("PREFS_SELECT_PLAYER", 1);
    }

    @Override
    public void setSelectedPlayer(int selectedIndex) {
        prefs.putInt("PREFS_SELECT_PLAYER", selectedIndex).commit();
    }

    @Override
    public String getSelectedMusic() {
        // The first entry of PrefsKeys.BG_IDS is the default music id.
        return prefs.getString("PREFS_SELECT_MUSIC", PrefsKeys.BG_IDS[0]);
    }

    @Override
    public void setSelectedMusic(String music) {
        prefs.putString("PREFS_SELECT_MUSIC", music).commit();
    }

    @Override
    public boolean getCommentStatus() {
        return prefs.getBoolean("PREFS_COMMENT_STATUS");
    }

    @Override
    public void setCommentStatus(boolean status) {
        prefs.putBoolean("PREFS_COMMENT_STATUS", status).commit();
    }

    @Override
    public int getChallengeCount(String id) {
        // As an example, token "abc" and id "42" give the key "PREFS_CHALLENGEabc42", and the
        // count reads as 1 while that key is unset.
        return prefs.getInt("PREFS_CHALLENGE" + getToken() + id, 1);
    }

    @Override
    public void incrementPlayerCount(String id) {
        // Reads and writes under "PREFS_SELECT_PLAYER" + token + id, starting from 1 when missing.
        prefs.putInt("PREFS_SELECT_PLAYER" + getToken() + id,
                prefs.getInt("PREFS_SELECT_PLAYER" + getToken() + id, 1) + 1).commit();
    }

    @Override
    public void markChallenged(String id) {
        // isChallenged reads this exact key, so a mark made under one token is not seen under
        // another.
        prefs.putBoolean("PREFS_CHALLENGE" + getToken() + id, true).commit();
    }

    @Override
    public boolean isChallenged(String id) {
        return prefs.getBoolean("PREFS_CHALLENGE" + getToken() + id);
    }

    @Override
    public boolean isGuiderEnabled() {
        // Defaults to true; within this class only disableGuider writes this key, and it writes
        // false.
        return prefs.getBoolean("PREFS_GUIDER_SWITCH", true);
    }

    @Override
    public void disableGuider() {
        prefs.putBoolean("PREFS_GUIDER_SWITCH", false).commit();
    }

    @Override
    public void setSessionKey(String sessionKey) {
        prefs.putString("PREFS_GLOBAL_SESSION_KEY", sessionKey).commit();
    }
}
