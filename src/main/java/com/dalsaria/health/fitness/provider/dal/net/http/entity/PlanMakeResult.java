/*
 * Gson-mapped reply of plan creation, with a single read-only id that is null when the reply omits
 * it.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Result of making a plan from the answers: the id of the new plan.
 */
public class PlanMakeResult implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
