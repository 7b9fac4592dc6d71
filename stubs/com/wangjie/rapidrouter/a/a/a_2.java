// Stands in for RapidRouter's RRConfig annotation: a() names the mapping. Inert; routes are
// registered through RapidRouter init.
package com.wangjie.rapidrouter.a.a;

public @interface a_2 {
    String a();
}
