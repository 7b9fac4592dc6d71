/*
 * Documented, runtime-retained annotation for methods that carries one string value and is itself
 * marked with @Meta.
 */
package annotation.label;

import annotation.Meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Meta
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodLabel {
    String value();
}
