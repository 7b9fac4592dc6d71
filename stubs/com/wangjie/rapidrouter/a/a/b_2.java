// Stands in for RapidRouter's RRParam annotation: a() is a query-parameter name. Inert.
package com.wangjie.rapidrouter.a.a;

public @interface b_2 {
    String a();
}
