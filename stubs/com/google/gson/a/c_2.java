// Stands in for com.google.gson.annotations.SerializedName (Gson): a() is the JSON name. Gson itself
// does not read this annotation; the GsonBuilder needs a FieldNamingStrategy that returns a().
package com.google.gson.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {

    /** value */
    String a();
}
