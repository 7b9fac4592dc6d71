package com.dalsaria.health.fitness.provider.domain.event;

import java.io.Serializable;

/**
 * Posted when an order finished or changed, so purchase lists reload; carries no state.
 */
public class OrderEvent implements Serializable {
}
