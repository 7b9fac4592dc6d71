package com.dalsaria.health.fitness.provider.bll.event;

import java.io.Serializable;

/**
 * Posted when the launcher reports that the user logged out; carries no state.
 */
public class LogoutEvent implements Serializable {
}
