/*
 * Gson-mapped result of redeeming a code, holding the granted vtype and vname as read-only
 * strings. Both are null when the reply omits them.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Membership granted by a redeemed code: the VIP kind ("1" to "10") and its display name.
 */
public class CashInfo implements Serializable {

    private String vtype;
    private String vname;

    public String getVtype() {
        return vtype;
    }

    public String getVname() {
        return vname;
    }
}
