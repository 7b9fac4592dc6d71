// Stands in for RapidRouter's RapidRouterStrategyRegular: matches the whole uri string against the
// regular-expression route maps.
package com.wangjie.rapidrouter.b.d;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 extends b_2 {
    private final HashMap<String, com.wangjie.rapidrouter.b.e.b_2> routes = new HashMap<>();

    @Override
    public void a(List<com.wangjie.rapidrouter.b.b_2> mappings) {
        routes.clear();
        for (com.wangjie.rapidrouter.b.b_2 mapping : mappings) {
            mapping.b(routes);
        }
    }

    @Override
    public com.wangjie.rapidrouter.b.e.b_2 a(Uri uri) {
        String text = uri.toString();
        for (Map.Entry<String, com.wangjie.rapidrouter.b.e.b_2> route : routes.entrySet()) {
            if (text.matches(route.getKey())) {
                return route.getValue();
            }
        }
        return null;
    }
}
