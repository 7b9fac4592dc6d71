/*
 * Declares one lookup that turns a plan id into a y of ChallengeInfo.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ChallengeInfo;

import d.a.y;

public interface ChallengeApi {

    y<ChallengeInfo> getChallenge(String planId);
}
