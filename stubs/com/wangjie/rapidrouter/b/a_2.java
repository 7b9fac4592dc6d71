// Stands in for RapidRouter's RapidRouter: init registers a provider's strategies and mappings; every
// provider registered is merged into the same table. with(context) starts a route request.
package com.wangjie.rapidrouter.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a_2 {
    private static final List<com.wangjie.rapidrouter.b.d.b_2> strategies = new ArrayList<>();
    private static final List<b_2> mappings = new ArrayList<>();

    /** init: adds the provider's strategies and mappings; each strategy then sees all mappings. */
    public static synchronized void a(com.wangjie.rapidrouter.b.a.a_2 configuration) {
        if (configuration.a() != null) {
            strategies.addAll(Arrays.asList(configuration.a()));
        }
        if (configuration.b() != null) {
            mappings.addAll(Arrays.asList(configuration.b()));
        }
        for (com.wangjie.rapidrouter.b.d.b_2 strategy : strategies) {
            strategy.a(mappings);
        }
    }

    /** with */
    public static c_2 a(Context context) {
        return new c_2(context);
    }

    static synchronized com.wangjie.rapidrouter.b.e.b_2 findTarget(android.net.Uri uri) {
        for (com.wangjie.rapidrouter.b.d.b_2 strategy : strategies) {
            com.wangjie.rapidrouter.b.e.b_2 target = strategy.a(uri);
            if (target != null) {
                return target;
            }
        }
        return null;
    }
}
