package com.dalsaria.health.fitness.provider.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 声明用户Scope。
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
