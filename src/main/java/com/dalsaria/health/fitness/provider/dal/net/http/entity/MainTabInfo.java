package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Navigation data of the main screen; callers only pass it along.
 */
public class MainTabInfo implements Serializable {
}
