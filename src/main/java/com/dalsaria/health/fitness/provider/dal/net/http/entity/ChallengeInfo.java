package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Challenge detail of a theme; callers only pass it along.
 */
public class ChallengeInfo implements Serializable {
}
