/*
 * Holds one User in a Serializable object whose user callers can read and replace.
 */
package com.dalsaria.health.fitness.provider.holder;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.dal.db.model.User;

import java.io.Serializable;

public class UserHolder implements Serializable {

    private User user;

    public UserHolder(@NonNull User user) {
        this.user = user;
    }

    /**
     * Returns whichever User was last stored by the constructor or by setUser.
     */
    public @NonNull
    User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
