package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Entry of a plan list's aim list; it is only passed along, never read.
 */
public class AimInfo implements Serializable {
}
