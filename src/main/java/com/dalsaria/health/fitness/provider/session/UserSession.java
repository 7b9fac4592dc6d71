/*
 * Holds the current User for the session and never hands out null: an unset user reads as
 * User.USER_NOT_LOGIN. Login, expiry, token and auth id are all read through getUser(), so after
 * clear() they report the not-logged-in user's values.
 */
package com.dalsaria.health.fitness.provider.session;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.archive.StringUtils;

public class UserSession {
    private static final String TAG = "a";

    private User user;

    @NonNull
    public User getUser() {
        // Read into a local once so the null check and the return use the same value.
        User current = this.user;
        return current != null ? current : User.USER_NOT_LOGIN;
    }

    public boolean isLoggedIn() {
        // Compares by reference, so only the shared USER_NOT_LOGIN instance counts as logged out;
        // a separate User with equal fields counts as logged in.
        return User.USER_NOT_LOGIN != getUser();
    }

    /**
     * True only when the expire string equals "0"; any other value, including null, gives false.
     */
    public boolean isExpired() {
        return StringUtils.equal("0", getUser().getExpire());
    }

    @Nullable
    public String getToken2() {
        return getUser().getToken();
    }

    @Nullable
    public String getAuthId() {
        return getUser().getAuthid();
    }

    public void clear() {
        user = null;
    }
}
