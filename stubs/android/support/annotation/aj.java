// Stands in for android.support.annotation.RawRes (support-annotations): a marker with no run-time effect.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface aj {
}
