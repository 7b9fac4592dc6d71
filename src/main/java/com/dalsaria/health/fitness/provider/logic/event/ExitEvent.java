package com.dalsaria.health.fitness.provider.logic.event;

import java.io.Serializable;

/**
 * Posted to close the user center; carries no state.
 */
public class ExitEvent implements Serializable {
}
