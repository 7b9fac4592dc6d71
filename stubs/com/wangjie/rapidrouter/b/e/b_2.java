// Stands in for RapidRouter's RouterTarget: the Activity a route opens and the declared types of
// its query parameters.
package com.wangjie.rapidrouter.b.e;

import java.util.HashMap;

public class b_2 {
    private final Class targetClass;
    private final HashMap<String, Class> params;

    public b_2(Class targetClass, HashMap<String, Class> params) {
        this.targetClass = targetClass;
        this.params = params;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    /** Declared type of a query parameter, or null if it is not declared. */
    public Class getParamType(String name) {
        return params == null ? null : params.get(name);
    }
}
