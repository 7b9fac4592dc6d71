/*
 * Read-only model: fields are filled from the reply by field name and exposed only through
 * getters, so a missing key leaves data or pic null.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import java.io.Serializable;

/**
 * Reply whose JSON "data" object carries the picture shown to members on logout.
 */
public class LogoutBackgroundResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
