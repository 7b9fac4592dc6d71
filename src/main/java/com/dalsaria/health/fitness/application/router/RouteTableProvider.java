/*
 * Supplies the router with two arrays, one built in a() and one in b(). b() holds a single nested
 * table that maps the theme detail route to ThemeDetailActivity, with a themeId parameter of type
 * String.
 */
package com.dalsaria.health.fitness.application.router;

import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;

import java.util.HashMap;

/**
 * Routes declared with the route annotation on activities (ThemeDetailActivity's
 * "ft://theme.detail" with themeId), written out as the route-table generator would; registered in
 * initLibraries after RouterMappingProvider.
 */
public class RouteTableProvider implements com.wangjie.rapidrouter.b.a.a_2 {

    @Override
    public com.wangjie.rapidrouter.b.d.b_2[] a() {
        return new com.wangjie.rapidrouter.b.d.b_2[]{
                new com.wangjie.rapidrouter.b.d.d_2()
        };
    }

    @Override
    public com.wangjie.rapidrouter.b.b_2[] b() {
        return new com.wangjie.rapidrouter.b.b_2[]{
                new AnnotatedRouteTable()
        };
    }

    private static final class AnnotatedRouteTable extends com.wangjie.rapidrouter.b.b_2 {
        @Override
        public HashMap<String, com.wangjie.rapidrouter.b.e.b_2> a(HashMap<String, com.wangjie.rapidrouter.b.e.b_2> routes) {
            // Capacity 1 with load factor 1 holds the single entry without resizing.
            HashMap<String, Class> themeDetailParams = new HashMap<String, Class>(1, 1f);
            themeDetailParams.put("themeId", String.class);
            // Keyed by the route constant. Adding a routed activity means another put like this
            // one, with its own parameter map.
            routes.put(FitnessUriUtils.RouteConstants.THEME_DETAIL_URL, new com.wangjie.rapidrouter.b.e.b_2(
                    ThemeDetailActivity.class,
                    themeDetailParams
            ));
            // Returns the same map it was given, now with the entry added.
            return routes;
        }

        @Override
        public HashMap<String, com.wangjie.rapidrouter.b.e.b_2> b(HashMap<String, com.wangjie.rapidrouter.b.e.b_2> routes) {
            // Returns the map untouched, so this table contributes nothing here.
            return routes;
        }
    }
}
