package com.dalsaria.health.fitness.provider.model.event;

import java.io.Serializable;

/**
 * Posted when a payment succeeded; carries no state.
 */
public class PaySuccessHolder implements Serializable {
}
