// Stands in for RapidRouter's RRUri annotation: a() is the route uri, b() its parameters. Inert;
// the route table is written by hand (FitnessRouteTable).
package com.wangjie.rapidrouter.a.a;

public @interface c_2 {
    String a();

    b_2[] b() default {};
}
