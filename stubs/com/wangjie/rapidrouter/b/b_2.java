// Stands in for RapidRouter's RapidRouterMapping: a() fills the map of exact "scheme://host" routes,
// b() the map of regular-expression routes.
package com.wangjie.rapidrouter.b;

import java.util.HashMap;

public abstract class b_2 {
    public abstract HashMap<String, com.wangjie.rapidrouter.b.e.b_2> a(HashMap<String, com.wangjie.rapidrouter.b.e.b_2> routes);

    public abstract HashMap<String, com.wangjie.rapidrouter.b.e.b_2> b(HashMap<String, com.wangjie.rapidrouter.b.e.b_2> routes);
}
