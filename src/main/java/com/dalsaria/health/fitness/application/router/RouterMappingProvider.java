/*
 * Implements the router interface that FitnessApplication passes an instance of to a_2.a. One
 * method returns a fresh two-element array of library objects; the other returns a one-element
 * array holding FitnessRouteTable, which ties that table's routes to this provider. The annotation
 * gives it the name FitnessRouterMapping.
 */
package com.dalsaria.health.fitness.application.router;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@com.wangjie.rapidrouter.a.a.a_2(a = "FitnessRouterMapping")
public class RouterMappingProvider implements com.wangjie.rapidrouter.b.a.a_2 {

    @Override
    @NonNull
    public com.wangjie.rapidrouter.b.d.b_2[] a() {
        return new com.wangjie.rapidrouter.b.d.b_2[]{
                new com.wangjie.rapidrouter.b.d.d_2(),
                new com.wangjie.rapidrouter.b.d.c_2()
        };
    }

    @Nullable
    @Override
    public com.wangjie.rapidrouter.b.b_2[] b() {
        return new com.wangjie.rapidrouter.b.b_2[]{
                new FitnessRouteTable()
        };
    }
}
