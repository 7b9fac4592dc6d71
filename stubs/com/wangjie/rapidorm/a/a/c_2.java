// Stands in for RapidORM's table annotation (api.annotations.Table): an inert marker.
package com.wangjie.rapidorm.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface c_2 {
}
