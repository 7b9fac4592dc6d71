/*
 * Holds one User, named here as a profile, in a Serializable object whose profile callers can read
 * and replace.
 */
package com.dalsaria.health.fitness.provider.holder;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.dal.db.model.User;

import java.io.Serializable;

public class UserProfileHolder implements Serializable {

    private User profile;

    public UserProfileHolder(@NonNull User profile) {
        this.profile = profile;
    }

    /**
     * Returns whichever User was last stored by the constructor or by setProfile.
     */
    public @NonNull
    User getProfile() {
        return profile;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }
}
