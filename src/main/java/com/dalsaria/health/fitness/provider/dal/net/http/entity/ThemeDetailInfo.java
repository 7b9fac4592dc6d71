package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Detail of one theme; callers only pass it along.
 */
public class ThemeDetailInfo implements Serializable {
}
