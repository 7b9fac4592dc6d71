/*
 * Defines a runtime-retained javax.inject scope annotation; AppComponent carries it, so its scoped
 * bindings exist once per component.
 */
package com.dalsaria.health.fitness.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
