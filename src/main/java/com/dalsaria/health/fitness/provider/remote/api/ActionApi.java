/*
 * Declares two action calls, one with an extra argument, both returning y<Void>.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import d.a.y;

public interface ActionApi {

    y<Void> performAction(String action);

    y<Void> performActionWithArg(String action, String arg);
}
