package com.dalsaria.health.fitness.provider.dal.net.http.entity;

/**
 * Theme course card: the same all-String field set as the poster entries.
 */
public class ThemeCourse extends SinglePoster {
}
