package com.dalsaria.health.fitness.provider.remote.api;

public interface UserPrefs {

    String getToken();

    void setToken(String token);

    String getUserUuid();

    void setUserUuid(String userUuid);

    int getSelectedPlayer();

    void setSelectedPlayer(int index);

    String getSelectedMusic();

    void setSelectedMusic(String id);

    boolean getCommentStatus();

    void setCommentStatus(boolean status);

    /**
     * Count is kept per id and per login token.
     */
    int getChallengeCount(String id);

    /**
     * Count is kept per id and per login token, apart from getChallengeCount.
     */
    void incrementPlayerCount(String id);

    void markChallenged(String id);

    boolean isChallenged(String id);

    boolean isGuiderEnabled();

    void disableGuider();

    /**
     * Key of the current server session; cleared on every login.
     */
    void setSessionKey(String sessionKey);
}
