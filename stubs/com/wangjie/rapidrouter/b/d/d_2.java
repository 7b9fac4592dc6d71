// Stands in for RapidRouter's RapidRouterStrategySimple: looks up "scheme://host" in the exact
// route maps.
package com.wangjie.rapidrouter.b.d;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;

public class d_2 extends b_2 {
    private final HashMap<String, com.wangjie.rapidrouter.b.e.b_2> routes = new HashMap<>();

    @Override
    public void a(List<com.wangjie.rapidrouter.b.b_2> mappings) {
        routes.clear();
        for (com.wangjie.rapidrouter.b.b_2 mapping : mappings) {
            mapping.a(routes);
        }
    }

    @Override
    public com.wangjie.rapidrouter.b.e.b_2 a(Uri uri) {
        return routes.get(uri.getScheme() + "://" + uri.getHost());
    }
}
