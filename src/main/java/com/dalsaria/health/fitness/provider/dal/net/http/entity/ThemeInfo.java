package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * One theme of the theme list; callers only pass it along.
 */
public class ThemeInfo implements Serializable {
}
