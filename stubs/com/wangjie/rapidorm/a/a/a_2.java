// Stands in for RapidORM's column annotation (api.annotations.Column): a() is the column name
// ("" = field name), b() marks a primary-key column. Inert at runtime; the *_RORM classes carry
// the mapping.
package com.wangjie.rapidorm.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface a_2 {
    String a() default "";

    boolean b() default false;
}
