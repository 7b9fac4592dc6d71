/*
 * Declares an empty Serializable class that has no fields or methods.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class ReservedEntityB implements Serializable {

}
