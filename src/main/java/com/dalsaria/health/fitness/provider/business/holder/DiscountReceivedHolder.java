package com.dalsaria.health.fitness.provider.business.holder;

import java.io.Serializable;

/**
 * Posted when a discount coupon has been claimed; carries no state.
 */
public class DiscountReceivedHolder implements Serializable {
}
