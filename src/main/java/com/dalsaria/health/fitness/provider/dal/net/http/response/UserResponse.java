/*
 * Unlike most replies here, data is the User model itself with no wrapper bean, and it is null
 * when absent.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.db.model.User;

/**
 * Reply whose JSON "data" object is the current user.
 */
public class UserResponse extends BaseHttpResponse {

    private User data;

    public User getData() {
        return data;
    }
}
