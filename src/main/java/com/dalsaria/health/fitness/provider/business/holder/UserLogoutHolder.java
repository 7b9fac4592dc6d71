package com.dalsaria.health.fitness.provider.business.holder;

import java.io.Serializable;

/**
 * Posted when the user is logged out to guest mode; carries no state.
 */
public class UserLogoutHolder implements Serializable {
}
