// Stands in for RapidRouter's RapidRouterConfiguration: the strategies and the route mappings one
// provider registers.
package com.wangjie.rapidrouter.b.a;

public interface a_2 {
    com.wangjie.rapidrouter.b.d.b_2[] a();

    com.wangjie.rapidrouter.b.b_2[] b();
}
